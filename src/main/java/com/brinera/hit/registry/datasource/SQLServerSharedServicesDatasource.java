/*
 * Builds and hands out one process-wide connection pool for a SQL Server registry database.
 * getInstance parses host, port, database name and the optional trust store and encryption
 * settings out of a semicolon-separated JDBC URL. On first use it configures a SQLServerDataSource
 * and wraps it in the static PooledConnectionDataSource, then returns that pool; later calls only
 * reapply credentials and address. isConnectionThresholdMaintained compares the active count from
 * the first pool monitor with the pool's maximum size. clearInstance closes and replaces the pool
 * so that the next getInstance builds everything again.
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

import weblogic.jdbcx.sqlserver.SQLServerDataSource;
import weblogic.pool.ConnectionPoolMonitor;
import weblogic.pool.PooledConnectionDataSource;

/**
 * SQLServer Datasource
 *
 */
public class SQLServerSharedServicesDatasource implements SharedServicesDatasource {

  /**
   * Vendor data source that the pool draws physical connections from. It is null until the first
   * getInstance and again after clearInstance, which is how getInstance decides whether to build
   * it.
   */
  private static DataSource singleton = null;

  /**
   * Pool returned by every getInstance call and used by getConnection. It is shared by all
   * callers, and clearInstance replaces it with a fresh, unconfigured pool.
   */
  static PooledConnectionDataSource connPool = new PooledConnectionDataSource();

  /**
   * Holds the monitor found by the most recent isConnectionThresholdMaintained call.
   */
  private static ConnectionPoolMonitor m_pool_monitor = null;

  /**
   * {@inheritDoc}
   */
  @Override
  public void initializePool() throws RegistryException, SQLException {

  }

  private SQLServerSharedServicesDatasource() throws SQLException, RegistryException {
    initializePool();
  }

