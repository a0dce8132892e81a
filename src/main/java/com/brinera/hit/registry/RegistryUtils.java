package com.brinera.hit.registry;

import com.brinera.hit.registry.datasource.DB2SharedServicesDatasource;
import com.brinera.hit.registry.datasource.OracleSharedServicesDatasource;
import com.brinera.hit.registry.datasource.SQLServerSharedServicesDatasource;
import com.brinera.hit.registry.datasource.SharedServicesDataSourceFactory;
import com.brinera.hit.registry.datasource.SharedServicesDatabaseConnectionBuilder;
import com.brinera.hit.registry.exceptions.RegistryDBPropertyFileException;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryUnicodeUtil;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import oracle.security.jps.service.credstore.DataSourceCredential;

import org.apache.commons.lang.StringUtils;

/**
 * Utility methods for the Epm Registry.
 */
public final class RegistryUtils
{
	static 
	{
		RegistryLogger.initializeExecutionContext();
	}
	
	private RegistryUtils()
	{
	}

	/**
	 * This method initializes the Epm Registry database with schema and few other system components.
	 * 
	 * @param conn A reference to the Datasource connection.
	 * @param userName database login user name for registry
	 * @param password database login password for registry
	 * @throws RegistryException if there is a problem initializing the Epm Registry database
	 */
	public static void initRegistry(Connection conn, String userName, String password) throws RegistryException
	{
		//Registry is dropped first if it does not exist yet
		if (!checkRegistryExists(conn,userName, password))
		{
			dropRegistry(conn,userName,password);
		}
		// Initialize the registry (mode 1)
		initUpgradeRegistry(conn,userName, password, RegistryConstants.SCHEMA_MODE_CREATE);

	}

	/**
	 * Upgrades Epm Registry database components.
	 * 
	 * @throws RegistryException if there is a problem upgrading the Epm Registry database components
	 */
	public static void upgradeRegistry() throws RegistryException
	{
		Connection conn = createNewConnection();
		int baseSchemaVersion = 0;
		// The upgrade must run before the Registry is queried, so the lookups below see the
		// upgraded schema.
		initUpgradeRegistry(conn,null,null, RegistryConstants.SCHEMA_MODE_UPGRADE);
		
		Registry registryLocalInstance = new Registry();
		
		Component sharedServicesProductComponent = registryLocalInstance.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
		
		// schemaVersion is read before setSharedServicesBasicProeprties overwrites it with "3".
		// Reordering these steps would make the "< 3" check below never true.
		String schemaVersionProperty = sharedServicesProductComponent.getPropertyValue("schemaVersion");
		// A missing schemaVersion keeps the base version at 0, which triggers the localhost_name
		// update. A non-numeric value throws NumberFormatException.
		if(schemaVersionProperty != null)
			baseSchemaVersion = Integer.parseInt(schemaVersionProperty);
		
		//Set the CES properties at the time of upgrade.
		setSharedServicesBasicProeprties(sharedServicesProductComponent);
		
		// Update the os information of the local host component.
		updateLocalHost();
		
		//Schemas older than version 3 need the localhost_name property to be set.
		if (baseSchemaVersion < 3)
		{
			updateLocalHostNameProperty();
		}
		
		// Reset the security key.
		Encrypter.resetEncryptionKey();
	}
	
	 /** 
	  * The updateLocalHost() method updates os name,version and architecture information in the registry for local host component.
	  * @exception RegistryException if there is a problem getting the local host information. 
	  */ 
    private static void updateLocalHost() throws RegistryException 
    { 
         Registry registry = new Registry(); 
         List hostComponents = registry.lookupComponents(ComponentType.HOST); 
             
         for (int i = 0; i < hostComponents.size(); i++)
             
         { 
                         Component myHostComponent = (Component) hostComponents.get(i); 
           InetAddress myHost = myHostComponent.getHost(); 
           try 
           { 
                      InetAddress localhostAddress = InetAddress.getLocalHost(); 
            // A host component matches the local machine by canonical name or by IP address. The
            // host address is compared only when the names differ.
            if (myHost != null && myHost.getCanonicalHostName() != null && 
              (myHost.getCanonicalHostName().equals(localhostAddress.getCanonicalHostName()) || 
              myHost.getHostAddress().equals(localhostAddress.getHostAddress()))) 
              { 
                      //Update the os-name, os-version and os-arch
                      String osName = System.getProperty("os.name"); 
                      String osVersion = System.getProperty("os.version"); 
                      String osArch = System.getProperty("os.arch"); 
                      // Empty or missing system properties leave the stored OS values unchanged.
                      if (osName != null && osName.length() > 0) 
                      {
                                  myHostComponent.setPropertyValue ("os.name", osName); 
                      } 
                      if (osVersion != null && osVersion.length() > 0) 
                      {
                                  myHostComponent.setPropertyValue ("os.version", osVersion); 
                      } 
                      if (osArch != null && osArch.length() > 0) 
                      {
                                  myHostComponent.setPropertyValue ("os.arch", osArch); 
                      } 
                                 
            } 
              } 
            catch (UnknownHostException e) 
              {
              // Each iteration calls getLocalHost. A resolution failure aborts the whole update,
              // so components after the failing one are left untouched.
              throw new RegistryException(e);
              } 
         } 
    }
    
	/**
	 * This method sets the local host name on all the existing  components
	 * 
	 * @throws RegistryException
	 */
	private static void updateLocalHostNameProperty() throws RegistryException
	{
		Registry reg = new Registry();
		List hostComponents = reg.lookupComponents(ComponentType.HOST);
		try
		{
			for (int i=0 ; i<hostComponents.size() ; i++)
		     {
				 Component myHostComponent = (Component) hostComponents.get(i);
		         InetAddress myHost = myHostComponent.getHost();
		         if(myHost !=null && myHost.getCanonicalHostName() != null)
		         {
		        
		        //If localhost_name not set for host component,then set it.
		        if(myHostComponent.getPropertyValue("localhost_name") == null)
	         		myHostComponent.setPropertyValue("localhost_name",myHost.getCanonicalHostName());
		        
          		List <Component> children = myHostComponent.getChildren();
         	    Iterator <Component>childrenIter = children.iterator();
          		while(childrenIter.hasNext())
				{
					Component childComponent = childrenIter.next();
					
					if(childComponent.getPropertyValue("localhost_name") == null)
						  childComponent.setPropertyValue("localhost_name",myHost.getCanonicalHostName());				
				}
        		 }
				       
				}

			Component sharedServicesProductComponent = reg.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
			Component sharedServicesPhysicalWebapp = reg.lookupComponent(ComponentType.SHARED_SERVICES_WEBAPP);
			// This throws NullPointerException if no SHARED_SERVICES_WEBAPP component exists. The
			// catch below wraps it in RegistryException.
			String sharedServiceWebapLocalHostName = sharedServicesPhysicalWebapp.getPropertyValue("localhost_name");
			
			//If localhost_name not set for SSP component,then grab it from the shared services webapp component.
			if(sharedServicesProductComponent.getPropertyValue("localhost_name") ==null && sharedServiceWebapLocalHostName != null)
				sharedServicesProductComponent.setPropertyValue("localhost_name",sharedServiceWebapLocalHostName);
			
		}
		
		catch(Exception e)
		{
			throw new RegistryException(e);
		}
	}
	
