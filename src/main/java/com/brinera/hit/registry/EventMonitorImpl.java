/*
 * Stores each event monitor setting as a string property of the component, under the tag constants
 * declared by EventMonitor. Setters write the int as decimal text and getters parse it back, so a
 * value round-trips when written through these setters or in the same format.
 */
package com.brinera.hit.registry;

/**
 * EventMonitor component implementation
 * 
 */
public class EventMonitorImpl extends ComponentImpl implements EventMonitor {

    /**
     * Creates a new EventMonitorImpl object.
     */
    EventMonitorImpl(ComponentType componentType) {
        super(componentType);
    }

    /**
     * Creates a new EventMonitorImpl object.
     */
    EventMonitorImpl(Registry registry, ComponentType componentType) {
        super(registry, componentType);
    }

    /**
     * Creates a new EventMonitorImpl object.
     */
    EventMonitorImpl(String id, String name, ComponentType componentType) {
        super(id, name, componentType);
    }

    public int getGraceTime() {
        // Parses the stored text; a missing or non-numeric value makes Integer.valueOf throw
        // NumberFormatException, which reaches the caller.
        return Integer.valueOf(getPropertyValue(GRACE_TIME_PROPERTY));
    }

    public int getMaxUptimeThreshold() {
        return Integer.valueOf(getPropertyValue(MAX_UPTIME_THRESHOLD_PROPERTY));
    }

    public int getSpecificShutdownTime() {
        return Integer.valueOf(getPropertyValue(SPECIFIC_SHUTDOWN_TIME_PROPERTY));
    }

    public void setGraceTime(int value) {
        // For example 30 is stored as "30", which getGraceTime parses back to 30.
        setPropertyValue(GRACE_TIME_PROPERTY, String.valueOf(value));
    }

    public void setMaxUptimeThreshold(int value) {
        setPropertyValue(MAX_UPTIME_THRESHOLD_PROPERTY, String.valueOf(value));
    }

    public void setSpecificShutdownTime(int value) {
        setPropertyValue(SPECIFIC_SHUTDOWN_TIME_PROPERTY, String.valueOf(value));
    }
}
