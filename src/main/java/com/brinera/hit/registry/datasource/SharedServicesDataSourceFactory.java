/*
 * Chooses and returns the DataSource the registry uses. A container data source bound at
 * jdbc/EPMSystemRegistry is probed once, and when it is found it is returned on every later call.
 * Otherwise the database properties are read once, the vendor is picked from the driver class
 * name, and pool sizes are loaded from the registry database. The work is then delegated to the
 * Oracle, SQL Server or DB2 datasource class. For SQL Server and DB2 the factory first checks that
 * active connections stay within the pool maximum, and retries with a pause before giving up. All
 * of this state sits in static fields shared by every caller.
 */
package com.brinera.hit.registry.datasource;

import com.brinera.hit.registry.JDBCRegistryUtils;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.RegistryConstants;
import com.brinera.hit.registry.RegistryUtils;
import com.brinera.hit.registry.exceptions.RegistryDBPropertyFileException;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.validation.HSSComponentsStatus;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This is the factory class that gets returns the proper ShardServicesDatasouce interface
 * 
 */
public class SharedServicesDataSourceFactory {

  /**
   * Set only after pool attributes have been read through a live connection; while it is false,
   * each getDataSource call tries again.
   */
  private static boolean isPoolPropsProcessed = false;
  /**
   * Set true by the first isJ2eeDatasourceAvailable call whatever its outcome, so the JNDI probe
   * runs only once.
   */
  private static boolean isClientServerTestCompleted = false;
  /**
   * Result of that probe; once it is true, getDataSource never reaches the driver-based path.
   */
  private static boolean isEPMDatasourceReachable = false;
  /**
   * One of Oracle, SQL Server or DB2, chosen from the driver name when the properties are first
   * read.
   */
  private static String databaseBeingUsed = null;
  /**
   * Database properties cached by getDataSource; clearRegPropertiesLoadedinMem nulls them to force
   * a reread.
   */
  private static Properties props = null;

