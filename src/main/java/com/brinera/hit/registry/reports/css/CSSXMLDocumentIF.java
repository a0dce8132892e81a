/*
 * Defines, as string constants, the key names of a security configuration, covering hub, provider,
 * search-order, user, group and connection-pool settings. It also declares the read-only queries
 * an implementation answers about that configuration. The simple queries return plain strings or
 * flags. Provider queries hand back ProviderDTO objects, whose subclasses in the dto package carry
 * the fields for each kind of provider. Several constants share one string value, so matching on a
 * key string alone does not tell those constants apart.
 */
package com.brinera.hit.registry.reports.css;

import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.reports.css.dto.ProviderDTO;

import java.util.Map;

public interface CSSXMLDocumentIF
{
    /**
     * Joins two ComponentType values with "/" and ends with a trailing "/". A name appended
     * straight after it, as SHARED_SERVICES does, therefore becomes a third path segment with no
     * extra separator needed.
     */
    public static final String FOUNDATION_SERVICES = ComponentType.SYSTEM9+"/" 
        + ComponentType.FOUNDATION_SERVICES_PRODUCT+"/";
    public static final String SHARED_SERVICES = FOUNDATION_SERVICES+ComponentType.SHARED_SERVICES_PRODUCT;
    public static final String CSS_CONFIG = "CSSConfig";
    public static final String GROUPSCACHEREFRESH_INTERVAL = "groupsCacheRefreshInterval";
    public static final String HUB = "hub";
    public static final String LOCATION = "location";
    public static final String DIR_PORT = "dirPort";
    public static final String PRIORITY = "priority";
    public static final String TOKEN = "token";
    public static final String TIMEOUT = "timeout";
    public static final String KEYSTORE = "keystore";
    public static final String DELEGATED_USER_MANAGEMENT = "delegatedUserManagement";
    public static final String ENABLED = "enabled";
    public static final String ENABLE_HTTP_URL_ACCESS = "enableHTTPURLAccess";
    public static final String SECURITY_AGENT = "securityAgent";
    public static final String SSO_MODE = "ssoMode";
    public static final String SSO_VALUE = "ssoValue";
    public static final String NAME = "name";
    public static final String CUSTOM_MODULE = "customModules";
    public static final String AUTHENTICATION_MODULE = "authenticateModule";
    public static final String SEARCH_ORDER = "searchOrder";
    public static final String SEARCH_ORDER_ELEMENT = "el";
    public static final String SPI = "spi";
    public static final String PROVIDER = "provider";
    public static final String MSAD = "msad";
    public static final String LDAP = "ldap";
    public static final String NATIVE = "native";
    public static final String DB = "db";
    public static final String CUSTOM = "custom";
    /**
     * Unlike NATIVE, this value has capitals and a space, so a case-sensitive String.equals
     * against one never matches the other.
     */
    public static final String NATIVE_DIRECTORY = "Native Directory";
    public static final String DATABASE = "database";
    public static final String SERVER = "server";
    public static final String PORT = "port";
    public static final String SID = "sid";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String CONNECTION_POOL_SIZE = "connection_pool_size";
    public static final String CONNECTION_POOL_INITIAL_SIZE = "connection_pool_initial_size";
    public static final String CONNECTION_POOL_IDLETIMEOUT = "connection_pool_idletimeout";
    public static final String CONNECTION_POOL_EVICTIONCYCLE = "connection_pool_evictioncycle";
    public static final String CONNECTION_POOL_TRACE = "connection_pool_trace";
    public static final String CONNECTION_POOL_GROW = "connection_pool_grow";
    public static final String SOCKET_TIMEOUT="socketTimeOut" ;
    public static final String LDAP_CONTEXT_FACTORY = "ctxFactory";
    public static final String AUTHENTICATION_MODULE_ENABLED = "authenticationModuleEnabled";
    public static final String VENDOR = "vendor";
    public static final String AUTH_TYPE = "authType";
    public static final String MAX_SIZE = "maxSize";
    /**
     * Holds the same string as PASSWORD, so either constant matches the same key.
     */
    public static final String PASSWD = "password";
    public static final String TRUSTED = "trusted";
    public static final String AUTH_PROTOCOL = "authProtocol";
    public static final String AUTH_SSL = "ssl";
    public static final String IDENDITY_ATTR = "identityAttribute";
    public static final String IDENDITY_ATTR_TYPE = "identityAttributeType";
    public static final String DNS_URL = "dnsurl";
    public static final String URL = "url";
    public static final String APPEND_BASEDN = "appendBaseDN";
    public static final String USER_DN = "userDN";
    public static final String FOLLOW_REFERRAL = "followReferral";
    public static final String DEREF_ALIAS = "derefAliases";
    public static final String CACHE_REFRESH_INTERVAL="cacheRefreshInterval";
    public static final String CONNECTION_POOL = "connectionPool";
    /**
     * CONNECTION_POOL_MAX_SIZE and CONNECTION_POOL_TIME_OUT repeat the strings of MAX_SIZE and
     * TIMEOUT, so one key string serves both the pool setting and the top-level one.
     */
    public static final String CONNECTION_POOL_MAX_SIZE = "maxSize";
    public static final String CONNECTION_POOL_TIME_OUT ="timeout";
    public static final String CONNECTION_READ_TIME_OUT ="dirContextReadTimeOut"; 
    public static final String CONNECTION_POOL_EVICT_INTERVAL = "evictInterval";
    public static final String ALLOWED_IDLE_CONNECTION_TIME = "allowedIdleConnTime";
    public static final String GROW_CONNECTIONS = "growConnections";
    public static final String USER = "user";
    public static final String LOGIN_ATTR = "loginAttribute";
    public static final String EMAIL_ATTR = "emailAttribute";
    public static final String OBJECT_CLASS = "objectclass";
    public static final String OBJECT_CLASS_ENTRY="entry";
    public static final String USER_FIRSTNAME_ATTR = "fnAttribute";
    public static final String USER_LASTNAME_ATTR = "snAttribute";
    /**
     * USER_FILTER and GROUP_FILTER both hold "filter", so the key string alone does not say
     * whether a filter belongs to users or groups.
     */
    public static final String USER_FILTER = "filter";
	public static final String USER_RDN_SEARCH_ATTRIBUTE ="rdnSearchAttribute";

