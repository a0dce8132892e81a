/*
 * Exercises the registry calls that products make, all through one Registry singleton over the
 * registry that create builds once. It covers path lookups with conditions, links, stored files,
 * transactions, writes the database refuses, cluster servers and server mapping, configuration
 * history, projects of applications, URLs and the logging of failed writes. Tests that build
 * clusters give them names of their own (lk, ln, sa, fo) through essbaseServer, so they do not
 * collide even though nothing is removed afterwards. Where it matters, results are also read
 * straight from the tables with RegistryTestSupport.column.
 */
package com.brinera.hit.registry;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import com.brinera.hit.registry.confighistory.ConfigHistoryParam;
import com.brinera.hit.registry.exceptions.RegistryException;

/** The library calls that products make, on a registry created in the test database. */
public class ProductCallsTest {

	/**
	 * Shared by every test. It is set once in create, after the registry exists.
	 */
	static Registry registry;

	@BeforeClass
	public static void create() throws Exception {
		RegistryTestSupport.createRegistry();
		registry = Registry.getInstance();
	}

	/**
	 * Adds a new CLUSTER under SYSTEM9 with the given name and clusterType, and gives it one
	 * ESSBASE_SERVER named cluster + "-ess" on the given port. Each call adds new components, so
	 * callers pass a cluster name that no other test uses.
	 */
	static Component essbaseServer(String cluster, String clusterType, int port) {
		Component c = ((Component) registry.lookup("SYSTEM9")).newChild(ComponentType.CLUSTER);
		c.setName(cluster);
		c.setPropertyValue("clusterType", clusterType);
		Component ess = c.newChild(ComponentType.ESSBASE_SERVER);
		ess.setName(cluster + "-ess");
		ess.setPort(port);
		return ess;
	}

	/**
	 * The expected host is read back from the component instead of being computed, so host:port
	 * expectations hold on any machine.
	 */
	static String host(Component c) {
		return c.getPropertyValue("localhost_name");
	}

	@Test
	public void lookupsByTreeConditionsTypeNameAndProperty() throws Exception {
		Component ess = essbaseServer("lk", "standalone", 1423);
		// A trailing /@name reads a value instead of a component: port comes back as the Integer
		// 1423 and clusterType as a String.
		assertEquals(1423, registry.lookup("SYSTEM9/CLUSTER[name=lk]/ESSBASE_SERVER/@port"));
		assertEquals("standalone", registry.lookup("SYSTEM9/CLUSTER[name=lk]/@clusterType"));
		// Condition values are typed by prefix. (i)1423 matches the integer port, while a bare
		// 1423 or (l)1423 finds nothing.
		assertEquals(ess, registry.lookup("SYSTEM9/CLUSTER[name=lk]/ESSBASE_SERVER[port=(i)1423]"));
		assertNull(registry.lookup("SYSTEM9/CLUSTER[name=lk]/ESSBASE_SERVER[port=1423]"));
		assertNull(registry.lookup("SYSTEM9/CLUSTER[name=lk]/ESSBASE_SERVER[port=(l)1423]"));
		// Conditions are separated by commas and all of them must hold: lk is standalone, so this
		// finds nothing.
		assertNull(registry.lookup("CLUSTER[name=lk,clusterType=failover]"));
		try {
			// Where lookup returns null, lookupWithException throws for an unknown type.
			registry.lookupWithException("NO_SUCH_TYPE");
			fail();
		} catch (RegistryException expected) {
		}
		assertTrue(registry.lookupComponents(ComponentType.ESSBASE_SERVER).contains(ess));
		assertEquals(ess, registry.lookupComponentsByName("lk-ess").iterator().next());
		assertEquals(1, registry.lookupComponents(ComponentType.CLUSTER, "name", "lk").size());
		assertEquals("lk-ess", registry.getComponentById(ess.getId()).getName());
		// ess has to be among the local host's servers, so a component made in this process counts
		// as local.
		assertTrue(registry.lookupLocalHostComponents(ComponentType.ESSBASE_SERVER).contains(ess));
		assertEquals(ComponentType.SHARED_SERVICES_PRODUCT, ((Component) registry.getProducts().get(0)).getComponentType());
	}

