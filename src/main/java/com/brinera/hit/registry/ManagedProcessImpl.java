/*
 * Keeps the settings of a managed process or service as string properties of the component, with a
 * typed getter and setter per setting keyed by the constants of ManagedProcess. Setters store
 * String.valueOf of the number or flag, and the int getters parse that text back with
 * Integer.valueOf on every call, so nothing is cached. No getter supplies a default: an unset or
 * non-numeric numeric setting makes its getter throw NumberFormatException, while getXrs reads an
 * unset flag as false.
 */
package com.brinera.hit.registry;

/**
 * This represents a generic managed process component
 * this could be a service or a process
 *
 */
public class ManagedProcessImpl extends ComponentImpl
    implements ManagedProcess {

    /**
     * see com.brinera.hit.registry.ComponentImpl#ComponentImpl(com.brinera.hit.registry.Registry, com.brinera.hit.registry.ComponentType)
     */
    ManagedProcessImpl(Registry registry, ComponentType componentType) {
        super(registry, componentType);

    }

    /**
     * see com.brinera.hit.registry.ComponentImpl#ComponentImpl(com.brinera.hit.registry.ComponentType)
     */
    ManagedProcessImpl(ComponentType componentType) {
        super(componentType);
    }

    /**
     * see com.brinera.hit.registry.ComponentImpl#ComponentImpl(java.lang.String, java.lang.String, com.brinera.hit.registry.ComponentType)
     */
    ManagedProcessImpl(String id, String name, ComponentType componentType) {
        super(id, name, componentType);
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#getCmdArgs()
     */
    public String getCmdArgs() {
        // Returns the text exactly as stored, with no splitting or parsing of the arguments.
        return getPropertyValue(CMD_ARGS_PROPERTY_PROPERTY);
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#getGracefulShutdownTimeout()
     */
    public int getGracefulShutdownTimeout() {
        // A stored 30 returns 30; the number comes back as stored, with no unit conversion or
        // range check.
        return Integer.valueOf(getPropertyValue(GRACEFUL_SHUTDOWN_TIMEOUT_PROPERTY)).intValue();
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#getHardShutdownTimeout()
     */
    public int getHardShutdownTimeout() {
        // Read independently of the graceful timeout; no ordering between the two values is
        // enforced here.
        return Integer.valueOf(getPropertyValue(HARD_SHUTDOWN_TIMEOUT_PROPERTY)).intValue();
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#getIpcCount()
     */
    public int getIpcCount() {
        return Integer.valueOf(getPropertyValue(IPC_COUNT_PROPERTY)).intValue();
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#getIpcWait()
     */
    public int getIpcWait() {
        return Integer.valueOf(getPropertyValue(IPC_WAIT_PROPERTY)).intValue();
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#getManagedCount()
     */
    public int getManagedCount() {
        // Zero or negative counts are returned as stored; nothing in this class restricts the
        // range.
        return Integer.valueOf(getPropertyValue(MANAGED_COUNT_PROPERTY)).intValue();
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#getMonitorInterval()
     */
    public int getMonitorInterval() {
        return Integer.valueOf(getPropertyValue(MONITOR_INTERVAL_PROPERTY)).intValue();
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#getMonitorTimeout()
     */
    public int getMonitorTimeout() {
        return Integer.valueOf(getPropertyValue(MONITOR_TIMEOUT_PROPERTY)).intValue();
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#getSpawnWait()
     */
    public int getSpawnWait() {
        return Integer.valueOf(getPropertyValue(SPAWN_WAIT_PROPERTY)).intValue();
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#getSystemProperty()
     */
    public String getSystemProperty() {
        // Returns the text exactly as set, with no parsing into separate properties.
        return getPropertyValue(SYSTEM_PROPERTY_PROPERTY);
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#getXms()
     */
    public int getXms() {
        // Parsed like the other numeric settings, so an unset xms property throws
        // NumberFormatException.
        return Integer.valueOf(getPropertyValue(XMS_PROPERTY)).intValue();
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#getXrs()
     */
    public boolean getXrs() {
        // Boolean.valueOf is true only for the text true in any letter case; an unset or other
        // value gives false.
        return Boolean.valueOf(getPropertyValue(XRS_PROPERTY)).booleanValue();
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#setCmdArgs(java.lang.String)
     */
    public void setCmdArgs(String value) {
        // Stored without conversion, so getCmdArgs returns exactly this text.
        setPropertyValue(CMD_ARGS_PROPERTY_PROPERTY, value);
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#setGracefulShutdownTimeout(int)
     */
    public void setGracefulShutdownTimeout(int value) {
        // Writes decimal text, e.g. 30 becomes 30 as a string, which the getter parses back;
        // negative values are stored as they are.
        setPropertyValue(GRACEFUL_SHUTDOWN_TIMEOUT_PROPERTY, String.valueOf(value));
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#setHardShutdownTimeout(int)
     */
    public void setHardShutdownTimeout(int value) {
        setPropertyValue(HARD_SHUTDOWN_TIMEOUT_PROPERTY, String.valueOf(value));
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#setIpcCount(int)
     */
    public void setIpcCount(int value) {
        setPropertyValue(IPC_COUNT_PROPERTY, String.valueOf(value));
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#setIpcWait(int)
     */
    public void setIpcWait(int value) {
        setPropertyValue(IPC_WAIT_PROPERTY, String.valueOf(value));
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#setManagedCount(int)
     */
    public void setManagedCount(int value) {
        setPropertyValue(MANAGED_COUNT_PROPERTY, String.valueOf(value));
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#setMonitorInterval(int)
     */
    public void setMonitorInterval(int value) {
        setPropertyValue(MONITOR_INTERVAL_PROPERTY, String.valueOf(value));
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#setMonitorTimeout(int)
     */
    public void setMonitorTimeout(int value) {
        setPropertyValue(MONITOR_TIMEOUT_PROPERTY, String.valueOf(value));
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#setMxm(int)
     */
    public void setMxm(int value) {
        // Stored as decimal text in the mxm property, like the other numeric settings.
        setPropertyValue(MXM_PROPERTY, String.valueOf(value));
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#setSpawnWait(int)
     */
    public void setSpawnWait(int value) {
        setPropertyValue(SPAWN_WAIT_PROPERTY, String.valueOf(value));
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#setSystemProperty(java.lang.String)
     */
    public void setSystemProperty(String value) {
        setPropertyValue(SYSTEM_PROPERTY_PROPERTY, value);
    }

    /**
     * see com.brinera.hit.registry.ManagedProcess#setXrs(boolean)
     */
    public void setXrs(boolean value) {
        // Stored as true or false, which getXrs parses back.
        setPropertyValue(XRS_PROPERTY, String.valueOf(value));
    }
}
