// Stand-in for the credential store's exception for an expired credential.
package oracle.security.jps.service.credstore;

public class CredentialExpiredException extends CredStoreException {

	private static final long serialVersionUID = 1L;

	public CredentialExpiredException(String message) {
		super(message);
	}
}
