// Stand-in for the credential store: an in-memory store of credential maps, kept for the life
// of the JVM. Nothing is written anywhere.
package oracle.security.jps.service.credstore;

import java.util.HashMap;
import java.util.Map;

public class CredentialStore {

	private final Map<String, CredentialMap> maps = new HashMap<String, CredentialMap>();

	public synchronized void setCredentialMap(String mapName, CredentialMap map) throws CredStoreException {
		if (maps.containsKey(mapName)) {
			throw new CredentialAlreadyExistsException("Credential map already exists: " + mapName);
		}
		maps.put(mapName, map);
	}

	public synchronized boolean containsCredential(String mapName, String key) throws CredStoreException {
		CredentialMap map = maps.get(mapName);
		return map != null && map.credentials.containsKey(key);
	}

	public synchronized void deleteCredential(String mapName, String key) throws CredStoreException {
		CredentialMap map = maps.get(mapName);
		if (map == null || !map.credentials.containsKey(key)) {
			throw new CredentialNotFoundException("No credential " + mapName + "/" + key);
		}
		map.credentials.remove(key);
	}

	/** Sets a new credential; the map is made when it does not exist yet. */
	public synchronized void setCredential(String mapName, String key, Credential credential) throws CredStoreException {
		if (credential == null) {
			throw new CredentialInvalidException("No credential given for " + mapName + "/" + key);
		}
		CredentialMap map = maps.get(mapName);
		if (map == null) {
			map = new CredentialMap();
			maps.put(mapName, map);
		}
		if (map.credentials.containsKey(key)) {
			throw new CredentialAlreadyExistsException("Credential already exists: " + mapName + "/" + key);
		}
		map.credentials.put(key, credential);
	}

	/** Returns the credential, or null when there is none. */
	public synchronized Credential getCredential(String mapName, String key) throws CredStoreException {
		CredentialMap map = maps.get(mapName);
		return map == null ? null : map.credentials.get(key);
	}
}
