package com.brinera.hit.registry.exceptions;

/**
 * The checked exception that the registry's parts throw.
 */
public class RegistryException extends Exception {

	public RegistryException() {
		super();
	}

	public RegistryException(String message) {
		super(message);
	}

	/**
	 * Keeps the lower-level exception as the cause, so its stack trace is printed as well.
	 */
	public RegistryException(String message, Throwable cause) {
		super(message, cause);
	}

	public RegistryException(Throwable cause) {
		super(cause);
	}
}
