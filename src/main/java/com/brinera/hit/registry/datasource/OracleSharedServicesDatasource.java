/*
 * Builds one process-wide Oracle DataSource with connection caching turned on and registers its
 * cache with the Oracle cache manager under a fixed name. getInstance reads the URL, credentials
 * and driver name, sets cache limits from constants and an optional system-property maximum, and
 * copies optional timeout overrides from props. The data source is stored in a static field that
 * getInstance returns and getConnection uses directly. clearInstance removes the named cache and
 * clears both static fields, so the next getInstance creates them again.
 */
package com.brinera.hit.registry.datasource;

import com.brinera.hit.registry.RegistryConstants;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.sql.DataSource;

import oracle.jdbc.pool.OracleConnectionCacheManager;
import oracle.jdbc.pool.OracleDataSource;

public class OracleSharedServicesDatasource implements SharedServicesDatasource
{

  /**
   * The cached data source that getInstance returns as-is and that getConnection draws from; it is
   * null until setup succeeds.
   */
  private static DataSource singleton = null;

  /**
   * Set just before the cache is created and used by clearInstance to remove it.
   */
  private static OracleConnectionCacheManager m_cache_manager = null;

  public void initializePool() throws RegistryException, SQLException
  {
  };

  private OracleSharedServicesDatasource() throws SQLException,
      RegistryException
  {
    initializePool();
  }

  /**
   * Synchronized for the same reason as the DB2 variant, and a missing jdbc.driver key throws
   * NullPointerException at the trim call.
   */
  public static synchronized DataSource getInstance(Properties props)
      throws SQLException, RegistryException
  {
    if (singleton == null)
    {
      String jdbcUrl = props.getProperty("jdbc.url");
      String dbUser = props.getProperty("username");
      String dbPassword = props.getProperty("password");
      String driverClassName = props.getProperty("jdbc.driver").trim();
      int maximumPoolSize = RegistryConstants.POOL_VAL_MAXIMUM_CAPACITY;
      String poolSizeParameter = System.getProperty("epmRegMaxPoolSize");
      if (poolSizeParameter != null && poolSizeParameter.trim().length() > 0)
      {
        maximumPoolSize = Integer.parseInt(poolSizeParameter.trim());
      }
      String[] args = new String[] { jdbcUrl, "" + maximumPoolSize };
      RegistryLogger.trace(RegistryMessageKeys.REGISTRY_JDBC_URL, args);
      RegistryLogger.trace(RegistryMessageKeys.MAX_POOL_SIZE, args);

      // The two Oracle driver names are the only ones accepted, and any other throws SQLException
      // with singleton still null.
      if (driverClassName.equals("oracle.jdbc.driver.OracleDriver")||driverClassName.equals("oracle.jdbc.OracleDriver"))
      {
        OracleDataSource dataSource = new OracleDataSource();
        dataSource.setURL(jdbcUrl);
        dataSource.setUser(dbUser);
        dataSource.setPassword(dbPassword);
        dataSource.setConnectionCachingEnabled(true);
        dataSource
            .setConnectionCacheName("EPMSystemRegistry");
        // Defaults go in first and the props values overwrite them. parseInt receives the
        // untrimmed text, so "600" replaces the default "300", but " 600" throws
        // NumberFormatException.
        Properties prop = new Properties();
        prop.setProperty("MinLimit", String
            .valueOf(RegistryConstants.POOL_VAL_MINIMUM_CAPACITY));
        prop.setProperty("MaxLimit", String.valueOf(maximumPoolSize));
        prop.setProperty("InitialLimit", String
            .valueOf(RegistryConstants.POOL_VAL_INITIAL_CAPACITY));
        prop.setProperty("InactivityTimeout", "300");
        prop.setProperty("PropertyCheckInterval", "300");
        String parameter = props.getProperty("InactivityTimeout");
        if (parameter != null && parameter.trim().length() > 0)
        {
          int inact = Integer.parseInt(parameter);
          prop.setProperty("InactivityTimeout", String.valueOf(inact));
        }
        parameter = props.getProperty("TimeToLiveTimeout");
        if (parameter != null && parameter.trim().length() > 0)
        {
          int inact = Integer.parseInt(parameter);
          prop.setProperty("TimeToLiveTimeout", String.valueOf(inact));
        }
        parameter = props.getProperty("AbandonedConnectionTimeout");
        if (parameter != null && parameter.trim().length() > 0)
        {
          int inact = Integer.parseInt(parameter);
          prop.setProperty("AbandonedConnectionTimeout", String.valueOf(inact));
        }
        parameter = props.getProperty("ConnectionWaitTimeout");
        if (parameter != null && parameter.trim().length() > 0)
        {
          int inact = Integer.parseInt(parameter);
          prop.setProperty("ConnectionWaitTimeout", String.valueOf(inact));
        }
        prop.setProperty("ValidateConnection", String.valueOf(true));
        dataSource.setConnectionCacheProperties(prop);
        m_cache_manager = OracleConnectionCacheManager
            .getConnectionCacheManagerInstance();
        // The same limits are given to both the data source and createCache. singleton is assigned
        // only after the cache exists, so a failure here leaves it null for a retry.
        m_cache_manager.createCache("EPMSystemRegistry", dataSource, prop);
        singleton = dataSource;
      }
      else if(driverClassName.equals("hyperion.jdbc.oracle.OracleDriver"))
      {
        throw new SQLException("Unsupported Driver for Oracle "
            + driverClassName);
      }
      else
      {
        throw new SQLException("Unsupported Driver for Oracle "
            + driverClassName);
      }
    }
    return singleton;
  }