	public static final String RESOLVE_CUSTOM_PRIMARY_GROUPS= "resolveCustomPrimaryGroup";
	public static final String PASSWORD_EXPIRY_WARNING_LIMIT= "passwordExpiryWarningLimit";

	
    public static final String GROUP = "group";
    public static final String GROUP_FILTER = "filter";
    public static final String GROUP_NAMEATTR = "nameAttribute";
    public static final String USE_GROUPS = "useGroups";
    /**
     * These vendor names are upper case, unlike the lower-case provider keys above. Comparing them
     * with String.equals is case-sensitive, so "oracle" does not match ORACLE.
     */
    public static final String DB2 = "DB2";
    public static final String ORACLE = "ORACLE";
    public static final String SQLSERVER="MSSQL";
    
    String getHubLocation();
    String getHubDirPort();
    
    boolean isDelegatedModeEnabled();
    /**
     * Returns the timeout as a String, like the other settings here, so any numeric conversion is
     * left to the caller.
     */
    String getKeyStoreTimeOut();
    String getGroupsCacheRefresh();
    String getSecurityAgentName(); 
    String getSsoMode();
    String getSsoValue();
    String getAuthenticationModule();
    
    /**
     * Looks up one provider by configured name and type key.
     */
    ProviderDTO getProvider( String providerName, String providerType );
    /**
     * Uses the same name-and-type pair as getProvider.
     */
    boolean isProviderExists(String providerName, String providerType);
    /**
     * The only query in this interface that declares RegistryException, so its callers must deal
     * with that exception where callers of the other queries need not.
     */
    Map<String,ProviderDTO> getAllProviders() throws RegistryException;
    String[] getSearhOrderProviderNames();
    /**
     * Takes a realm string and answers with an int, unlike getSearhOrderProviderNames above, which
     * returns the names themselves.
     */
    int getSearchOrderLevel( String realm );
}
