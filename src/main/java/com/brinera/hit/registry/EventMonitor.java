/*
 * Declares the property tags and int accessors of an event monitor component, whose grace time,
 * maximum uptime threshold and specific shutdown time are kept as component properties.
 */
package com.brinera.hit.registry;

/**
 * EventMonitor component interface definition
 * 
 */
public interface EventMonitor extends Component {

    /**
     * property tag
     */
    public static final String MAX_UPTIME_THRESHOLD_PROPERTY = "maxUptimeThreshold";

    /**
     * property tag
     */
    public static final String SPECIFIC_SHUTDOWN_TIME_PROPERTY = "specificShutdownTime";

    /**
     * property tag
     */
    public static final String GRACE_TIME_PROPERTY = "graceTime";

    public int getGraceTime();

    public int getMaxUptimeThreshold();

    public int getSpecificShutdownTime();

    public void setGraceTime(int value);

    public void setMaxUptimeThreshold(int value);

    public void setSpecificShutdownTime(int value);
}