  /**
   * Synchronized so that two first callers cannot both build the data source. The URL is parsed on
   * every call, so a malformed URL fails here even when the pool already exists.
   */
  public static synchronized DataSource getInstance(Properties props) throws SQLException, RegistryException {
    String jdbcUrl = props.getProperty("jdbc.url");
    String dbUser = props.getProperty("username");
    String dbPassword = props.getProperty("password");
    // jdbc.driver must be present, since trim is called on it directly.
    String driverClassName = props.getProperty("jdbc.driver").trim();
    int portNumber = getPortNumber(jdbcUrl);
    String databaseName = getDatabaseName(jdbcUrl);
    String serverName = getServerName(jdbcUrl);
    if (singleton == null) {
      int maximumPoolSize = RegistryConstants.POOL_VAL_MAXIMUM_CAPACITY;
      // A non-blank epmRegMaxPoolSize system property overrides the constant; a non-numeric value
      // throws NumberFormatException before anything is built.
      String poolSizeParameter = System.getProperty("epmRegMaxPoolSize");
      if (poolSizeParameter != null && poolSizeParameter.trim().length() > 0) {
        maximumPoolSize = Integer.parseInt(poolSizeParameter.trim());
      }
      // the URL may carry the trust store password, so it is masked before logging
      String loggedUrl = jdbcUrl.replaceAll("(?i)(TRUSTSTOREPASSWORD=)[^;]*", "$1****");
      // Both trace calls receive the same two arguments: the masked URL and the maximum pool size
      // as text.
      String[] args = new String[] { loggedUrl, "" + maximumPoolSize };
      RegistryLogger.trace(RegistryMessageKeys.REGISTRY_JDBC_URL, args);
      RegistryLogger.trace(RegistryMessageKeys.MAX_POOL_SIZE, args);

      // Only the weblogic driver class name leads to a pool. The hyperion name and every other
      // name are rejected with SQLException, which leaves singleton null so the next call tries
      // again.
      if (driverClassName.equals("hyperion.jdbc.sqlserver.SQLServerDriver")) {
        throw new SQLException("Unsupported Driver for SQLServer " + driverClassName);
      } else if (driverClassName.equals("weblogic.jdbc.sqlserver.SQLServerDriver")) {
        singleton = new SQLServerDataSource();
        ((SQLServerDataSource) singleton).setUser(dbUser);
        ((SQLServerDataSource) singleton).setPassword(dbPassword);
        ((SQLServerDataSource) singleton).setDatabaseName(databaseName);
        ((SQLServerDataSource) singleton).setServerName(serverName);
        ((SQLServerDataSource) singleton).setPortNumber(portNumber);

        // Each of these settings is optional and is applied only when it is non-blank in the URL.
        String trustStore = getTrustStore(jdbcUrl);
        String trustStorePassword = getTrustStorePassword(jdbcUrl);
        String encryptionMethod = getEncryptionMethod(jdbcUrl);

        if (trustStore != null && trustStore.trim().length() > 0) {
          ((SQLServerDataSource) singleton).setTrustStore(trustStore);
        }

        if (trustStorePassword != null && trustStorePassword.trim().length() > 0) {
          ((SQLServerDataSource) singleton).setTrustStorePassword(trustStorePassword);
        }

        if (encryptionMethod != null && encryptionMethod.trim().length() > 0) {
          ((SQLServerDataSource) singleton).setEncryptionMethod(encryptionMethod);
        }
        connPool.setDescription("Connection Pooling for all CTG Clients");

        // The pool is registered under the name registry_client_pool and bound to the vendor data
        // source built above.
        connPool.setDataSourceName("registry_client_pool", (SQLServerDataSource) singleton);
        connPool.setPoolName("registry_client_pool");
        // Sizes come from RegistryConstants as they stand at first build, so values changed later
        // do not resize an existing pool.
        connPool.setInitialPoolSize(RegistryConstants.POOL_VAL_INITIAL_CAPACITY);
        connPool.setMinPoolSize(RegistryConstants.POOL_VAL_MINIMUM_CAPACITY);
        connPool.setMaxPoolSize(maximumPoolSize);
        int ten_minutes = 10 * 60;
        // Max idle time is 5 * 60 = 300, and the property cycle is ten_minutes / 10 = 600 / 10 =
        // 60.
        connPool.setMaxIdleTime(5 * 60);
        connPool.setPropertyCycle(ten_minutes / 10);
      } else {
        throw new SQLException("Unsupported Driver for SQLServer " + driverClassName);
      }

    }
    ((SQLServerDataSource) singleton).setUser(dbUser);
    ((SQLServerDataSource) singleton).setPassword(dbPassword);
    ((SQLServerDataSource) singleton).setDatabaseName(databaseName);
    ((SQLServerDataSource) singleton).setServerName(serverName);
    ((SQLServerDataSource) singleton).setPortNumber(portNumber);

    // Returns the pool rather than the vendor data source, so callers borrow pooled connections.
    return connPool;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Connection getConnection() throws SQLException {
    // Draws from the static pool, which is configured only once getInstance has run.
    return connPool.getConnection();
  }

  /**
   * Takes the last token that starts with DATABASENAME (case-sensitive) and drops its first 13
   * characters, the 12-letter key plus the equals sign. DATABASENAME=reg gives reg; the result is
   * null when no token matches.
   */
  private static String getDatabaseName(String jdbcUrl) {
    StringTokenizer st = new StringTokenizer(jdbcUrl, ";");
    String databaseName = null;
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      if (token.startsWith("DATABASENAME")) {
        databaseName = token.substring(13, token.length()).trim();
      }
    }

    return databaseName;
  }

  private static int getPortNumber(String jdbcUrl) {
    int index = jdbcUrl.indexOf(";");
    String sqlServerHostPort = jdbcUrl.substring(0, index);

    int port = -1;
    StringTokenizer tokenizer = new StringTokenizer(sqlServerHostPort, ":");

    String token = "";
    while (tokenizer.hasMoreTokens()) {
      token = tokenizer.nextToken();
    }

    index = token.indexOf(";");
    if (index > 0) {
      port = Integer.parseInt(token.substring(0, index));
    } else {
      port = Integer.parseInt(token);
    }

    return port;
  }

