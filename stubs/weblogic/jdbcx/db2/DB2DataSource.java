// Stand-in for the application server's DB2 data source: hands each connection request on to
// java.sql.DriverManager with a URL of the form jdbc:db2://server:port/db and its own security
// settings.
package weblogic.jdbcx.db2;

import java.util.Properties;

import weblogic.jdbcx.base.BaseDataSource;

public class DB2DataSource extends BaseDataSource {

	private String securityMechanism;
	private String authenticationMethod;

	public void setSecurityMechanism(String securityMechanism) {
		this.securityMechanism = securityMechanism;
	}

	public void setAuthenticationMethod(String authenticationMethod) {
		this.authenticationMethod = authenticationMethod;
	}

	@Override
	protected void addSettings(Properties info) {
		put(info, "securityMechanism", securityMechanism);
		put(info, "authenticationMethod", authenticationMethod);
	}

	@Override
	protected String url() {
		StringBuilder url = new StringBuilder("jdbc:db2://").append(serverName);
		if (portNumber > 0) {
			url.append(":").append(portNumber);
		}
		if (databaseName != null) {
			url.append("/").append(databaseName);
		}
		return url.toString();
	}
}
