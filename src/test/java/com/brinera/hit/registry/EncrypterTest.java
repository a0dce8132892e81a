/*
 * Checks Encrypter with explicit keys and with the key kept in the registry. It covers round trips
 * with a generated AES key, text passed through unchanged for a blank or null key, encryption when
 * registryKey is not an AES key, and IllegalStateException once no key can be reached.
 */
package com.brinera.hit.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EncrypterTest {

	@Test
	public void encryptsAndDecryptsWithAGeneratedKey() throws Exception {
		String key = Encrypter.generateAesKey();
		String cipherText = Encrypter.encrypt("secret", key);
		assertNotEquals("secret", cipherText);
		assertEquals("secret", Encrypter.decrypt(cipherText, key));
	}

	@Test
	public void blankKeyLeavesTheTextAsItIs() {
		assertEquals("secret", Encrypter.encrypt("secret", ""));
		assertEquals("secret", Encrypter.encrypt("secret", null));
	}

	@Test
	public void passwordsAreNotLeftPlainWhenTheRegistryKeyFails() throws Exception {
		RegistryTestSupport.createRegistry();
		Registry registry = Registry.getInstance();
		Component fs = registry.lookupComponent(ComponentType.FOUNDATION_SERVICES_PRODUCT);
		Component ss = registry.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
		// a key that is no AES key: the text is encrypted the older way, whitespace and all
		ss.setPropertyValue("registryKey", "c2hvcnRrZXk=");
		// Drops the cached key, so the next call reads registryKey from the registry again.
		Encrypter.resetEncryptionKey();
		String cipherText = Encrypter.encryptString(" secret ");
		assertNotEquals("secret", cipherText);
		assertEquals(" secret ", Encrypter.decryptString(cipherText));

		// Unlinking shared services from foundation services leaves registryKey unreachable.
		registry.removeLink(fs, ss);
		Encrypter.resetEncryptionKey();
		try {
			Encrypter.encryptString("secret");
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}
