/*
 * RegistryUpdateThread keeps the registry lock live by rewriting its timestamp on a timer. Every
 * run stamps the current GMT time and this host's canonical name through
 * JDBCRegistryUtils.updateRegistryLockTimestamp, over one static connection.
 * startThread(Connection) stores that connection, checks that a lock row exists, and schedules the
 * task. The no-argument startThread first reads the SYSTEM9 component id through a separate
 * connection, and then needs the stored connection. All state is static, and each start cancels
 * any earlier timer, so at most one timer exists at a time; stopThread cancels it.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.datasource.SharedServicesDatabaseConnectionBuilder;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is used to periodically update the timestamp of the HUB Registry Lock,
 * so that others can tell from the timestamp whether the lock is still live.
 */

public class RegistryUpdateThread extends TimerTask {

	public RegistryUpdateThread() {
		
	}
	static Component system9Component = null;
	/**
	 * This holds the first matching id. A later lookup that finds nothing leaves an earlier value
	 * in place.
	 */
	static String system9ComponentId = null;
	/**
	 * startThread(Connection) sets this connection and run() uses it; neither closes it.
	 */
	static Connection registryLockConnection = null;
	static Timer timer = null;
	
	@Override
	public void run() {
		
		RegistryLogger.info(RegistryMessageKeys.REGISTRY_THREAD_RUNNING);
       
		try{
		
			// This check runs on every run. A null or closed connection is only logged below, and
			// the timer keeps firing at later runs.
			if( registryLockConnection==null || registryLockConnection.isClosed() ){
				throw new RegistryException("Background thread cannot be run. No connection passed or has been closed. "+registryLockConnection);
			}

			// SimpleDateFormat is not thread safe, so a new instance is created on each run
			SimpleDateFormat dateFormatGmt;
			// The pattern gives year, abbreviated month name, day and 24-hour time. The month name
			// follows the default locale.
			dateFormatGmt = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
			dateFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
			String timeStampStringGmt = dateFormatGmt.format(new Date());

			String serverName = InetAddress.getLocalHost().getCanonicalHostName();
			JDBCRegistryUtils.updateRegistryLockTimestamp(registryLockConnection, timeStampStringGmt, serverName);
			
			RegistryLogger.info(RegistryMessageKeys.REGISTRY_THREAD_SUCCESSFULLY_SET_LOCK_TIMESTAMP, new String[] {timeStampStringGmt});
		}
		catch (Throwable t) {
			RegistryLogger.error(RegistryMessageKeys.REGISTRY_THREAD_EXCEPTION, t);
			t.printStackTrace();
		}		
	}
	
	static public void startThread() throws RegistryException{
		
		RegistryLogger.info(RegistryMessageKeys.REGISTRY_THREAD_STARTING);
		
        Connection conn = null;
        try{
        	// This short-lived connection is used only for the id lookup and is closed in the
        	// finally block. It is separate from registryLockConnection.
        	conn = SharedServicesDatabaseConnectionBuilder.getConnection();
			Collection result = JDBCRegistryUtils.getComponentIdByName("SYSTEM9",ComponentType.SYSTEM9, conn);
			if( !result.isEmpty()){ 
				system9ComponentId = (String) result.iterator().next();
			}
			RegistryLogger.info(RegistryMessageKeys.REGISTRY_THREAD_SYSTEM9_COMPONENT_ID, new String[] {system9ComponentId});

		}
        catch (Throwable t) {
				RegistryLogger.error(RegistryMessageKeys.REGISTRY_THREAD_EXCEPTION, t);
				t.printStackTrace();
		}
		finally{
			try{
				if(conn != null) conn.close();
        	} catch (Throwable t) {
        		RegistryLogger.error(RegistryMessageKeys.REGISTRY_THREAD_EXCEPTION, t);

				t.printStackTrace();
			}
		}
		
        if( system9ComponentId == null ){
			RegistryLogger.error(RegistryMessageKeys.REGISTRY_THREAD_SYSTEM9_NOT_AVAILABLE);
			throw new RegistryException( "Unable to set the lock. System9 component could not be read." );
        }
		try{
			if( registryLockConnection==null || registryLockConnection.isClosed() ){
				throw new RegistryException("Background thread cannot be started. No connection passed or has been closed. Connection is - "+registryLockConnection);
			}
		} catch (SQLException e) {
			throw new RegistryException(e);
		}

		// Cancelling the previous timer stops two tasks from updating the same lock at once.
		if( timer != null) timer.cancel();
		
		// 120 seconds × 1000 gives a period of 120000 ms.
		long delay = RegistryConstants.LOCK_UPDATE_INTERVAL_SECONDS * 1000;
		RegistryUpdateThread registryUpdateThread = new RegistryUpdateThread ();
		
	    // Timer(String) starts a non-daemon thread, so this thread keeps the JVM alive until
	    // stopThread cancels it.
	    timer = new java.util.Timer("Registry Timestamp Update");
	    Date executionDate = new Date(); // no params = now
	    // The first run is immediate, then one every 120000 ms. At fixed rate, runs that start
	    // late are followed by quick catch-up runs.
	    timer.scheduleAtFixedRate(registryUpdateThread, executionDate, delay);

		RegistryLogger.info(RegistryMessageKeys.REGISTRY_THREAD_STARTED_SCHEDULER);
	}

	static public void stopThread() {
		
		RegistryLogger.info(RegistryMessageKeys.REGISTRY_THREAD_STOPPPING);
		
		// This also works when the thread was never started: the timer is null and only the log
		// lines run.
		if( timer != null){
			timer.cancel();
		}
		timer = null;
		
		RegistryLogger.info(RegistryMessageKeys.REGISTRY_THREAD_STOPPED_SCHEDULER);
	}

	/**
	 * This variant stores the connection that run() updates. The no-argument variant does not set
	 * that connection; it needs one stored by an earlier call of this variant.
	 */
	static public void startThread(Connection regLockConnection) throws RegistryException, SQLException{
		
		RegistryLogger.info(RegistryMessageKeys.REGISTRY_THREAD_STARTING);
		
		// The connection is stored before it is checked, so a null or closed argument still
		// replaces the stored connection even though an exception follows.
		registryLockConnection = regLockConnection;
		if( registryLockConnection==null || registryLockConnection.isClosed() ){
			throw new RegistryException("Background thread cannot be started. No connection passed or has been closed. Connection is - "+registryLockConnection);
		}
		
		//There should be a row in Registry Lock table to worth updating. 
        RegistryLock myRegistryLockFromTheDatabase = JDBCRegistryUtils.getRegistryLockProperties(registryLockConnection);
        // A null result means the database has no lock row whose timestamp could be refreshed.
        if( myRegistryLockFromTheDatabase == null ){
			RegistryLogger.error(RegistryMessageKeys.REGISTRY_THREAD_EXCEPTION);

        	throw new RegistryException("The background polling thread cannot be started because there is no lock not set on EPM Registry.");
        }
        	
		if( timer != null) timer.cancel();
    	
		long delay = RegistryConstants.LOCK_UPDATE_INTERVAL_SECONDS * 1000;
		RegistryUpdateThread registryUpdateThread = new RegistryUpdateThread ();
		
	    timer = new java.util.Timer("Registry Timestamp Update");
	    Date executionDate = new Date(); // no params = now
	    timer.scheduleAtFixedRate(registryUpdateThread, executionDate, delay);

		RegistryLogger.info(RegistryMessageKeys.REGISTRY_THREAD_STARTED_SCHEDULER);
	}
}
