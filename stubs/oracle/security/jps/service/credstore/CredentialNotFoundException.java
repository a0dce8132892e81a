// Stand-in for the credential store's exception for a map or credential that does not exist.
package oracle.security.jps.service.credstore;

public class CredentialNotFoundException extends CredStoreException {

	private static final long serialVersionUID = 1L;

	public CredentialNotFoundException(String message) {
		super(message);
	}
}