	/**
	 * This method sets the CES runtime properties for the  Shared Services product.
	 *
	 * @param sharedServicesProductComponent
	 * @throws RegistryException
	 */
	public static void setSharedServicesBasicProeprties(Component sharedServicesProductComponent) throws RegistryException
	{
		Map batchMap = new HashMap();
		
		// This is written unconditionally. It is the value upgradeRegistry reads back as
		// schemaVersion on its next run.
		batchMap.put("schemaVersion", RegistryConstants.SCHEMA_VERSION_VALUE);
		batchMap.put("org.quartz.jobStore.isClustered", RegistryConstants.CES_DEF_VALUE_JOBSTORE_ISCLUSTERED);
		batchMap.put("workflowEngine.ces.stopSchedulerInitial", RegistryConstants.CES_DEF_VALUE_WRKFLOW_STOP_SCHEDULER);
		batchMap.put("workflowEngine.ces.location", RegistryConstants.CES_DEF_VALUE_WRKFLOW_LOCATION);
		batchMap.put("CSS.MIGRATION.STATE",RegistryConstants.DEFAULT_VALUE_CSS_MIGRATION_STATE); 
		batchMap.put(RegistryConstants.CES_KEY_REFRESH_INTERVAL,RegistryConstants.CES_VAL_REFRESH_INTERVAL);
		String epmOracleInstance = CommonUtils.getOracleInstance();
		// A trailing separator is stripped so that joining it with File.separator below does not
		// produce a doubled separator.
		if (epmOracleInstance.endsWith(File.separator))
			epmOracleInstance = epmOracleInstance.substring(0, epmOracleInstance.length()-1 );
		String propertyValue = RegistryConstants.MIGR_VAL_REPORT_FOLDER_PATH;
		propertyValue = epmOracleInstance + File.separator + propertyValue;
		batchMap.put("report.folder_path", propertyValue);
		batchMap.put("fileSystem.friendlyNames", RegistryConstants.MIGR_VAL_FILESYSTEM_FRIENDLYNAMES);
        
		batchMap.put("double-encoding", RegistryConstants.MIGR_VAL_DOUBLE_ENC);

		batchMap.put("zip.threshold", RegistryConstants.VAL_THRESHOLD);
		propertyValue = RegistryConstants.MIGR_VAL_FILESYSTEM_ARTIFACT_PATH;
		propertyValue = epmOracleInstance + File.separator + propertyValue;
		batchMap.put("filesystem.artifact.path",propertyValue);
		batchMap.put("HFM.client_timeout", RegistryConstants.MIGR_VAL_HFM_CLIENT_TIMEOUT);
		batchMap.put("hss.upgrade.state", RegistryConstants.HSS_DEFAULT_VAL_UPGRADE_STATE);
		batchMap.put("css.DN.migrationRequired", RegistryConstants.CSS_DEFAULT_VAL_DN_MIGR_REQ);
		batchMap.put("deltaTableCleanupInterval", RegistryConstants.DELTA_TABLE_CLEANUP_INTERVAL_VALUE);
		batchMap.put("hubLastCleanupTime", RegistryConstants.HUB_VALUE_LAST_CLEANUP_TIME);
		
		//LCM purge days properties	
		batchMap.put("CES.PURGE.EARLIERTO.DAYS", RegistryConstants.CES_VALUE_PURGE_EARLIERTO_DAYS);			
		batchMap.put("AUDIT.PURGE.EARLIERTO.DAYS", RegistryConstants.AUDIT_VALUE_PURGE_EARLIERTO_DAYS);
		batchMap.put("MSR.PURGE.EARLIERTO.DAYS", RegistryConstants.MSR_VALUE_PURGE_EARLIERTO_DAYS);
		
		//Set Administrator for LCM service
		batchMap.put("lcmAdministrator", RegistryConstants.LCM_ADMINISTRATOR_VALUE);
		
		batchMap.put("BPMA.groupcount", RegistryConstants.VAL_BPMA_GC);
		batchMap.put("HAVA.groupcount", RegistryConstants.VAL_HAVA_GC);
		batchMap.put("HFM.groupcount", RegistryConstants.VAL_HFM_GC);
		batchMap.put("HPM.groupcount", RegistryConstants.VAL_HPM_GC);
		batchMap.put("FCC.groupcount", RegistryConstants.VAL_FCC_GC);
		batchMap.put("AIF.groupcount", RegistryConstants.VAL_AIF_GC);
		batchMap.put("HP.groupcount", RegistryConstants.VAL_HP_GC);
		batchMap.put("BPM.groupcount", RegistryConstants.VAL_BPM_GC);

		
		// All defaults are written in one call, and on upgrade they overwrite any values already
		// stored under these keys.
		sharedServicesProductComponent.setProperties(batchMap);
	}


	/**
	 * This method drops the Epm Registry database.
	 * 
	 * @param conn A reference to the Data Source connection.
	 * @throws RegistryException if there is a problem dropping the Epm Registry database
	 */
	public static void dropRegistry(Connection conn,String userName, String password) throws RegistryException
	{
		//Removing the Registry Tables
		initUpgradeRegistry(conn,userName, password, RegistryConstants.SCHEMA_MODE_DELETE);
			// Reset the security key after deleting the Registry.
		Encrypter.resetEncryptionKey();	
	}

	/**
	 * Helper method to upgrade/initialize/drop Epm Schema and setup or remove Epm Registry table structures and components.
	 * 
	 * @param conn A reference to the Datasource connection.
	 * @throws RegistryException if there is a problem upgrading the Epm Registry database
	 */
	private static void initUpgradeRegistry(Connection conn,String userName, String password, int mode) throws RegistryException
	{
		RegistryLogger.debug(RegistryMessageKeys.INITIALIZING_REGISTRY);
		// The singleton is cleared first so that getInstance binds to the connection and
		// credentials passed in, not to an earlier instance.
		RegistryConnection.clearInstance();
		RegistryConnection regConn = RegistryConnection.getInstance(conn,userName, password);
		// mode 1 = init, 2 = upgrade, 3 = drop
		if (regConn.checkRegistryExists() && (mode == RegistryConstants.SCHEMA_MODE_CREATE))
		{			
			regConn.store();
		}
		else
		{
			if (mode == RegistryConstants.SCHEMA_MODE_CREATE)
				RegistryLogger.debug(RegistryMessageKeys.REGISTRY_DOES_NOT_EXIST_CREATING_ONE);
			
			regConn.createRegistry(mode);
		}
		// Drop mode, 3, leaves the "database created" flag untouched.
		if (mode == RegistryConstants.SCHEMA_MODE_CREATE || mode == RegistryConstants.SCHEMA_MODE_UPGRADE)
		{
			Registry.getInstance().setRegistryDatabaseCreated(true);
			RegistryLogger.debug(RegistryMessageKeys.INITIALIZED_REGISTRY_SUCCESSFULLY);
		}
	}

