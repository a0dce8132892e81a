package com.brinera.hit.registry.regedit;

import static com.brinera.hit.registry.RegistryTestSupport.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import com.brinera.hit.registry.Encrypter;
import com.brinera.hit.registry.RegistryTestSupport;

public class RegEditUtilityTest {

	static final String FS = "SYSTEM9/FOUNDATION_SERVICES_PRODUCT";
	static final String SS = FS + "/SHARED_SERVICES_PRODUCT";

	@BeforeClass
	public static void create() throws Exception {
		RegistryTestSupport.createRegistry();
	}

	static String run(String... args) throws Exception {
		return RegistryTestSupport.output(() -> {
			RegEditUtility.main(args);
			return null;
		});
	}

	static String text(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	static java.util.List<String> property(String name) throws Exception {
		return column("SELECT PROPERTY_VALUE FROM HSS_COMPONENT_PROPERTY_VALUES WHERE PROPERTY_NAME='" + name + "'");
	}

	@Test
	public void viewsByTreeExpressionConditionsAndId() throws Exception {
		assertTrue(run("view", FS).contains("TYPE -  FOUNDATION_SERVICES_PRODUCT"));
		assertTrue(run("view", "APPLICATION[register_file=HSS.instance]/@owner").contains("owner = admin@Native Directory"));
		assertTrue(run("view", "#1111.HUB").contains("COMPONENT FOR THE SPECIFIED ID IS\n\nCOMPONENT - 1\nNAME -  Shared Services"));
		assertFalse(run("view", "SYSTEM9").contains("Shared Services"));
		assertTrue(run("viewhierarchy", "SYSTEM9").contains("NAME -  Shared Services"));
	}

	@Test
	public void propertyCommandsChangeTheComponentAndAreAudited() throws Exception {
		assertTrue(run("addproperty", FS + "/@color", "light", "blue").contains("The new property has been added"));
		assertTrue(run("updateproperty", FS + "/@color", "red").contains("has been updated"));
		assertEquals("[red]", property("color").toString());
		assertTrue(run("removeproperty", FS + "/@color").contains("has been removed"));
		assertTrue(property("color").isEmpty());

		run("addencryptedproperty", FS + "/@pw", "one");
		run("AddEncryptedProperty", FS + "/@pw2", "split", "secret");
		assertTrue(run("updateencryptedproperty", FS + "/@pw", "two").contains("encrypted and updated"));
		assertTrue(run("viewencryptedproperty", FS + "/@pw").contains("pw = two"));
		String key = property("registryKey").get(0);
		String stored = property("pw").get(0);
		assertEquals("two", Encrypter.decrypt(stored, key));

		run("addproperty", FS + "/@name", "Foundation Renamed");
		run("updateproperty", FS + "/@host", "127.0.0.2");
		String view = run("view", FS);
		assertTrue(view.contains("NAME -  Foundation Renamed") && view.contains("NAME -  HOST:127.0.0.2"));
		String audit = column("SELECT CONFIG_HISTORY_COMMENT FROM CONFIG_HISTORY").toString();
		assertTrue(audit.contains(" addproperty " + FS + "/@color light blue "));
		assertTrue(audit.contains(" updateencryptedproperty " + FS + "/@pw &lt;encrypted value&gt; "));
		assertTrue(audit.contains(" AddEncryptedProperty " + FS + "/@pw2 &lt;encrypted value&gt; &lt;encrypted value&gt; "));
	}

	@Test
	public void fileCommandsStoreTheFileAndViewWritesIt() throws Exception {
		File in = File.createTempFile("regedit", ".txt");
		File written = new File("Comp_1_SHARED_SERVICES_PRODUCT_a.txt");
		try {
			Files.write(in.toPath(), "one".getBytes());
			assertTrue(run("addfile", SS + "/@a.txt", in.getPath()).contains("The new file property has been added"));
			Files.write(in.toPath(), "two".getBytes());
			assertTrue(run("updatefile", SS + "/@a.txt", in.getPath()).contains("has been updated"));
			assertTrue(run("view", SS + "/@a.txt").contains("written to " + written.getName()));
			assertEquals("two", text(written));
			assertTrue(run("removefile", SS + "/@a.txt").contains("has been removed"));
			assertTrue(column("SELECT FILE_NAME FROM HSS_COMPONENT_FILES WHERE FILE_NAME='a.txt'").isEmpty());
		} finally {
			in.delete();
			written.delete();
		}
	}

	@Test
	public void linksAreCreatedAndRemoved() throws Exception {
		String links = "SELECT COUNT(*) FROM HSS_COMPONENT_LINKS WHERE FROM_COMPONENT_ID='1111.HUB'";
		assertTrue(run("createlink", "#1111.HUB", "#2222.HUB").contains("The components have been linked"));
		assertEquals("1", column(links).get(0));
		assertTrue(run("removelink", "#1111.HUB", "#2222.HUB").contains("The link between the components has been removed"));
		assertEquals("0", column(links).get(0));
		assertTrue(run("removelink", "#1111.HUB", "#2222.HUB").contains("There is no link"));
	}

	@Test
	public void componentHierarchyIsCreatedFromXml() throws Exception {
		File data = File.createTempFile("regedit", ".txt");
		File xml = File.createTempFile("regedit", ".xml");
		Files.write(xml.toPath(), ("<componenthierarchy><component><name>Plan</name><type>PLANNING_PRODUCT</type>"
				+ "<property name='color' value='blue'/><file name='f.txt' path='" + data.getPath() + "'/>"
				+ "<children><component><name>Plan Web</name><type>PLANNING_WEBAPP</type>"
				+ "<property name='host' value='127.0.0.5'/></component></children></component>"
				+ "<parents><component><name>SHARED_SERVICES_PRODUCT</name><type>13</type></component></parents>"
				+ "</componenthierarchy>").getBytes());
		try {
			assertTrue(run("createcomponenthierarchy", xml.getPath()).contains("The Component Hierarchy has been created"));
		} finally {
			xml.delete();
			data.delete();
		}
		String view = run("viewhierarchy", "SHARED_SERVICES_PRODUCT/PLANNING_PRODUCT");
		assertTrue(view.contains("color = blue") && view.contains("NAME -  Plan Web") && view.contains("NAME -  HOST:127.0.0.5"));
		assertTrue(column("SELECT COMPONENT_NAME FROM HSS_COMPONENT").containsAll(java.util.Arrays.asList("Plan", "Plan Web")));
		new File("Comp_1_PLANNING_PRODUCT_f%2Etxt").delete();
	}

	@Test
	public void deleteComponentRemovesOnlyThatComponent() throws Exception {
		assertTrue(run("deletecomponent", "DB_TYPE[name=DB_TYPE:IBM_DB2]").contains("The component has been removed"));
		assertFalse(column("SELECT COMPONENT_NAME FROM HSS_COMPONENT").contains("DB_TYPE:IBM_DB2"));
	}

	@Test
	public void hostIsRenamedAndListed() throws Exception {
		run("updateproperty", "#1111.HUB/@host", "127.0.0.7");
		assertTrue(run("updatehost", "127.0.0.7", "127.0.0.8").contains("has been updated to the canonical name 127.0.0.8"));
		assertTrue(column("SELECT COMPONENT_NAME FROM HSS_COMPONENT").contains("HOST:127.0.0.8"));
		assertTrue(run("viewhosts").contains("127.0.0.8"));
	}

	@Test
	public void encryptPasswordEncryptsAPlainPasswordOnce() throws Exception {
		File file = RegistryTestSupport.regProperties();
		Files.write(file.toPath(), text(file).replaceAll("password=.*", "password=epm").getBytes());
		assertTrue(run("encryptpassword").contains("Successfully encrypted the password"));
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			props.load(in);
		}
		assertEquals("epm", Encrypter.decrypt(props.getProperty("password"), props.getProperty("local.value")));
		assertTrue(run("encryptpassword").contains("already encrypted"));
	}

