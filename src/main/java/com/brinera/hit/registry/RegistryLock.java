/*
 * RegistryLock holds one snapshot of the registry lock: a locked flag, a timestamp, the server and
 * process that hold the lock, a status code with its message, and a JDBC connection. It only
 * stores what callers set. The fields are package-private, so classes in this package can also
 * read or write them directly.
 */
package com.brinera.hit.registry;

import java.sql.Connection;

/**
 * This class represents the status of the EPM Registry lock.    
 */
public class RegistryLock { 
	
	boolean isRegistryLocked = false;
	String lockTimeStamp;
	String serverName;
	String processId;
	String statusMessage;
	int status;
	/**
	 * The connection is only held here; this class neither opens nor closes it.
	 */
	Connection registryLockConnection;

	public RegistryLock(){
			
	}
	
	public void setIsRegistryLocked(boolean isRegistryLocked){
		this.isRegistryLocked = isRegistryLocked;
	}
	
	public boolean isIsRegistryLocked() {
		return isRegistryLocked;
	}

	public void setLockTimeStamp(String lockTimeStamp) {
		this.lockTimeStamp = lockTimeStamp;
	}

	public String getLockTimeStamp() {
		return lockTimeStamp;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public String getProcessId() {
		return processId;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public String getStatusMessage() {
		return statusMessage;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
	
	public void setRegistryLockConnection(Connection registryLockConnection){
		this.registryLockConnection = registryLockConnection;
	}
	
	public Connection getRegistryLockConnection(){
		return registryLockConnection;
	}
}