  /**
   * Matches tokens case-insensitively and returns everything after the first equals sign of the
   * last match. A TRUSTSTOREPASSWORD= token does not contain TRUSTSTORE=, so it is not picked up
   * here.
   */
  private static String getTrustStore(String jdbcUrl) {
    String trustStore = null;
    StringTokenizer st = new StringTokenizer(jdbcUrl, ";");
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      if (token.toUpperCase().contains("TRUSTSTORE=")) {
        int beginIndex = token.indexOf("=") + 1;
        int endIndex = token.length();
        trustStore = token.substring(beginIndex, endIndex);
      }
    }

    return trustStore;
  }

  /**
   * Uses the same token scan as getTrustStore, keyed on ENCRYPTIONMETHOD=, and returns null when
   * the key is absent.
   */
  private static String getEncryptionMethod(String jdbcUrl) {
    String encryptionMethod = null;
    StringTokenizer st = new StringTokenizer(jdbcUrl, ";");
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      if (token.toUpperCase().contains("ENCRYPTIONMETHOD=")) {
        int beginIndex = token.indexOf("=") + 1;
        int endIndex = token.length();
        encryptionMethod = token.substring(beginIndex, endIndex);
      }
    }

    return encryptionMethod;
  }

  /**
   * Returns the raw value, which getInstance passes to the vendor data source; only the logged
   * copy of the URL is masked.
   */
  private static String getTrustStorePassword(String jdbcUrl) {
    String trustStorePassword = null;
    StringTokenizer st = new StringTokenizer(jdbcUrl, ";");
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      if (token.toUpperCase().contains("TRUSTSTOREPASSWORD=")) {
        int beginIndex = token.indexOf("=") + 1;
        int endIndex = token.length();
        trustStorePassword = token.substring(beginIndex, endIndex);
      }
    }

    return trustStorePassword;
  }

  private static String getServerName(String jdbcUrl) {
    String serverName = null;
    if (jdbcUrl != null) {
      StringTokenizer st = new StringTokenizer(jdbcUrl, ":");
      while (st.hasMoreTokens()) {
        String token = st.nextToken();
        if (token.startsWith("//")) {
          serverName = token.substring(2, token.length()).trim();
        }
      }
    }

    return serverName;
  }

  /**
   * Returns the first monitor the pool class reports, or null when it reports none.
   */
  private static ConnectionPoolMonitor getPoolMonitor() {
    ConnectionPoolMonitor mon = null;
    ConnectionPoolMonitor[] all_monitors = PooledConnectionDataSource.getMonitors();

    if (all_monitors.length >= 1) {
      mon = all_monitors[0];
    }

    return mon;
  }
  
  /**
   * Returns true when active connections are at most the maximum pool size. With no monitor the
   * active count stays 0, so it returns true. The factory calls this before getInstance to decide
   * whether to retry.
   */
  protected static boolean isConnectionThresholdMaintained() {
    boolean proceed = false;
    int busy_connections = 0;
    
    m_pool_monitor = getPoolMonitor();
    if (m_pool_monitor != null) {
      busy_connections = m_pool_monitor.getNumActive();
    }
    
    if (busy_connections <= connPool.getMaxPoolSize()) {
      proceed = true;
    }
    
    return proceed;
  }
  
  /**
   * Closing and replacing the pool, together with nulling singleton, makes the next getInstance
   * rebuild the vendor data source and configure the new pool from current settings.
   */
  public static synchronized void clearInstance() throws SQLException, RegistryException {
    if (singleton != null) {
      singleton = null;
    }

    if (connPool != null) {
      connPool.close();
      connPool = new PooledConnectionDataSource();
    }

  }
}
