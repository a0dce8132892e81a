/*
 * Holds one database provider's connection settings: host, vendor, port, database or SID value,
 * credentials and connection-pool sizing, each with a getter and setter. Unlike the directory
 * DTOs, the String fields here have no initialiser and start as null, so readers need null checks.
 * Numeric values such as pool sizes and times are stored as unparsed strings.
 */
package com.brinera.hit.registry.reports.css.dto;

public class DbDTO extends ProviderDTO
{
    protected String hostname;
    protected String dbVendor;
    /**
     * maxConnectionPool and connectionPoolMaxSize are two separate fields, and setting one leaves
     * the other unchanged.
     */
    protected String maxConnectionPool;
    protected String port;
    protected String dbOrSid;
    protected String username;
    /**
     * The password is held and returned exactly as it was set, with no transformation here.
     */
    protected String password;
    protected String connectionPoolMaxSize;
    protected String connectionPoolInitialSize;
    protected String connectionPoolIdleTime;
    protected String connectionPoolEvictionCycle;
    /**
     * Both pool flags start false. The explicit initialisers match Java's default for boolean
     * fields.
     */
    protected boolean connectionPoolTrace=false;
    protected boolean connectionPoolGrow=false;

    public String getDbVendor()
    {
        return dbVendor;
    }

    public void setDbVendor(String dbVendor)
    {
        this.dbVendor = dbVendor;
    }

    public String getHostname()
    {
        return hostname;
    }

    public void setHostname(String hostname)
    {
        this.hostname = hostname;
    }

    /**
     * The port stays a String, so a non-numeric value is stored without complaint.
     */
    public String getPort()
    {
        return port;
    }

    public void setPort(String port)
    {
        this.port = port;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getMaxConnectionPool()
    {
        return maxConnectionPool;
    }

    public void setMaxConnectionPool(String maxConnectionPool)
    {
        this.maxConnectionPool = maxConnectionPool;
    }
    
    public String getDbOrSid()
    {
        return dbOrSid;
    }

    public void setDbOrSid(String dbOrSid)
    {
        this.dbOrSid = dbOrSid;
    }
   
  

    /**
     * A plain accessor. It returns null until setConnectionPoolMaxSize has been called.
     */
    public String getConnectionPoolMaxSize() {
        return connectionPoolMaxSize;
    }

    public void setConnectionPoolMaxSize(String connectionPoolMaxSize) {
        this.connectionPoolMaxSize = connectionPoolMaxSize;
    }

    public String getConnectionPoolInitialSize() {
        return connectionPoolInitialSize;
    }

    public void setConnectionPoolInitialSize(String connectionPoolInitialSize) {
        this.connectionPoolInitialSize = connectionPoolInitialSize;
    }

    public String getConnectionPoolIdleTime() {
        return connectionPoolIdleTime;
    }

    public void setConnectionPoolIdleTime(String connectionPoolIdleTime) {
        this.connectionPoolIdleTime = connectionPoolIdleTime;
    }

    public String getConnectionPoolEvictionCycle() {
        return connectionPoolEvictionCycle;
    }

    public void setConnectionPoolEvictionCycle(String connectionPoolEvictionCycle) {
        this.connectionPoolEvictionCycle = connectionPoolEvictionCycle;
    }

    public boolean isConnectionPoolTrace() {
        return connectionPoolTrace;
    }

    public void setConnectionPoolTrace(boolean connectionPoolTrace) {
        this.connectionPoolTrace = connectionPoolTrace;
    }

    public boolean isConnectionPoolGrow() {
        return connectionPoolGrow;
    }

    public void setConnectionPoolGrow(boolean connectionPoolGrow) {
        this.connectionPoolGrow = connectionPoolGrow;
    }
    
    

}