	@Test
	public void linksFilesAndTransactions() throws Exception {
		Component ess = essbaseServer("ln", "standalone", 1);
		Component other = registry.newComponent(ComponentType.CLUSTER);
		other.setName("ln2");
		// setLink makes ess reachable under ln2, a cluster that is not its parent. removeLink
		// takes that path away again.
		registry.setLink(other, ess);
		assertEquals(ess, registry.lookup("CLUSTER[name=ln2]/ESSBASE_SERVER"));
		registry.removeLink(other, ess);
		assertNull(registry.lookup("CLUSTER[name=ln2]/ESSBASE_SERVER"));

		ComponentType ss = ComponentType.SHARED_SERVICES_PRODUCT;
		// Writing a.xml twice replaces the content: the read returns "two" and only one component
		// has files.
		registry.setComponentFileContent(ss, null, "a.xml", new ByteArrayInputStream("one".getBytes()));
		registry.setComponentFileContent(ss, null, "a.xml", new ByteArrayInputStream("two".getBytes()));
		assertEquals("two", IOUtils.toString(registry.getComponentFileContent(ss, null, "a.xml"), "UTF-8"));
		assertEquals(1, registry.getComponentsWithFiles(ss, null).size());
		registry.removeFilesForComponent(ss, null, "a.xml");
		// After removeFilesForComponent, a read throws instead of returning null or an empty
		// stream.
		try {
			registry.getComponentFileContent(ss, null, "a.xml");
			fail();
		} catch (RegistryException expected) {
		}

		// Uses a Registry of its own for transactions. Only the component from the committed
		// transaction may reach HSS_COMPONENT.
		Registry tx = new Registry();
		tx.beginTransaction();
		tx.newComponent(ComponentType.CLUSTER).setName("rolledBack");
		tx.rollbackTransaction();
		tx.beginTransaction();
		tx.newComponent(ComponentType.CLUSTER).setName("committed");
		tx.commitTransaction();
		assertEquals("[committed]", RegistryTestSupport.column(
				"SELECT COMPONENT_NAME FROM HSS_COMPONENT WHERE COMPONENT_NAME IN ('rolledBack','committed')").toString());
	}

	@Test
	public void propertiesTheDatabaseRefusesAreErrors() throws Exception {
		String id = ((Component) registry.lookup("SYSTEM9")).getId();
		// 5000 characters is more than the database accepts for a property value. setProperty must
		// report that as RegistryException.
		char[] tooLong = new char[5000];
		Arrays.fill(tooLong, 'x');
		try {
			registry.setProperty(id, "tooLong", new String(tooLong));
			fail();
		} catch (RegistryException expected) {
		}
		Map props = new HashMap();
		props.put("tooLongToo", new String(tooLong));
		// Uses a connection of its own for the batched insert. Both the too-long value and a null
		// value must fail as RegistryException.
		try (Connection conn = DriverManager.getConnection(RegistryTestSupport.URL, "epm", "epm")) {
			try {
				JDBCRegistryUtils.setPropertyValueBatchedForInserts(id, conn, props);
				fail();
			} catch (RegistryException expected) {
			}
			props.put("tooLongToo", null);
			try {
				JDBCRegistryUtils.setPropertyValueBatchedForInserts(id, conn, props);
				fail();
			} catch (RegistryException expected) {
			}
		}
	}

	@Test
	public void componentsAndLinksTheDatabaseRefusesAreNotReportedMade() throws Exception {
		// Both components are stored through the shared registry, so only the writes made on the
		// read-only connection are refused.
		Component parent = registry.newComponent(ComponentType.CLUSTER);
		Component child = registry.newComponent(ComponentType.CLUSTER);
		try (Connection readOnly = DriverManager.getConnection(RegistryTestSupport.URL, "epm", "epm")) {
			readOnly.setReadOnly(true);
			Registry onReadOnly = new Registry(readOnly);
			// newComponent returns null instead of a component that was never stored, and the
			// three-argument setLink throws.
			assertNull(onReadOnly.newComponent(ComponentType.CLUSTER));
			try {
				onReadOnly.setLink(parent, child, 2);
				fail();
			} catch (RegistryException expected) {
			}
		}
	}

