/*
 * Holds one registry component: its type, id, name, a string property map, attached files as byte
 * arrays, and four id lists for child, parent and dependency links. Most setters update the
 * in-memory copy first, then write the change through a JDBC connection obtained for that call,
 * and close it in a finally block, logging failures rather than throwing them. The connection
 * comes from the registry instance when running under the config tool or when the registry is
 * non-singleton; otherwise a new one is created. The *ForCMSLookup, *Map, *List and addIdTo*
 * variants fill memory only. Host data comes from the component's own properties for HOST
 * components, and from the first HOST-typed parent for every other type.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Identity is the id alone: hashCode and equals(Object) use only getId(). The overloaded
 * equals(Component) at the end also compares properties, link ids and stored file names.
 */
public class ComponentImpl implements Component {
	private ComponentType componentType;

	private boolean isPresentInDatabase = false;

	/**
	 * Every instance gets a freshly generated id when it is created; only the three-argument
	 * constructor replaces it with a given one.
	 */
	protected String id = CommonUtils.generateID();

	/**
	 * Backed by Properties, a Hashtable, which rejects null keys and values, so the single-value
	 * setters skip or replace nulls before putting.
	 */
	private Map properties = new Properties();

	private Timestamp lastUpdate;

	private Timestamp createDateTime;

	protected String name;

	/**
	 * Null unless a constructor or setRegistryInstance assigns it; getRegistryInstance stores a
	 * value here only in its non-singleton branch.
	 */
	private Registry registryInstance = null;

	/**
	 * The add helpers keep these id lists free of duplicates and empty strings, but the set*Ids
	 * methods replace a list with whatever collection the caller passes.
	 */
	private java.util.Collection<String> parentsIds = new ArrayList<String>();

	private java.util.Collection<String> childrenIds = new ArrayList<String>();

	private java.util.Collection<String> dependentParentIds = new ArrayList<String>();

	private java.util.Collection<String> dependentChildrenIds = new ArrayList<String>();

	/**
	 * Cache of file name to content; getFileContent and getComponentFiles replace it wholesale
	 * with what the database returns.
	 */
	private Map<String, byte[]> files = new HashMap<String, byte[]>();

	/**
	 * Builds from known values without touching the registry or the database, so no version, home
	 * or host properties are written.
	 */
	ComponentImpl(String id, String name, ComponentType componentType) {
		this.id = id;
		this.name = name;
		this.componentType = componentType;
	}

	/**
	 * Each of these two setters writes to the database through a registry resolved by
	 * getRegistryInstance, since none has been assigned yet.
	 */
	protected ComponentImpl() {
		setVersion(RegistryConstants.CURRENT_VERSION);
		setOracleInstanceHome(CommonUtils.getOracleInstance());

	}

	/**
	 * Only stores references; nothing is persisted until a setter such as setBasicProperties runs.
	 */
	ComponentImpl(Registry r, ComponentType componentType) {
		this.registryInstance = r;
		this.componentType = componentType;
	}

	/**
	 * Writes version and instance_home in one batch, then attaches a host. A HOST component, or
	 * any component while the registry has no cached local host component, goes through setHost
	 * with the local address. Any other component is only linked under the registry's cached local
	 * host component. Failures are logged, not thrown.
	 */
	public void setBasicProperties() {
		Map<String, String> basics = new HashMap<String, String>();
		basics.put("version", RegistryConstants.CURRENT_VERSION);
		basics.put("instance_home", CommonUtils.getOracleInstance());
		setProperties(basics);
		try {
			Registry registry = getRegistryInstance();
			if ((ComponentType.HOST.equals(componentType))
					|| (registry.localHostComponent == null)) {
				setHost(InetAddress.getLocalHost());
			} else {
				registry.setLink(registry.localHostComponent, this);
			}
		} catch (RegistryException re) {
			RegistryLogger.error(RegistryMessageKeys.REGISTRY_EXCEPTION_OCCURRED, new String[] { re.getMessage() }, re);
		} catch (UnknownHostException uhe) {
			RegistryLogger.error(RegistryMessageKeys.LOCAL_HOST_UNKOWN, new String[] { uhe.getMessage() },
					uhe);
		}
	}

	/**
	 * Unlike setBasicProperties, this always calls setHost with the local address, so a non-HOST
	 * component looks up or creates a matching HOST component and links to it. Each step is a
	 * separate database write.
	 */
	ComponentImpl(ComponentType componentType) {
		this.componentType = componentType;
		setVersion(RegistryConstants.CURRENT_VERSION);
		setOracleInstanceHome(CommonUtils.getOracleInstance());
		try {
			setHost(InetAddress.getLocalHost());
		} catch (java.net.UnknownHostException e) {
			RegistryLogger.error(RegistryMessageKeys.LOCAL_HOST_UNKOWN, new String[] { e.getMessage() }, e);
		}
	}

	/**
	 * A missing enabled property gives Boolean.valueOf(null), which is false.
	 */
	public boolean getEnabled() {
		return Boolean.valueOf(getPropertyValue("enabled"))
				.booleanValue();
	}


	public String getId() {
		return id;
	}


	/**
	 * Falls back when no name is stored. An unnamed HOST becomes "<type>:<canonical host name>"
	 * when its host resolves, else the type text alone; an unnamed component of any other type
	 * becomes its type text. A stored name is always returned unchanged.
	 */
	public String getName() {
		String result = name;
		if ((result == null)
				&& (getComponentType().equals(ComponentType.HOST))) {
			InetAddress host = getHost();
			if (host != null)
				result = getComponentType().toString() + ":"
						+ host.getCanonicalHostName();
			else
				result = getComponentType().toString();
		} else if (name == null) {
			result = getComponentType().toString();
		}
		return result;
	}