  /**
   * This method builds a DataSource by first establishing the Database type. From this it then
   * returns an Oracle, SQLServer or DB2 Datasource
   * 
   * @param password
   * @return DataSource
   * @throws RegistryException
   * @throws SQLException
   */
  static DataSource getDataSource(String password) throws RegistryException, SQLException {

    // The probe also sets isClientServerTestCompleted, so later calls reuse the cached
    // isEPMDatasourceReachable.
    if (!isClientServerTestCompleted) {
      isEPMDatasourceReachable = isJ2eeDatasourceAvailable();
    }
    if (isEPMDatasourceReachable) {
      return getJ2eeDatasource();
    }

    // Properties are reloaded when either field is null, so clearing props alone is enough to pick
    // up changed settings.
    if (databaseBeingUsed == null || props == null) { // this is the first time called in current
      // context
      props = RegistryUtils.readDatabaseProperties();
      if (props.isEmpty()) {
        throw new RegistryDBPropertyFileException("No database properties could be read");
      }

      // A non-empty password argument replaces the stored one in the cached properties, so it also
      // applies to later calls that pass none.
      if (password != null && password.length() > 0) {
        props.setProperty("password", password);
      }

      // The checks run in order and are not exclusive, so a name containing both sqlserver and db2
      // ends up as DB2.
      String driverClassName = props.getProperty("jdbc.driver").toLowerCase();

      if (driverClassName.indexOf("oracle") >= 0) {
        databaseBeingUsed = "Oracle";
      }
      if (driverClassName.indexOf("sqlserver") >= 0) {
        databaseBeingUsed = "SQL Server";
      }
      if (driverClassName.indexOf("db2") >= 0) {
        databaseBeingUsed = "DB2";
      }
    }
    // isPoolPropsProcessed indicates whether the sizing attributes of the underlying
    // connection pool have already been loaded

    boolean trackFirstConnRequest = !isPoolPropsProcessed;
    // Pool sizes must land in RegistryConstants before the first getInstance below, because the
    // SQL Server class reads them only when it first builds its pool. This step is skipped when
    // Registry.isRunByConfigTool is set.
    if (trackFirstConnRequest && !Registry.isRunByConfigTool) {
      initializePoolAttributes();
    }
    
    if (databaseBeingUsed.equals("Oracle")) {
      // Oracle goes straight to getInstance without the threshold check.
      return OracleSharedServicesDatasource.getInstance(props);
    } else if (databaseBeingUsed.equals("SQL Server")) {
      if (SQLServerSharedServicesDatasource.isConnectionThresholdMaintained()) {
        return SQLServerSharedServicesDatasource.getInstance(props);
      }
      
      // Example with POOL_RETRY_ATTEMPTS of 3: attempts 1, 2 and 3 each check the threshold and
      // then sleep POOL_RETRY_DURATION. A success returns; after a failed third attempt retryLimit
      // is 4.
      int retryLimit = 1;
      RegistryLogger.info(RegistryMessageKeys.POOL_CONN_RETRY);
      while (retryLimit <= RegistryConstants.POOL_RETRY_ATTEMPTS) {
        RegistryLogger.info(RegistryMessageKeys.POOL_RETRY_NUMBER, new String[] { String.valueOf(retryLimit) });
        
        // A SQLException from getInstance counts as a failed attempt rather than ending the loop.
        try {
          if (SQLServerSharedServicesDatasource.isConnectionThresholdMaintained()) {
            return SQLServerSharedServicesDatasource.getInstance(props);
          }

          retryLimit++;
        } catch (SQLException e) {
          RegistryLogger.trace(RegistryMessageKeys.SQL_EXCEPTION_WHEN_OBTAINING_ACTIVECONNECTION_POOL, new String[] { e.getMessage() }, e);

          retryLimit++;
        } finally {
          // Because the sleep sits in finally, it also runs once before a successful return leaves
          // the loop.
          try {
            Thread.sleep(RegistryConstants.POOL_RETRY_DURATION);
          } catch (InterruptedException ie) {
            RegistryLogger.trace(RegistryMessageKeys.INTERRUPTED_EXCEPTION_WHEN_OBTAINING_ACTIVECONNECTION_POOL, new String[] { ie.getMessage() }, ie);
            // Restores the interrupt flag that catching InterruptedException cleared, so callers
            // can still see it.
            Thread.currentThread().interrupt();
          }
        }
      }
      // The loop exits without returning only once retryLimit passes the limit, so this throws
      // whenever the retries run out.
      if (retryLimit > RegistryConstants.POOL_RETRY_ATTEMPTS) {
        RegistryLogger.info(RegistryMessageKeys.POOL_EXHAUSTED);
        throw new RegistryException("Critical Error Condition."
            + "Connection Leak Detected.Requests Exceeding Max Pool Size.");
      }
        
    } else if (databaseBeingUsed.equals("DB2")) {
      // Uses the same threshold check and retry scheme as SQL Server, but with the DB2 datasource
      // class.
      if (DB2SharedServicesDatasource.isConnectionThresholdMaintained()) {
        return DB2SharedServicesDatasource.getInstance(props);
      }
      
      int retryLimit = 1;
      RegistryLogger.info(RegistryMessageKeys.POOL_CONN_RETRY);
      while (retryLimit <= RegistryConstants.POOL_RETRY_ATTEMPTS) {
        RegistryLogger.info(RegistryMessageKeys.POOL_RETRY_NUMBER, new String[] { String.valueOf(retryLimit) });
        
        try {
          if (DB2SharedServicesDatasource.isConnectionThresholdMaintained()) {
            return DB2SharedServicesDatasource.getInstance(props);
          }

          retryLimit++;
        } catch (SQLException e) {
          RegistryLogger.trace(RegistryMessageKeys.SQL_EXCEPTION_WHEN_OBTAINING_ACTIVECONNECTION_POOL, new String[] { e.getMessage() }, e);

          retryLimit++;
        } finally {
          try {
            Thread.sleep(RegistryConstants.POOL_RETRY_DURATION);
          } catch (InterruptedException ie) {
            // Unlike the SQL Server branch, an interrupted pause here is logged at info level
            // under a different key.
            RegistryLogger.info(RegistryMessageKeys.POOL_RETRY_SUSPENDED);
            Thread.currentThread().interrupt();
          }
        }
      }
      if (retryLimit > RegistryConstants.POOL_RETRY_ATTEMPTS) {
        RegistryLogger.info(RegistryMessageKeys.POOL_EXHAUSTED);
        throw new RegistryException("Critical Error Condition."
            + "Connection Leak Detected.Requests Exceeding Max Pool Size.");
      }
    } else {
      throw new SQLException("Unsupported database type for driver bring used ");
    }
    return null;
  }

  /**
   * Returns the J2ee BEA DataSource. This DataSource has already been initialized.
   * 
   * @return
   * @throws RegistryException
   */
  private static DataSource getJ2eeDatasource() throws RegistryException {
    // Looks up the same JNDI name the probe used. Any failure, including a failed cast, is wrapped
    // in RegistryException.
    DataSource ds = null;
    try {
      InitialContext ic = new InitialContext();
      ds = (DataSource) ic.lookup("jdbc/EPMSystemRegistry");
    } catch (Throwable th) {
      throw new RegistryException(th);
    }
    return ds;

  }

