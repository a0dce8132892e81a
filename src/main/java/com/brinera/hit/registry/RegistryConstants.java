/*
 * Holds the shared constants of the registry code: property keys and their default values,
 * component paths, delimiter tokens, database and driver names, JNDI and template names, pool
 * settings, and numeric codes for lock, schema and status results. Most are static final literals.
 * The fields without final are ordinary mutable statics read at run time, so assigning one changes
 * what every later reader sees. Many entries go together by name, with a KEY_ field naming a
 * property and a VAL_ or DEF_VALUE field giving its default string.
 */
package com.brinera.hit.registry;

import java.io.File;

/**
 * Many of the objects in the Registry Manager use these constants.
 */

public class RegistryConstants {

	// SAT Version
	public final static String CURRENT_VERSION = "11.1.2.0";
    
    /* begin constants used to read from the reg properties file */
    public static final String REG_PROPS_FILE = "reg.properties";  
    /* end constants used to read from the reg properties file */

    //The following constants are used to build component paths
    public static final String FND_SERVICES_PATH = ComponentType.SYSTEM9 + RegistryConstants.PATH_DELIMITER + ComponentType.FOUNDATION_SERVICES_PRODUCT;
    /**
     * PATH_DELIMITER is referenced through the class name before its declaration. Java allows
     * that, and because the field is a literal constant the compiler substitutes "/", so these
     * paths never pick up a null segment. The rest of each path comes from ComponentType values.
     */
    public static final String SHARED_SERVICES_LOGICAL_WEBAPP_PATH = RegistryConstants.FND_SERVICES_PATH + RegistryConstants.PATH_DELIMITER + ComponentType.SHARED_SERVICES_PRODUCT + RegistryConstants.PATH_DELIMITER + ComponentType.LOGICAL_WEB_APP;
    public static final String WORKSPACE_PATH = RegistryConstants.FND_SERVICES_PATH + RegistryConstants.PATH_DELIMITER + ComponentType.WORKSPACE; 
    
    /**
     * These are single-character String tokens. With regex-based methods such as String.split,
     * "[", "(" and ")" are metacharacters and must be quoted.
     */
    public static final String CONDITIONS_OPEN_TAG = "[";
    public static final String CONDITIONS_CLOSE_TAG = "]";
    public static final String VALUE_TYPE_OPEN_TAG = "(";
    public static final String VALUE_TYPE_CLOSE_TAG = ")";
    public static final String CONDITIONS_DELIMITER = ",";
    public static final String PATH_DELIMITER = "/";
    public static final String CONDITION_PROP_VALUE_DELIMITER = "=";
    public static final String PROPERTY_MARKER = "@";
    // This is used as a delimiter between a components sequence number and the components name
    public static final String NAME_DELIMITER = ":";
    
    public static final String PROJECT_DEFAULT_APPLICATION_GROUP  = "Default Application Group";
    public static final String PROJECT_FOUNDATION = "Foundation";
    
	public static final String OWNER_KEY = "owner";
	public static final String OWNER_VALUE = "admin@Native Directory";
    public static final String HUB_COMPONENT_ID = "1111.HUB";
    public static final String HUB_DISPLAY_NAME = "Shared Services";
    public static final String HREG_COMPONENT_ID = "2222.HUB";
    public static final String HREG_DISPLAY_NAME = "Deployment Metadata";
   	
	//CES
	public static final String CES_PROCESSED_FLAG = "isCESProcessed";
	public static final String SECURITY_VALUE = "local.value";
	public static final String REGISTRY_ENCRYPTION_KEY = "hss_registry_handle";
	/**
	 * These lookups are written out as literal "/"-joined paths rather than built from
	 * ComponentType and PATH_DELIMITER like the paths above, so a change to those does not reach
	 * them.
	 */
	public static final String CES_WORKSPACE_LOOKUP = "SYSTEM9/FOUNDATION_SERVICES_PRODUCT/WORKSPACE/WEB_SERVER";
	public static final String CES_PLANNING_LOOKUP = "SYSTEM9/PLANNING_PRODUCT/LOGICAL_WEB_APP";
	public static final String CES_FINANCIAL_MANAGEMENT_LOOKUP = "SYSTEM9/FINANCIAL_MANAGEMENT_PRODUCT/LOGICAL_WEB_APP";
	public static final String CES_PROFITABLITY_LOOKUP = "SYSTEM9/PROFITABILITY_PRODUCT/LOGICAL_WEB_APP";
	public static final String CES_CALC_LOOKUP = "SYSTEM9/CALC_MANAGER_PRODUCT/LOGICAL_WEB_APP";
	public static final String CES_SHARED_SERVICES_LOOKUP = "SYSTEM9/FOUNDATION_SERVICES_PRODUCT/SHARED_SERVICES_PRODUCT/LOGICAL_WEB_APP";
	
