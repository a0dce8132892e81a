// Stand-in for the vendor driver's connection cache manager: one per JVM, it only keeps the
// names of the caches made. The data sources behind them do not cache connections, so there
// is nothing to refresh or close.
package oracle.jdbc.pool;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class OracleConnectionCacheManager {

	private static final OracleConnectionCacheManager INSTANCE = new OracleConnectionCacheManager();

	private final Map<String, OracleDataSource> caches = new HashMap<String, OracleDataSource>();

	private OracleConnectionCacheManager() {
	}

	public static OracleConnectionCacheManager getConnectionCacheManagerInstance() throws SQLException {
		return INSTANCE;
	}

	public synchronized void createCache(String cacheName, OracleDataSource dataSource, Properties props) throws SQLException {
		if (caches.containsKey(cacheName)) {
			throw new SQLException("Connection cache already exists: " + cacheName);
		}
		caches.put(cacheName, dataSource);
	}

	public synchronized void removeCache(String cacheName, long waitTimeout) throws SQLException {
		if (caches.remove(cacheName) == null) {
			throw new SQLException("No connection cache named " + cacheName);
		}
	}

	public synchronized void refreshCache(String cacheName, int mode) throws SQLException {
		if (!caches.containsKey(cacheName)) {
			throw new SQLException("No connection cache named " + cacheName);
		}
	}
}
