/*
 * Defines public static final String constants: the names of message bundles, and the numeric keys
 * whose text is looked up in those bundles. The keys fall into value ranges by section: 31001 for
 * general messages, 11000 to 11169 for registry errors, 51000 to 51358 plus 52000 for logging
 * messages, and 53000 to 53005 for exception text. The class has no methods and no mutable state.
 * Each field is a compile-time constant, so the compiler inlines its value into every class that
 * references it, and a changed value takes effect there only after those classes are recompiled.
 */
package com.brinera.hit.registry.utils;

/**
 * This class lists all the constants used as keys for retrieving message strings from the 
 * message property bundles for the registry classes, depending on various conditions
 */
public class RegistryMessageKeys
{
    //Properties Files bundle names
    public static final String errorMessageBundleName =  "com.brinera.hit.registry.i18n.RegistryLogMessages";
    /**
     * Bundle names are dotted, package-qualified base names, with no file extension and no locale
     * suffix. The debug bundle is the only one of the three whose name differs from the others, so
     * keys looked up through it resolve against a separate set of entries.
     */
    public static final String debugMessageBundleName =  "com.brinera.hit.registry.i18n.RegistryDebugMessages";
    /**
     * This holds exactly the same string as errorMessageBundleName, so a key looked up through
     * either name reaches the same bundle. The error keys (11xxx) and logging keys (51xxx) stay
     * distinct there only because their numeric ranges do not overlap. A new key should keep that
     * separation: for example, an error key numbered 51010 would clash with
     * UPDATING_PROPERTY_FOR_COMPONENT in this shared bundle.
     */
    public static final String logMessageBundleName =  "com.brinera.hit.registry.i18n.RegistryLogMessages";
    
    //General Error Code and Messages
    public static final String M4 = "31001";
    /**
     * M5 carries the same value as M4, 31001. Any lookup through either name returns the same
     * bundle entry, and changing one does not change the other.
     */
    public static final String M5 = "31001";
    
