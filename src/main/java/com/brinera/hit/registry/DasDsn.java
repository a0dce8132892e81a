package com.brinera.hit.registry;

/**
 * The DasDsn component is responsible for encapsulating the properties of a MDAC connection 
 * pool. 
 */
public interface DasDsn extends Component
{
   /**
    * Property name for the api_code property. 
    * @see #getApiCode()
    */
   public static final String API_CODE_PROPERTY = "api_code";
   
   /**
    * Property name for the server_code property. 
    * @see #getServerCode()
    */
   public static final String SERVER_CODE_PROPERTY = "server_code";

   /**
    * Property name for the oledb_source property.  
    * @see #getOleDBSource()
    */
   public static final String OLEDB_SOURCE_PROPERTY = "oledb_source";

   /**
    * Property name for the max_connection_db property.  
    * @see #getMaxConnectionDB()
    */
   public static final String MAX_CONNECTION_DB_PROPERTY = "max_connection_db";
   
   /**
    * Property name for the max_connection_wait_queue property.  
    * @see #getMaxConnectionWaitQueue()
    */
   public static final String MAX_CONNECTION_WAIT_QUEUE_PROPERTY = "max_connection_wait_queue";

   /**
    * Property name for the min_connection_idle_time property.  
    * @see #getMinConnectionIdleTime()
    */
   public static final String MIN_CONNECTION_IDLE_TIME_PROPERTY = "min_connection_idle_time";

   /**
    * Property name for the connection_reap_interval property.  
    * @see #getConnectionReapInterval()
    */
   public static final String CONNECTION_REAP_INTERVAL_PROPERTY = "connection_reap_interval";

   /**
    * Property name for the max_connection_pool_size property.  
    * @see #getMaxConnectionPoolSize()
    */
   public static final String MAX_CONNECTION_POOL_SIZE_PROPERTY = "max_connection_pool_size";

   /**
    * Property name for the min_connection_pool_idle_time property.  
    * @see #getMinConnectionPoolIdleTime()
    */
   public static final String MIN_CONNECTION_POOL_IDLE_TIME_PROPERTY = "min_connection_pool_idle_time";

   /**
    * Property name for the proxy_oracle_pool_increment property.  
    * @see #getProxyOraclePoolIncrement()
    */
   public static final String PROXY_ORACLE_POOL_INCREMENT_PROPERTY = "proxy_oracle_pool_increment";

   /**
    * Property name for the proxy_oracle_pool_maximum property.  
    * @see #getProxyOraclePoolMaximum()
    */
   public static final String PROXY_ORACLE_POOL_MAXIMUM_PROPERTY = "proxy_oracle_pool_maximum";

   /**
    * Property name for the proxy_oracle_pool_minimum property.  
    * @see #getProxyOraclePoolMinimum()
    */
   public static final String PROXY_ORACLE_POOL_MINIMUM_PROPERTY = "proxy_oracle_pool_minimum";

   /**
    * Property name for the password property.  
    */
   public static final String PROXY_PASSWORD_PROPERTY = "proxy_password";
   
   /**
    * Property name for the proxy_session_enabled property.  
    * @see #getProxySessionEnabled()
    */
   public static final String PROXY_SESSION_ENABLED_PROPERTY = "proxy_session_enabled";
   
   /**
    * Property name for the proxy_username property.  
    * @see #getProxyUsername()
    */
   public static final String PROXY_USERNAME_PROPERTY = "proxy_username";
   
   
   /**
    * Numeric getters parse the stored string and setters store String.valueOf, so a value like 10
    * is stored as "10".
    */
   public String getApiCode();
   public int getConnectionReapInterval();
   public int getMaxConnectionDB();
   public int getMaxConnectionPoolSize();
   public int getMaxConnectionWaitQueue();
   public int getMinConnectionIdleTime();
   public int getMinConnectionPoolIdleTime();
   public int getProxyOraclePoolIncrement();
   public int getProxyOraclePoolMaximum();
   public int getProxyOraclePoolMinimum();
   /**
    * Returns the decrypted form when decryption yields non-blank text, otherwise the raw stored
    * value.
    */
   public String getProxyPassword();
   /**
    * Any stored value other than "true", ignoring case, including a missing one, reads as false.
    */
   public boolean getProxySessionEnabled();
   public String getProxyUsername();
   public String getOleDBSource();
   public String getServerCode();
   
   public void setApiCode(String param);
   public void setConnectionReapInterval(int param);
   public void setMaxConnectionDB(int param);
   public void setMaxConnectionPoolSize(int param);
   public void setMaxConnectionWaitQueue(int param);
   public void setMinConnectionIdleTime(int param);
   public void setMinConnectionPoolIdleTime(int param);
   public void setProxyOraclePoolIncrement(int param);
   public void setProxyOraclePoolMaximum(int param);
   public void setProxyOraclePoolMinimum(int param);
   /**
    * Stores the encrypted form, or the plain value when encryption gives null or blank text.
    */
   public void setProxyPassword(String param);
   public void setProxySessionEnabled(boolean param);
   public void setProxyUsername(String param);
   public void setOleDBSource(String param);
   public void setServerCode(String param);
}