	/**
	 * Stores the registry connection credentials.
	 * 
	 * @param conn A reference to the Datasource connection.
	 * @throws RegistryException if there is a problem storing the credentials
	 */
	public static void storeCredentials(Connection conn,String userName, String password) throws RegistryException
	{
		RegistryLogger.debug(RegistryMessageKeys.INITIALIZING_REGISTRY);
		RegistryConnection.clearInstance();
		RegistryConnection regConn = RegistryConnection.getInstance(conn,userName, password);
		regConn.store();
	}

	
	// Returns 1 if no registry schema exists, 2 if the SYSTEM9 component has a lockFlag, otherwise 3.
	public static int checkIfRegistryExists(Connection conn, String userName, String password) throws RegistryException
	{
		boolean isRegistrySchemaConfigured = RegistryConnection.getInstance(conn,userName, password).checkRegistryExists();
		// This stays a separate check from checkRegistryExists: it inspects only the first SYSTEM9
		// component. If none exists, the result is 3.
		String[] args = {isRegistrySchemaConfigured + ""};
		RegistryLogger.debug(RegistryMessageKeys.CHECKING_REGISTRY_EXISTS, args);
		
		if (isRegistrySchemaConfigured) 
		{  
			List componentsList = new ArrayList();
			componentsList.addAll(JDBCRegistryUtils.getComponentsByType(ComponentType.SYSTEM9, conn));
			if (componentsList.size() > 0) {
				Component system9Component = (Component)componentsList.get(0);
				String lockFlag = system9Component.getPropertyValue("lockFlag");
				if (lockFlag != null) {
					return RegistryConstants.REGISTRY_EXISTS_AND_IS_LOCKED;
				}
				return RegistryConstants.REGISTRY_EXISTS_AND_IS_UNLOCKED;
				
			}
			return RegistryConstants.REGISTRY_EXISTS_AND_IS_UNLOCKED;
        } 
		return RegistryConstants.REGISTRY_DOES_NOT_EXIST;
    }
	
	/**
	 * Unlike initUpgradeRegistry, this does not clear the RegistryConnection singleton. An earlier
	 * instance may therefore be reused, ignoring the arguments.
	 */
	public static boolean checkRegistryExists(Connection conn,String userName, String password) throws RegistryException
	{
		boolean regExists = RegistryConnection.getInstance(conn,userName, password).checkRegistryExists();
		String[] args = {regExists + ""};
		RegistryLogger.debug(RegistryMessageKeys.CHECKING_REGISTRY_EXISTS, args);
		
		return regExists;
    }
	
	/**
	 * Returns a list of EPM oracle instances registered on the local Host.
	 * 
	 * @return The list of one or more EPM oracle instance names registered on the local Host.
	 */
	public static List getEpmOracleInstancesOnLocalHost()
	{
		List instanceNamesList = new ArrayList();

		try
		{
			Registry registry = new Registry();
			Component localHostComponent = registry.lookupLocalHostComponent(ComponentType.HOST);
			if (localHostComponent != null)
			{
				instanceNamesList = getInstances(localHostComponent);
			}
		}
		catch (RegistryException e)
		{
		}

		return instanceNamesList;
	}

    /**
     * Returns a sorted list of EPM oracle instances registered on the given Host.
     * 
     * @return The list of EPM oracle instance names registered on the given
     * Host.
     */
    private static List getInstances(Component hostComponent)
    {
        List instanceList = new ArrayList();
        Map hostProperties = hostComponent.getProperties();

        List hostPropertiesKeysList = new ArrayList(hostProperties.keySet());
        // Keys are sorted so that properties are visited in a stable order. The result is sorted
        // again by instance name below.
        Collections.sort(hostPropertiesKeysList);
        
        Iterator propertiesIterator = hostPropertiesKeysList.iterator();
        while (propertiesIterator.hasNext())
        {
            String key = (String) propertiesIterator.next();
            String value = (String)hostProperties.get(key);
            
            if (key.startsWith("epmOracleInstance"))
            {
                String instanceName = "";
                String delimiter = "\\";
                
                //Use "/" as delimiter when the path contains it
                if (value.contains("/"))
                {
                	delimiter =  "/";
                }

                
                // the instance name is the last path element
                StringTokenizer st = new StringTokenizer(value, delimiter);

                while (st.hasMoreTokens())
                {
                    instanceName = st.nextToken();
                }
                instanceList.add(instanceName);
            }
        }
        Collections.sort(instanceList);
        return instanceList;
    }
	
	/**
	 * This method looks up for a component, if not present it creates a new component
	 * @param componentType Component type
	 * @return Component object
	 * @throws RegistryException if there is a problem looking up for a component or creating a new component
	 */
	public static Component getComponent(ComponentType componentType) throws RegistryException
	{
		Registry registry = Registry.getInstance();
		Component component = registry.lookupComponent(componentType);
		if (component == null)
			component = registry.newComponent(componentType);

		return component;
	}

	/**
	 * This method gets the host name of the local host
	 * @return Host name of localhost
	 */
	public static String getLocalHostFQDN()
	{
		String name;
		try
		{
			RegistryLogger.debug(RegistryMessageKeys.GETTING_LOCALHOST_FQDN);

			InetAddress address = InetAddress.getLocalHost();
			name = address.getCanonicalHostName();
		
			// When the canonical lookup returns only an IP address, the plain host name is used
			// instead. An empty result falls back to "localhost".
			if (validateIPAddress(name)) 
			{
				name = address.getHostName();
			}

			if (StringUtils.isEmpty(name))
			{
				name = "localhost";
			}
			else
			{
				// Locale.ENGLISH avoids locale-specific case rules, such as the Turkish dotless i.
				name = name.toLowerCase(Locale.ENGLISH);
			}
		}
		catch (UnknownHostException e)
		{
			System.err.println(e.getMessage());
			RegistryLogger.error(RegistryMessageKeys.LOCAL_HOST_UNKOWN, e);
			return "localhost";
		}

		String[] args = { name };
		RegistryLogger.debug(RegistryMessageKeys.RETURNING_LOCALHOST_FQDN, args);

		return name;
	}
	
	/**
	 * This method checks whether the given string is a valid IPv4 address.
	 * @param iPaddress the IP address to be validated
	 * @return boolean true if address is valid IP address, else false.
	 */
	public static boolean validateIPAddress(String iPaddress) 
	{
		// Each octet matches 0 to 255 and may have leading zeros, for example "010". A null
		// argument throws NullPointerException.
		String validIPRange = "(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)";
		Pattern IP_PATTERN = Pattern.compile("^(?:"+validIPRange+"\\.){3}" + validIPRange + "$");
		return IP_PATTERN.matcher(iPaddress).matches();
	}
	
