// Stand-in for the credential store's exception for a map or credential that already exists.
package oracle.security.jps.service.credstore;

public class CredentialAlreadyExistsException extends CredStoreException {

	private static final long serialVersionUID = 1L;

	public CredentialAlreadyExistsException(String message) {
		super(message);
	}
}
