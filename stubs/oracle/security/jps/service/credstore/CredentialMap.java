// Stand-in for the credential store's map: a named group of credentials, each under a key.
package oracle.security.jps.service.credstore;

import java.util.HashMap;
import java.util.Map;

public class CredentialMap {

	final Map<String, Credential> credentials = new HashMap<String, Credential>();

	CredentialMap() {
	}
}
