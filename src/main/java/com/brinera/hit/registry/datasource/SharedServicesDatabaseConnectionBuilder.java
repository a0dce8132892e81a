/*
 * Obtains a JDBC connection to the registry database, first from the pooled data source and
 * otherwise directly through DriverManager, using settings from the registry properties or the
 * credential store. The no-argument getConnection is the entry point and calls
 * getConnection(String). From the SQLException that comes back, it chooses one of three paths:
 * retry after a synchronized cache refresh, fall back to the direct build, or wrap the error in a
 * RegistryException. getConnection(String) itself falls back to the direct build on login failures
 * and on any non-SQL throwable.
 */
package com.brinera.hit.registry.datasource;

import com.brinera.hit.registry.Encrypter;
import com.brinera.hit.registry.RegistryUtils;
import com.brinera.hit.registry.SecurityUtils;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.DataSource;

import oracle.security.jps.service.credstore.DataSourceCredential;

/**
 * The class builds the database connection
 *
 */
public class SharedServicesDatabaseConnectionBuilder {

	/**
	 * Serializes the refresh-and-retry path, so only one caller at a time retries and refreshes
	 * the cache.
	 */
	private static Object lockForOCM = new Object(); // a lock object

	public static Connection getConnection() throws SQLException, RegistryException {
		Connection conn = null;
		try {

			conn = getConnection(null);

		} catch (SQLException e) {

			// Error code 17143 leads to a cache refresh and retry, and a message containing
			// "Unsupported Driver" leads to the DriverManager path. Anything else is logged and
			// rethrown as a RegistryException. A RegistryException from getConnection(null) is not
			// caught here and passes straight to the caller.
			if (e != null && e.getErrorCode() == 17143) {
				RegistryLogger.warn(RegistryMessageKeys.POOL_REFRESH_MESSAGE);

				// Next instruction clears cache and refresh with latest
				// datasource
				conn = refreshCacheAndGetFreshConnection();
			} else if (e != null && e.getMessage().indexOf("Unsupported Driver") >= 0) {

				RegistryLogger.info(RegistryMessageKeys.SQL_EXCEPTION_WHEN_OBTAINING_CONNECTION_FROM_DS, new String[] { e.getLocalizedMessage() });
				conn = buildConnectionForUnsupportedDriver();

			} else {
				RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_OBTAIN_CONNECTION, new String[] { e.getLocalizedMessage() }, e);

				throw new RegistryException("Failed to create new database connection using datasource." + "RootCause:[" + e.getMessage() + "]");
			}
		}
		return conn;
	}

	/**
	 * 
	 * @param password
	 * @return <code>Connection</code> object
	 * @throws SQLException
	 * @throws RegistryException
	 */
	public static Connection getConnection(String password) throws SQLException, RegistryException {
		Connection conn = null;
		try {
			DataSource myDataSource = SharedServicesDataSourceFactory.getDataSource(password);
			conn = myDataSource.getConnection();
		} catch (SQLException sqlException) {
			// Error code 18456 or a login-failure message is handled here by building a direct
			// connection. Every other SQLException goes back to the no-argument getConnection,
			// which decides what to do.
			if (sqlException.getErrorCode() == 18456 || sqlException.getMessage().indexOf("Login failed for user") > -1) {
				conn = buildConnectionForUnsupportedDriver();
			} else {
				throw sqlException;
			}
		} catch (Throwable th) {
			// Any non-SQL failure, including an Error from the factory, is logged at info level
			// and also falls back to the direct connection.
			RegistryLogger.info(RegistryMessageKeys.SQL_EXCEPTION_WHEN_OBTAINING_CONNECTION_FROM_DS, new String[] { th.getLocalizedMessage() }, th);
			conn = buildConnectionForUnsupportedDriver();
		}

		return conn;
	}

	/**
	 * Attempts to obtain a connection directly through DriverManager
	 * 
	 * @return <code>Connection</code>
	 * @throws RegistryException
	 */
	private static Connection buildConnectionForUnsupportedDriver() throws RegistryException {

		Connection conn = null;
		Properties props = RegistryUtils.readDatabaseProperties();

		// An empty property set is fatal, since the URL, driver and credentials all come from it.
		if (props.isEmpty()) {

			throw new RegistryException("No database properties could be read");
		}

		String jdbcUrl = props.getProperty("jdbc.url");
		String driver = props.getProperty("jdbc.driver");

		String user = props.getProperty("username");
		String securityDecryptionKey = props.getProperty("local.value");

		// A missing key is only traced, and decryption is still attempted with whatever value was
		// read.
		if (securityDecryptionKey == null || securityDecryptionKey.trim().length() == 0) {
			RegistryLogger.trace(RegistryMessageKeys.SECURITY_KEY_COULD_NOT_BE_READ_INFO);
		}

		String password = Encrypter.decrypt(props.getProperty("password"), securityDecryptionKey);

		// The credential store is consulted only when no username is configured and the store has
		// been initialized. Its URL, name and password then replace the property values, and the
		// driver class is looked up from that URL.
		if ((user == null || user.length() == 0) && (SecurityUtils.isCsfInitialized)) {

			DataSourceCredential dc = (DataSourceCredential) SecurityUtils
					.retrieveRegistryDatabaseCredentials();

			if (dc != null) {
				jdbcUrl = dc.getURL();
				user = dc.getName();
				password = new String(dc.getPassword());

				driver = getDriverClass(jdbcUrl);
			} else {
				RegistryLogger.info(RegistryMessageKeys.NO_CREDENTIALS_RETRIEVED);
			}
		}
		try {
			// With no URL, no driver is loaded and no connection is attempted, so null is returned
			// without an error.
			if (jdbcUrl != null) {
				// Loading driver class
				Class.forName(driver);

				conn = DriverManager.getConnection(jdbcUrl, user, password);
			}
		} catch (ClassNotFoundException e) {
			String[] args = new String[] { driver };
			RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_CONNECTING_TO_THE_REGISTRY_DATABASE, args, e);

			throw new RegistryException("Failed to obtain database connection. " + "RootCause : " + e.getMessage() + " ." + "Unable to load the driver from classpath.");
		} catch (SQLException e) {
			RegistryLogger.info(RegistryMessageKeys.SQL_EXCEPTION_WHEN_CONNECTING_TO_THE_REGISTRY_DATABASE, new String[] { e.getMessage() });

			throw new RegistryException("Failed to obtain database " + "connection." + "RootCause: " + e.getMessage() + " ." + "Verify database info in reg.properties.");
		}
		if (conn != null && conn.getClass() != null) {
			RegistryLogger.info(RegistryMessageKeys.REGISTRY_CONNECTION_DETAILS, new String[] { conn.getClass().getCanonicalName() });
		}
		return conn;
	}

	/**
	 * Gets the appropriate driver class name for given jdbc url
	 * 
	 * @param jdbcUrl
	 * @return String driverClassName
	 * @throws RegistryException
	 */
	private static String getDriverClass(String jdbcUrl) throws RegistryException {
		Properties props = RegistryUtils.readProperties();
		String driverClassName = null;
		// The first vendor word found, checked in the order oracle, sqlserver, db2, picks the
		// driver property, and an unmatched URL yields null. A match must start after index 1: in
		// "jdbc:oracle:thin:@host:1521:sid", "oracle" is at index 5, so ORACLE_DRIVER is read.
		if (jdbcUrl.indexOf("oracle") > 1) {
			driverClassName = props.getProperty("ORACLE_DRIVER");
		} else if (jdbcUrl.indexOf("sqlserver") > 1) {
			driverClassName = props.getProperty("SQL_SERVER_DRIVER");
		} else if (jdbcUrl.indexOf("db2") > 1) {
			driverClassName = props.getProperty("DB2_DRIVER");
		}
		return driverClassName;
	}

	/*
	 * Attempt to refresh all connections from connection cache in OCM
	 */
	private static Connection refreshCacheAndGetFreshConnection() throws RegistryException, SQLException {
		synchronized (lockForOCM) {
			try {
				// The first retry happens inside the lock, so a caller that waited while another
				// caller refreshed may succeed without refreshing again.
				return getConnection(null);
			} catch (SQLException sqle) {
				// The EPMSystemRegistry cache is refreshed only after that retry fails, and then
				// one last attempt is made. A SQLException from this final attempt propagates to
				// the caller of getConnection().
				OracleSharedServicesDatasource.getCacheManager().refreshCache("EPMSystemRegistry", 4096);
				return getConnection(null);

			} catch (RegistryException re) {
				throw re;
			}
		}

	}

}
