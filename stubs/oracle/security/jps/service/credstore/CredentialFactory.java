// Stand-in for the credential store's factory of maps and data-source credentials.
package oracle.security.jps.service.credstore;

public class CredentialFactory {

	private CredentialFactory() {
	}

	public static CredentialMap newCredentialMap() {
		return new CredentialMap();
	}

	/** The port is not kept: the URL already names it. */
	public static DataSourceCredential newDataSourceCredential(String url, int port, String name, char[] password) {
		return new DataSourceCredential(url, name, password);
	}
}
