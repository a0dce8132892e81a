package com.brinera.hit.registry.rmi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.RegistryTestSupport;
import com.brinera.hit.registry.WebAppComponent;

import weblogic.server.ApplicationServer;

public class RegistryUpdaterTest {

	private static String props(Component c) throws Exception {
		return RegistryTestSupport.column("SELECT CONCAT(PROPERTY_NAME, '=', PROPERTY_VALUE) FROM HSS_COMPONENT_PROPERTY_VALUES"
				+ " WHERE COMPONENT_ID = '" + c.getId() + "' AND PROPERTY_NAME IN ('host', 'port', 'SSL_Port', 'isSSL', 'enable_ssl')"
				+ " ORDER BY PROPERTY_NAME").toString();
	}

	private static void startUp(String ear) {
		new RegistryUpdater().updateRegistryOnStartUp(ear, ComponentType.SHARED_SERVICES_PRODUCT, ComponentType.SHARED_SERVICES_WEBAPP);
	}

	@Test
	public void startUpWritesTheServersFactsOntoItsWebApps() throws Exception {
		RegistryTestSupport.createRegistry();
		Registry reg = Registry.getInstance();
		Component product = reg.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
		Component lwa = product.newChild(ComponentType.LOGICAL_WEB_APP);
		lwa.setPropertyValue("host", "localhost");
		lwa.setPropertyValue("port", "28080");
		WebAppComponent pwa = (WebAppComponent) lwa.newChild(ComponentType.SHARED_SERVICES_WEBAPP);
		pwa.setServerName("FoundationServices0");
		pwa.setPort(28080);
		pwa.setSSLPort(28443);
		ApplicationServer.start("FoundationServices0", "localhost/127.0.0.1", 29080, true, 29443, "127.0.0.2",
				8080, 8443, "/", "interop", "/interop", "/apps/interop.ear");

		startUp("interop.ear");
		System.setProperty("EPMRegistryUpdate", "true");
		startUp("other.ear");
		assertEquals("[port=28080, SSL_Port=28443]", props(pwa));
		assertEquals("[host=localhost, port=28080]", props(lwa));

		startUp("interop.ear");
		assertEquals("[port=29080, SSL_Port=29443]", props(pwa));
		assertEquals("[host=127.0.0.2, isSSL=true, port=8080, SSL_Port=8443]", props(lwa));
		assertEquals("[enable_ssl=true]", props(product));
	}
}
