// Stand-in for the credential store's base exception.
package oracle.security.jps.service.credstore;

import oracle.security.jps.JpsException;

public class CredStoreException extends JpsException {

	private static final long serialVersionUID = 1L;

	public CredStoreException(String message) {
		super(message);
	}
}