  public Connection getConnection() throws SQLException
  {
    return singleton.getConnection();
  }

  /**
   * SID is preferred over SERVICENAME, and the substring offsets skip the name plus one separator,
   * so "SID=ORCL" gives "ORCL" and "SERVICENAME=REG" gives "REG".
   */
  private static String getSid(String jdbcUrl)
  {
    StringTokenizer st = new StringTokenizer(jdbcUrl, ";");
    String sid = null;
    String serviceName = null;
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (token.startsWith("SERVICENAME"))
      {
        serviceName = token.substring(12, token.length()).trim();
      }
      if (token.startsWith("SID"))
      {
        sid = token.substring(4, token.length()).trim();
      }
    }
    if (sid != null)
    {
      return sid;
    }
    else
    {
      return serviceName;
    }
  }

  /**
   * Keeps the last colon segment of the whole URL and cuts it at a semicolon. For example,
   * "host:1521" gives 1521.
   */
  private static int getPortNumber(String jdbcUrl)
  {
    int port = -1;
    // Fetch port
    StringTokenizer tokenizer = new StringTokenizer(jdbcUrl, ":");
    String token = "";
    while (tokenizer.hasMoreTokens())
    {
      token = tokenizer.nextToken();
    }

    int index = token.indexOf(";");
    if (index > 0)
    {
      port = Integer.parseInt(token.substring(0, index));
    }
    else
    {
      port = Integer.parseInt(token);
    }
    return port;
  }

  /**
   * Keeps the last colon segment that starts with "//", minus that prefix and cut at the first
   * backslash.
   */
  private static String getServerName(String jdbcUrl)
  {
    String serverName = null;
    if (jdbcUrl == null)
      return null;

    StringTokenizer st = new StringTokenizer(jdbcUrl, ":");
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (token.startsWith("//"))
      {
        serverName = token.substring(2, token.length()).trim();
        int index = serverName.indexOf("\\");
        if (index > 0)
        {
          serverName = serverName.substring(0, index);
        }
      }
    }
    return serverName;
  }

  /**
   * Null before the first successful getInstance and after clearInstance.
   */
  protected static OracleConnectionCacheManager getCacheManager()
  {
    return m_cache_manager;
  }


  /**
   * Does nothing when no data source was built.
   */
  public static synchronized void clearInstance() throws SQLException, RegistryException
  {
    if( singleton != null )
    {
      singleton = null;
      // The cache is removed only when singleton was set, since singleton is only assigned once
      // m_cache_manager has created the cache.
      m_cache_manager.removeCache("EPMSystemRegistry", 0L);
      m_cache_manager = null;
    }
    
  }
}
