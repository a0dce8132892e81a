/*
 * A RegistryException subtype whose constructors pass their message and cause straight to the
 * parent constructors.
 */
package com.brinera.hit.registry.exceptions;

public class RegistryDBPropertyFileException extends RegistryException {

	public RegistryDBPropertyFileException(String message) {
		super(message);
	}

	public RegistryDBPropertyFileException(String message, Throwable cause) {
		super(message, cause);
	}

	public RegistryDBPropertyFileException(Throwable cause) {
		super(cause);
	}
}
