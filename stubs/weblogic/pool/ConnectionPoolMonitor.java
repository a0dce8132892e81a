// Stand-in for the application server's connection pool monitor: reads the counts its pool
// keeps.
package weblogic.pool;

public class ConnectionPoolMonitor {

	private final PooledConnectionDataSource pool;

	ConnectionPoolMonitor(PooledConnectionDataSource pool) {
		this.pool = pool;
	}

	/** The number of connections the pool has handed out and that are not closed yet. */
	public int getNumActive() {
		return pool.activeCount();
	}
}
