/*
 * Exercises the calls the configuration tool makes on a registry that create builds once in the
 * test database: taking, refreshing and releasing the registry lock, starting the lock refresh
 * thread, finding and opening a registry, building a pooled data source, upgrading the schema and
 * running patch scripts. Each test changes or reads tables with plain JDBC through execute,
 * property and column, so its assertions check rows in the database and not objects the library
 * holds. All tests share that one database and change it in place. Some tests delete their lock
 * rows or reset their flags at the end so that other tests do not see them.
 */
package com.brinera.hit.registry;

import static com.brinera.hit.registry.RegistryTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import com.brinera.hit.registry.datasource.OracleSharedServicesDatasource;
import com.brinera.hit.registry.exceptions.RegistryException;

public class ConfigToolCallsTest {

	@BeforeClass
	public static void create() throws Exception {
		// Runs once before any test. It drops and recreates the test database and builds the
		// registry through RegistryConfigTool, so every test here starts from that one registry
		// and not from a fresh one of its own.
		createRegistry();
	}

	/**
	 * Opens a new connection for each statement, apart from any registry connection. JDBC
	 * auto-commit is on by default, so the change is committed before the library reads it.
	 */
	private static void execute(String sql) throws Exception {
		try (Connection conn = DriverManager.getConnection(URL, USER, PASSWORD); Statement stmt = conn.createStatement()) {
			stmt.execute(sql);
		}
	}

	private static String property(String name) throws Exception {
		// Returns only the first row's value. It throws IndexOutOfBoundsException when no row has
		// that property name. When several rows share the name, it returns whichever row the
		// database yields first.
		return column("SELECT PROPERTY_VALUE FROM HSS_COMPONENT_PROPERTY_VALUES WHERE PROPERTY_NAME = '" + name + "'").get(0);
	}

	@Test
	public void lockIsTakenRefreshedWhileHeldAndReset() throws Exception {
		Registry registry = Registry.getInstance();
		// Without arguments, setLock is expected to write a row into EPM_REGISTRY_LOCK and report
		// status 1. That row's LOCK_PROCESS_ID must equal the lock's own process id.
		RegistryLock lock = registry.setLock();
		assertEquals(1, lock.getStatus());
		assertEquals(lock.getProcessId(), column("SELECT LOCK_PROCESS_ID FROM EPM_REGISTRY_LOCK").get(0));
		// Moves the timestamp far into the past, in the same yyyy-MMM-dd HH:mm:ss text form that
		// the orphan test writes. Any refresh then shows up as a changed value.
		execute("UPDATE EPM_REGISTRY_LOCK SET LOCK_TIMESTAMP = '2000-Jan-01 00:00:00'");
		// Calls run directly instead of starting the thread, so exactly one refresh happens on
		// this thread before the assertion.
		new RegistryUpdateThread().run();
		assertNotEquals("2000-Jan-01 00:00:00", column("SELECT LOCK_TIMESTAMP FROM EPM_REGISTRY_LOCK").get(0));
		// resetLock must delete the row, which leaves the table empty for the other lock tests.
		registry.resetLock(lock);
		assertTrue(column("SELECT * FROM EPM_REGISTRY_LOCK").isEmpty());
	}

	@Test
	public void updateThreadWithoutAStoredConnectionIsNotStarted() throws Exception {
		// Clears the static connection the thread would use. startThread must then throw
		// RegistryException instead of starting.
		RegistryUpdateThread.registryLockConnection = null;
		try {
			RegistryUpdateThread.startThread();
			fail();
		} catch (RegistryException expected) {
		} finally {
			// stopThread runs whether or not startThread threw, so a thread started against
			// expectation does not outlive the test.
			RegistryUpdateThread.stopThread();
		}
	}

	@Test
	public void failedCreateScriptLeavesAutoCommitOn() throws Exception {
		try (Connection conn = DriverManager.getConnection(URL, USER, PASSWORD)) {
			try {
				// On this database, createRegistry is expected to throw. Afterwards the connection
				// must be back in auto-commit even though the script stopped part way.
				RegistryConnection.getInstance(conn, USER, PASSWORD).createRegistry(1);
				fail();
			} catch (RegistryException expected) {
			} finally {
				// Drops the RegistryConnection singleton built around conn. Later callers
				// therefore do not get one whose connection closes at the end of this try.
				RegistryConnection.clearInstance();
			}
			assertTrue(conn.getAutoCommit());
		}
	}

