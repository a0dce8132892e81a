/*
 * Builds one process-wide pooled DB2 DataSource from connection properties and hands it to
 * callers. getInstance reads the driver name, credentials and a semicolon-separated JDBC URL, then
 * parses the URL into server, port, database name and optional TLS and authentication settings. It
 * configures a vendor DB2DataSource with these values and registers it in the static
 * PooledConnectionDataSource, which is what callers get back. All state is static and guarded by
 * the synchronized getInstance and clearInstance, so each instance's getConnection draws from the
 * same pool. clearInstance closes that pool and puts a fresh one in its place, so the next
 * getInstance configures the pool again.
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

import weblogic.jdbcx.db2.DB2DataSource;
import weblogic.pool.ConnectionPoolMonitor;
import weblogic.pool.PooledConnectionDataSource;


public class DB2SharedServicesDatasource implements SharedServicesDatasource
{

  /**
   * Non-null once getInstance has built the vendor source, and that is what lets later calls skip
   * setup and return the pool that is already configured.
   */
  private static DataSource singleton = null;
  
  /**
   * Pool that getInstance configures and returns and that getConnection draws from; clearInstance
   * closes it and puts an unconfigured one in its place.
   */
  static PooledConnectionDataSource connPool = new PooledConnectionDataSource();

  /**
   * Overwritten on every isConnectionThresholdMaintained call with the first registered monitor,
   * or null.
   */
  private static ConnectionPoolMonitor m_pool_monitor = null;


  public void initializePool() throws RegistryException, SQLException {};
  
  /**
   * The constructor only runs the empty initializePool; getInstance never constructs an instance
   * and works only on the static fields.
   */
  private DB2SharedServicesDatasource() throws SQLException, RegistryException
  {
    initializePool();
  }

  /**
   * Synchronized so two threads cannot both see a null singleton and configure connPool twice.
   * props must contain jdbc.driver, because a missing key returns null and the trim call throws
   * NullPointerException.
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
      // A non-blank epmRegMaxPoolSize system property replaces the default maximum, and a
      // non-numeric value throws NumberFormatException before any setup happens.
      String poolSizeParameter = System.getProperty("epmRegMaxPoolSize");
      if (poolSizeParameter != null && poolSizeParameter.trim().length() > 0)
      {
        maximumPoolSize = Integer.parseInt(poolSizeParameter.trim());
      }
      // Mask the trust store password before the URL is traced
      String loggedUrl = jdbcUrl == null ? null : jdbcUrl.replaceAll("(?i)(TRUSTSTOREPASSWORD=)[^;]*", "$1****");
      // The same two-element array, holding the masked URL and the size, is passed to both trace
      // calls.
      String[] args = new String[] { loggedUrl, "" + maximumPoolSize };
      RegistryLogger.trace(RegistryMessageKeys.REGISTRY_JDBC_URL, args);
      RegistryLogger.trace(RegistryMessageKeys.MAX_POOL_SIZE, args);
      // Only the weblogic DB2 driver name leads to setup, and every other name throws SQLException
      // with singleton still null, so the next call tries again.
      if(driverClassName.equals("hyperion.jdbc.db2.DB2Driver"))
      {
        throw new SQLException("Unsupported Driver for DB2 " + driverClassName);
      }
      else if (driverClassName.equals("weblogic.jdbc.db2.DB2Driver"))
      {
        // The URL is parsed before anything is assigned, so a malformed port fails here without
        // leaving singleton set.
        int portNumber = getPortNumber(jdbcUrl);
        String databaseName = getDatabaseName(jdbcUrl);
        String serverName = getServerName(jdbcUrl);
        singleton = new DB2DataSource();
        ((DB2DataSource)singleton).setUser(dbUser);
        ((DB2DataSource)singleton).setPassword(dbPassword);
        ((DB2DataSource)singleton).setDatabaseName(databaseName);
        ((DB2DataSource)singleton).setServerName(serverName);
        ((DB2DataSource)singleton).setPortNumber(portNumber);
        ((DB2DataSource)singleton).setLoginTimeout(100);
        
        // Each optional setting is found by a case-insensitive search for NAME= inside a semicolon
        // token and is applied only when its value is not blank.
        String trustStore = getTrustStore(jdbcUrl);
        String trustStorePassword = getTrustStorePassword(jdbcUrl);
        String encryptionMethod = getEncryptionMethod(jdbcUrl);
        String securityMechanism = getSecurityMechanism(jdbcUrl);
        String authenticationMethod = getAuthenticationMethod(jdbcUrl);

        if(trustStore != null && trustStore.trim().length() > 0)
        {
          ((DB2DataSource)singleton).setTrustStore(trustStore);
        }
        if(trustStorePassword != null && trustStorePassword.trim().length() > 0)
        {
          ((DB2DataSource)singleton).setTrustStorePassword(trustStorePassword);
        }
        if(encryptionMethod != null && encryptionMethod.trim().length() > 0)
        {
          ((DB2DataSource)singleton).setEncryptionMethod(encryptionMethod);
        }
        if(securityMechanism != null && securityMechanism.trim().length() > 0)
        {
          ((DB2DataSource)singleton).setSecurityMechanism(securityMechanism);
        }
        if(authenticationMethod != null && authenticationMethod.trim().length() > 0)
        {
          ((DB2DataSource)singleton).setAuthenticationMethod(authenticationMethod);
        }
        
        // The pool wraps the vendor source under its pool name and takes its initial and minimum
        // sizes from constants and its maximum from the possibly overridden value.
        connPool.setDescription("Connection Pooling for all CTG Clients");
        connPool.setDataSourceName("registry_client_pool", (DB2DataSource)singleton);
        connPool.setPoolName("registry_client_pool");
        connPool.setInitialPoolSize(RegistryConstants.POOL_VAL_INITIAL_CAPACITY);
        connPool.setMinPoolSize(RegistryConstants.POOL_VAL_MINIMUM_CAPACITY);
        connPool.setMaxPoolSize(maximumPoolSize);
        connPool.setMaxIdleTime(300);
        connPool.setPropertyCycle(600);
      }
      else
      {
        throw new SQLException("Unsupported Driver for DB2 " + driverClassName);
      }
    }

    // Returns the pool rather than the vendor source, so callers receive pooled connections.
    return connPool;
  }

  public Connection getConnection() throws SQLException
  {
    return connPool.getConnection();
  }

  /**
   * The prefix match is case-sensitive, and substring(13) skips the twelve name characters plus
   * one separator, so "DATABASENAME=REG" gives "REG". The last matching token wins, and the result
   * is null when none matches.
   */
  private static String getDatabaseName(String jdbcUrl)
  {
    StringTokenizer st = new StringTokenizer(jdbcUrl, ";");
    String databaseName = null;
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (token.startsWith("DATABASENAME"))
      {
        databaseName = token.substring(13, token.length()).trim();
      }
    }
    return databaseName;
  }

  /**
   * The value is everything after the first '=' of the last matching token and is not trimmed. A
   * TRUSTSTOREPASSWORD= token does not match, because "TRUSTSTORE" is followed by 'P' there.
   */
  private static String getTrustStore(String jdbcUrl)
  {
    String trustStore = null;
    StringTokenizer st = new StringTokenizer(jdbcUrl, ";");
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (token.toUpperCase().contains("TRUSTSTORE="))
      {
        int beginIndex = token.indexOf("=") + 1;
        int endIndex = token.length();
        trustStore = token.substring(beginIndex, endIndex);
      }
    }
    return trustStore;
  }

  /**
   * Uses the same token scan as getTrustStore with the ENCRYPTIONMETHOD= key.
   */
  private static String getEncryptionMethod(String jdbcUrl)
  {
    String encryptionMethod = null;
    StringTokenizer st = new StringTokenizer(jdbcUrl, ";");
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (token.toUpperCase().contains("ENCRYPTIONMETHOD="))
      {
        int beginIndex = token.indexOf("=") + 1;
        int endIndex = token.length();
        encryptionMethod = token.substring(beginIndex, endIndex);
      }
    }
    return encryptionMethod;
  }

  /**
   * Uses the same token scan with the AUTHENTICATIONMETHOD= key, and the last match wins.
   */
  private static String getAuthenticationMethod(String jdbcUrl)
  {
    String authenticationMethod = null;
    StringTokenizer st = new StringTokenizer(jdbcUrl, ";");
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (token.toUpperCase().contains("AUTHENTICATIONMETHOD="))
      {
        int beginIndex = token.indexOf("=") + 1;
        int endIndex = token.length();
        authenticationMethod = token.substring(beginIndex, endIndex);
      }
    }
    return authenticationMethod;
  }

  /**
   * Uses the same token scan with the SECURITYMECHANISM= key.
   */
  private static String getSecurityMechanism(String jdbcUrl)
  {
    String securityMechanism = null;
    StringTokenizer st = new StringTokenizer(jdbcUrl, ";");
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (token.toUpperCase().contains("SECURITYMECHANISM="))
      {
        int beginIndex = token.indexOf("=") + 1;
        int endIndex = token.length();
        securityMechanism = token.substring(beginIndex, endIndex);
      }
    }
    return securityMechanism;
  }

  /**
   * Uses the same scan as getTrustStore, and the result is set on the vendor source only when it
   * is not blank.
   */
  private static String getTrustStorePassword(String jdbcUrl)
  {
    String trustStorePassword = null;
    StringTokenizer st = new StringTokenizer(jdbcUrl, ";");
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (token.toUpperCase().contains("TRUSTSTOREPASSWORD="))
      {
        int beginIndex = token.indexOf("=") + 1;
        int endIndex = token.length();
        trustStorePassword = token.substring(beginIndex, endIndex);
      }
    }
    return trustStorePassword;
  }

  private static int getPortNumber(String jdbcUrl)
  {
    int port = -1;
    // Fetch host, port and database name
    StringTokenizer urlTokenizer = new StringTokenizer(jdbcUrl, ";");
    String hostPortDatabasename = urlTokenizer.nextToken();

    // Fetch port
    StringTokenizer tokenizer = new StringTokenizer(hostPortDatabasename, ":");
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
   * Splits the whole URL on ':' and keeps the last segment that starts with "//", minus that
   * prefix and cut at the first backslash. For example, "//dbhost" gives "dbhost".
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

  private static ConnectionPoolMonitor getPoolMonitor()
  {
    ConnectionPoolMonitor mon = null;
    
    // Only the first registered monitor is consulted, and mon stays null when none are registered.
    ConnectionPoolMonitor[] all_monitors = PooledConnectionDataSource.getMonitors();
      
    if (all_monitors.length >= 1)
    {
      mon = all_monitors[0];
    }
    
    return mon;
  }
  
  // Attempt to quantify the number of connections being used from the Pool.
  protected static boolean isConnectionThresholdMaintained()
  {
    // Returns true when the active count is at most the pool maximum. With no monitor the count
    // stays 0, so the result is true.
    boolean proceed = false;
    int busy_connections = 0;
    
    m_pool_monitor = getPoolMonitor();
    if (m_pool_monitor != null)
    {
      busy_connections = m_pool_monitor.getNumActive();
    }
   
    if (busy_connections <= connPool.getMaxPoolSize())
      proceed = true;
    else
      proceed = false;
    
    return proceed;
  }

  /**
   * Resets the state so the next getInstance rebuilds everything from its props; the old pool is
   * closed before it is replaced.
   */
  public static synchronized void clearInstance() throws SQLException, RegistryException
  {
    if( singleton != null )
    {
      singleton = null;
    }
    if( connPool != null )
    {
      connPool.close();
      connPool = new PooledConnectionDataSource();
    }
  }
}