    /**
     * These are key names under which connection settings are stored, not the settings themselves.
     */
    public static final String JDBC_URL = "jdbc.url";
    public static final String DRIVER = "jdbc.driver";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    
	public static final String ORACLE = "Oracle";
	public static final String DB2 = "DB2";
	public static final String SQLSERVER = "SQL Server";
	public static final String MYSQL = "MySQL";
	
	/**
	 * These are key names used to look up driver and map entries; like the product names above,
	 * they are plain strings.
	 */
	public static final String ORACLE_DRIVER = "ORACLE_DRIVER";
	public static final String SQL_SERVER_DRIVER = "SQL_SERVER_DRIVER";
	public static final String DB2_DRIVER = "DB2_DRIVER";
	public static final String REGISTRY_CSF_MAP = "REGISTRY_CSF_MAP";
	public static final String REGISTRY_CSF_KEY = "REGISTRY_CSF_KEY";

	public static final String REGSITRY_DATABASE_JNDI_NAME = "jdbc/EPMSystemRegistry";
	
	/**
	 * These are numeric codes telling a child link from a dependency link.
	 */
	public static final int LINK_TYPE_CHILD = 1;
	public static final int LINK_TYPE_DEPENDS = 2;
	
	// Velocity templates
	public static final String REGISTRY_VELOCITY_TEMPLATE = "registry.vm";
	public static final String DEPLOYMENT_REPORT_VELOCITY_TEMPLATE = "deployment_report.vm";

	// Control values for level of detail when obtaining lists.
    public static final int DETAILS_LEVEL_BASIC_ONLY= 1;
    /**
     * The detail levels are numbered 1 to 4 in order of growing detail, so a caller can compare a
     * level numerically.
     */
    public static final int DETAILS_LEVEL_BASIC_AND_PROPERTIES = 2;
    public static final int DETAILS_LEVEL_BASIC_PROPERTIES_AND_FILES = 3;
    public static final int DETAILS_LEVEL_BASIC_PROPERTIES_FILES_AND_LINKS = 4;
    
    // Security Key to retreive encrypted Component Data
    public static final String REGISTRY_SECURITY_KEY = "registryKey";
    public static final String CSS_SECURITY_KEY = "CSSTrustedServiceKey";
  
    // Values for Connection Pool configuration
    public static final String POOL_KEY_INITIAL_CAPACITY = "initialPoolSize";
	/**
	 * These are the key names of the three pool settings. The default values below them are not
	 * final, so code can overwrite 1, 1 and 50 before a pool is built.
	 */
	public static final String POOL_KEY_MINIMUM_CAPACITY = "minimumPoolSize";
	public static final String POOL_KEY_MAXIMUM_CAPACITY = "maximumPoolSize";
	
 	public static int POOL_VAL_INITIAL_CAPACITY = 1;
    public static int POOL_VAL_MINIMUM_CAPACITY = 1;
    public static int POOL_VAL_MAXIMUM_CAPACITY = 50;
	/**
	 * The retry count and duration are final, unlike the pool size defaults above.
	 */
	public static final int POOL_RETRY_ATTEMPTS = 15;
    public static final long POOL_RETRY_DURATION = 5000;

    // Properties for the Essbase HA deployment scenario
    public static final String ESSBASE_CLUSTER_TYPE_PROPERTY_KEY = "clusterType";
    /**
     * These are the two values expected under the clusterType key.
     */
    public static final String ESSBASE_CLUSTER_TYPE_PROPERTY_VALUE_STANDALONE = "standalone";
    public static final String ESSBASE_CLUSTER_TYPE_PROPERTY_VALUE_FAILOVER = "failover";
   
    /**
     * Fields is an inner class holding only a constant, which is reached as
     * RegistryConstants.Fields.LINKABLE without any instance.
     */
    public class Fields {
    	public static final String LINKABLE = "Linkable";
    }
    