    //Registry Error Messages
    public static final String EXCEPTION_WHEN_SETTING_AGENT = "11000"; 
    /**
     * The registry error section runs from 11000 upward. Keys are compared as text, so a value
     * must match the bundle entry exactly. For example, "11001" finds the entry keyed 11001, but a
     * value such as "011001" would not. When adding an error key, pick a value not yet used
     * anywhere in this class. The highest in this section is 11169.
     */
    public static final String EXCEPTION_WHEN_SETTING_MANAGED_PROCESS = "11001"; 
    /**
     * Several host-related errors use separate keys: LOCAL_HOST_UNKOWN 11002, UNKNOWN_HOST 11003,
     * HOST_UNKOWN_WHEN_LOOKING_UP 11042 and UNABLE_TO_DETERMNINE_LOCALHOST 11143. Choosing the
     * wrong one of these similar names selects different bundle text, not an error, because every
     * one is a valid key.
     */
    public static final String LOCAL_HOST_UNKOWN = "11002"; 
    public static final String UNKNOWN_HOST = "11003"; 
    public static final String EXCEPTION_WHEN_SETTING_HOST_IN_A_COMPONENT = "11004"; 
    /**
     * The two component-retrieval keys differ only in the suffix _AND_TYPE, and they map to
     * consecutive values 11005 and 11006. Swapping them compiles without complaint and silently
     * changes which message appears.
     */
    public static final String EXCEPTION_WHEN_RETRIEVING_COMPONENTS_FOR_IDS = "11005"; 
    public static final String EXCEPTION_WHEN_RETRIEVING_COMPONENTS_FOR_IDS_AND_TYPE = "11006"; 
    public static final String EXCEPTION_WHEN_CREATING_CHILD_OF_TYPE = "11007"; 
    public static final String UNABLE_TO_DETERMINE_HOST_FROM_JDBC_URL = "11008"; 
    public static final String UNABLE_TO_SET_DATABASE_TYPE = "11009"; 
    public static final String UNABLE_TO_GET_DATABASE_TYPE_PROPERTY = "11010"; 
    public static final String UNABLE_TO_GET_URL_FOR_ESSBASE_SERVER = "11011"; 
    public static final String EXCEPTION_WHEN_SETTING_DATABASE_COMPONENT_IN_FM_SERVER = "11012"; 
    public static final String EXCEPTION_WHEN_DETERMINING_SSL_ENABLED = "11013"; 
    public static final String EXCEPTION_WHEN_GETTING_WEB_APP_TYPE = "11014"; 
    public static final String EXCEPTION_WHEN_BUILDING_URL = "11015"; 
    public static final String EXCEPTION_WHEN_RETRIECING_COMPONENT_OF_TYPE = "11016"; 
    public static final String EXCEPTION_WHEN_GETTING_WEB_SERVER_TYPE = "11017"; 
    public static final String EXCEPTION_WHEN_ENCRYPTING = "11018"; 
    public static final String EXCEPTION_WHEN_DECRYPTING = "11019"; 
    public static final String EXCEPTION_WHEN_RETRIEVING_SECURITY_KEY = "11020"; 
    public static final String EXCEPTION_WHEN_RETRIEVING_ALL_COMPONENTS = "11021"; 
    public static final String EXCEPTION_WHEN_SAVING_REPORT_RESULTS = "11022"; 
    /**
     * Keys 11023 through 11028 form an unbroken run whose names all concern templates: engine
     * initialization, generating from a file, parsing, obtaining, existence and merging. Their
     * logging counterparts sit in a different range: TRYING_REPORT_GENRATION 51023,
     * REPORT_GENERATED_SUCCESSFULLY 51024 and TRYING_TO_PARSE_TEMPLATE 51025.
     */
    public static final String TEMPLATE_ENGINE_INITIALIZATION_FAILED = "11023"; 
    public static final String EXCEPTION_WHEN_GENERATING_TEMPLATE_FROM_FILE = "11024"; 
    public static final String EXCEPTION_WHEN_PARSING_TEMPLATE_FILE = "11025"; 
    public static final String TEMPLATE_COULD_NOT_BE_OBTAINED = "11026"; 
    public static final String TEMPLATE_DOES_NOT_EXIST = "11027"; 
    public static final String EXCEPTION_WHEN_MERGING_CONTENTS_AND_TEMPLATE = "11028"; 
    public static final String EXCEPTION_WHEN_INITIALIZATION_OF_TREE_REG_VIEWER = "11029"; 
    public static final String EXCEPTION_WHEN_STORING_COMPONENT_REG_VIEWER = "11030"; 
    public static final String COMPONENENT_TYPE_NAME_NOT_VALID = "11031"; 
    public static final String EXCEPTION_WHEN_WRITING_TO_THE_STREAM = "11032"; 
    /**
     * Keys 11033 through 11036 are consecutive and named for environment checks.
     * ENV_VARIABLE_NOT_DEFINED 11036 and CANNOT_ACCESS_ENV_VARIABLE 11035 are separate entries, so
     * code reporting an undefined variable and code reporting an access failure each need their
     * own key.
     */
    public static final String HYPERION_HOME_NOT_DEFINED = "11033"; 
    public static final String CANNOT_ACCESS_SYSTEM_ENVIRONMENT = "11034"; 
    public static final String CANNOT_ACCESS_ENV_VARIABLE = "11035"; 
    public static final String ENV_VARIABLE_NOT_DEFINED = "11036"; 
    public static final String EXCEPTION_WHEN_RESETING_REGISTRY_CONNECTION = "11037"; 
    /**
     * Lookup failures occupy 11038 through 11045, plus the later
     * EXCEPTION_WHEN_LOOKING_UP_COMPONENTS_OF_INSTANCE at 11157. The matching informational keys
     * live in the logging section from 51034 to 51040, where the numbers do not line up
     * one-for-one with these.
     */
    public static final String EXCEPTION_WHEN_LOOKING_UP_TREE_EXPRESSION = "11038"; 
    public static final String EXCEPTION_WHEN_LOOKING_UP_COMPONENT = "11039"; 
    public static final String EXCEPTION_WHEN_LOOKING_UP_BY_NAME = "11040"; 
    public static final String EXCEPTION_WHEN_LOOKING_UP_COMPONENT_ON_LOCALHOST = "11041"; 
    public static final String HOST_UNKOWN_WHEN_LOOKING_UP = "11042"; 
    public static final String EXCEPTION_WHEN_LOOKING_UP_COMPONENTS = "11043"; 
    public static final String EXCEPTION_WHEN_LOOKING_UP_COMPONENTS_ON_LOCALHOST = "11044"; 
    public static final String EXCEPTION_WHEN_LOOKING_UP_COMPONENTS_MATCHING_PROPERTIES = "11045"; 
    public static final String NO_HOST_COMPONENT = "11046";
    public static final String CANNOT_LINK_COMPONENT_WITH_HOST = "11047";
    public static final String EXCEPTION_WHEN_REMOVING_COMPONENT = "11048"; 
    public static final String EXCEPTION_WHEN_STORING_COMPONENT = "11049"; 
    public static final String EXCEPTION_WHEN_GETTING_COMPONENT_BY_ID = "11050"; 
    public static final String EXCEPTION_WHEN_CLOSING_CONNECTION = "11051"; 
    public static final String EXCEPTION_WHEN_CHECKING_REGISTRY_EXISTS = "11052"; 
    /**
     * Script and DDL errors use 11053 through 11058. In both 11053 and 11054 the only difference
     * is the prefix IO_ERROR versus SQL_EXCEPTION. Related logging keys are
     * CREATING_REGISTRY_USING_DDL_FILE 51053, SCRIPT_LINE_BEING_EXECUTED 51054 and
     * SUCCESSFUL_SCRIPT_EXECUTION 51055.
     */
    public static final String IO_ERROR_WHEN_EXECUTIONG_SCRIPTS = "11053"; 
    public static final String SQL_EXCEPTION_WHEN_EXECUTIONG_SCRIPTS = "11054"; 
    public static final String SQL_EXCEPTION_AUTO_COMMIT = "11055"; 
    public static final String DDL_FILE_NOT_FOUND = "11056"; 
    public static final String SQL_EXCEPTION_DETERMINING_DDL_SCRIPT = "11057"; 
    public static final String EXCEPTION_DETERMINING_DDL_SCRIPT = "11058";
    public static final String SECURITY_KEY_COULD_NOT_BE_GENERATED = "11059"; 
    /**
     * Errors involving the reg properties file are spread over three runs: 11060 to 11063, 11067
     * to 11068, and 11076 to 11077. Names alone do not reveal the numbering. For example, the
     * directory-creation failure is 11076, while its success counterpart is
     * SUCCESSFULLY_CREATED_DIRECTORY_FOR_REG_PROPERTIES at 51080.
     */
    public static final String SQL_EXCEPTION_WRITING_TO_REG_PROPERTIES_FILE = "11060";
    public static final String IO_ERROR_WRITING_TO_REG_PROPERTIES_FILE = "11061";
    public static final String EXCEPTION_WRITING_TO_REG_PROPERTIES_FILE = "11062";
    public static final String IO_ERROR_CLOSING_STREAM_AFTER_ACCESSING_REG_PROPERTIES_FILE = "11063";
    public static final String EXCEPTION_WHEN_OBTAINING_NEW_CONNECTION = "11064";
    public static final String NEW_CONNECTION_NOT_OBTAINED = "11065";
    public static final String EXCEPTION_ROLLING_BACK = "11066";
    /**
     * Paired with REG_PROPERTIES_FILE_NOT_FOUND_INFO at 51095. Both describe the same condition
     * but are distinct keys with distinct values, so each can carry different bundle text.
     */
    public static final String REG_PROPERTIES_FILE_NOT_FOUND = "11067";
    public static final String IO_ERROR_READING_FROM_REG_PROPERTIES_FILE = "11068";
    /**
     * Paired with SECURITY_KEY_COULD_NOT_BE_READ_INFO at 51096. As with the properties-file pair,
     * the _INFO suffix moves the key into the logging range rather than sharing this value.
     */
    public static final String SECURITY_KEY_COULD_NOT_BE_READ = "11069";
    public static final String EXCEPTION_WHEN_CONNECTING_TO_THE_REGISTRY_DATABASE = "11070"; 
    public static final String SQL_EXCEPTION_WHEN_CONNECTING_TO_THE_REGISTRY_DATABASE = "11071"; 
    public static final String SQL_EXCEPTION_WHEN_PROCESSING_RESULT_SET = "11072"; 
    public static final String SQL_EXCEPTION_WHEN_EXECUTING_SQL = "11073"; 
    public static final String SQL_EXCEPTION_WHEN_RE_EXECUTING_SQL = "11074"; 
    public static final String SQL_EXCEPTION_WHEN_CLOSING_JDBC_STATEMENT = "11075"; 
    public static final String UNABLE_TO_CREATE_DIRECTORY_FOR_REG_PROPERTIES = "11076";
    public static final String UNABLE_TO_CREATE_REG_PROPERTIES = "11077";
    /**
     * Four consecutive keys, 11078 to 11081, cover initializing CSF, and each starts with a
     * different prefix: CIE, CSE, JPSE and UNEXPECTED. A separate key therefore exists for each
     * prefix, and the last one is the general fallback of the group.
     */
    public static final String CIE_EXCEPTION_WHEN_INITIALIZING_CSF = "11078"; 
    public static final String CSE_EXCEPTION_WHEN_INITIALIZING_CSF = "11079"; 
    public static final String JPSE_EXCEPTION_WHEN_INITIALIZING_CSF = "11080"; 
    public static final String UNEXPECTED_EXCEPTION_WHEN_INITIALIZING_CSF = "11081"; 
    /**
     * The DS credential keys run unbroken from 11082 to 11090. They split into storing (11082 to
     * 11085), retrieving (11086 to 11088) and the delete-before-store step (11089 to 11090). The
     * success logging for the same operations is at 51089 to 51094.
     */
    public static final String DS_INVALID_WHEN_STORING_DS_CRED = "11082"; 
    public static final String DS_ALREADY_EXISTS_WHEN_STORING_DS_CRED = "11083"; 
    public static final String DS_CRED_STORE_FAILED_WHEN_STORING_DS_CRED = "11084"; 
    public static final String UNEXPECTED_EXCEPTION_WHEN_STORING_DS_CRED = "11085"; 
    public static final String PASSWORD_EXPIRED_WHEN_RETRIEVING_DS_CRED = "11086"; 
    public static final String DS_CRED_RETRIEVAL_FAILED_WHEN_RETRIEVING_DS_CRED = "11087"; 
    public static final String UNEXPECTED_EXCEPTION_WHEN_RETRIEVING_DS_CRED = "11088"; 
    public static final String CREDENTIALS_NOT_FOUND_WHEN_DELETING_CRED_BEFORE_STORING_DS_CRED = "11089"; 
    public static final String ACCESS_CONTROL_EXCEPTION_WHEN_DELETING_CRED_BEFORE_STORING_DS_CRED = "11090"; 
    /**
     * Value 11091 is not assigned anywhere in this class, so the run jumps from 11090 to 11092
     * here.
     */
    public static final String NO_JNDI_DATSOURCE = "11092";
    public static final String SQL_EXCEPTION_WHEN_OBTAINING_CONNECTION_FROM_DS = "11093"; 
    public static final String UNEXPECTED_EXCEPTION_WHEN_OBTAINING_CONNECTION_FROM_DS = "11094"; 
    public static final String UNEXPECTED_EXCEPTION_WHEN_CHECKING_LINK_TYPE = "11095"; 
    public static final String SQL_EXCEPTION_WHEN_CLOSING_CONNECTION = "11096"; 
    public static final String SQL_EXCEPTION_WHEN_ALTERING_LINKS_TABLE = "11097"; 
    public static final String UNEXPECTED_EXCEPTION_WHEN_ALTERING_LINKS_TABLE = "11098"; 
    /**
     * Several general-sounding error keys exist with different values: GENERAL_EXCEPTION 11099,
     * REGISTRY_EXCEPTION_OCCURRED 11136 and EXCEPTION_OCCURRED 11137. The logging section adds
     * UNEXPECTED_EXCEPTION 51112 and the exception section adds EXCEPTION_MSG 53000. Each name
     * selects its own bundle entry.
     */
    public static final String GENERAL_EXCEPTION = "11099"; 
    public static final String UNEXPECTED_EXCEPTION_WHEN_READING_BLOB = "11100";
    public static final String SQL_EXCEPTION_WHEN_READING_BLOB = "11101";
    /**
     * RMI-prefixed error keys run from 11102 to 11119, then continue at 11121. The one value
     * between them, 11120, belongs to POOL_DIRECTSQL_ERROR, so the run is not contiguous by
     * prefix.
     */
    public static final String RMI_DB_SERVER_UP = "11102";
    public static final String RMI_ENV_CHECK = "11103";
    public static final String RMI_ERROR_DETECT = "11104";
    public static final String RMI_NO_WEBAPP = "11105";
    public static final String RMI_BEAN_NODATA = "11106";
    public static final String RMI_NO_MATCH_COMPS = "11107";
    public static final String RMI_NO_REG_DB_CONN_SYNC_NO_RESUME = "11108";
    public static final String RMI_WEBLOGIC_RUNTIME_NOT_ACCESSIBLE = "11109";
    public static final String RMI_PWA_HIERARCHY_INCORRECT = "11110";
    public static final String RMI_HYPOTHETICAL = "11111";
    public static final String RMI_WRONG_PROD_CONF = "11112";
    public static final String RMI_UNABLE_2_CREATE_PWA = "11113";
    public static final String RMI_UNABLE_2_SETLINK_LWA_PWA = "11114";
    public static final String RMI_UNABLE_2_SETLINK_PROD_LWA = "11115";
    public static final String RMI_PROBLEM_LWA_CREATION = "11116";
    public static final String RMI_PROD_UNAVAILABLE = "11117";
    public static final String RMI_NO_ENABLESSL = "11118";
    public static final String RMI_NO_SSP = "11119";
    /**
     * Sits numerically inside the RMI error run. The other POOL-prefixed keys are in the logging
     * section at 51234 to 51246, and POOL_REFRESH_MESSAGE is at 11126.
     */
    public static final String POOL_DIRECTSQL_ERROR = "11120";
    public static final String RMI_PHYSICAL_WEB_APP_NOT_PRESENT = "11121";
    public static final String REPORT_LAUNCH_ERROR = "11122";
    public static final String JRE_CHECK = "11123";
    public static final String EXCEPTION_WHEN_READING_ACTIVE_ESSBASE_SERVER_FROM_CLUSTER = "11124";
    public static final String CONSTRAINT_VOILATION_LINKS_TABLE = "11125";
    public static final String POOL_REFRESH_MESSAGE = "11126";
    public static final String APPREG_NO_PRODUCT = "11127";
    /**
     * The two APPREG_MULTIPLE_PRODUCTS_SAMETYPE keys differ only by the _GETFILE suffix, and map
     * to 11128 and 11129. APPREG_NO_PRODUCT 11127 directly precedes them.
     */
    public static final String APPREG_MULTIPLE_PRODUCTS_SAMETYPE = "11128";
    public static final String APPREG_MULTIPLE_PRODUCTS_SAMETYPE_GETFILE = "11129";
    public static final String ERROR_IN_FETCHING_CLUSTER_ID = "11130";
    public static final String ERROR_IN_FETCHING_CLUSTER_NAME = "11131";
	public static final String ERROR_DOES_APP_EXIST = "11132";
	public static final String ORACLE_INSTANCE_NOT_DEFINED = "11133";
	public static final String ERROR_INVIEW_API_PARAMS = "11134";
	public static final String ERROR_IN_CONNECTION = "11135";
	public static final String REGISTRY_EXCEPTION_OCCURRED = "11136"; 
	public static final String EXCEPTION_OCCURRED = "11137";
	public static final String COMP_TYPE_CREATION_FAILED = "11138"; 
	public static final String SECURITY_CRED_FAILED="11139";
	public static final String CSS_CONFIG_FILE_ERROR="11140";
	public static final String CSS_CONFIG_MISSING_DIR_CONFIG="11141";
	/**
	 * This value is out of numeric order: 11145 appears between 11141 and 11142. Together, lines
	 * here assign 11142, 11143, 11144, 11145 and 11146, so no value in that span is shared. Its
	 * logging-side counterparts are DEBUG_KEY_FOR_LOGGER 51309 and DEBUG_KEY_FOR_LOGGER_WITHARGS
	 * 51310.
	 */
	public static final String ERROR_KEY_FOR_LOGGER="11145";
	public static final String EXCEPTION_WHEN_GETTING_WEB_COMPONENT_BY_TYPE="11142";
	public static final String UNABLE_TO_DETERMNINE_LOCALHOST = "11143";
	public static final String UNEXPECTED_EXCEPTION_WHEN_DETERMINING_COMPONENT_HOST = "11144";
	/**
	 * Removing a component by id has its own key, 11146, separate from
	 * EXCEPTION_WHEN_REMOVING_COMPONENT at 11048. The logging side mirrors this split with
	 * REMOVING_COMPONENT 51042 and REMOVING_COMPONENT_BY_ID 51311.
	 */
	public static final String EXCEPTION_WHEN_REMOVING_COMPONENT_BY_ID = "11146"; 
	public static final String DB_PATCH_SCRIPT_NOT_FOUND = "11147";
	public static final String ADD_2_BACTH_FAILED = "11148";
	public static final String FAILED_TO_EXECUTE_BATCH ="11149";
	public static final String DB_VENDOR_UNKNOWN ="11150";
	public static final String PROPS_FILE_NOTFOUND = "11151";
	/**
	 * Three nearly identical names take three consecutive values.
	 * SQL_EXCEPTION_WHEN_OBTAINING_CONNECTION is 11152, SQL_EXCEPTION_WHEN_OBTAIN_CONNECTION is
	 * 11153, and EXCEPTION_WHEN_OBTAIN_CONNECTION is 11154. The exception section adds
	 * RDP_EXCEPTION_WHEN_OBTAIN_CONNECTION at 53001, so the exact spelling decides which text is
	 * used.
	 */
	public static final String SQL_EXCEPTION_WHEN_OBTAINING_CONNECTION = "11152";
	public static final String SQL_EXCEPTION_WHEN_OBTAIN_CONNECTION = "11153";
	public static final String EXCEPTION_WHEN_OBTAIN_CONNECTION = "11154";
	public static final String SQL_EXCEPTION_WHEN_OBTAINING_ACTIVECONNECTION_POOL = "11155";
	public static final String INTERRUPTED_EXCEPTION_WHEN_OBTAINING_ACTIVECONNECTION_POOL = "11156";
	public static final String EXCEPTION_WHEN_LOOKING_UP_COMPONENTS_OF_INSTANCE = "11157";
	public static final String REGISTRY_THREAD_EXCEPTION="11158";
	public static final String REGISTRY_THREAD_SYSTEM9_NOT_AVAILABLE="11159";
	public static final String DEPLOYMENT_REPORT_GENERATION_ENDED_UNSUCCESSFULLY = "11160";
	/**
	 * Values 11161 and 11162 are not assigned in this class; the sequence steps from 11160 to
	 * 11163.
	 */
	public static final String SQL_EXCEPTION_WHEN_CLOSING_BATCH = "11163";
	/**
	 * Lock error keys use 11166 to 11169, after 11164 and 11165, which are left unassigned. Their
	 * informational counterparts are the REGISTRY_LOCK_ logging keys from 51333 to 51344 and 51348
	 * to 51351.
	 */
	public static final String REGISTRY_LOCK_EXCEPTION_WHEN_RESETTING_LOCK="11166";
	public static final String REGISTRY_LOCK_EXCEPTION_WHEN_SETTING_LOCK="11167";
	public static final String REGISTRY_LOCK_NO_EXISTING_LOCK_TO_RESET="11168";
	public static final String REGISTRY_LOCK_EXCEPTION_WHEN_CHECKING_IF_LOCKING_IS_AVAILABLE="11169";
	
