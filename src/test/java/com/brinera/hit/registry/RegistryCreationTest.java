/*
 * Checks what registry creation leaves behind. reg.properties must name the test database and user
 * but not hold the plain password. SHARED_SERVICES_PRODUCT must sit under SYSTEM9 with a registry
 * key and schema version 3. The registry must also have three DB_TYPE components, the Default
 * Application Group and component types. A second test checks that a registry whose reg.properties
 * points at no database fails with RegistryException.
 */
package com.brinera.hit.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import com.brinera.hit.registry.exceptions.RegistryException;

public class RegistryCreationTest {

	@BeforeClass
	public static void create() throws Exception {
		RegistryTestSupport.createRegistry();
	}

	@Test
	public void createdRegistryIsReadThroughRegProperties() throws Exception {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(RegistryTestSupport.regProperties())) {
			props.load(in);
		}
		assertEquals(RegistryTestSupport.URL, props.getProperty("jdbc.url"));
		assertEquals("epm", props.getProperty("username"));
		// The stored password must differ from the plain "epm".
		assertTrue(!"epm".equals(props.getProperty("password")));

		Registry registry = Registry.getInstance();
		Component shared = (Component) registry.lookup("SYSTEM9/FOUNDATION_SERVICES_PRODUCT/SHARED_SERVICES_PRODUCT");
		assertNotNull(shared);
		assertNotNull(shared.getPropertyValue("registryKey"));
		assertEquals("3", shared.getPropertyValue("schemaVersion"));
		assertEquals(3, registry.lookupComponents(ComponentType.DB_TYPE).size());
		assertTrue(RegistryTestSupport.column("SELECT COMPONENT_NAME FROM HSS_COMPONENT").contains("Default Application Group"));
		assertTrue(RegistryTestSupport.column("SELECT COUNT(*) FROM HSS_COMPONENT_TYPES").get(0).compareTo("0") > 0);
	}

	@Test
	public void unreachableDatabaseIsAnError() throws Exception {
		File regProperties = RegistryTestSupport.regProperties();
		byte[] saved = RegistryTestSupport.pointAtNoDatabase();
		try {
			// A new Registry is built here and not the shared instance, so the changed URL is the
			// one this lookup uses.
			new Registry().lookupWithException("SYSTEM9");
			fail();
		} catch (RegistryException expected) {
		} finally {
			// Written back in finally, so later tests reach the database again.
			Files.write(regProperties.toPath(), saved);
		}
	}
}