    public static final String CES_KEY_QUARTZ_JOBSTORE_ISCLUSTERED = "org.quartz.jobStore.isClustered";
	public static final String CES_KEY_WRKFLOW_STOP_SCHEDULER = "workflowEngine.ces.stopSchedulerInitial";
	public static final String CES_KEY_WRKFLOW_LOCATION = "workflowEngine.ces.location"; 
	public static final String KEY_CSS_MIGRATION_STATE = "CSS.MIGRATION.STATE";
	public static final String MIGR_KEY_REPORT_FOLDER_PATH = "report.folder_path";
	public static final String MIGR_KEY_FILESYSTEM_FRIENDLYNAMES = "fileSystem.friendlyNames";
	public static final String MIGR_KEY_DOUBLE_ENC = "double-encoding";
	public static final String MIGR_KEY_FILESYSTEM_ARTIFACT_PATH = "filesystem.artifact.path";
	public static final String MIGR_KEY_HFM_CLIENT_TIMEOUT = "HFM.client_timeout";
	public static final String HFM_KEY_PORT_RANGE = "hfmCallBackPortRange";
	public static final String HSS_KEY_UPGRADE_STATE = "hss.upgrade.state";
	public static final String CSS_KEY_DN_MIGR_REQ = "css.DN.migrationRequired";
	/**
	 * This is the only key in this block declared without final, so it can be reassigned at run
	 * time.
	 */
	public static String CES_KEY_REFRESH_INTERVAL = "workflowEngine.ces.refreshInterval";
	public static final String DELTA_TABLE_CLEANUP_INTERVAL_KEY  = "deltaTableCleanupInterval";
	public static final String HUB_KEY_LAST_CLEANUP_TIME = "hubLastCleanupTime";

	public static final String CES_KEY_PURGE_EARLIERTO_DAYS = "CES.PURGE.EARLIERTO.DAYS";
	public static final String AUDIT_KEY_PURGE_EARLIERTO_DAYS = "AUDIT.PURGE.EARLIERTO.DAYS";
	public static final String MSR_KEY_PURGE_EARLIERTO_DAYS = "MSR.PURGE.EARLIERTO.DAYS";
	public static final String LCM_ADMINISTRATOR = "lcmAdministrator";

	// key default values
	public static String CES_DEF_VALUE_JOBSTORE_ISCLUSTERED = "false";
	public static String CES_DEF_VALUE_WRKFLOW_STOP_SCHEDULER = "false";
	public static String CES_DEF_VALUE_WRKFLOW_LOCATION = "";
	public static String DEFAULT_VALUE_CSS_MIGRATION_STATE = "NO_MIGRATION";
	/**
	 * File.separator makes this "diagnostics/logs/migration/reports" on Unix-like systems and
	 * backslash-separated on Windows. It is a relative path.
	 */
	public static String MIGR_VAL_REPORT_FOLDER_PATH = "diagnostics" + File.separator  + "logs" + File.separator + "migration" + File.separator + "reports";
	public static String MIGR_VAL_FILESYSTEM_FRIENDLYNAMES = "true";
	public static String MIGR_VAL_DOUBLE_ENC = "true";
	public static String MIGR_VAL_FILESYSTEM_ARTIFACT_PATH = "import_export";
	public static String MIGR_VAL_HFM_CLIENT_TIMEOUT = "5000";
	/**
	 * The port range is kept as a single "low-high" string rather than two numbers.
	 */
	public static String HFM_VAL_PORT_RANGE = "12010-12210";
	public static String HSS_DEFAULT_VAL_UPGRADE_STATE = "NOT REQUIRED";
	public static String CSS_DEFAULT_VAL_DN_MIGR_REQ = "false";
	
	/**
	 * These defaults pair with the refresh, cleanup and purge keys declared earlier: "1", "24",
	 * "0", "120", "120" and "30".
	 */
	public static String CES_VAL_REFRESH_INTERVAL = "1";	
	public static String DELTA_TABLE_CLEANUP_INTERVAL_VALUE = "24";
	public static String HUB_VALUE_LAST_CLEANUP_TIME = "0";
	public static String CES_VALUE_PURGE_EARLIERTO_DAYS = "120";
	public static String AUDIT_VALUE_PURGE_EARLIERTO_DAYS = "120";
	public static String MSR_VALUE_PURGE_EARLIERTO_DAYS = "30";