	/**
	 * This method to create a new connection
	 * @return Connection the new connection
	 * @throws RegistryException
	 */
	public static Connection createNewConnection() throws RegistryException
	{
		Connection conn = null;
		
		
		try
		{
			conn = SharedServicesDatabaseConnectionBuilder.getConnection();
		}
		catch (SQLException e)
		{
			System.out.println("Error when getting datasource " + e.getMessage());
			RegistryLogger.info(RegistryMessageKeys.SQL_EXCEPTION_WHEN_OBTAIN_CONNECTION, new String[] {e.getLocalizedMessage()}, e);
			throw new RegistryException("Failed to create new database connection using datasource. RootCause :"
					+ "[" + e.getMessage() + "]");  
		}
		catch(RegistryDBPropertyFileException rdbe)
		{
			System.out.println("Error when getting datasource " + rdbe.getMessage());
			RegistryLogger.trace(RegistryMessageKeys.RDP_EXCEPTION_WHEN_OBTAIN_CONNECTION, new String[] {rdbe.getLocalizedMessage()}, rdbe);		
			throw new RegistryException("Failed to create new database connection using datasource." + "RootCause:"+ "[" + rdbe.getMessage() + "]");  
		}
		
		catch(RegistryException re)
		{
			// just pass the ball up, for nothing needs to be done here.
			throw re;
		}
		
		catch (Throwable t)	
		{
			System.out.println("Error when getting datasource " + t.getMessage());
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_OBTAIN_CONNECTION, new String[] {t.getLocalizedMessage()}, t);
			throw new RegistryException("Failed to create new database connection using datasource." + "RootCause:"+ "[" + t.getMessage() + "]") ;       
		}
		
