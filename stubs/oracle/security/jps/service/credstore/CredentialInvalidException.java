// Stand-in for the credential store's exception for an invalid credential.
package oracle.security.jps.service.credstore;

public class CredentialInvalidException extends CredStoreException {

	private static final long serialVersionUID = 1L;

	public CredentialInvalidException(String message) {
		super(message);
	}
}
