// Stand-in for the application server's SQL Server data source: hands each connection request on
// to java.sql.DriverManager with a URL of the form jdbc:sqlserver://server:port;databaseName=db.
package weblogic.jdbcx.sqlserver;

import weblogic.jdbcx.base.BaseDataSource;

public class SQLServerDataSource extends BaseDataSource {

	@Override
	protected String url() {
		StringBuilder url = new StringBuilder("jdbc:sqlserver://").append(serverName);
		if (portNumber > 0) {
			url.append(":").append(portNumber);
		}
		if (databaseName != null) {
			url.append(";databaseName=").append(databaseName);
		}
		return url.toString();
	}
}