  /**
   * Does a connection test if the application is running inside the BEA Container
   * 
   * @return
   */
  public static boolean isJ2eeDatasourceAvailable() {
    // Returns true whenever the lookup yields a non-null object, even if the test connection then
    // fails; the connection test only sets HSSComponentsStatus.
    boolean isJ2eeMode = true;
    Connection conn = null;
    Object lookedupObject = null;
    try {
      final InitialContext ic;
      ic = new InitialContext();
      lookedupObject = ic.lookup("jdbc/EPMSystemRegistry");
      // Marked before the connection test, so the probe counts as done even if later steps throw;
      // the finally block sets it again on the failure paths.
      isClientServerTestCompleted = true;

      if (lookedupObject != null) {
        DataSource dsCreatedForValidation = (DataSource) lookedupObject;

        if (dsCreatedForValidation != null) {
          Connection temp = null;

          try {
            // Example: the lookup succeeds but getConnection throws SQLException. The state
            // becomes UNINITIALIZED, and the method still returns true.
            temp = dsCreatedForValidation.getConnection();
            if (temp != null) {
              HSSComponentsStatus.setRegistryState(HSSComponentsStatus.INITIALIZED);
            } else {
              HSSComponentsStatus.setRegistryState(HSSComponentsStatus.UNINITIALIZED);
            }
          } catch (SQLException sqe) {
            HSSComponentsStatus.setRegistryState(HSSComponentsStatus.UNINITIALIZED);
          } finally {
            try {
              if (temp != null) {
                // The test connection is closed at once, so the probe does not keep a connection
                // open.
                temp.close();
              }
            } catch (SQLException e) {
              System.out.println("Exception while trying to close connection");
            }
          }
        }
      } else {
        HSSComponentsStatus.setRegistryState(HSSComponentsStatus.UNINITIALIZED);
      }
    } catch (NamingException e) {
      isJ2eeMode = false;
      HSSComponentsStatus.setRegistryState(HSSComponentsStatus.UNINITIALIZED);
    } catch (Throwable th) {
      isJ2eeMode = false;
      HSSComponentsStatus.setRegistryState(HSSComponentsStatus.UNINITIALIZED);
    } finally {
      isClientServerTestCompleted = true;
    }
    // A null lookup result raises no exception, so this reset is what makes the method return
    // false.
    if (lookedupObject == null) {
      isJ2eeMode = false;
    }

    return isJ2eeMode;
  }

  /**
   * This method reads the pool size attributes from the registry database and applies them to
   * RegistryConstants
   * 
   * @return HashMap
   */
  private static HashMap initializePoolAttributes() {
    HashMap poolAttributes = null;
    Connection myConn = null;

    try {
      // Reads the sizes over a separate DriverManager connection, which is closed right after the
      // read.
      myConn = RegistryUtils.buildConnFromDriverManager();
      if (myConn != null) {
        poolAttributes = JDBCRegistryUtils.getPoolAttributes(myConn);
        myConn.close();
        // Nulling the reference keeps the finally block from closing it a second time.
        myConn = null;

        // Putting a check here that future calls to this method should
        // not happen.
        isPoolPropsProcessed = true;
      }
      // Each key is optional; a key that is present overwrites the matching static
      // RegistryConstants value, which the datasource classes read when building their pools.
      if (poolAttributes != null && !poolAttributes.isEmpty()) {
        if (poolAttributes.containsKey("initialPoolSize")) {
          RegistryConstants.POOL_VAL_INITIAL_CAPACITY = Integer.parseInt(poolAttributes.get(
              "initialPoolSize").toString());
          RegistryLogger.info(RegistryMessageKeys.POOL_REASSIGN_INITIAL,
              new String[] { poolAttributes.get("initialPoolSize").toString() });
        }

        if (poolAttributes.containsKey("minimumPoolSize")) {
          RegistryConstants.POOL_VAL_MINIMUM_CAPACITY = Integer.parseInt(poolAttributes.get(
              "minimumPoolSize").toString());
          RegistryLogger.info(RegistryMessageKeys.POOL_REASSIGN_MINIMUM,
              new String[] { poolAttributes.get("minimumPoolSize").toString() });
        }

        if (poolAttributes.containsKey("maximumPoolSize")) {
          RegistryConstants.POOL_VAL_MAXIMUM_CAPACITY = Integer.parseInt(poolAttributes.get(
              "maximumPoolSize").toString());
          RegistryLogger.info(RegistryMessageKeys.POOL_REASSIGN_MAXIMUM,
              new String[] { poolAttributes.get("maximumPoolSize").toString() });
        }
      }
    } catch (Exception sqle) {
      // A failure, such as a non-numeric size, resets the flag so the next getDataSource call
      // reads again. Sizes assigned before the failure stay changed.
      isPoolPropsProcessed = false;
    } finally {
      try {
        if (myConn != null) {
          myConn.close();
        }
        myConn = null;
      } catch (Exception e) {
        RegistryLogger.debug(RegistryMessageKeys.CONNECTION_CLOSED, e);
      }
    }
    // Null when no connection could be built or when the read failed before any assignment.
    return poolAttributes;
  }

  /**
   * This method resets the Registry DB properties held in memory, so that they are read again
   * on the next request.
   */
  public static void clearRegPropertiesLoadedinMem() {
    // databaseBeingUsed is kept, but a null props alone makes getDataSource reread the properties
    // and detect the vendor again.
    props = null;
  }

}
