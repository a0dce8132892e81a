/*
 * Runs three small command-line programs against the registry that create builds once, and checks
 * their effect on the database. One maps an old server name to a cluster, one stores a new
 * database password in reg.properties, and one deletes physical web apps together with their
 * children. Printed output is captured with RegistryTestSupport.output. The reconfiguration
 * utility runs through runMain, and its exit code is what the test checks.
 */
package com.brinera.hit.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import com.brinera.hit.registry.regedit.HSSEssbaseServerUpdateUtility;
import com.brinera.hit.registry.test.PhysicalWebAppCleanup;

public class SmallProgramsTest {

	@BeforeClass
	public static void create() throws Exception {
		RegistryTestSupport.createRegistry();
	}

	@Test
	public void essbaseUpdateMapsTheOldServerToTheCluster() throws Exception {
		Component cluster = Registry.getInstance().newComponent(ComponentType.ESSBASE_PRODUCT).newChild(ComponentType.CLUSTER);
		cluster.setName("EssCluster");
		String out = RegistryTestSupport.output(() -> {
			// The server is given as host:port and the cluster by name. The mapping row stores
			// that text exactly as given, next to the cluster's id.
			HSSEssbaseServerUpdateUtility.main(new String[] { "oldhost:1423", "EssCluster" });
			return null;
		});
		assertTrue(out.contains("successfully"));
		assertEquals(Arrays.asList(cluster.getId() + " oldhost:1423"),
				RegistryTestSupport.column("SELECT CONCAT(CLUSTER_COMPONENT_ID, ' ', SERVER_NAME) FROM ESS_CLUSTER_SERVER_MAPPING"));
		try {
			HSSEssbaseServerUpdateUtility.main(new String[] { "oldhost", "NoCluster" });
			fail();
		} catch (Exception expected) {
			// An unknown cluster throws with a message that starts with its name followed by two
			// spaces.
			assertTrue(expected.getMessage().startsWith("NoCluster  is not configured"));
		}
		try {
			// A 280-character server name ("oldhost" is 7 characters, times 40) must fail as an
			// SQLException from the database and not be shortened.
			HSSEssbaseServerUpdateUtility.main(new String[] { "oldhost".repeat(40), "EssCluster" });
			fail();
		} catch (SQLException expected) {
		}
	}

	@Test
	public void reconfigStoresTheNewPasswordSoTheRegistryConnects() throws Exception {
		File regProperties = RegistryTestSupport.regProperties();
		Properties props = new Properties();
		props.load(new FileInputStream(regProperties));
		// The password is encrypted with the local.value key but is wrong, so the registry cannot
		// connect until reconfiguration stores the right one.
		props.setProperty("password", Encrypter.encrypt("wrong", props.getProperty("local.value")));
		props.store(new FileOutputStream(regProperties), "");
		File params = File.createTempFile("params", ".properties");
		Files.write(params.toPath(), "db.password=epm\n".getBytes());

		// A missing parameter file and an empty one both exit with 1, and reg.properties must stay
		// exactly as it was.
		assertEquals(1, runMain("-f", params.getPath() + ".missing"));
		assertEquals(1, runMain("-f", File.createTempFile("params", ".properties").getPath()));
		Properties kept = new Properties();
		kept.load(new FileInputStream(regProperties));
		assertEquals(props, kept);
		// With db.password=epm the run exits 0, the stored password decrypts to epm under
		// local.value, and a new Registry finds SYSTEM9.
		assertEquals(0, runMain("-f", params.getPath()));
		props.load(new FileInputStream(regProperties));
		assertEquals("epm", Encrypter.decrypt(props.getProperty("password"), props.getProperty("local.value")));
		assertNotNull(new Registry().lookupWithException("SYSTEM9"));
	}

	@Test
	public void cleanupRemovesPhysicalWebAppsAndTheirChildren() throws Exception {
		Component webApp = Registry.getInstance().newComponent(ComponentType.PLANNING_WEBAPP);
		webApp.newChild(ComponentType.LOGICAL_WEB_APP);
		// Counted before the cleanup: the PLANNING_WEBAPP and its LOGICAL_WEB_APP child must both
		// go, which leaves two fewer rows.
		int before = RegistryTestSupport.column("SELECT COMPONENT_ID FROM HSS_COMPONENT").size();
		String out = RegistryTestSupport.output(() -> {
			PhysicalWebAppCleanup.main(new String[0]);
			return null;
		});
		assertTrue(out.contains("Deleted 1 web apps of type PLANNING_WEBAPP"));
		assertEquals(before - 2, RegistryTestSupport.column("SELECT COMPONENT_ID FROM HSS_COMPONENT").size());
		assertTrue(RegistryTestSupport.column("SELECT COMPONENT_ID FROM HSS_COMPONENT WHERE COMPONENT_TYPE_ID IN (3, 9)").isEmpty());
	}

	/** RegistryReconfigUtility ends its JVM, so it runs in a child one. */
	private static int runMain(String... args) throws Exception {
		// The child gets this JVM's java, class path, EPM_ORACLE_HOME and EPM_ORACLE_INSTANCE, so
		// it reads the same reg.properties. inheritIO shows its output in the test log, and
		// waitFor returns its exit code.
		String[] command = { new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				"-DEPM_ORACLE_HOME=" + System.getProperty("EPM_ORACLE_HOME"), "-DEPM_ORACLE_INSTANCE=" + System.getProperty("EPM_ORACLE_INSTANCE"),
				"com.brinera.hit.registry.reconfig.RegistryReconfigUtility" };
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.command().addAll(Arrays.asList(args));
		return builder.inheritIO().start().waitFor();
	}
}