	@Test
	public void essbaseClusterMappingsArePrintedAndWritten() throws Exception {
		try (Connection conn = DriverManager.getConnection(RegistryTestSupport.URL, "epm", "epm")) {
			conn.createStatement().execute("INSERT INTO ESS_CLUSTER_SERVER_MAPPING VALUES ('1111.HUB', 'ess1'), ('none', 'ess2')");
		}
		String out = run("viewessbaseclustermapping");
		assertTrue(out.contains("Shared Services\t\tess1") && out.contains("Unable to fetch essbase cluster component with id none"));
		File file = File.createTempFile("regedit", ".txt");
		run("viewessbaseclustermapping", file.getPath());
		assertTrue(text(file).contains("Shared Services\t\tess1"));
		file.delete();
	}

	@Test
	public void mistakesAnswerWithTheirOwnMessage() throws Exception {
		assertTrue(run("addproperty", FS + "/@x", " ").contains("Incorrect syntax in usage of the command."));
		assertTrue(run("updateproperty", FS + "/@none", "v").contains("The property none does not exist"));
		assertTrue(run("removeproperty", FS + "/@none").contains("The property none does not exist"));
		assertTrue(run("removeproperty", FS + "/@host").contains("The property host cannot be removed"));
		assertTrue(run("removeproperty", FS + "/@name").contains("The property name cannot be removed"));
		assertTrue(run("addproperty", "SYSTEM9/PLANNING_PRODUCT/@x", "v").contains("did not fetch any result"));
		assertTrue(run("addproperty", "DB_TYPE/@x", "v").contains("There are multiple instances of the component"));
		assertTrue(property("x").isEmpty());
		assertTrue(run("report").contains("Please specify a valid report type like deployment"));
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setErr(new PrintStream(buffer, true));
		try {
			run("viewhosts", "x");
		} finally {
			System.setErr(err);
		}
		assertTrue(buffer.toString().contains("viewhosts command does not require any arguments"));
	}
}
