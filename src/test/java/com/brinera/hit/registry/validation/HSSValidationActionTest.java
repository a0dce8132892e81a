package com.brinera.hit.registry.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.plus.jndi.Resource;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.brinera.hit.registry.RegistryTestSupport;
import com.brinera.hit.registry.regedit.RegEditUtility;
import com.mysql.cj.jdbc.MysqlDataSource;

/**
 * The status servlet deployed through its web.xml in an embedded Jetty that, as its host does, holds
 * the registry data source jdbc/EPMSystemRegistry; the second test sets the mode.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HSSValidationActionTest {

	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		RegistryTestSupport.createRegistry();
		MysqlDataSource registry = new MysqlDataSource();
		registry.setUrl(RegistryTestSupport.URL);
		registry.setUser(RegistryTestSupport.USER);
		registry.setPassword(RegistryTestSupport.PASSWORD);
		new Resource(null, "jdbc/EPMSystemRegistry", registry);
		server = new Server(0);
		server.setHandler(new WebAppContext("src/main/webapp", "/"));
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static String get(String query) throws Exception {
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		try (InputStream in = new URL("http://localhost:" + port + "/validation" + query).openStream()) {
			return IOUtils.toString(in, "UTF-8");
		}
	}

	@Test
	public void a_answersTheTableAndOneComponentsStateWithoutAMode() throws Exception {
		String table = get("");
		assertTrue(table, table.contains("<tr><td>CES<td>0") && table.contains("<tr><td>HUB<td>0"));
		assertEquals("1", get("?component=REGISTRY").trim());
		assertEquals("0", get("?component=OTHER").trim());
	}

	@Test
	public void b_cloudModeReportsCesInitialized() throws Exception {
		RegEditUtility.main(new String[] { "addproperty", "SHARED_SERVICES_PRODUCT/@mode", "NOFUSIONAPPS" });
		assertTrue(get("").contains("<b>Mode</b>:'NOFUSIONAPPS'"));
		assertEquals("1", get("?component=CES").trim());
	}
}
