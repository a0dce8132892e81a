package com.brinera.hit.registry;

/**
 * Represents a generic managed process component
 * whether it is a service or a process
 *
 */
public interface ManagedProcess extends Component {
    /**
     * managed count
     */
    public static final String MANAGED_COUNT_PROPERTY = "managedCount";

    /**
     * monitor interval
     */
    public static final String MONITOR_INTERVAL_PROPERTY = "monitorInterval";

    /**
     * monitor timeout
     */
    public static final String MONITOR_TIMEOUT_PROPERTY = "monitorTimeout";

    /**
     * hard shutdown timeout
     */
    public static final String HARD_SHUTDOWN_TIMEOUT_PROPERTY =
        "hardShutdownTimeout";

    /**
     * graceful shutdown timeout
     */
    public static final String GRACEFUL_SHUTDOWN_TIMEOUT_PROPERTY =
        "gracefulShutdownTimeout";

    /**
     * spawn wait
     */
    public static final String SPAWN_WAIT_PROPERTY = "spawnWait";


    /**
     * Property key for the ipcWait value. Its getter parses it as an int.
     */
    public static final String IPC_WAIT_PROPERTY = "ipcWait";

    /**
     * Property key for the ipcCount value. Its getter parses it as an int.
     */
    public static final String IPC_COUNT_PROPERTY = "ipcCount";

    /**
     * Property key for the xms value. Its getter parses it as an int.
     */
    public static final String XMS_PROPERTY = "xms";

    /**
     * Property key for the mxm value. This interface declares only a setter for it.
     */
    public static final String MXM_PROPERTY = "mxm";

    /**
     * Property key for the xrs value. Its getter treats it as a boolean.
     */
    public static final String XRS_PROPERTY = "xrs";

    /**
     * Property key for the systemProperty value, kept as a raw string.
     */
    public static final String SYSTEM_PROPERTY_PROPERTY = "systemProperty";

    /**
     * Property key for the cmdArgs value, kept as a raw string.
     */
    public static final String CMD_ARGS_PROPERTY_PROPERTY = "cmdArgs";

    /**
     * Retrieves the cmdArgs property
     * @return String
     */
    public String getCmdArgs();

    /**
     * Retrieves the gracefulShutdownTimeout property
     * @return int
     */
    public int getGracefulShutdownTimeout();

    /**
     * Retrieves the hardShutdownTimeout property
     * @return int
     */
    public int getHardShutdownTimeout();

    /**
     * Retrieves the ipcCount property
     * @return int
     */
    public int getIpcCount();

    /**
     * Retrieves the ipcWait property
     * @return int
     */
    public int getIpcWait();

    /**
     * Retrieves the managedCount property
     * @return int
     */
    public int getManagedCount();

    /**
     * Retrieves the monitorInterval property
     * @return int
     */
    public int getMonitorInterval();

    /**
     * Retrieves the monitorTimeout property
     * @return int
     */
    public int getMonitorTimeout();


    /**
     * Retrieves the spawnWait property
     * @return int
     */
    public int getSpawnWait();

    /**
     * Retrieves the systemProperty property
     * @return String
     */
    public String getSystemProperty();

    /**
     * Retrieves the xms property
     * @return int
     */
    public int getXms();

    /**
     * Retrieves the xrs property
     * @return boolean
     */
    public boolean getXrs();

    /**
     * Sets the cmdArgs property
     * @param value
     */
    public void setCmdArgs(String value);

    /**
     * Sets the gracefulShutdownTimeout property
     * @param value
     */
    public void setGracefulShutdownTimeout(int value);

    /**
     * Sets the hardShutdownTimeout property
     * @param value
     */
    public void setHardShutdownTimeout(int value);

    /**
     * Sets the ipcCount property
     * @param value
     */
    public void setIpcCount(int value);

    /**
     * Sets the ipcWait property
     * @param value
     */
    public void setIpcWait(int value);

    /**
     * Sets the managedCount property
     * @param value
     */
    public void setManagedCount(int value);

    /**
     * Sets the monitorInterval property
     * @param value
     */
    public void setMonitorInterval(int value);

    /**
     * Sets the monitorTimeout property
     * @param value
     */
    public void setMonitorTimeout(int value);

    /**
     * Sets the mxm property
     * @param value
     */
    public void setMxm(int value);

    /**
     * Sets the spawnWait property
     * @param value
     */
    public void setSpawnWait(int value);

    /**
     * Sets the systemProperty property
     * @param value
     */
    public void setSystemProperty(String value);

    /**
     * Sets the xrs property
     * @param value
     */
    public void setXrs(boolean value);
}
