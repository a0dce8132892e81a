/*
 * Checks that the registry's database credentials come from the credential store configured by
 * jps-config.xml when reg.properties lacks them. The stored credential must carry the test URL and
 * user, and readDatabaseProperties must fill in username and password. After that, both a plain
 * connection and a registry lookup must work.
 */
package com.brinera.hit.registry;

import static com.brinera.hit.registry.RegistryTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.util.Properties;

import oracle.security.jps.service.credstore.DataSourceCredential;

import org.junit.BeforeClass;
import org.junit.Test;

import com.brinera.hit.registry.datasource.SharedServicesDatabaseConnectionBuilder;

public class CredentialStoreTest {

	@BeforeClass
	public static void create() throws Exception {
		// Set before createRegistry, so that registry creation and every later read in this JVM
		// use the same store configuration.
		System.setProperty("oracle.security.jps.config", "jps-config.xml");
		createRegistry();
	}

	@Test
	public void storedCredentialCompletesRegPropertiesWithoutUser() throws Exception {
		DataSourceCredential credential = (DataSourceCredential) SecurityUtils.retrieveRegistryDatabaseCredentials();
		assertEquals(URL, credential.getURL());
		assertEquals(USER, credential.getName());

		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(regProperties())) {
			props.load(in);
		}
		// With username and password removed, the file still names only the URL, so what follows
		// passes only if the store supplies them.
		props.remove("username");
		props.remove("password");
		try (FileOutputStream out = new FileOutputStream(regProperties())) {
			props.store(out, "");
		}
		props = RegistryUtils.readDatabaseProperties();
		assertEquals(USER, props.getProperty("username"));
		assertEquals(PASSWORD, props.getProperty("password"));
		try (Connection conn = SharedServicesDatabaseConnectionBuilder.getConnection()) {
			assertEquals(URL, conn.getMetaData().getURL());
		}
		assertNotNull(Registry.getInstance().lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT));
	}
}
