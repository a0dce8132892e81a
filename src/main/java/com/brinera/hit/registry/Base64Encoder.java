package com.brinera.hit.registry;

import java.util.Base64;

/**
 * Base64 encoding of the keys and cipher texts that Encrypter writes.
 */
public class Base64Encoder {

	public String encode(byte[] data) {
		// The basic encoder writes a single line with no breaks; Base64Decoder reads it back.
		return Base64.getEncoder().encodeToString(data);
	}
}