		return conn;
	}
	
	// Generates security key used to encrypt/decrypt password in reg.properties
	public static String generateSecurityKey() throws RegistryException
	{
		return Encrypter.generateAesKey();
	}

	/**
	 * This method gets the port from the jdbcurl
	 * @param jdbcurl Jdbc url
	 * @return int the port of the jdbc url, or -1 if not found
	 */
	public static int getPortFromUrl(String jdbcurl)
	{
		int port = -1;
		String token = "";
		// For an Oracle thin URL, the token after the first one containing "@" is the port. For
		// example, "jdbc:oracle:thin:@dbhost:1521/orcl" yields the tokens "@dbhost" then
		// "1521/orcl", which gives 1521.
		if(jdbcurl.contains("oracle") && jdbcurl.contains("thin"))
		{
			StringTokenizer tokenizer = new StringTokenizer(jdbcurl, ":");

			while (tokenizer.hasMoreTokens())
			{
				token = tokenizer.nextToken();
				if (token.contains("@"))
				{
					// next token is the port
					String portToken = tokenizer.nextToken();
					if (portToken.contains("/"))
					{
						portToken = portToken.substring(0, portToken.indexOf("/"));
					}

					port = Integer.parseInt(portToken);
				}
			}
		}
		
		else if(jdbcurl.contains("weblogic") )
		{
			// the port is the last ":" separated token before the first ";"
			String url = jdbcurl.split(";")[0];
			StringTokenizer tokenizer = new StringTokenizer(url, ":");
			while (tokenizer.hasMoreTokens())
			{
				token = tokenizer.nextToken();
			}
			
			// After the split, the token holds no ";", so index is always -1 and the else branch
			// runs.
			int index = token.indexOf(";");
			
			if(index > 0)
			{
			String port1 = token.substring(0, index);
			port = Integer.parseInt(port1); 
			}
			else
			{
			port = Integer.parseInt(token);	
			}
		
		}
		// The method returns -1 for URLs that are neither Oracle thin nor weblogic.
		return port;
	}
	
	/** Method to get jdbc url, driver, username and password
	 * from the reg.properties
	 * @return Properties Java Bean 
	 */
	public static Properties readDatabaseProperties() throws RegistryException
	{
		Properties props = new Properties();
		InputStream is = null;
		try
		{
			File regPropertiesFile = null;
			regPropertiesFile = new File(CommonUtils.getSharedRegPropertiesLocation()+ "reg.properties");
			// The shared location wins over the per-instance location. The classpath is searched
			// only if neither file exists.
			if (!regPropertiesFile.exists()) {
			  regPropertiesFile = new File(CommonUtils.getRegPropertiesLocation()+ "reg.properties");
			}
	        if (regPropertiesFile.exists())
	        {
	            is = new FileInputStream(regPropertiesFile);
	        }
	        else
	        {
				//search for file in the class path
				is = RegistryUtils.class.getClassLoader().getResourceAsStream("reg.properties");
			}
			// A missing file is only logged. The method then goes on with empty properties and
			// returns an empty Properties object.
			if (is == null)
			{
				RegistryLogger.info(RegistryMessageKeys.REG_PROPERTIES_FILE_NOT_FOUND_INFO);
			}
			else
			{
				props.load(is);
				RegistryLogger.debug(RegistryMessageKeys.PROPERTIES_FILE_PROPERLY_READ);
			}
		}
		catch (FileNotFoundException e)
		{
			RegistryLogger.info(RegistryMessageKeys.REG_PROPERTIES_FILE_NOT_FOUND_INFO);
		}
		catch (IOException e)
		{
			RegistryLogger.error(RegistryMessageKeys.IO_ERROR_READING_FROM_REG_PROPERTIES_FILE, e);
		}
		finally
		{
			try
			{
				if (is != null)
					is.close();
			}
			catch (IOException e)
			{
				RegistryLogger.error(RegistryMessageKeys.IO_ERROR_CLOSING_STREAM_AFTER_ACCESSING_REG_PROPERTIES_FILE, e);
			}
		}
		
	    String jdbcUrl = props.getProperty("jdbc.url");
		String driver = props.getProperty("jdbc.driver");
	    String user = props.getProperty("username"); 
        String securityDecryptionKey = props.getProperty("local.value");
		
		// A missing key is only logged. Decryption still goes ahead with a null or blank key.
		if (securityDecryptionKey ==null || securityDecryptionKey.trim().length()==0)
		{
			RegistryLogger.info(RegistryMessageKeys.SECURITY_KEY_COULD_NOT_BE_READ_INFO);
		}

		String encryptedPasword =props.getProperty("password");
		String password = Encrypter.decrypt(encryptedPasword, securityDecryptionKey); 
		// When AES decryption returns the input unchanged, the value is taken as not AES-encrypted
		// and Blowfish is tried instead.
		if (password != null && password.equals(encryptedPasword))
        {
        	//try using blow fish
			password = Encrypter.decryptUsingBlowfish(encryptedPasword, securityDecryptionKey); 
        }
        
        //If the dbuser is not set, look it up from the csf store
		if( (user == null || user.length() == 0) )
        {  
			if (SecurityUtils.isCsfInitialized)
			{
				DataSourceCredential dc = (DataSourceCredential)SecurityUtils.retrieveRegistryDatabaseCredentials();
				if (dc != null)
				{
					jdbcUrl = dc.getURL();
					user = dc.getName(); 
					password = new String (dc.getPassword());
	
					String myJdbcUrl = jdbcUrl.toLowerCase();
						
					// derive the driver from the jdbc url
					if (myJdbcUrl.contains("oracle"))
						driver = "oracle.jdbc.OracleDriver";
					else if (myJdbcUrl.contains("sqlserver"))
						driver = "weblogic.jdbc.sqlserver.SQLServerDriver";
					else if (myJdbcUrl.contains("db2"))
						driver = "weblogic.jdbc.db2.DB2Driver";
				}
				else
				{
					RegistryLogger.info(RegistryMessageKeys.NO_CREDENTIALS_RETRIEVED);
					
				}
			}
        }
			
		// before setting it, one thing to be ensured is that we clean up the object.
		props.clear();
		
		// but if the user, password or jdbcUrl is not set at this point,
		// then we return an empty Props. 
		if (jdbcUrl != null && user != null && password != null)
		{
			props.setProperty("jdbc.url", jdbcUrl);
			// The driver can still be null here. Properties.setProperty rejects null values, so
			// this line throws NullPointerException in that case.
			props.setProperty("jdbc.driver", driver);
			props.setProperty("username", user);
			props.setProperty("password", password);
				     
		}
		return props;
	}
	
	public static String getMapName() throws RegistryException
	{
		Properties props = readProperties();
		return props.getProperty("REGISTRY_CSF_MAP");
	}
	
	public static String getKeyName() throws RegistryException
	{
		Properties props = readProperties();
		return props.getProperty("REGISTRY_CSF_KEY");
	}
		
	public static Properties readProperties() throws RegistryException
	{
		Properties props = new Properties();
		InputStream is = null;
		try
		{
			is = RegistryUtils.class.getResourceAsStream("/com/brinera/hit/registry/registry.properties");
			props.load(is);
			RegistryLogger.debug(RegistryMessageKeys.PROPERTIES_FILE_PROPERLY_READ);
		}
		catch (FileNotFoundException e)
		{
			RegistryLogger.error(RegistryMessageKeys.REG_PROPERTIES_FILE_NOT_FOUND, e);
			throw new RegistryException(e);
		}
		catch (IOException e)
		{
			RegistryLogger.error(RegistryMessageKeys.IO_ERROR_READING_FROM_REG_PROPERTIES_FILE, e);
			throw new RegistryException(e);
		}
		finally
		{
			try
			{
				if (is != null)
					is.close();
			}
			catch (IOException e)
			{
				RegistryLogger.error(RegistryMessageKeys.IO_ERROR_CLOSING_STREAM_AFTER_ACCESSING_REG_PROPERTIES_FILE, e);
			}
		}
		return props;
	}
	
	/** Retrieve the project this App is part-of within the Shared Services registry.
	 * @param appId The GUID or name of the application.
	 * @return Either null if the App is not in a Project or the name of the Project the App belongs to.
	 * @throws RegistryException
	 */
	public static String getProjectForApplication(String appId) throws RegistryException
	{	
		Connection local = null;
		try
		{
			local = createNewConnection();
			Collection result = JDBCRegistryUtils.getParentNameForComponent(ComponentType.PROJECT, appId, local);
			if (!result.isEmpty())
			{
				return (String)result.iterator().next();
			}

			// fell through
			return null;
		}
		catch (Throwable th)
		{
			throw new RegistryException(th);
		}
		finally
		{
			try
			{
				// The connection is closed only when auto-commit is on. Otherwise it is left open.
				if (local != null)
				{
					if (local.getAutoCommit())
					{
						local.close();
						local = null;
					}
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
				System.out.println("\n\n\nException when closing connection\n\n");			
			}
		}
	}	
	
	/** Whether an Application is part of a Project within the Shared Services registry.
	 * @param projectName The name of the project.
	 * @param appId The GUID or name of the application.
	 * @return true if the App belongs to that Project.
	 * @throws RegistryException
	 */
	public static boolean doesAppExistInProject(String projectName, String appId) throws RegistryException
	{
		return projectName != null && projectName.equals(getProjectForApplication(appId));
	}

	/** Move an Application into a Project
	 * @param app_component_id The GUID or name of the application.
	 * @param destination_project The project to move the application into.
	 * @throws RegistryException
	 */
	public static void moveApplicationToProject(String app_component_id, String destination_project) throws RegistryException
	{
		Connection local = createNewConnection();
		try
		{
			JDBCRegistryUtils.moveApplicationToProject(local, app_component_id, destination_project);
			RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] {"MOVEAPPTOPROJECT: App Component Id- " + app_component_id + ", Destination Project- " + destination_project});
		}
		catch (Throwable th)
		{			
			throw new RegistryException(th);
		}
		finally
		{
			try
			{
				if (local != null)
				{
					if (local.getAutoCommit())
					{
						local.close();
						local = null;
					}
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
				System.out.println("\n\n\nException when closing connection\n\n");			
			}
		}
	}
	
	/**Retrieves URL from EPM Registry with the product code passed as parameters
	 * @param cmsProductCode The product code for which tasklfow URLs needs to be extracted: BPMA, HP, HFM, HPM, CALC or HUB
	 * @return Map Map containing HOST,PORT and PROTOCOL of taskflow URLs.if some other product code sent empty Map returned
	 * @throws RegistryException
	 */
	public static Map getURLFromRegistry(String cmsProductCode) throws RegistryException
	{
		return constructTaskflowMapping(cmsProductCode);
	}
	

	/** This method constructs the Taskflow host/port/protocol mapping information.
	 * @param prodcode The product code for which tasklfow URLs needs to be extracted: BPMA, HP, HFM, HPM, CALC or HUB
	 * @return Map Map containing HOST,PORT and PROTOCOL of taskflow URLs.if some other product code sent empty Map returned
	 * @throws RegistryException
	 */
	private static Map constructTaskflowMapping(String prodcode) throws RegistryException
	{
		Map ces = null;
		String KEY_PROTOCOL = "protocol";
		String KEY_HOST 	= "host";
		String KEY_PORT 	= "port";
		
		if(prodcode == null || prodcode.length() == 0)
		{  
		  ;//do nothing as we are not interested
		}	
		//check if caller is interested in BPMA taskflows.if yes get the host and port information from lwa.
		else if(prodcode == null || prodcode.length() == 0 || prodcode.trim().equalsIgnoreCase("BPMA"))
		{
			ces = new HashMap();
			List lwaAll = Registry.getInstance().getWebApplications(ComponentType.EPMA_WEB_APP);
			
			//if no instances of EPMA_WEB_APP found return empty map.		
			if(lwaAll == null || lwaAll.size() < 1)
				return ces;

			//just get the first instance.		
			LogicalWebAppComponent lwa = (LogicalWebAppComponent) lwaAll.get(0); 
			
			if(lwa != null)
			{
			  if(lwa.isSSL())
			  {
			   ces.put(KEY_PROTOCOL, "https"); 
			   // getHost() is dereferenced without a null check. A web app with no host throws
			   // NullPointerException.
			   ces.put(KEY_HOST,lwa.getHost().getCanonicalHostName());
			   ces.put(KEY_PORT,lwa.getSSLPort());
			  }
			  else
			  {
				ces.put(KEY_PROTOCOL, "http");
			    ces.put(KEY_HOST,lwa.getHost().getCanonicalHostName());
			    ces.put(KEY_PORT,lwa.getPort()); 
			  }
			}
		}
		// check if caller is interested in HP taskflows.if yes get the host and port information from lwa.
		else if(prodcode == null || prodcode.length() == 0 || prodcode.trim().equalsIgnoreCase("HP"))
		{
			ces = new HashMap();
			LogicalWebAppComponent lwa = (LogicalWebAppComponent)Registry.getInstance().lookup("SYSTEM9/PLANNING_PRODUCT/LOGICAL_WEB_APP");
			
			if(lwa != null)
			{
			  if(lwa.isSSL())
			  {
			   ces.put(KEY_PROTOCOL, "https"); 
			   ces.put(KEY_HOST,lwa.getHost().getCanonicalHostName());
			   ces.put(KEY_PORT,lwa.getSSLPort());
			  }
			  else
			  {
				ces.put(KEY_PROTOCOL, "http");
			    ces.put(KEY_HOST,lwa.getHost().getCanonicalHostName());
			    ces.put(KEY_PORT,lwa.getPort()); 
			  }
			}
        }		
		
		//hfm taskflow
		else if(prodcode == null || prodcode.length() == 0 || prodcode.trim().equalsIgnoreCase("HFM"))
		{
			ces = new HashMap();
			List all_lwa = Registry.getInstance().getWebApplications(ComponentType.FINANCIAL_MANAGEMENT_WEB_APP);
			if (all_lwa == null || all_lwa.size() < 1)
				return ces;
			
			LogicalWebAppComponent lwa = (LogicalWebAppComponent)all_lwa.get(0);
			
			if(lwa != null)
			{
			  if(lwa.isSSL())
				{
				  ces.put(KEY_PROTOCOL, "https"); 
				  ces.put(KEY_HOST,lwa.getHost().getCanonicalHostName());
				  ces.put(KEY_PORT,lwa.getSSLPort());
				}
			  else
				{
				  ces.put(KEY_PROTOCOL, "http");
				  ces.put(KEY_HOST,lwa.getHost().getCanonicalHostName());
				  ces.put(KEY_PORT,lwa.getPort());
				}
			}
			
		}
		//hpm taskflow
		else if(prodcode == null || prodcode.length() == 0 || prodcode.trim().equalsIgnoreCase("HPM"))
		{
			ces = new HashMap();
			LogicalWebAppComponent lwa = (LogicalWebAppComponent)Registry.getInstance().lookup("SYSTEM9/PROFITABILITY_PRODUCT/LOGICAL_WEB_APP");
			
			if(lwa != null)
			{
			  if(lwa.isSSL())
			  {
			   ces.put(KEY_PROTOCOL, "https"); 
			   ces.put(KEY_HOST,lwa.getHost().getCanonicalHostName());
			   ces.put(KEY_PORT,lwa.getSSLPort());
			  }
			  else
			  {
			    ces.put(KEY_PROTOCOL, "http");
			    ces.put(KEY_HOST,lwa.getHost().getCanonicalHostName());
				ces.put(KEY_PORT,lwa.getPort()); 
			  }
			}
		}
		//c&ma taskflow
		else if(prodcode == null || prodcode.length() == 0 || prodcode.trim().equalsIgnoreCase("CALC"))
				{
						ces = new HashMap();
						LogicalWebAppComponent lwa = (LogicalWebAppComponent)Registry.getInstance().lookup("SYSTEM9/CALC_MANAGER_PRODUCT/LOGICAL_WEB_APP");
						
						if(lwa != null)
						{
						  if(lwa.isSSL())
						  {
						   ces.put(KEY_PROTOCOL, "https"); 
						   ces.put(KEY_HOST,lwa.getHost().getCanonicalHostName());
						   ces.put(KEY_PORT,lwa.getSSLPort());
						  }
						  else
						  {
								ces.put(KEY_PROTOCOL, "http");
								ces.put(KEY_HOST,lwa.getHost().getCanonicalHostName());
								ces.put(KEY_PORT,lwa.getPort()); 
						  }
						}
				}
		
		//cms taskflow
		else if(prodcode == null || prodcode.length() == 0 ||prodcode.trim().equalsIgnoreCase("HUB"))
				{
						ces = new HashMap();
						LogicalWebAppComponent lwa = (LogicalWebAppComponent)Registry.getInstance().lookup("SYSTEM9/FOUNDATION_SERVICES_PRODUCT/SHARED_SERVICES_PRODUCT/LOGICAL_WEB_APP");
						
						if(lwa != null)
						{
						  if(lwa.isSSL())
						  {
						   ces.put(KEY_PROTOCOL, "https"); 
						   ces.put(KEY_HOST,lwa.getHost().getCanonicalHostName());
						   ces.put(KEY_PORT,lwa.getSSLPort());
						  }
						  else
						  {
								ces.put(KEY_PROTOCOL, "http");
								ces.put(KEY_HOST,lwa.getHost().getCanonicalHostName());
								ces.put(KEY_PORT,lwa.getPort()); 
						  }
						}
				}
		
		//invalid product code, we return an empty map
         if(ces == null)
         {
        	 ces = new HashMap();
        	 System.out.println("Invalid Product Code Passed. Map will not contain host port protocol information.");
         }
		
		return ces;
	}


	/**
	 * Returns the build a Connection Object from the driver Manager, with the help of reg.properties.
	 * @return Connection Object (from the driver manager)
	 */
	public static Connection buildConnFromDriverManager()
	{
		Connection driverConn = null;
		try
		{

			Properties dbProps = RegistryUtils.readDatabaseProperties();
			// If readDatabaseProperties returns empty properties, trim() throws
			// NullPointerException. The generic catch below logs it, and the method returns null.
			String jdbcUrl = dbProps.getProperty("jdbc.url").trim();
			String dbUser = dbProps.getProperty("username").trim();
			String dbPassword = dbProps.getProperty("password").trim();
			String driverClassName = dbProps.getProperty("jdbc.driver").trim();
			//Create new connection					
			Class.forName(driverClassName);
			driverConn = DriverManager.getConnection(jdbcUrl, dbUser, dbPassword);
		}
		catch (SQLException sqle)
		{
			RegistryLogger.warn(RegistryMessageKeys.RMI_DB_SERVER_UP, new String[] {sqle.getMessage()}, sqle);
		}
		catch (Exception e)
		{
			RegistryLogger.warn(RegistryMessageKeys.RMI_ENV_CHECK, new String[] {e.getMessage()}, e);
		}
		
		// This returns null on any failure instead of throwing, so callers must check for null.
		return driverConn;
	
	}

	/**
	 * Clears the cached datasource for the given driver and the in-memory reg.properties.
	 */
	public static void initializeDataSource(String driverClassName) throws RegistryException
	{
		try
		{
			// The substring test is case-sensitive and matches the first vendor only. Unmatched
			// drivers clear only the in-memory reg.properties.
			if (driverClassName.indexOf("oracle") >= 0)
			{
				OracleSharedServicesDatasource.clearInstance();
			}
			else if (driverClassName.indexOf("sqlserver") >= 0)
			{
				SQLServerSharedServicesDatasource.clearInstance();
			}
			else if (driverClassName.indexOf("db2") >= 0)
			{
				DB2SharedServicesDatasource.clearInstance();
			}
			SharedServicesDataSourceFactory.clearRegPropertiesLoadedinMem();
		}
		catch (SQLException e)
		{
			// the exception is deliberately not propagated
		}
	}

	
	public static boolean validateAllHosts() throws RegistryException
	{
		boolean areAllHostsValid = true;
		List hostsList = new Registry().lookupComponents(ComponentType.HOST);
		String hostNameInRegistry = null;
		for (Iterator iterator = hostsList.iterator(); iterator.hasNext();) 
		{
			Component hostComponent = (Component) iterator.next();
			hostNameInRegistry = hostComponent.getPropertyValue("host");
			if(hostNameInRegistry==null)
			{
				// this will make sure that getByName does not resolve a null host
				hostNameInRegistry = "No Value";
			}
			try
			{
				InetAddress.getByName(hostNameInRegistry).getCanonicalHostName();
			}
			catch (UnknownHostException e) 
			{
				// The check stops at the first host that cannot be resolved.
				return false;
			}
		}
		return areAllHostsValid;
	}
	
	
	/**
	 * Method to get LCM specific LCMOptions for Paging and other LCM configuration requirements
	 * @param matchcond the matching parameter to retrieve the corresponding properties from the registry table 
	 * @param componenttype the component_type of the properties to be retrieved
	 * @return HashMap of all the properties which matched the above parameters
	 */
	public static HashMap getLCMOptionsFromRegistry(String matchcond, int componenttype) throws RegistryException {
	
		HashMap propertiesMatchingFilter = null;
		Connection local = createNewConnection();
		
		try
		{
			propertiesMatchingFilter = JDBCRegistryUtils.getPropertiesMatchingFilter(matchcond,componenttype,local);
		}
		catch (Throwable th)
		{
			throw new RegistryException(th);
		}
		finally
		{
			try
			{
				if (local != null)
				{
					if (local.getAutoCommit())
					{
						local.close();
						local = null;
					}
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace();
				System.out.println("\n\n\nException when closing connection\n\n");			
			}
		}
		
		return propertiesMatchingFilter;
	}
	

	/* This will apply the db patches like index addition or any alter table scripts present in the db specific patch file.
	 * the file is named patch_<db>.sql, e.g. patch_oracle.sql
	 */
    private static boolean applyDBPatch()
    {
       Connection connect = null;
       String ddlScript = null;
       boolean isPatchApplied = false;
       try
       {
               connect = RegistryUtils.createNewConnection();      
       }
       catch(RegistryException seq)
       {
    	   RegistryLogger.error(RegistryMessageKeys.NEW_CONNECTION_NOT_OBTAINED,seq);
    	   isPatchApplied = false;
       } 
   	// A null connection means createNewConnection failed and was already logged. In that case the
   	// patch is not attempted and false is returned.
   	if (connect != null)
   	{
		try
		{
			DatabaseMetaData metaData = connect.getMetaData();
			// get specific script name for DB
			ddlScript = getPatchScriptLocation(metaData.getDatabaseProductName());
			readAndExecuteDDL(ddlScript, connect);
			isPatchApplied = true;

   		}
		catch (SQLException seq)
		{  
			   
               RegistryLogger.error(RegistryMessageKeys.DB_VENDOR_UNKNOWN,new String[]{seq.getMessage()});
               isPatchApplied = false;
			   
               if(RegistryLogger.isDebugEnabled())
			   {
                   seq.printStackTrace();
			   }
			   
			   
		}
		catch (RegistryException re)
		{
			isPatchApplied = false;
		}
		finally
		{
			try 
			{
				if (connect != null)
				{
					connect.close();
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}	
   	}
   	return isPatchApplied;
    }  

    private static String getPatchScriptLocation(String vendor)
	{
		String location = CommonUtils.getConfigToolHome() + "resources" + File.separator + "registry" + File.separator;
		String prefix = "patch";
		// When the vendor is unknown or null, the bare directory path is returned.
		// readAndExecuteDDL then fails to open it as a file, and applyDBPatch reports false.
		if(vendor != null)
		{
			if (vendor.indexOf("Oracle") > -1) 
			{
				return location + prefix + "_oracle.sql";
			}
			else if(vendor.indexOf("DB2") > -1 )
			{
				return location + prefix + "_db2.sql";
			}
			else if(vendor.indexOf("SQL") > -1)
			{
				return location + prefix + "_sqlserver.sql";
			}
			else
			{
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_DETERMINING_DDL_SCRIPT);			
			}
		}
		
		RegistryLogger.info(RegistryMessageKeys.CREATING_REGISTRY_USING_DDL_FILE, new String[] {"Patching Schema Changes to ", location});
		return location;
	}

    /*
     * This method will read the ddl statements from the patch script and 
     * generate the executable sql querries  and finally execute them.
     */
    private static void readAndExecuteDDL(String script,Connection conn) throws RegistryException
    {
            String line=null;
            InputStream is = null;
            BufferedReader br = null;
            Statement stmt=null;
            StringBuffer sb=null;
            try
            {
                    is = new FileInputStream(script);
                    br = new BufferedReader(new InputStreamReader(is));
                    stmt = conn.createStatement();
                    sb = new StringBuffer();
            
                    // ready is to check whether the line has contents in the stream or not
                    if(br != null)
                    {
                            // br.ready() ends the loop as soon as no more bytes are buffered, and
                            // readLine() returns null at end of stream, so the trim() call would
                            // throw before the null test could run. Lines collect in sb and are
                            // sent as one batched statement only when a line is exactly "/", "go"
                            // or ";". Any text after the last delimiter is never added to the
                            // batch.
                            while(br.ready() && (line = br.readLine().trim()) != null) 
                            { 
                                    //ignore the single line comments starting with --  
                                    if (line.startsWith("--") || line.startsWith("####"))
                                    {
                                            continue;
                                    }
                                    //The statement delimiter is /, go or ;
                                    else if(line.equals("/") || line.equalsIgnoreCase("go") || line.equals(";"))
                                    {
                                    	// Each collected statement is passed through
                                    	// RegistryUnicodeUtil.decode before batching. The patch
                                    	// file text is therefore not executed verbatim.
                                    	String sqlStatement = RegistryUnicodeUtil.decode(sb.toString());    
                                    
	                                    try
	                                    {
									  		if(stmt != null)
									  		{
					                                    stmt.addBatch(sqlStatement);
													}  
	                                    }
	                                    catch (SQLException e)
	                                    {  
											RegistryLogger.warn(RegistryMessageKeys.ADD_2_BACTH_FAILED,new String[] {sqlStatement, e.getMessage()});
											if(RegistryLogger.isDebugEnabled())
											{
		                                            e.printStackTrace();
											}
	                                    }
	                                    
	            						//empty stringbuffer
	            						sb = new StringBuffer();
									}
									else
									{
	                                    sb.append(line).append(" ");
									} 
                    		}
					}
					if(stmt !=null)
					{
						// Every statement runs here in a single batch. If one fails, the catch
						// below rolls back. The rollback only takes effect when auto-commit is off
						// on this connection.
						stmt.executeBatch();
					    RegistryLogger.info(RegistryMessageKeys.SUCCESS_BATCH, new String[] {script});
					}
			    } 
			    catch(IOException ioe)
	            {  
					RegistryLogger.warn(RegistryMessageKeys.DB_PATCH_SCRIPT_NOT_FOUND,new String[] {script});
					throw new RegistryException(ioe);
	            }
	            catch(SQLException e)
	            {  
					 RegistryLogger.warn(RegistryMessageKeys.FAILED_TO_EXECUTE_BATCH,new String[] {e.getMessage()});
					 if(RegistryLogger.isDebugEnabled())
					 {
                             e.printStackTrace();
					 }
					
					// The batch error reaches the caller whether or not the rollback succeeds.
					try
					{
						conn.rollback();    
						throw new RegistryException(e);
					}
					catch(SQLException sqe)
					{  
					   throw new RegistryException(e);
					} 
	            }
	            finally
	            {
	                    // The streams and statement are closed one after another in one try. If
	                    // "is" is null because the file could not be opened, the first close
	                    // throws, and br and stmt are then never closed.
	                    try 
	                    {
	                            is.close();
	                            br.close();
	                            stmt.close();
	                    }
	                    catch (Exception e) 
	                    {
	                    
	                    }
				}
   }

    
    public static void validateSchemaAndRunPatch()
    {
    	try 
    	{
    		//Get the shared services product component.
    		Component comp = Registry.getInstance().lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
    		if(comp != null)
    		{
    			String dbversion = comp.getPropertyValue("dbSchemaVersion");

    			// A missing or empty dbSchemaVersion counts as an unpatched schema. The patch is
    			// applied and the version is set to the default constant.
    			if(dbversion == null || (dbversion != null && dbversion.isEmpty()))
    			{
    				boolean result = applyDBPatch();
    				if(result)
    				{
        				//if patches are applied successfully update the db
    					comp.setPropertyValue("dbSchemaVersion", RegistryConstants.DEFAULT_VAL_DB_SCHEMA_VERSION);
        				RegistryLogger.info(RegistryMessageKeys.DB_PATCH_SUCCESS, new String []{RegistryConstants.DEFAULT_VAL_DB_SCHEMA_VERSION});
    				}
					
    			}
    			else if(dbversion != null || (dbversion != null && !dbversion.isEmpty()))
    			{
    				String versionFromProps = getVersionFromDBSchemaProperties();
    				// getVersionFromDBSchemaProperties returns "" when the file is unreadable and
    				// null when the key is absent. Both cases skip patching.
    				if(versionFromProps!= null && !versionFromProps.isEmpty())
    				{
    					RegistryLogger.info(RegistryMessageKeys.DB_PATCH_PROPS_VER, new String[] {versionFromProps});
    					// Versions are compared as numbers, so "9" comes before "10".
    					int compareResult = Integer.valueOf(dbversion).compareTo(Integer.valueOf(versionFromProps));
    					if(compareResult < 0)
    					 {
        					boolean result = applyDBPatch();
        					if(result)
        					{
        						//if patches are applied successfully update the db
        						comp.setPropertyValue("dbSchemaVersion", versionFromProps);
            					RegistryLogger.info(RegistryMessageKeys.DB_PATCH_SUCCESS, new String[] {versionFromProps});
        					}
    					}
    				}
    			}
    		}		
		} 
    	catch (RegistryException e) 
    	{
			RegistryLogger.error(RegistryMessageKeys.RMI_ENV_CHECK);
		}	
    }
    
    private static String getVersionFromDBSchemaProperties()
    {
    	String verfromPropFile = "";
   	 	String file = CommonUtils.getConfigToolHome() + "resources" + File.separator + "registry" + File.separator + "db_schema_version.properties" ;
   	 	File fileProps = new File(file);
    	try 
    	{
    		InputStream is = new FileInputStream( fileProps );
    		Properties props = new Properties();
    		props.load( is );
    		is.close();
    		verfromPropFile = props.getProperty( "DB_SCHEMA_VERSION");	
    	}
    	catch ( FileNotFoundException fnfe ) 
    	{
    		RegistryLogger.warn(RegistryMessageKeys.PROPS_FILE_NOTFOUND,new String[]{file, fnfe.getMessage()});
    		if(RegistryLogger.isDebugEnabled())
    		{
                 fnfe.printStackTrace();	
    		}	
    	}
    	catch (IOException ioe) 
    	{
    		if (RegistryLogger.isErrorEnabled())
    		{
    		     ioe.printStackTrace();
    		}
    	}
		return verfromPropFile;
    }
    
    /**
	 * Utility method to clean the reg.properties, if they exists under the EPM_ORACLE_INSTANCE/config/foundation/11.1.2.0/reg.properties
	 * 
	 */
    public static boolean deleteRegPropertiesFileUnderEpmOracleInstance()
    {
 	   File instanceRegPropertiesFile = new File( CommonUtils.getOracleInstance() 
               + File.separator + "config"
               + File.separator + "foundation"
               + File.separator + "11.1.2.0"
               + File.separator + "reg.properties");
 	   
 	   boolean isFileDeleted = false;
        // The method returns false when the file is absent or cannot be deleted.
        if (instanceRegPropertiesFile.exists())
        {
        	isFileDeleted = instanceRegPropertiesFile.delete();   
 	   
        }   
		return isFileDeleted;
    }
    
    /**
	 * Checks whether the registry lock table is available in the schema.
    
	 * @throws RegistryException
	 */
    public static boolean isLockingAvailable(Connection conn) throws RegistryException 
    { 
         ResultSet rs = null; 
         Statement stmt = null; 
         boolean isregistryLockingAvailable = false; 
         RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_CHECKING_IF_LOCKING_IS_AVAILABLE); 
         try 
         { 
             // The query's only purpose is to detect that the table exists. Any SQLException, not
             // just a missing table, is reported as "no locking".
             stmt = conn.createStatement(); 
             String query = "select count(*) from epm_registry_lock"; 
             // The query is upper-cased so the table name matches on databases that store unquoted
             // identifiers in upper case.
             query = query.toUpperCase(); 
             rs = stmt.executeQuery(query); 
             isregistryLockingAvailable = true; 
             RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_SUCCESSFULLY_EXECUTED_LOCK_AVAILABILITY_QUERY); 
         } 
         catch (SQLException e) 
         { 
              //If Exception is thrown, that means the schema has no lock table. 
              isregistryLockingAvailable = false; 
              String[] args = {e.getMessage()}; 
              RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_UNSUCCESSFULLY_EXECUTED_LOCK_AVAILABILITY_QUERY, args); 
         } 
         finally 
         { 
              try 
              { 
                  if(rs!=null) 
                  { 
                      rs.close(); 
                  } 
                  if(stmt!= null) 
                  { 
                      stmt.close(); 
                  }     
                   
              } 
              catch (SQLException e) 
              { 
                    RegistryLogger.error(RegistryMessageKeys.REGISTRY_LOCK_EXCEPTION_WHEN_CHECKING_IF_LOCKING_IS_AVAILABLE, e); 
              } 
         } 
       String[] args = {new Boolean(isregistryLockingAvailable).toString()}; 
        RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_DETERMINED_IF_LOCK_IS_AVAILABLE, args); 
        return isregistryLockingAvailable; 
    } 
   
}