	public void setName(String name) {

		// The field is set before the write, so the in-memory name changes even when the database
		// update fails; that failure is only logged.
		this.name = name;
		Connection conn = null;

		try {
			getRegistryInstance();
			// Config-tool runs and non-singleton registries use the registry's own connection, and
			// every other case opens a new one. Each persisting method in this class repeats the
			// same choice.
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true)) {
				conn = getRegistryInstance().getConnection();
			} else
				conn = RegistryUtils.createNewConnection();
			JDBCRegistryUtils.setNameOptimized(conn, id, name);
			RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "SETCOMPONENTNAME: Component- "
					+ name });
		} catch (Exception e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, e);
		} finally {
			try {
				// Runs on every path; conn is still null here if obtaining the connection failed.
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e1) {
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CLOSING_CONNECTION, e1);
			}
		}

	}


	/**
	 * HOST components resolve their own host property. Other types first try the cached
	 * localhost_name property and otherwise delegate to getHost of the first HOST parent. Returns
	 * null when nothing resolves; lookup errors are logged. For a HOST component with no host
	 * property, InetAddress.getByName(null) yields the loopback address, not null.
	 */
	public InetAddress getHost() {
		if (ComponentType.HOST.equals(componentType)) {
			try {
				String[] args = { getPropertyValue("host") };
				RegistryLogger.trace(RegistryMessageKeys.THE_HOST_PROPERTY_RETRIEVED_IS, args);
				return InetAddress.getByName(getPropertyValue("host"));
			} catch (UnknownHostException e) {
				String[] args = { getPropertyValue("host") };
				RegistryLogger.error(RegistryMessageKeys.UNKNOWN_HOST, args, e);
			}
		} else {
			String hostComponentName = getPropertyValue("localhost_name");
			if (hostComponentName != null)
				try {
					return InetAddress.getByName(hostComponentName);
				} catch (Throwable th) {
					String[] args = { componentType.toString(), id };
					RegistryLogger.error(RegistryMessageKeys.UNEXPECTED_EXCEPTION_WHEN_DETERMINING_COMPONENT_HOST, args, th);
				}
			else {
				Component hostComponent = getLinkedHostComponent();
				if (hostComponent != null) {
					String[] args = { getPropertyValue("host") };
					RegistryLogger.trace(RegistryMessageKeys.THE_HOST_PROPERTY_RETRIEVED_IS, args);
					return hostComponent.getHost();
				}

			}
		}
		return null;
	}


	/**
	 * Only HOST components store the home value; others read it from their first HOST parent. An
	 * empty string means the component has no such parent.
	 */
	public String getHyperionHome() {
		if (ComponentType.HOST.equals(componentType)) {
			return getPropertyValue("hyperionHome");
		} else {
			Component hostComponent = getLinkedHostComponent();
			if (hostComponent != null) {
				return hostComponent.getHyperionHome();
			}
		}
		return "";
	}


	/**
	 * Same lookup path as getHyperionHome, but for the home id property.
	 */
	public String getHyperionHomeId() {
		if (ComponentType.HOST.equals(componentType)) {
			return getPropertyValue("hyperionHomeId");
		} else {
			Component hostComponent = getLinkedHostComponent();
			if (hostComponent != null) {
				return hostComponent.getHyperionHomeId();
			}
		}
		return "";
	}

	/**
	 * Takes the first HOST-typed parent in the order the registry returns them; any further HOST
	 * parents are ignored.
	 */
	private Component getLinkedHostComponent() {
		List<Component> parents = this.getParents(ComponentType.HOST);
		if (parents.size() > 0)
			return (parents.get(0));
		else
			return null;
	}

	/**
	 * Integer.valueOf throws NumberFormatException when port is missing or not numeric, and
	 * nothing here catches it.
	 */
	public int getPort() {
		return (Integer.valueOf(getPropertyValue("port"))).intValue();
	}

	public void setEnabled(boolean value) {
		setPropertyValue("enabled", String.valueOf(value));
	}

	/**
	 * Loopback input is first replaced by the local host address. A HOST component then renames
	 * itself, writes its host, home, OS and core-count properties in one batch, and returns
	 * itself. Any other component finds or creates a matching HOST component, links under it,
	 * records localhost_name, may drop the link to its previous host, and returns that host
	 * component. It returns itself when localhost_name already matches, and null after a logged
	 * RegistryException.
	 */
	public Component setHost(InetAddress address) {
		long start = System.currentTimeMillis();
		RegistryLogger.trace(RegistryMessageKeys.SETTING_HOST_DURING_COMPONENT_CREATION);

		if (address.getCanonicalHostName().equals("127.0.0.1")
				|| (address.getHostAddress().equals("127.0.0.1"))) {
			try {
				address = InetAddress.getLocalHost();
			} catch (UnknownHostException e) {
				RegistryLogger.error(RegistryMessageKeys.UNKNOWN_HOST, e);
			}
		}
		
		if (ComponentType.HOST.equals(componentType)) {
			String hostName = address.getCanonicalHostName();
			String[] args = { hostName };
			setName(ComponentType.HOST + ":"
					+ address.getCanonicalHostName());
			Map<String, String> hostProps = new HashMap<String, String>();
			hostProps.put("host", address.getCanonicalHostName());
			hostProps.put("hyperionHomeId", CommonUtils.getHyperionHomeId());
			hostProps.put("hyperionHome", CommonUtils.getHyperionHome());
			hostProps.put("localhost_name", address.getCanonicalHostName());
			String osName = System.getProperty("os.name");
			String osVersion = System.getProperty("os.version");
			String osArch = System.getProperty("os.arch");
			int numberOfCores = CommonUtils.getNumberOfProcessorCores();
			hostProps.put("numberOfCores", "" + numberOfCores);
			// Missing or blank OS system properties are left out, so the batch carries only keys
			// that have values.
			if (osName != null && osName.length() > 0)
				hostProps.put("os.name", osName);
			if (osVersion != null && osVersion.length() > 0)
				hostProps.put("os.version", osVersion);
			if (osArch != null && osArch.length() > 0)
				hostProps.put("os.arch", osArch);
			// The name was already written on its own by setName above; this batch holds the
			// remaining host properties.
			setProperties(hostProps);
			RegistryLogger.debug(RegistryMessageKeys.SET_HOST_ADDRESS, args);
			return this;
		} else {
			try {
				String currentlyLinkedHostName = getPropertyValue("localhost_name");
				String newLinkedHostName = address.getCanonicalHostName();
				// The comparison ignores case. For example, a stored "SRV1" and a new "srv1" count
				// as unchanged, so no lookup or link write happens.
				if ((currentlyLinkedHostName != null)
						&& (newLinkedHostName != null)
						&& currentlyLinkedHostName
								.equalsIgnoreCase(newLinkedHostName)) {
					return this; // No change, i.e., new host name is same as
									// old host name
				} else {
					Registry registry = getRegistryInstance();
					Component oldHostComponent = this.getLinkedHostComponent();
					Map<String, String> filter = new HashMap<String, String>();
					filter.put("hyperionHomeId", CommonUtils.getHyperionHomeId());
					filter.put("hyperionHome", CommonUtils.getHyperionHome());
					List<Component> hostComponents = new ArrayList<Component>();
					java.util.List<Component> originalHostComponents = registry
							.lookupComponents(ComponentType.HOST);
					Component hostComponent = null;
					// Scans every HOST component and keeps those matching by canonical name or by
					// IP address, so a host known under a different name still matches on its
					// address.
					for (int i = 0; i < originalHostComponents.size(); i++) {
						Component myHostComponent = originalHostComponents
								.get(i);
						InetAddress myHost = myHostComponent
								.getHost();
						if (myHost != null) {
							String[] args = new String[] {
									myHost.getCanonicalHostName(),
									address.getCanonicalHostName() };
							RegistryLogger.trace(RegistryMessageKeys.COMPARING_HOSTS, args);
							if (myHost.getCanonicalHostName().equals(
									address.getCanonicalHostName())
									|| myHost.getHostAddress().equals(
											address.getHostAddress())) {
								RegistryLogger.trace(RegistryMessageKeys.HOST_EXISTS);
								hostComponents.add(myHostComponent);
							}
						}
					}
					// With no match, a new HOST component is created, and its own setHost call
					// runs the HOST branch above to fill its properties.
					if (hostComponents.isEmpty()) {
						String[] args = { address.getCanonicalHostName() };
						RegistryLogger.debug(RegistryMessageKeys.CREATE_HOST, args);
						hostComponent = registry.newComponent(ComponentType.HOST);
						hostComponent.setName(ComponentType.HOST + ":"
								+ address.getCanonicalHostName());
						hostComponent.setHost(address);
					} else {
						// With several matches, the first in registry order is used.
						hostComponent = hostComponents.get(0);
					}
					registry.setLink(hostComponent, this);
					// Caching the canonical name lets a later setHost with the same host return
					// early at the comparison above, and lets getHost answer without following
					// links.
					setPropertyValue("localhost_name",
							address.getCanonicalHostName());
					// An old host that no longer resolves is unlinked only when its stored host
					// text equals the new name, ignoring case. An old host that does resolve is
					// unlinked only when its address differs, and InetAddress.equals compares IP
					// addresses.
					if ((oldHostComponent != null)
							&& (oldHostComponent.getHost() == null)) {
						String hostNameOfOldHost = oldHostComponent
								.getPropertyValue("host");
						String[] args = { hostNameOfOldHost };
						RegistryLogger.debug(RegistryMessageKeys.REMOVE_HOST, args);
						String hostNameOfNewHost = address
								.getCanonicalHostName();
						if (hostNameOfOldHost
								.equalsIgnoreCase(hostNameOfNewHost)) {
							registry.removeLink(oldHostComponent, this);
						}
					} else if ((oldHostComponent != null)
							&& (oldHostComponent.getHost() != null)) {
						String[] args = { oldHostComponent
								.getPropertyValue("host") };
						RegistryLogger.debug(RegistryMessageKeys.REMOVE_HOST, args);
						if (!oldHostComponent.getHost().equals(address)) {
							registry.removeLink(oldHostComponent, this);
						}
					}
					// Lower-cases the host property before comparing it with the local FQDN, so
					// the registry's local host cache changes only when the chosen host is this
					// machine. For example, "SRV1.lan" matches when getLocalHostFQDN returns
					// "srv1.lan".
					if (hostComponent.getPropertyValue("host") != null &&
						hostComponent.getPropertyValue("host").toLowerCase().equals(
								RegistryUtils.getLocalHostFQDN()))
						registry.localHostComponent = hostComponent;
					String[] args = { hostComponent
							.getPropertyValue("host") };
					RegistryLogger.debug(RegistryMessageKeys.SET_HOST, args);
					long end = System.currentTimeMillis();
					System.out.println("Time taken " + (end - start));
					return hostComponent;
				}
			} catch (RegistryException e) {
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_SETTING_HOST_IN_A_COMPONENT, e);
			}
			return null;
		}
	}

	public ComponentType getType() {
		throw new UnsupportedOperationException("not implemented");
	}


	public void remove() {
		throw new UnsupportedOperationException("not implemented");
	}


	/**
	 * Returns the type given at construction; nothing in this class changes it afterwards.
	 */
	public ComponentType getComponentType() {
		return componentType;
	}


	/**
	 * Reads only the in-memory map, so stored values appear here only after setPropertiesMap or a
	 * setter has filled them. Unknown keys give null.
	 */
	public String getPropertyValue(String key) {
		return (String) this.properties.get(key);
	}

	/**
	 * A null key or value is ignored entirely: it is neither cached nor written. Otherwise the
	 * cache is updated before the write, so after a database failure memory and database differ
	 * and only a log entry records it.
	 */
	public void setPropertyValue(String key, String value) {

		if (key == null || value == null)
			return;
		this.properties.put(key, value);
		Connection conn = null;

		try {
			getRegistryInstance();
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();
			JDBCRegistryUtils.setPropertyValue(this.id, key, value, conn);
			// The log line uses the id while the component has no name yet, as during
			// construction.
			String componentNameForLog = name;
			if (componentNameForLog == null) {
				componentNameForLog = id;
			}
			RegistryLogger.logWriteOp("SETPROPERTY", componentNameForLog, key,
					value);
		} catch (Throwable th) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, th);
		} finally {
			try {
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e) {
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CLOSING_CONNECTION, e);
			}
		}

	}

	/**
	 * Fills memory only and stores a null value as an empty string, because the Properties map
	 * cannot hold null.
	 */
	protected void setPropertyValueForCMSLookup(String key, String value) {

		if (key == null)
			return;
		value = (value == null) ? "" : value;
		this.properties.put(key, value);

	}


	/**
	 * Removes the key from memory, then asks the registry to delete the stored value; a null key
	 * does nothing at all.
	 */
	public void removeProperty(String key) {
		if (key != null) {
			properties.remove(key);
			try {
				Registry registryInstance = getRegistryInstance();
				registryInstance.removeProperty(this, key);
			} catch (RegistryException e) {
				RegistryLogger.error(RegistryMessageKeys.REGISTRY_EXCEPTION_OCCURRED, e);
			}
		}

	}


	/**
	 * Decrypts the cached value that setEncryptedPropertyValue stored in encrypted form through
	 * Encrypter.
	 */
	public String getEncryptedPropertyValue(String key) {
		return Encrypter.decryptString(getPropertyValue(key));
	}


	public void setEncryptedPropertyValue(String key, String value) {
		setPropertyValue(key, Encrypter.encryptString(value));
	}


	/**
	 * Returns the live map, not a copy, so changes made by callers alter the cache without any
	 * database write.
	 */
	public Map getProperties() {
		return this.properties;
	}


	public void setPort(int port) {
		setPropertyValue("port", String.valueOf(port));
	}


	/**
	 * Merges the map into the cache and writes all its entries as one batched insert on one
	 * connection, then logs each key with the value now in the cache. Hashtable.putAll throws on a
	 * null map or a null value; the Throwable handler logs that, and nothing is written.
	 */
	public void setProperties(Map propertiesMap) {
		Connection conn = null;
		Iterator propertiesKeysIterator = null;
		String componentNameForLog = null;
		RegistryLogger.debug(RegistryMessageKeys.COMP_PROPERTIES, new Object[] { propertiesMap });
		try {
			getRegistryInstance();
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();
			// The cache is merged before the insert, so a failed insert still leaves the new
			// values in memory.
			properties.putAll(propertiesMap);
			JDBCRegistryUtils.setPropertyValueBatchedForInserts(this.id, conn,
					propertiesMap);

			if (propertiesMap != null) {
				propertiesKeysIterator = propertiesMap.keySet().iterator();
				while (propertiesKeysIterator.hasNext()) {
					String key = propertiesKeysIterator.next().toString();
					String value = properties.get(key).toString();
					componentNameForLog = name;
					if (componentNameForLog == null) {
						componentNameForLog = id;
					}
					RegistryLogger.logWriteOp("SETPROPERTY",
							componentNameForLog, key, value);

				}
			}
		} catch (Throwable th) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, new String[] { th.getMessage() }, th);
		} finally {
			try {
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e) {
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CLOSING_CONNECTION, new String[] { e.getMessage() },
						e);
			}
		}
	}

	/**
	 * Copies the provided values into the in-memory property map only. A NULL
	 * value is stored as an EMPTY string.
	 * 
	 * @param propertiesMap
	 *          - The property name-value pair map
	 */

	void setPropertiesMap(Map propertiesMap) {

		RegistryLogger.debug(RegistryMessageKeys.SETTING_PROPERTIES_FOR_COMPONENT);

		if (propertiesMap != null) {
			Iterator propertiesKeysIterator = propertiesMap.keySet()
					.iterator();
			while (propertiesKeysIterator.hasNext()) {
				Object key = propertiesKeysIterator.next();
				Object value = propertiesMap.get(key);

				// Null keys are skipped because the Properties map rejects them.
				if (key != null) {
					if (value != null)
						properties.put(key, value);

					if (value == null)
						properties.put(key, "");
				}
			}
		}
	}


	/**
	 * Queries just the named file and replaces the whole files cache with the query's result.
	 * Returns a new stream over the cached bytes, or null when the file is absent or an error
	 * occurs.
	 */
	public InputStream getFileContent(String fileName) {
		Connection conn = null;
		try {
			getRegistryInstance();
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();
			files = JDBCRegistryUtils.getComponentFiles(this.getId(), fileName, conn);
			byte[] content = files.get(fileName);
			return (content != null) ? (new ByteArrayInputStream(content))
					: null;
		} catch (Exception e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, e);
		} finally {
			try {
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e) {
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CLOSING_CONNECTION, e);
			}
		}
		return null;
	}


	/**
	 * Returns without reading when the name is null or empty or the stream is null. Otherwise the
	 * stream is read fully into memory, cached, and then written.
	 */
	public void setFileContent(String fileName, InputStream is) {
		byte[] filedata = null;
		if ((fileName == null) || (fileName.isEmpty()) || (is == null)) {
			return;
		}

		filedata = CommonUtils.load(is);
		files.put(fileName, filedata);
		Connection conn = null;
		try {
			getRegistryInstance();
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();
			JDBCRegistryUtils.setFileContentOptimized(conn, this, fileName,
					filedata);
			RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "SETFILECONTENT: Component- "
					+ this.getName() + ", File Name- " + fileName });
		} catch (Exception e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, e);
		} finally {
			try {
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e) {
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CLOSING_CONNECTION, e);
			}
		}
	}

	/**
	 * Caches the content only, skipping it when loading the stream gives null.
	 */
	protected void setFileContentForCMSLookUp(String filename, InputStream is) {

		byte[] filedata = null;
		if ((filename == null) || (filename.isEmpty()) || (is == null)) {
			return;
		}

		filedata = CommonUtils.load(is);
		if (filedata != null)
			files.put(filename, filedata);
	}


	/**
	 * Removes from the cache first, then from the registry; a RegistryException is logged and the
	 * cache stays without the entry.
	 */
	public void removeFileContent(String fileName) {
		files.remove(fileName);
		try {
			Registry registryInstance = getRegistryInstance();
			registryInstance.removeFileContent(this, fileName);
		} catch (RegistryException e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, e);
		}
	}


	/**
	 * Reads file names from the database, not from the files cache; on error the empty list is
	 * returned.
	 */
	public List getFiles() {
		List result = new java.util.ArrayList();
		java.sql.Connection conn = null;
		try {
			getRegistryInstance();
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();
			result = (List) JDBCRegistryUtils.getFileNamesAssociatedWithComponent(this.id,conn);
		} catch (Exception e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, e);
		} finally {
			try {
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e) {
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CLOSING_CONNECTION, e);
			}
		}
		return result;
	}


	/**
	 * A non-empty map becomes the cache itself, not a copy, and each non-null content is written
	 * with its own call. A null or empty map changes nothing, though a connection is still
	 * obtained and closed.
	 */
	public void setFiles(Map files) {
		java.sql.Connection conn = null;
		try {
			getRegistryInstance();

			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();

			if (files != null && !files.isEmpty()) {
				this.files = files;
				java.util.Iterator itr = files.keySet().iterator();
				while (itr != null && itr.hasNext()) {
					String key = itr.next().toString();
					if (key != null) {
						byte[] value = (byte[]) files.get(key);
						if (value != null)
							JDBCRegistryUtils.setFileContentOptimized(conn,
									this, key, value);
					}
					RegistryLogger.info(RegistryMessageKeys.WRITE_OP,
							new String[] { "SETFILE: Component- "
									+ this.getName() + ", File Name- " + key });
				}
			}
		} catch (Exception e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, e);
		} finally {
			try {
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e) {
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CLOSING_CONNECTION, e);
			}
		}

	}

	/**
	 * Merges into the existing cache in memory only; entries with null content are skipped.
	 */
	public void setFilesMap(Map files) {
		if ((files != null) && !(files.isEmpty())) {
			java.util.Iterator itr = files.keySet().iterator();
			while (itr != null && itr.hasNext()) {
				String key = itr.next().toString();
				if (key != null) {
					byte[] value = (byte[]) files.get(key);
					if (value != null)
						this.files.put(key, value);
				}
			}
		}
	}


	/**
	 * Passing null as the file name loads every file of this component, and the result replaces
	 * the cache. On error the previous cache is returned.
	 */
	public Map getComponentFiles() {
		java.sql.Connection conn = null;
		try {
			getRegistryInstance();
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();
			files = JDBCRegistryUtils.getComponentFiles(this.id, null, conn);
		} catch (Exception e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, e);
		} finally {
			try {
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e) {
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CLOSING_CONNECTION, e);
			}
		}
		return files;
	}


	/**
	 * Only "Y", in any case, counts as linkable; a missing property or "N" gives false.
	 */
	public boolean isLinkable() {
		return ("Y".equalsIgnoreCase(getPropertyValue("Linkable"))) ? true
				: false;
	}


	public void setLinkable(boolean linkable) {
		setPropertyValue("Linkable", linkable ? "Y" : "N");

	}



	/**
	 * Adds each target id that is not yet a known child and writes only those new ids as one batch
	 * of child links. For example, targets [A, B, A] with A already a child write just B. Unlike
	 * linkTo, exceptions reach the caller, including one from closing the connection.
	 */
	public void linksTo(List targetComponentsList) throws RegistryException {
		java.sql.Connection conn = null;
		try {
			java.util.List<String> newChildIdList = new ArrayList<String>();
			java.util.Iterator targetComponentsListIterator = targetComponentsList
					.iterator();
			while (targetComponentsListIterator.hasNext()) {
				Component targetComponent = (Component) targetComponentsListIterator
						.next();
				String targetComponentId = targetComponent.getId();
				if (!childrenIds.contains(targetComponentId)) {
					childrenIds.add(targetComponentId);
					newChildIdList.add(targetComponentId);
				}

			}

			getRegistryInstance();
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();

			JDBCRegistryUtils.setLinksUsingBatchedInserts(conn, newChildIdList,
					this.id, RegistryConstants.LINK_TYPE_CHILD);
			java.util.Iterator iter = newChildIdList.iterator();
			while (iter.hasNext()) {
				RegistryLogger.info(
						RegistryMessageKeys.WRITE_OP,
						new String[] { "SETLINK: Source Component- " + this.id
								+ ", Target Component- " + iter.next()
								+ ", Link Type-"
								+ RegistryConstants.LINK_TYPE_CHILD });
			}
		} finally {
			getRegistryInstance().closeConnection(conn);
		}

	}


	/**
	 * Adds the id only once, but writes the link whether or not the id was already present, and
	 * logs errors rather than throwing them.
	 */
	public void linkTo(Component component) {


		java.sql.Connection conn = null;

		try {
			if (!childrenIds.contains(component.getId()))
				childrenIds.add(component.getId());

			getRegistryInstance();
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();

			JDBCRegistryUtils.setLinkOptimized(conn, this, component,
					RegistryConstants.LINK_TYPE_CHILD);
			RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "SETLINK: Source Component- "
					+ this.getName() + ", Target Component- "
					+ component.getName() + ", Link Type-"
					+ RegistryConstants.LINK_TYPE_CHILD });

		} catch (Exception e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, e);
		} finally {
			try {
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e1) {
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CLOSING_CONNECTION, e1);
			}
		}

	}


	/**
	 * Updates only this side's childrenIds; the child's own parentsIds is left as is, while the
	 * registry removes the stored link.
	 */
	public void removeLinkTo(Component component) {
		childrenIds.remove(component.getId());
		try {
			Registry registryInstance = getRegistryInstance();
			registryInstance.removeLink(this, component);
		} catch (RegistryException e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, e);
		}
	}

	
	/**
	 * Mirror of removeLinkTo from the child's side; the parent's childrenIds is not touched.
	 */
	public void removeParent(Component parentComponent)
	{
		parentsIds.remove(parentComponent.getId());
		try {
			Registry registryInstance = getRegistryInstance();
			registryInstance.removeLink(parentComponent, this);
		} catch (RegistryException e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, e);
		}
	}
	
	
	public void removeChild(Component childComponent) 
	{
		this.removeLinkTo(childComponent);
	}

	/**
	 * Records the id once and asks the registry to store a DEPENDS link; errors are logged.
	 */
	public void addDependentChild(Component component) {

		if (!dependentChildrenIds.contains(component.getId())) {
			dependentChildrenIds.add(component.getId());
		}

		try {
			getRegistryInstance().setLink(this, component,
					RegistryConstants.LINK_TYPE_DEPENDS);
		} catch (Exception e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, e);
		}
	}

	
	/**
	 * Uses the same removeLink call as ordinary children, with no link type passed.
	 */
	public void removeDependentChild(Component component) {

		dependentChildrenIds.remove(component.getId());

		try {
			getRegistryInstance().removeLink(this, component);
		} catch (Exception e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, e);
		}
	}

	/**
	 * Skips the registry query for an empty id collection. An empty list is returned in that case
	 * and after a logged RegistryException.
	 */
	private List getComponents(java.util.Collection ids) {
		List result = new ArrayList();
		try {
			Registry registryInstance = getRegistryInstance();
			if (!ids.isEmpty())
				result = (List) registryInstance
						.getCollectionOfComponentsById(ids);
		} catch (RegistryException e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_RETRIEVING_COMPONENTS_FOR_IDS, e);
		}
		return result;
	}

	/**
	 * Loads all components for the ids, then keeps those whose type equals the requested one,
	 * dropping null entries. Any Throwable is logged and whatever was collected so far is
	 * returned.
	 */
	public List getComponents(java.util.Collection ids, ComponentType type) {

		List res = new ArrayList();
		List allcomps = new ArrayList();

		try {
			Registry registryInstance = getRegistryInstance();
			if (!ids.isEmpty())
				allcomps = (List) registryInstance
						.getCollectionOfComponentsById(ids);

			Iterator it = allcomps.iterator();
			while (it.hasNext()) {
				Component component = (Component) it.next();
				if ((component != null) && (type.equals(component.getComponentType()))) {
					res.add(component);
				}
			}
		} catch (Throwable e) {
			String[] args = { type.toString() };
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_RETRIEVING_COMPONENTS_FOR_IDS_AND_TYPE, args, e);
		}
		return res;
	}


	/**
	 * Like the other child and parent getters, this resolves the id list through the registry on
	 * every call; no Component objects are cached.
	 */
	public List getChildren() {
		return getComponents(childrenIds);
	}


	public List getChildren(ComponentType type) {
		return getComponents(childrenIds, type);
	}


	public List getParents() {
		return getComponents(parentsIds);
	}
	

	public List getParents(ComponentType type) {
		return getComponents(parentsIds, type);
	}
	
	public List getDependentChildren() {
		return getComponents(dependentChildrenIds);
	}


	public List getDependentChildren(ComponentType type) {
		return getComponents(dependentChildrenIds, type);
	}



	public List getDependentParents() {
		return getComponents(dependentParentIds);
	}


	public List getDependentParents(ComponentType type) {
		return getComponents(dependentParentIds, type);
	}


	/**
	 * Set only by package code that loads the component; null until then.
	 */
	public Timestamp getModifiedDateTime() {
		return lastUpdate;
	}

	void setModifiedDateTime(Timestamp lastUpdate) {
		this.lastUpdate = lastUpdate;
	}


	public Timestamp getCreateDateTime() {
		return this.createDateTime;
	}

	void setCreateDateTime(Timestamp createDateTime) {
		this.createDateTime = createDateTime;
	}


	/**
	 * Creates the component through the registry and links it under this one with the default link
	 * type. Returns null after a logged RegistryException.
	 */
	public Component newChild(ComponentType type) {
		try {
			Registry registryInstance = getRegistryInstance();
			Component result = registryInstance.newComponent(type);
			if (result != null)
				registryInstance.setLink(this, result);
			return result;
		} catch (RegistryException e) {
			String[] args = { type.toString() };
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CREATING_CHILD_OF_TYPE, args, e);
			return null;
		}
	}


	/**
	 * Same as newChild(type), but the link type is passed through, for example
	 * RegistryConstants.LINK_TYPE_DEPENDS.
	 */
	public Component newChild(ComponentType type, int linkType) {
		try {
			Registry registryInstance = getRegistryInstance();
			Component result = registryInstance.newComponent(type);
			if (result != null)
				registryInstance.setLink(this, result, linkType);
			return result;
		} catch (RegistryException e) {
			String[] args = { type.toString() };
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CREATING_CHILD_OF_TYPE, args, e);
			return null;
		}
	}


	/**
	 * Returns the live collection, so changes by the caller alter this component's link list.
	 */
	public Collection getChildrenIds() {
		return childrenIds;
	}

	public void setChildrenIds(Collection localchildrenIds) {
		// Keeps the caller's collection itself, not a copy, then saves the full set as child
		// links. Failures are caught here and not logged.
		this.childrenIds = localchildrenIds;
		java.sql.Connection conn = null;
		java.util.Iterator iterator;
		try {
			getRegistryInstance();
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();

			JDBCRegistryUtils.saveChildren(this.childrenIds, this.getId(), conn,null, RegistryConstants.LINK_TYPE_CHILD);
			iterator = this.childrenIds.iterator();
			while(iterator.hasNext())
			{
				String childId = (String)iterator.next();
				RegistryLogger.info(RegistryMessageKeys.WRITE_OP,new String[]{"SETCHILD: Component- "+this.name+", Child Id- "+childId});
			}
		} catch (Exception e) {

		} finally {

			try {
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e1) {

			}
		}

	}

	public void setDependentChildrenIds(Collection localdepchildrenIds) {
		// Same pattern as setChildrenIds, but saved with the DEPENDS link type.
		this.dependentChildrenIds = localdepchildrenIds;
		java.sql.Connection conn = null;
		java.util.Iterator iterator;
		try {
			getRegistryInstance();
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();

			JDBCRegistryUtils.saveChildren(this.dependentChildrenIds,
					this.getId(), conn, null, RegistryConstants.LINK_TYPE_DEPENDS);
			iterator = this.dependentChildrenIds.iterator();
			while(iterator.hasNext())
			{
				String dependentChildrenId = (String)iterator.next();
				RegistryLogger.info(RegistryMessageKeys.WRITE_OP,new String[]{"SETCHILD: Component- "+this.name+", Dependent Child Id- "+dependentChildrenId});
			}
		} catch (Exception e) {

		} finally {

			try {
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e1) {

			}
		}

	}

	public void setParentsIds(Collection localparentsIds) {
		// Keeps the caller's collection itself and saves it as child-type links with this
		// component on the child side.
		this.parentsIds = localparentsIds;
		java.sql.Connection conn = null;
		java.util.Iterator iterator;
		try {
			getRegistryInstance();
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();

			JDBCRegistryUtils.saveParents(this.parentsIds, this.getId(), conn,
					null, RegistryConstants.LINK_TYPE_CHILD);
			iterator = this.parentsIds.iterator();
			while(iterator.hasNext())
			{
				String parentId = (String)iterator.next();
				RegistryLogger.info(RegistryMessageKeys.WRITE_OP,new String[]{"SETPARENT: Component- "+this.name+", Parent Id- "+parentId});
			}
		} catch (Exception e) {

		} finally {

			try {
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e1) {

			}
		}

	}

	public void setDependentParentsIds(Collection localdepparentsIds) {
		// Same as setParentsIds but with the DEPENDS link type; failures are logged at debug
		// level.
		this.dependentParentIds = localdepparentsIds;
		java.sql.Connection conn = null;
		java.util.Iterator iterator;
		try {
			getRegistryInstance();
			if ((Registry.isRunByConfigTool)
					|| (getRegistryInstance().nonSingleton == true))
				conn = getRegistryInstance().getConnection();
			else
				conn = RegistryUtils.createNewConnection();

			JDBCRegistryUtils.saveParents(this.dependentParentIds, this.getId(),
					conn, null, RegistryConstants.LINK_TYPE_DEPENDS);
			iterator = this.dependentParentIds.iterator();
			while(iterator.hasNext())
			{
				String dependentParentId = (String)iterator.next();
				RegistryLogger.info(RegistryMessageKeys.WRITE_OP,new String[]{"SETPARENT: Component- "+this.name+", Dependent Parent Id- "+dependentParentId});
			}
		} catch (Exception e) {
			RegistryLogger.debug(RegistryMessageKeys.CREATING_NEW_CONNECTION,e);
		} finally {

			try {
				getRegistryInstance().closeConnection(conn);
			} catch (Exception e1) {

			}
		}

	}

	/**
	 * Merges into the existing list in memory only, skipping empty and duplicate ids.
	 */
	protected void setChildrenIdsList(Collection localchildrenIds) {
		java.util.Iterator itr = localchildrenIds.iterator();
		while (itr != null && itr.hasNext()) {
			String id = itr.next().toString();
			if ((id != null) && !(id.isEmpty())) {
				if (!childrenIds.contains(id))
					childrenIds.add(id);
			}
		}

	}

	/**
	 * @return the parentsIds
	 */
	public java.util.Collection getParentsIds() {
		return parentsIds;
	}

	/**
	 * Same merge rule as setChildrenIdsList, applied to parent ids.
	 */
	public void setParentsIdsList(Collection localparentsIds) {
		java.util.Iterator itr = localparentsIds.iterator();
		while (itr != null && itr.hasNext()) {
			String id = itr.next().toString();
			if ((id != null) && !(id.isEmpty())) {
				if (!parentsIds.contains(id))
					parentsIds.add(id);
			}
		}

	}

	/**
	 * @return the dependentChildrenIds
	 */
	public java.util.Collection getDependentChildrenIds() {
		return dependentChildrenIds;
	}

	/**
	 * Same merge rule, applied to dependent child ids.
	 */
	public void setDependentChildrenIdsList(Collection localdepchildrenIds) {
		java.util.Iterator itr = localdepchildrenIds.iterator();
		while (itr != null && itr.hasNext()) {
			String id = itr.next().toString();
			if ((id != null) && !(id.isEmpty())) {
				if (!dependentChildrenIds.contains(id))
					dependentChildrenIds.add(id);
			}
		}

	}

	/**
	 * @return the dependentParentIds
	 */
	public java.util.Collection getDependentParentsIds() {
		return dependentParentIds;
	}

	/**
	 * Same merge rule, applied to dependent parent ids.
	 */
	public void setDependentParentsIdsList(Collection localdepparentsIds) {
		java.util.Iterator itr = localdepparentsIds.iterator();
		while (itr != null && itr.hasNext()) {
			String id = itr.next().toString();
			if ((id != null) && !(id.isEmpty())) {
				if (!dependentParentIds.contains(id))
					dependentParentIds.add(id);
			}
		}

	}


	/**
	 * Reads the version property from the in-memory map; setVersion writes it through
	 * setPropertyValue.
	 */
	public String getVersion() {
		return getPropertyValue("version");
	}


	public void setVersion(String version) {
		setPropertyValue("version", version);
	}


	public String getOracleInstanceHome() {
		return getPropertyValue("instance_home");
	}


	public void setOracleInstanceHome(String oracleInstance) {
		setPropertyValue("instance_home", oracleInstance);
	}


	/**
	 * Consistent with equals(Object): both use the id only.
	 */
	public int hashCode() {
		return getId().hashCode();
	}


	public boolean equals(Object obj) {

		if (this == obj)
			return true;

		if (!(obj instanceof ComponentImpl))
			return false;

		ComponentImpl comp = (ComponentImpl) obj;
		return getId().equals(comp.getId());

	}


	/**
	 * When no registry is held and the registry is not in singleton mode, a new Registry is
	 * created and kept. Otherwise the shared instance is returned without being stored, or, if
	 * that instance is flagged nonSingleton, a new unstored Registry. In those cases every call
	 * resolves the registry again.
	 */
	public Registry getRegistryInstance() throws RegistryException {

		Registry reg2Return = null;
		if (registryInstance == null) {
			if (Registry.isSingletonInstance == false) {
				registryInstance = new Registry();
				return registryInstance;

			}

			// A shared registry in non-singleton mode hands out a fresh instance per call
			reg2Return = Registry.getInstance();
			if (reg2Return.nonSingleton == false)
				return reg2Return;
			else {
				reg2Return.nonSingleton = true;
				if (reg2Return.nonSingleton == true)
					return new Registry();
			}

		}
		return registryInstance;
	}

	public void setRegistryInstance(Registry registryInstance) {
		this.registryInstance = registryInstance;
	}

	public void setSchemaVersion(String schemaVersion) {
		setPropertyValue("schemaVersion", schemaVersion);

	}

	public String getSchemaVersion() {
		return getPropertyValue("schemaVersion");
	}

	/**
	 * This and the next three helpers ignore null, empty and already-present ids and change memory
	 * only.
	 */
	protected void addIdToChildrenList(String child) {
		if (child != null && !(child.isEmpty())) {
			if (!childrenIds.contains(child))
				childrenIds.add(child);
		}
	}

	protected void addIdToParentList(String parent) {
		if (parent != null && !(parent.isEmpty())) {
			if (!parentsIds.contains(parent))
				parentsIds.add(parent);
		}
	}

	protected void addIdToDependantChildrenList(String depchild) {
		if (depchild != null && !(depchild.isEmpty())) {
			if (!dependentChildrenIds.contains(depchild))
				dependentChildrenIds.add(depchild);
		}
	}

	protected void addIdToDependantParentList(String depparent) {
		if (depparent != null && !(depparent.isEmpty())) {
			if (!dependentParentIds.contains(depparent))
				dependentParentIds.add(depparent);
		}
	}

	
	/**
	 * An overload, not an override, so it is chosen only when the argument's static type is
	 * Component. It compares the id, the property maps, the child and parent id collections, and
	 * the file-name lists each side loads from the database, so it opens connections. Dependent
	 * links are not compared, and ArrayList equality depends on order, so the same ids in a
	 * different order count as unequal.
	 */
	public boolean equals(Component otherComponent)
	{
		boolean areComponentsEqual = false;
		boolean areIdsEqual = false;
		boolean arePropertiesEqual = false;
		boolean areChildrenEqual = false;
		boolean areParentsEqual = false;
		boolean areFilesEqual = false;
		areIdsEqual = this.id.equals(otherComponent.getId());
		arePropertiesEqual= this.getProperties().equals(otherComponent.getProperties());
		areChildrenEqual = this.getChildrenIds().equals(otherComponent.getChildrenIds());
		areParentsEqual = this.getParentsIds().equals(otherComponent.getParentsIds());
		areFilesEqual = this.getFiles().equals(otherComponent.getFiles());
		if(areIdsEqual && arePropertiesEqual && areChildrenEqual && areParentsEqual && areFilesEqual)
			areComponentsEqual = true;
		return areComponentsEqual;
	}
}