	//Logging Messages
	public static final String GETTING_HOST_FOR_COMPONENT = "51000";
	public static final String SETTING_HOST_FOR_COMPONENT = "51001"; 
	public static final String SETTING_PROPERTIES_FOR_COMPONENT = "51002"; 
	/**
	 * Password and encryption messages are spread over several runs: 51003 to 51006, 51014 to
	 * 51022, 51030 to 51031, 51232 to 51233 for AES and 51277 to 51280 for BLOWFISH. The
	 * error-side keys are EXCEPTION_WHEN_ENCRYPTING 11018 and EXCEPTION_WHEN_DECRYPTING 11019.
	 */
	public static final String DECRYPTING_DATABASE_PASSWORD = "51003"; 
	public static final String DECRYPTED_DATABASE_PASSWORD = "51004"; 
	public static final String ENCRYPTING_DATABASE_PASSWORD = "51005"; 
	public static final String ENCRYPTED_DATABASE_PASSWORD = "51006"; 
	public static final String HOST_DETERMINED_FROM_URL = "51007"; 
	public static final String CHECKING_IF_WEB_APP_SSL_ENABLED = "51008"; 
	public static final String WEB_APP_SSL_ENABLED_FLAG_IS = "51009"; 
	public static final String UPDATING_PROPERTY_FOR_COMPONENT = "51010";
	public static final String COMPONENT_PROPERTY_NO_CHANGE = "51011";
	public static final String PROPERTY_INSERTED_FOR_COMPONENT = "51012";
	public static final String FILE_PROPERTY_INSERTED_FOR_COMPONENT = "51013";
	public static final String TRUSTED_KEY_RETRIEVED = "51014";
	public static final String DECRYPTED_USING_KEY_IN_DATABASE = "51015";
	public static final String ENCRYPTED_USING_KEY_IN_DATABASE = "51016";
	public static final String TRYING_ENCRYPT = "51017";
	public static final String TRYING_DECRYPT = "51018";
	public static final String NULL_KEY_WHEN_DECRYPTING = "51019";
	public static final String DECRYPTION_FAILED = "51020";
	public static final String NULL_KEY_WHEN_ENCRYPTING = "51021";
	public static final String ENCRYPTION_FAILED = "51022";
	public static final String TRYING_REPORT_GENRATION = "51023";
	public static final String REPORT_GENERATED_SUCCESSFULLY = "51024";
	public static final String TRYING_TO_PARSE_TEMPLATE = "51025";
	public static final String CHECKING_CONNECTION = "51026";
	public static final String CONNECTION_CLOSED = "51027";
	public static final String NEW_CONNECTION_CREATED = "51028";
	public static final String CONNECTION_BEING_RETURNED = "51029";
	public static final String UPDATING_KEY = "51030";
	public static final String UPDATED_KEY = "51031";
	/**
	 * Value 51033 is not assigned in this class. The next key uses 51034.
	 */
	public static final String REGISTRY_INTIALIZED = "51032";
	/**
	 * Shares the value 51034 with LOOKING_UP_COMPONENTS_HAVING_NAME on the next line. A lookup
	 * with either constant therefore returns the same single bundle entry, and the two cannot
	 * carry different text unless one value is changed.
	 */
	public static final String LOOKING_UP_COMPONENT_OF_TYPE = "51034"; 
	/**
	 * Keeps 51034, the same value as the line above. LOOKING_UP_LOCAL_HOST_COMPONENT then resumes
	 * the run at 51035.
	 */
	public static final String LOOKING_UP_COMPONENTS_HAVING_NAME = "51034"; 
	public static final String LOOKING_UP_LOCAL_HOST_COMPONENT = "51035";
	public static final String LOOKING_UP_COMPONENTS_OF_TYPE = "51036";
	public static final String LOOKING_UP_LOCAL_HOST_COMPONENTS = "51037";
	public static final String LOOKING_UP_COMPONENTS_MATCHING_PROPERTIES = "51038";
	public static final String LOOKING_UP_WEB_APP_COMPONENTS = "51039";
	public static final String LOOKING_UP_COMPONENTS_MATCHING_PROPERTY = "51040";
	public static final String CREATE_NEW_COMPONENT = "51041";
	public static final String REMOVING_COMPONENT = "51042";
	public static final String REMOVING_LINKS = "51043";
	public static final String SETTING_LINKS = "51044";
	public static final String STORING_COMPONENT = "51045";
	public static final String REQUESTING_COMPONENT_BY_ID = "51046";
	public static final String RELEASING_REGISTRY_INSTANCE = "51047";
	public static final String LOOKING_UP_COMPONENTS_FOR_TREE_EXPRESSION = "51048";
	public static final String CONN_CLOSED_RELEASING_REGISTRY_INSTANCE = "51049";
	public static final String REGISTRY_INSTANCE_RELEASED = "51050";
	/**
	 * Two connection keys have similar names but distinct values: GETTING_NEW_INSTANCE_REG_CONN is
	 * 51051 and GETTING_NEW_INSTANCE_REGISTRY_CONNECTION is 51057.
	 */
	public static final String GETTING_NEW_INSTANCE_REG_CONN = "51051";
	public static final String REGISTRY_DOES_NOT_EXIST = "51052";
	public static final String CREATING_REGISTRY_USING_DDL_FILE = "51053";
	public static final String SCRIPT_LINE_BEING_EXECUTED = "51054";
	public static final String SUCCESSFUL_SCRIPT_EXECUTION = "51055";
	public static final String WRITING_PROPERTIES_FILE = "51056";
	public static final String GETTING_NEW_INSTANCE_REGISTRY_CONNECTION = "51057";
	public static final String SUCCESSFULLY_WRITTEN_REG_PROPERTIES_FILE = "51058";
	public static final String INITIALIZING_REGISTRY = "51059";
	public static final String REGISTRY_DOES_NOT_EXIST_CREATING_ONE = "51060";
	public static final String GETTING_LOCALHOST_FQDN = "51061";
	public static final String RETURNING_LOCALHOST_FQDN = "51062";
	public static final String PROPERTIES_FILE_PROPERLY_READ = "51063";
	public static final String INITIALIZED_REGISTRY_SUCCESSFULLY = "51064";
	public static final String CHECKING_REGISTRY_EXISTS = "51065";
	/**
	 * Keys 51066 to 51075 form an unbroken run named for executing a query, reporting an SQL
	 * exception, retrying, closing and creating connections, re-executing and stopping retries.
	 * Their values are consecutive regardless of how often each is logged.
	 */
	public static final String EXECUTING_QUERY = "51066";
	/**
	 * This logging key, 51067, is distinct from the error key SQL_EXCEPTION_WHEN_EXECUTING_SQL at
	 * 11073, even though the names share a prefix. The error key's name ends in _SQL, and this
	 * one's does not.
	 */
	public static final String SQL_EXCEPTION_WHEN_EXECUTING = "51067";
	public static final String RETRY_SQL_EXECUTION = "51068";
	public static final String WILL_RETRY = "51069";
	public static final String CLOSING_EXISTING_CONNECTION = "51070";
	public static final String CREATING_NEW_CONNECTION = "51071";
	public static final String REEXECUTING_QUERY = "51072";
	public static final String CLOSING_NEW_CONNECTION = "51073";
	public static final String NO_MORE_RETRYING = "51074";
	public static final String SUCCESSFULLY_EXECUTED = "51075";
	public static final String PREPARED_STATEMENT_PARAMETERS = "51076"; 
	public static final String SETTING_LOGICAL_WEBAPP_HOST = "51077";
	public static final String RETRIEVING_LOGICAL_WEBAPP_HOST = "51078";
	public static final String COULD_NOT_RETRIEVE_LOGICAL_WEBAPP_HOST = "51079";
	public static final String SUCCESSFULLY_CREATED_DIRECTORY_FOR_REG_PROPERTIES = "51080";
	public static final String SUCCESSFULLY_CREATED_REG_PROPERTIES = "51081";
	public static final String REG_PROPERTIES_DIRECTORY_ALREADY_EXISTS = "51082";
	public static final String REG_PROPERTIES_ALREADY_EXISTS = "51083";
	public static final String SETTING_HOST_DURING_COMPONENT_CREATION = "51084";
	public static final String COMPARING_HOSTS = "51085";
	public static final String CREATING_NEW_HOST = "51086";
	public static final String CREDENTIAL_STORE_INITIALIZING = "51087";
	public static final String CREDENTIAL_STORE_INITIALIZED_SUCCESSFULLY = "51088";
	public static final String STORING_DS_CREDENTIALS = "51089";
	public static final String SUCCESSFULLY_STORING_DS_CREDENTIALS = "51090";
	public static final String RETRIEVING_DS_CREDENTIALS = "51091";
	public static final String SUCCESSFULLY_RETRIEVED_DS_CREDENTIALS = "51092";
	public static final String DOES_DS_CREDENTIAL_EXISTS = "51093";
	public static final String SUCCESSFULLY_DELETED_DS_CRED_BEFORE_STORING = "51094";
	public static final String REG_PROPERTIES_FILE_NOT_FOUND_INFO = "51095";
	public static final String SECURITY_KEY_COULD_NOT_BE_READ_INFO = "51096";
	public static final String GETTING_INITIAL_CONTEXT = "51097";
	public static final String DOING_A_LOOKUP = "51098";
	public static final String LOOKED_UP_JNDI_OBJECT = "51099";
	public static final String NAMING_EXCEPTION_WHEN_LOOKING_UP = "51100";
	public static final String UNEXPECTED_EXCEPTION_WHEN_LOOKING_UP = "51101";
	public static final String J2EE_MODE = "51102";
	public static final String REGISTRY_CONNECTION_OBTAINED = "51103";
	public static final String REGISTRY_CONNECTION_DETAILS = "51104";
	public static final String CHECKING_IF_LINK_TYPE_EXISTS = "51105";
	public static final String LINKS_TYPE_COLUMN_EXISTS = "51106";
	public static final String LINKS_TYPE_COLUMN_DOES_NOT_EXIST = "51107";
	public static final String SQL_FOR_MODIFYING_LINKS_TABLE = "51108";
	public static final String LINKS_TABLE_BEING_MODIFIED = "51109";
	public static final String SETTING_LINKS_WITH_LINK_TYPE = "51110";	
	public static final String COMPONENT_TYPE_DOES_NOT_REQUIRE_HOST = "51111";
	public static final String UNEXPECTED_EXCEPTION = "51112";
	public static final String THE_HOST_PROPERTY_RETRIEVED_IS = "51113";
	public static final String TOKEN_FOUND = "51114";
	/**
	 * RMI-prefixed logging keys run unbroken from 51115 to 51231. Within the run, the PWA and LWA
	 * comparison messages follow a MISMATCH, COMPARE, NEW pattern. For example, host checks for
	 * PWA use 51143, 51144 and 51145.
	 */
	public static final String RMI_FETCH_REG="51115";
	public static final String RMI_REG_CONNECTED="51116";
	public static final String RMI_FETCH_RUNTIME="51117";
	public static final String RMI_BEAN_POPULATE="51118";
	public static final String RMI_CT_QUERY= "51119";
	public static final String RMI_KEY_QUERY="51120";
	public static final String RMI_VALUE_QUERY="51121";
	public static final String RMI_MAP="51122";
	public static final String RMI_LIST_SIZE="51123";
	public static final String RMI_FIRST_COMP_LIST="51124";
	public static final String RMI_SYNC_PROGRESS="51125";
	public static final String RMI_SYNC_PROD="51126";
	public static final String RMI_SYNC_WEBAPP="51127";
	public static final String RMI_REG_HANDLE="51128";
	public static final String RMI_WEBLOGIC_DATA_SUCCESS="51129";
	public static final String RMI_MNGD_SERVER="51130";
	public static final String RMI_PHY_COMP_2_UPDATE="51131";
	public static final String RMI_REG_UPDATED="51132";
	public static final String RMI_SEED_PHY="51133";
	public static final String RMI_NEW_HIERARCHY = "51134";
	public static final String RMI_COMP_PHY_WEBAPP_ID="51135";
	public static final String RMI_COMP_PHY_WEBAPP_NAME="51136";
	public static final String RMI_PHY_WEBAPP_SUCCESS_UPDATE="51137";
	public static final String RMI_COMP_LWA_START="51138";
	public static final String RMI_LWA_PARENTS_NUMBER="51139";
	public static final String RMI_COMP_LWA_ID="51140";
	public static final String RMI_COMP_LWA_NAME="51141";
	public static final String RMI_LWA_SUCCESS_UPDATE="51142";
	public static final String RMI_MISMATCH_HOST_PWA = "51143";
	public static final String RMI_COMPARE_HOST_PWA="51144";
	public static final String RMI_NEW_HOST_PWA="51145";
	public static final String RMI_HOST_PING="51146";
	public static final String RMI_MISMATCH_PORT_PWA="51147";
	public static final String RMI_COMPARE_PORT_PWA="51148";
	public static final String RMI_NEW_PORT_PWA="51149";
	public static final String RMI_SSL_FLAG_APPDEP_MBEAN="51150";
	public static final String RMI_MISMATCH_SSLPORT_PWA="51151";
	public static final String RMI_COMPARE_SSLPORT_PWA="51152";
	public static final String RMI_NEW_SSLPORT_PWA="51153";
	public static final String RMI_PWA_STORE_MODIFICATIONS="51154";
	public static final String RMI_PWA_STORE_PROPS="51155";
	public static final String RMI_WEBSERVER_PRESENCE = "51156";
	public static final String RMI_MISMATCH_LWA_HOST="51157";
	public static final String RMI_COMPARE_LWA_HOST="51158";
	public static final String RMI_NEW_LWA_HOST="51159";
	public static final String RMI_MISMATCH_PORT_LWA="51160";
	public static final String RMI_COMPARE_PORT_LWA="51161";
	public static final String RMI_NEW_PORT_LWA="51162";
	public static final String RMI_MISMATCH_SSLFLAG_LWA="51163";
	public static final String RMI_COMPARE_SSLFLAG_LWA="51164";
	public static final String RMI_NEW_SSLFLAG_LWA="51165";
	/**
	 * Sits between the LWA SSL-flag triple 51163 to 51165 and the LWA SSL-port triple 51167 to
	 * 51169, taking 51166.
	 */
	public static final String RMI_SSLFLAG_WEBLOGIC = "51166";
	public static final String RMI_MISMATCH_LWA_SSLPORT="51167";
	public static final String RMI_COMPARE_LWA_SSLPORT="51168";
	public static final String RMI_NEW_LWA_SSLPORT="51169";
	public static final String RMI_LWA_MODIFICATIONS="51170";
	public static final String RMI_LWA_PROPS_STORE="51171";
	public static final String RMI_WEBSERVER_ABSENCE = "51172";
	public static final String RMI_CREATE_PWA_ID="51173";
	public static final String RMI_CREATE_SET_PROPS_PWA="51174";
	public static final String RMI_CREATE_STORE="51175";
	public static final String RMI_CREATE_PROPS="51176";
	public static final String RMI_CREATE_LWA_PARENT="51177";
	public static final String RMI_CREATE_PROD_TYPE="51178";
	public static final String RMI_CREATE_BIND_LWA="51179";
	public static final String RMI_CREATE_NEW_LWA="51180";
	public static final String RMI_CREATE_LWA_SET_PROPS="51181";
	public static final String RMI_CREATE_LWA_REGISTRY="51182";
	public static final String RMI_CREATE_LWA_PROPS_REGISTRY="51183";
    /**
     * The RMI logging run continues here with the SSP keys 51184 to 51188, followed by the
     * RMI_MBEAN_ keys 51189 to 51231.
     */
    public static final String RMI_FETCH_SSL_INFO_SSP="51184";
    public static final String RMI_SSL_SETTING_SSP="51185";
    public static final String RMI_WRITE_SSL_SSP="51186";
    public static final String RMI_COMMON_SETTINGS_SSP="51187";
    public static final String RMI_SSP_PROPS="51188";
    public static final String RMI_MBEAN_SEED_POUND="51189";
    public static final String RMI_MBEAN_NO_SEEDING="51190";
    public static final String RMI_MBEAN_FAILED_INSTANCE_CHECK="51191";
    public static final String RMI_MBEAN_PASSED_INSTANCE_CHECk="51192";
    public static final String RMI_MBEAN_ABS_SRC_PATH="51193";
    public static final String RMI_MBEAN_EAR_PARSED="51194";
    public static final String RMI_MBEAN_EPMSYSTEM_DOM="51195";
    public static final String RMI_MBEAN_ACTION="51196";
    public static final String RMI_MBEAN_EAR_NAME_RUNTIME="51197";
    public static final String RMI_MBEAN_MNGD_SRV_NAME="51198";
    public static final String RMI_MBEAN_MNGD_SRV_BEAN="51199";
    public static final String RMI_MBEAN_APP_UP_RUNNING="51200";
    public static final String RMI_MBEAN_PORT_FETCH="51201";
    public static final String RMI_MBEAN_PORT="51202";
    public static final String RMI_MBEAN_PORT_BEAN="51203";
    public static final String RMI_MBEAN_HOST_FETCH="51204";
    public static final String RMI_MBEAN_HOST="51205";
    public static final String RMI_MBEAN_HOST_BEAN="51206";
    public static final String RMI_MBEAN_SSL_PROPS="51207";
    public static final String RMI_MBEAN_SSL="51208";
    public static final String RMI_MBEAN_SSL_BEAN="51209";
    public static final String RMI_MBEAN_SSLPORT_FETCH="51210";
    public static final String RMI_MBEAN_SSLPORT="51211";
    public static final String RMI_MBEAN_SSLPORT_BEAN="51212";
    public static final String RMI_MBEAN_CONTEXT_BEAN="51213";
    public static final String RMI_MBEAN_NO_WEBSRVR="51214";
    public static final String RMI_MBEAN_NO_WEBSRVR_BEAN="51215";
    public static final String RMI_MBEAN_WEBSRVR="51216";
    public static final String RMI_MBEAN_WEBSRVR_HOST="51217";
    public static final String RMI_MBEAN_WEBSRVR_BOOL_BEAN="51218";
    public static final String RMI_MBEAN_WEBSRVR_HOST_BEAN="51219";
    public static final String RMI_MBEAN_WEBSRVR_NONSSL_FETCH="51220";
    public static final String RMI_MBEAN_WEBSRVR_NONSSL="51221";
    public static final String RMI_MBEAN_WEBSRVR_NONSSL_BEAN="51222";
    public static final String RMI_MBEAN_WEBSRVR_SSL_FETCH="51223";
    public static final String RMI_MBEAN_WEBSRVR_SSL_CONF_DISABLED="51224";
    public static final String RMI_MBEAN_WEBSRVR_SSL_FLAG_BEAN="51225";
    public static final String RMI_MBEAN_WEBSRVR_SSL_ENABLED="51226";
    public static final String RMI_MBEAN_WEBSRVR_SSLPORT_FETCH="51227";
    public static final String RMI_MBEAN_WEBSRVR_SSLPORT_BEAN="51228";
    public static final String RMI_MBEAN_DFT_CTX="51229";
    public static final String RMI_MBEAN_CTX_B4_TRIM="51230";
    public static final String RMI_MBEAN_CTX_AFTER_TRIM="51231";
    /**
     * The AES success keys, 51232 and 51233, are separate from the BLOWFISH keys at 51277 to
     * 51280. Each algorithm name therefore reaches different bundle text.
     */
    public static final String SUCCESSFULLY_ENCRYPTED_USING_AES = "51232";
    public static final String SUCCESSFULLY_DECRYPTED_USING_AES = "51233";
    /**
     * POOL-prefixed logging keys occupy 51234 to 51246 without gaps. The one POOL error key,
     * POOL_DIRECTSQL_ERROR, is at 11120.
     */
    public static final String POOL_DRIVER_MNGR_CONN="51234";
    public static final String POOL_PARAMS_PROCESSED="51235";
    public static final String POOL_REASSIGN_INITIAL="51236";
    public static final String POOL_REASSIGN_MINIMUM="51237";
    public static final String POOL_REASSIGN_MAXIMUM="51238";
    public static final String POOL_SSP_DBCONN_PROPS="51239";
    public static final String POOL_MONITOR_NAME="51240";
    public static final String POOL_BUSY_CONNECTIONS="51241";
    public static final String POOL_THRESH_LIMIT="51242";
    public static final String POOL_CONN_RETRY="51243";
    public static final String POOL_RETRY_NUMBER="51244";
    public static final String POOL_RETRY_SUSPENDED="51245";
    public static final String POOL_EXHAUSTED="51246";
    public static final String DB_CONFIG_THIN="51247";
    public static final String DB_CONFIG_JDBC="51248";
    public static final String RESULTSET_IMPLEMENTATION_CLASS = "51249";
    public static final String SUCCESSFULLY_READ_ORACLE_BLOB = "51250";
    public static final String JPS_CONFIG_FILE = "51251";
    public static final String LOOKING_UP_ACTIVE_ESSBASE_SEVER_IN_CLUSTER = "51252";
    public static final String ACTIVE_ESSBASE_SEVER_IN_CLUSTER_IS = "51253";
    public static final String SERVER_NEW_TABLE= "51254";
    public static final String SERVER_STR_NULL= "51255";
    public static final String CLUSTERID_STR_NEW_TABLE= "51256";
    public static final String CLUSTERID_STR_NULL= "51257";
    public static final String CLUSTERNAME_FROM_REG= "51258";
    public static final String RETRY_LOOKUP_LEFTJOIN= "51259";
    public static final String DOES_APP_CONN_OBTAIN= "51260";
    public static final String QUERY_VW_FOR_APP= "51261";
    public static final String BOOL_FOR_APP= "51262";
    public static final String CONNECTION_POOL_EXCEPTION= "51263";
    public static final String APPLICATION_FOUND_DISPLAY_NAME = "51264";
    public static final String APPLICATION_NOT_FOUND_DISPLAY_NAME = "51265";
    public static final String APPLICATION_NOTFOUND_APPID = "51266";
    public static final String REGISTRY_JDBC_URL = "51267";
    public static final String MAX_POOL_SIZE = "51268";
    public static final String SET_HOST_ADDRESS = "51269";
    public static final String INVALID_PRODUCT_CODE = "51270";
    public static final String DATA_SOURCE_INITIALIZING = "51271";
    public static final String DATA_SOURCE_INITIALIZED = "51272";
    public static final String SECURITY_KEY_GENERATED = "51273";
    public static final String BEGIN_TRANSACTION = "51274";
    public static final String COMMIT_TRANSACTION = "51275";
    public static final String ROLLBACK_TRANSACTION = "51276";
    public static final String DECRYPT_USING_BLOWFISH = "51277";
    public static final String ENCRYPT_USING_BLOWFISH = "51278";
    public static final String BLOWFISH_DECRYPTION_FAILED = "51279";
    public static final String BLOWFISH_ENCRYPTION_FAILED = "51280";
    public static final String HOST_EXISTS = "51281";
	public static final String REGISTRY_CREATED_SUCCESSFULLY = "51282";
    public static final String REGISTRY_DROPPED_SUCCESSFULLY ="51283";
    public static final String UPGRADING_REGISTRY = "51284";
    /**
     * Two upgrade-success keys differ only by the word REGISTRY: UPGARDE_REGISTRY_SUCCESSFUL is
     * 51285 and UPGARDE_SUCCESSFUL is 51286. They must be referenced by these exact names.
     */
    public static final String UPGARDE_REGISTRY_SUCCESSFUL= "51285";
    public static final String UPGARDE_SUCCESSFUL= "51286";
    public static final String SET_BASIC_PROPERTIES="51287";
    public static final String RESET_ENCRYPTION_KEY = "51288";
    public static final String STORING_REG_CRED="51289";
    public static final String READ_PROPS="51290";
    public static final String INIT_UPGRADE_MODE="51291";
    public static final String CREATE_BASIC_COMP_START="51292";    
    public static final String CREATE_BASIC_COMP_END="51293";
    public static final String REMOVE_HOST="51294";
    public static final String CREATE_HOST="51295";
    public static final String SET_HOST="51296";
    public static final String SEEDING_SYSTEM9="51297";
    public static final String REMOVE_PROPERTY="51298";    
    public static final String REMOVE_FILE="51299";    
    public static final String CREATE_REGISTRY_START="51300";    
    public static final String SCHEMA_VERSION="51301";   
    /**
     * BATCH_ERROR, 51302, is one of several batch keys in different sections. The others are
     * ADD_2_BACTH_FAILED 11148, FAILED_TO_EXECUTE_BATCH 11149, SUCCESS_BATCH 51314,
     * BATCH_INSERT_VALUES 51329, BATCH_UPDATE_VALUES 51330, and 53003 to 53005.
     */
    public static final String BATCH_ERROR="51302";   
    public static final String BATCH_FLAG="51303";   
	public static final String SQL_EXCUTE="51304";
	public static final String SQL_EXCUTE_FAILED="51305";
	public static final String REQUESTING_WEBAPPCOMPONENT_BY_TYPE="51306";
	public static final String FILE_NOT_FOUND_GETCOMPFILE = "51307";
	public static final String REGEDIT_OP_FAILURE = "51308";
	/**
	 * Logging-side generic keys take 51309 and 51310. They are distinguished only by the _WITHARGS
	 * suffix, and pair by name with ERROR_KEY_FOR_LOGGER at 11145.
	 */
	public static final String DEBUG_KEY_FOR_LOGGER="51309";
	public static final String DEBUG_KEY_FOR_LOGGER_WITHARGS="51310";
	public static final String REMOVING_COMPONENT_BY_ID="51311";
	public static final String DB_PATCH_SUCCESS="51312";
	public static final String DB_PATCH_PROPS_VER="51313";
	public static final String SUCCESS_BATCH="51314";
	public static final String LOOKING_UP_INSTANCE_COMPONENTS="51315";
	/**
	 * REGISTRY_THREAD_ logging keys use 51316 to 51322, while the two REGISTRY_THREAD_ error keys
	 * are 11158 and 11159.
	 */
	public static final String REGISTRY_THREAD_STARTING="51316";
	public static final String REGISTRY_THREAD_SYSTEM9_COMPONENT_ID="51317";
	public static final String REGISTRY_THREAD_SUCCESSFULLY_SET_LOCK_TIMESTAMP="51318";
	public static final String REGISTRY_THREAD_RUNNING="51319";
	public static final String REGISTRY_THREAD_STARTED_SCHEDULER="51320";
	public static final String REGISTRY_THREAD_STOPPPING="51321";
	public static final String REGISTRY_THREAD_STOPPED_SCHEDULER="51322";
	public static final String DEPLOYMENT_REPORT_GENERATION_STARTED = "51323";
	public static final String DEPLOYMENT_REPORT_GENERATING_REGISTRY_CONTENT = "51324";
	public static final String DEPLOYMENT_REPORT_SUCCESSFULLY_GENERATED_REGISTRY_CONTENT = "51325";
	public static final String DEPLOYMENT_REPORT_GENERATING_HISTORY_CONTENT = "51326";
	public static final String DEPLOYMENT_REPORT_SUCCESSFULLY_GENERATED_HISTORY_REGISTRY_CONTENT = "51327";
	public static final String DEPLOYMENT_REPORT_GENERATION_ENDED_SUCCESSFULLY = "51328";
	public static final String BATCH_INSERT_VALUES = "51329";
	public static final String BATCH_UPDATE_VALUES = "51330";
	public static final String COMP_PROPERTIES = "51331";
	public static final String COMP_PROPERTIES_BATCH_INSERTS = "51332";
	public static final String REGISTRY_LOCK_SETTING_LOCK_WITHOUT_CONNECTION="51333";
	public static final String REGISTRY_LOCK_BUILT_CONNECTION_USING_REG_PROPERTIES="51334";
	public static final String REGISTRY_LOCK_SUCCESSFULLY_SET_LOCK="51335";
	public static final String REGISTRY_LOCK_RESETTING_LOCK="51336";
	public static final String REGISTRY_LOCK_SUCCESSFULLY_RESET_LOCK="51337";
	public static final String REGISTRY_LOCK_DELETED_LOCK_PROPERTIES="51338";
	public static final String REGISTRY_LOCK_STOPPED_THREAD="51339";
	public static final String REGISTRY_LOCK_CLOSED_CONNECTION="51340";
	public static final String REGISTRY_LOCK_UPDATED_LOCK_PROPERTIES="51341";
	public static final String REGISTRY_LOCK_STARTED_THREAD="51342";
	public static final String REGISTRY_LOCK_SETTING_LOCK_WITH_CONNECTION="51343";
	public static final String REGISTRY_LOCK_OBTAINED_LOCK_PROPERTIES="51344";
	/**
	 * Values 51345 to 51347 are not assigned in this class; the lock keys continue here at 51348
	 * and end at 51351.
	 */
	public static final String REGISTRY_LOCK_CHECKING_IF_LOCKING_IS_AVAILABLE="51348";
	public static final String REGISTRY_LOCK_SUCCESSFULLY_EXECUTED_LOCK_AVAILABILITY_QUERY="51349";
	public static final String REGISTRY_LOCK_UNSUCCESSFULLY_EXECUTED_LOCK_AVAILABILITY_QUERY="51350";
	public static final String REGISTRY_LOCK_DETERMINED_IF_LOCK_IS_AVAILABLE="51351";
	/**
	 * The folder-size keys use 51352 to 51357. The key
	 * FOLDER_SIZE_CALCULATING_FOR_HOST_AND_DIRECTORY comes last in value, at 51357, although its
	 * name pairs with FOLDER_SIZE_CALCULATING_FOR_DIRECTORY at 51352.
	 */
	public static final String FOLDER_SIZE_CALCULATING_FOR_DIRECTORY="51352";
	public static final String FOLDER_SIZE_CALCULATING_WINDOWS="51353";
	public static final String FOLDER_SIZE_CALCULATING_UNIX="51354";
	public static final String FOLDER_SIZE_CALCULATING_SHARED="51355";
	public static final String FOLDER_SIZE_CALCULATED="51356";
	public static final String FOLDER_SIZE_CALCULATING_FOR_HOST_AND_DIRECTORY="51357";
	public static final String REGISTRY_DATABASE_TYPE_TO_DETERMINE_TRANSACTION = "51358";
	/**
	 * WRITE_OP stands alone at 52000, well after the highest logging value, 51358. New logging
	 * keys can still take values between 51359 and 51999 without meeting it.
	 */
	public static final String WRITE_OP = "52000";
	
	//Exception message keys
	public static final String EXCEPTION_MSG = "53000";
	/**
	 * The exception-message section runs from 53000 to 53005. Like every other section, it relies
	 * on values not shared with the 11xxx and 51xxx ranges, so its keys stay unique in whichever
	 * bundle they are looked up.
	 */
	public static final String RDP_EXCEPTION_WHEN_OBTAIN_CONNECTION = "53001";
	public static final String NO_CREDENTIALS_RETRIEVED = "53002";
	public static final String BATCH_UPDATE_EXCEPTION = "53003";
	public static final String FAILED_EXECUTING_BATCH = "53004";
	public static final String BATCH_EXECUTION_EXCEPTION = "53005";
}