	@Test
	public void activeEssbaseServerOfStandaloneCluster() throws Exception {
		Component ess = essbaseServer("sa", "standalone", 1423);
		// Before agent_sslPortNumber is set, true still gives the plain port 1423. After it is
		// set, true gives 6423 and false gives 1423. An unknown cluster gives null.
		assertEquals(host(ess) + ":1423", registry.getActiveEssbaseServer("sa", true));
		ess.setPropertyValue("agent_sslPortNumber", "6423");
		assertEquals(host(ess) + ":6423", registry.getActiveEssbaseServer("sa", true));
		assertEquals(host(ess) + ":1423", registry.getActiveEssbaseServer("sa", false));
		assertNull(registry.getActiveEssbaseServer("nothing", false));
	}

	@Test
	public void activeEssbaseServerOfFailoverClusterAndServerMapping() throws Exception {
		Component ess = essbaseServer("fo", "failover", 9000);
		// A failover cluster with one server also gives that server's host:port.
		assertEquals(host(ess) + ":9000", registry.getActiveEssbaseServer("fo", true));
		String clusterId = ((Component) registry.lookup("CLUSTER[name=fo]")).getId();
		try (java.sql.Connection c = java.sql.DriverManager.getConnection(RegistryTestSupport.URL, "epm", "epm")) {
			c.createStatement().execute("INSERT INTO ESS_CLUSTER_SERVER_MAPPING VALUES ('" + clusterId + "', 'OldEss')");
		}
		// The row stores OldEss, yet a lookup of oldess finds fo, so server names match without
		// regard to case.
		assertEquals("fo", registry.getEssbaseCluster("oldess"));
		assertNull(registry.getEssbaseCluster("unmapped"));
	}

	@Test
	public void configHistory() throws Exception {
		ConfigHistoryParam p = new ConfigHistoryParam();
		p.setStartDate(new Timestamp(System.currentTimeMillis()));
		p.setReleaseVersion("11.1.2.1");
		p.setServerName("srv");
		p.setToolName("configtool");
		p.setAction("configure");
		p.setDuration(5);
		p.setStatus(1);
		registry.addConfigHistory(p);
		registry.addAuditInfo("regedit", "addproperty", 3, false);
		ConfigHistoryParam filter = new ConfigHistoryParam();
		filter.setToolName("configtool");
		// The filter sets only the tool name, so the regedit audit entry does not match and
		// exactly one entry comes back.
		List history = registry.getConfigHistory(filter);
		assertEquals(1, history.size());
		assertEquals("configure", ((ConfigHistoryParam) history.get(0)).getAction());
		// The test never set instance, yet the entry comes back with "instance".
		assertEquals("instance", ((ConfigHistoryParam) history.get(0)).getInstance());
		assertEquals("[11.1.2.0, 11.1.2.1]", registry.getConfigHistoryReleaseVersions().toString());

		// A blank tool name is refused with a message that names the problem.
		p.setToolName(" ");
		try {
			registry.addConfigHistory(p);
			fail();
		} catch (RegistryException e) {
			assertTrue(e.getMessage().contains("Tool name is null or empty"));
		}
		try {
			// setStatus itself throws for 2 while it accepted 1, so the check comes when the value
			// is set, not when it is stored.
			p.setStatus(2);
			fail();
		} catch (RegistryException expected) {
		}
	}