	public static String LCM_ADMINISTRATOR_VALUE = "admin";

	/**
	 * The schema operation is chosen as 1 for create, 2 for upgrade or 3 for delete.
	 */
	public static final int SCHEMA_MODE_CREATE = 1;
	public static final int SCHEMA_MODE_UPGRADE = 2;
	public static final int SCHEMA_MODE_DELETE = 3;

	/**
	 * A configuration result is reported as 0 for failure or 1 for success.
	 */
	public static final int CONFIGURATION_STATUS_FAILED = 0;
	public static final int CONFIGURATION_STATUS_SUCCESSFUL = 1;
	
	
	/**
	 * BoolConstants gives short ("Y"/"N") and long ("Yes"/"No") spellings, so a reader may need to
	 * accept both.
	 */
	public class BoolConstants {
		public static final String YES = "Y";
		public static final String NO = "N";
		public static final String YES_LONG = "Yes";
		public static final String NO_LONG = "No";
	}
	

	public static final String SCHEMA_VERSION_NAME = "schemaVersion";
	public static final String SCHEMA_VERSION_VALUE = "3";
	
	
	public static final String CURRENT_MINOR_VERSION = "11.1.2.3";

    // Group in which all BPMA metadata resides
	public static final String KEY_BPMA_GC = "BPMA.groupcount";
	public static final String VAL_BPMA_GC = "-1";
	
	 // Group in which all HAVA resides
	public static final String KEY_HAVA_GC = "HAVA.groupcount";
	public static final String VAL_HAVA_GC = "10000";
    // Group in which all HFM dimension (except for Entity) reside.
	public static final String KEY_HFM_GC = "HFM.groupcount";
	public static final String VAL_HFM_GC = "30";
	 // Group in which all HPM resides
	public static final String KEY_HPM_GC = "HPM.groupcount";
	public static final String VAL_HPM_GC = "30";
	 // Group in which all FCC resides
	public static final String KEY_FCC_GC = "FCC.groupcount";
	public static final String VAL_FCC_GC = "-1";
	 // Group in which all AIF metadata resides
	public static final String KEY_AIF_GC = "AIF.groupcount";
	public static final String VAL_AIF_GC = "30";
	 // Group in which all BPM metadata resides
	public static final String KEY_BPM_GC = "BPM.groupcount";
	public static final String VAL_BPM_GC = "-1";

	/**
	 * The threshold is stored as the string "1.8" and must be parsed as a decimal.
	 */
	public static final String KEY_ZIP_THRESHOLD = "zip.threshold";
	public static final String VAL_THRESHOLD = "1.8";
	
	public static final String KEY_HP_GC = "HP.groupcount";
	public static final String VAL_HP_GC = "30";	

	public static final String LOCAL_HOST_NAME_PROPERTY = "localhost_name";
	public static final String INSTANCE_HOME_PROPERTY = "instance_home";
	public static final String DB_SCHEMA_VERSION = "dbSchemaVersion";
	/**
	 * Kept as a String, the default "001" keeps its leading zeros.
	 */
	public static String DEFAULT_VAL_DB_SCHEMA_VERSION = "001";
	public static final String DB_SCHEMA_PROPERTIES = "db_schema_version.properties";
	public static final String PROPERTIES_DB_SCHEMA_VERSION = "DB_SCHEMA_VERSION";
	
	 //Period on how often the timestamp should be updated on the EPM_REG_LOCK table
	public static final int LOCK_UPDATE_INTERVAL_SECONDS = 120;  //2 minutes

	/**
	 * The lock-request codes and the registry-state codes below both use 1 to 3, so a bare int
	 * only has meaning when the caller knows which set produced it.
	 */
	public static final int LOCK_OBTAINED_ABSOLUTELY = 1;
	public static final int LOCK_DENIED  = 2;
	public static final int LOCK_OBTAINED_CONDITIONALLY = 3;
	public static final int REGISTRY_DOES_NOT_EXIST = 1;
	public static final int REGISTRY_EXISTS_AND_IS_LOCKED = 2;
	public static final int REGISTRY_EXISTS_AND_IS_UNLOCKED = 3;
}
