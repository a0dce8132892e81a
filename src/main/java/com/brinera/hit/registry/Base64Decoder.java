package com.brinera.hit.registry;

import java.util.Base64;

/**
 * Base64 decoding of the keys and cipher texts that Encrypter reads; line breaks are accepted.
 */
public class Base64Decoder {

	public byte[] decodeBuffer(String data) {
		// The MIME decoder skips line breaks and other characters outside the alphabet, so wrapped
		// text decodes.
		return Base64.getMimeDecoder().decode(data);
	}
}
