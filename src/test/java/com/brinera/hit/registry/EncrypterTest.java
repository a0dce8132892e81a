package com.brinera.hit.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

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
}
