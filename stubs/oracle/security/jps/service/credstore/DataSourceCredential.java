// Stand-in for the credential store's data-source credential: a JDBC URL, a user name and a
// password.
package oracle.security.jps.service.credstore;

public class DataSourceCredential implements Credential {

	private final String url;
	private final String name;
	private final char[] password;

	DataSourceCredential(String url, String name, char[] password) {
		this.url = url;
		this.name = name;
		this.password = password == null ? null : password.clone();
	}

	public String getURL() {
		return url;
	}

	public String getName() {
		return name;
	}

	public char[] getPassword() {
		return password == null ? null : password.clone();
	}
}