	@Test
	public void lockOfAnotherServerIsReportedHeldOrOrphaned() throws Exception {
		// Formats the current time in GMT in the pattern of the stored timestamps. The inserted
		// row therefore looks as if another server has just refreshed it.
		SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
		gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		try (Connection conn = DriverManager.getConnection(URL, USER, PASSWORD)) {
			execute("INSERT INTO EPM_REGISTRY_LOCK VALUES ('" + gmt.format(new Date()) + "', 'otherhost', '1')");
			// setLock must not take over a fresh row held by otherhost. It must return status 2
			// with that server's name.
			RegistryLock lock = Registry.getInstance().setLock(conn);
			assertEquals(2, lock.getStatus());
			assertEquals("otherhost", lock.getServerName());
			// With the timestamp years old, the same row counts as abandoned and setLock reports
			// status 3. The following assertion shows that the row of otherhost is still there and
			// has not been replaced.
			execute("UPDATE EPM_REGISTRY_LOCK SET LOCK_TIMESTAMP = '2000-Jan-01 00:00:00'");
			assertEquals(3, Registry.getInstance().setLock(conn).getStatus());
			assertEquals("[otherhost]", column("SELECT LOCK_SERVER_NAME FROM EPM_REGISTRY_LOCK").toString());
		} finally {
			// Runs even when an assertion fails, so no foreign lock row is left behind for
			// lockIsTakenRefreshedWhileHeldAndReset.
			execute("DELETE FROM EPM_REGISTRY_LOCK");
		}
	}