	@Test
	public void projectsOfApplications() throws Exception {
		// 1111.HUB is already in Foundation after creation. A new application is in no project
		// until it is linked to one.
		assertEquals("Foundation", RegistryUtils.getProjectForApplication("1111.HUB"));
		Component app = registry.newComponent(ComponentType.APPLICATION);
		assertNull(RegistryUtils.getProjectForApplication(app.getId()));
		registry.setLink((Component) registry.lookupComponentsByName("Default Application Group").iterator().next(), app);
		assertTrue(RegistryUtils.doesAppExistInProject("Default Application Group", app.getId()));
		// After the move the application is in Foundation and no longer in Default Application
		// Group.
		RegistryUtils.moveApplicationToProject(app.getId(), "Foundation");
		assertEquals("Foundation", RegistryUtils.getProjectForApplication(app.getId()));
		assertFalse(RegistryUtils.doesAppExistInProject("Default Application Group", app.getId()));
	}

	@Test
	public void urlsAndLcmOptions() throws Exception {
		Component ss = (Component) registry.lookup(Registry.FND_SERVICES_PATH + "/SHARED_SERVICES_PRODUCT");
		Component lwa = ss.newChild(ComponentType.LOGICAL_WEB_APP);
		lwa.setPort(28080);
		lwa.setPropertyValue("SSL_Port", "28443");
		// The HUB URL comes from the LOGICAL_WEB_APP under shared services. It uses http and the
		// port until enable_ssl on shared services is true, then https and SSL_Port.
		Map url = RegistryUtils.getURLFromRegistry("HUB");
		assertEquals("http " + host(lwa) + " 28080", url.get("protocol") + " " + url.get("host") + " " + url.get("port"));
		ss.setPropertyValue("enable_ssl", "true");
		url = RegistryUtils.getURLFromRegistry("HUB");
		assertEquals("https " + host(lwa) + " 28443", url.get("protocol") + " " + url.get("host") + " " + url.get("port"));
		assertEquals(28443, ((LogicalWebAppComponent) lwa).getUrl().getPort());
		// An unknown name gives an empty map, not null.
		assertEquals(new HashMap(), RegistryUtils.getURLFromRegistry("NONE"));
		// The SSL options of the web app include SSL_Port. An option name that matches nothing
		// gives an empty result.
		assertEquals("28443", RegistryUtils.getLCMOptionsFromRegistry("SSL", ComponentType.LOGICAL_WEB_APP.value()).get("SSL_Port"));
		assertTrue(RegistryUtils.getLCMOptionsFromRegistry("nothing", ComponentType.LOGICAL_WEB_APP.value()).isEmpty());
	}

	@Test
	public void failedWritesAreLoggedWithTheirCause() throws Exception {
		// The application is made while the database is still reachable. Only after that is
		// reg.properties pointed at a closed port, so that setId and setProperties fail to write.
		ApplicationComponent app = (ApplicationComponent) registry.newComponent(ComponentType.APPLICATION);
		List<LogRecord> records = new ArrayList<LogRecord>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				records.add(record);
			}
			public void flush() {
			}
			public void close() {
			}
		};
		File regProperties = RegistryTestSupport.regProperties();
		byte[] saved = RegistryTestSupport.pointAtNoDatabase();
		// The handler is removed, and reg.properties written back, in finally, so later tests see
		// neither change.
		Logger.getLogger("oracle.EPMREG.REG").addHandler(handler);
		try {
			app.setId("unstored.HUB");
			app.setProperties(Collections.singletonMap("color", "blue"));
		} finally {
			Logger.getLogger("oracle.EPMREG.REG").removeHandler(handler);
			Files.write(regProperties.toPath(), saved);
		}
		List<String> logged = new ArrayList<String>();
		// Keeps only records that carry a throwable, so both SEVERE codes must have been logged
		// together with their cause.
		for (LogRecord record : records) {
			if (record.getThrown() != null) {
				logged.add(record.getLevel() + " " + record.getMessage());
			}
		}
		assertTrue(logged.toString(), logged.contains("SEVERE EPMREG-11137"));
		assertTrue(logged.toString(), logged.contains("SEVERE EPMREG-11099"));
	}
}