	@Test
	public void existingRegistryIsFoundAndOpened() throws Exception {
		// SERVER_URL names no database, so no registry tables are visible. Locking is then
		// reported unavailable and checkIfRegistryExists returns 1.
		try (Connection none = DriverManager.getConnection(SERVER_URL, USER, PASSWORD)) {
			assertFalse(RegistryUtils.isLockingAvailable(none));
			assertEquals(1, RegistryUtils.checkIfRegistryExists(none, USER, PASSWORD));
		}
		Connection conn = DriverManager.getConnection(URL, USER, PASSWORD);
		assertTrue(RegistryUtils.isLockingAvailable(conn));
		assertTrue(RegistryUtils.checkRegistryExists(conn, USER, PASSWORD));
		// On the test database, checkIfRegistryExists returns 3. Once lockFlag on SYSTEM9 is true,
		// it returns 2 instead.
		assertEquals(3, RegistryUtils.checkIfRegistryExists(conn, USER, PASSWORD));
		Registry.getInstance().lookupComponent(ComponentType.SYSTEM9).setPropertyValue("lockFlag", "true");
		assertEquals(2, RegistryUtils.checkIfRegistryExists(conn, USER, PASSWORD));

		// releaseInstance drops the cached registry, so initializeRegistry has to build a new one
		// on conn. The instance is released again afterwards and isRunByConfigTool is reset, which
		// is the state createRegistry also leaves behind.
		Registry.releaseInstance();
		assertNotNull(Registry.initializeRegistry(conn, USER, PASSWORD).lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT));
		Registry.releaseInstance();
		Registry.isRunByConfigTool = false;
	}

	@Test
	public void oracleSourceFailedWhileBuiltIsBuiltAgainAndCleared() throws Exception {
		Properties props = new Properties();
		props.setProperty("jdbc.url", URL);
		props.setProperty("username", USER);
		props.setProperty("password", PASSWORD);
		props.setProperty("jdbc.driver", "oracle.jdbc.OracleDriver");
		// A non-numeric InactivityTimeout makes getInstance throw NumberFormatException. The next
		// call, with 60, must then build the source again and hand out a working connection.
		props.setProperty("InactivityTimeout", "soon");
		try {
			OracleSharedServicesDatasource.getInstance(props);
			fail();
		} catch (NumberFormatException expected) {
		}
		props.setProperty("InactivityTimeout", "60");
		OracleSharedServicesDatasource.getInstance(props).getConnection().close();
		// Called with the same driver name. The test only checks that this call does not throw.
		RegistryUtils.initializeDataSource("oracle.jdbc.OracleDriver");
	}

	@Test
	public void upgradeRunsTheScriptAndSetsSharedServicesPropertiesAgain() throws Exception {
		// schemas older than 3 take localhost_name from the shared services web application
		Registry.getInstance().newComponent(ComponentType.SHARED_SERVICES_WEBAPP);
		// Turns the database into a version-2 registry: there is no lock table, schemaVersion is 2
		// and zip.threshold is changed.
		execute("DROP TABLE EPM_REGISTRY_LOCK");
		execute("UPDATE HSS_COMPONENT_PROPERTY_VALUES SET PROPERTY_VALUE = '2' WHERE PROPERTY_NAME = 'schemaVersion'");
		execute("UPDATE HSS_COMPONENT_PROPERTY_VALUES SET PROPERTY_VALUE = 'x' WHERE PROPERTY_NAME = 'zip.threshold'");
		// upgradeRegistry must recreate the lock table empty, raise schemaVersion to 3 and set
		// zip.threshold back to 1.8.
		RegistryUtils.upgradeRegistry();
		assertEquals("0", column("SELECT COUNT(*) FROM EPM_REGISTRY_LOCK").get(0));
		assertEquals("3", property("schemaVersion"));
		assertEquals("1.8", property("zip.threshold"));
	}

	@Test
	public void patchRunsUpToTheVersionOfTheFile() throws Exception {
		// The first run leaves dbSchemaVersion at 001. A lower stored value (000) is raised to 001
		// again, but a higher one (002) stays and is not lowered.
		RegistryUtils.validateSchemaAndRunPatch();
		assertEquals("001", property("dbSchemaVersion"));
		execute("UPDATE HSS_COMPONENT_PROPERTY_VALUES SET PROPERTY_VALUE = '000' WHERE PROPERTY_NAME = 'dbSchemaVersion'");
		RegistryUtils.validateSchemaAndRunPatch();
		assertEquals("001", property("dbSchemaVersion"));
		execute("UPDATE HSS_COMPONENT_PROPERTY_VALUES SET PROPERTY_VALUE = '002' WHERE PROPERTY_NAME = 'dbSchemaVersion'");
		RegistryUtils.validateSchemaAndRunPatch();
		assertEquals("002", property("dbSchemaVersion"));

		// a home of its own, whose version file and patch script the test writes
		File home = Files.createTempDirectory("home").toFile();
		File resources = new File(home, "common/config/11.1.2.0/resources/registry");
		resources.mkdirs();
		String savedHome = System.getProperty("EPM_ORACLE_HOME");
		System.setProperty("EPM_ORACLE_HOME", home.getPath());
		try {
			// The file says version 10 and the database says 9, so the patch, here only a comment,
			// runs and dbSchemaVersion becomes 10.
			Files.write(new File(resources, "db_schema_version.properties").toPath(), "DB_SCHEMA_VERSION=10".getBytes());
			Files.write(new File(resources, "patch_sqlserver.sql").toPath(), "-- nothing to patch\n".getBytes());
			execute("UPDATE HSS_COMPONENT_PROPERTY_VALUES SET PROPERTY_VALUE = '9' WHERE PROPERTY_NAME = 'dbSchemaVersion'");
			RegistryUtils.validateSchemaAndRunPatch();
			assertEquals("10", property("dbSchemaVersion"));
			// The file now says version 11, but its script alters a table that does not exist.
			// dbSchemaVersion stays at 10, so a failed patch does not raise the stored version.
			Files.write(new File(resources, "db_schema_version.properties").toPath(), "DB_SCHEMA_VERSION=11".getBytes());
			Files.write(new File(resources, "patch_sqlserver.sql").toPath(), "ALTER TABLE NO_SUCH_TABLE ADD X INT\n/\n".getBytes());
			RegistryUtils.validateSchemaAndRunPatch();
			assertEquals("10", property("dbSchemaVersion"));
		} finally {
			// System.setProperty throws NullPointerException on a null value, so the test needs
			// EPM_ORACLE_HOME to be set before it runs.
			System.setProperty("EPM_ORACLE_HOME", savedHome);
		}
	}
}
