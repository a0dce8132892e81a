package com.brinera.hit.registry.rmi;

/**
 * RMI Constants used globally
 */
 public class RMIConstants
{
	/**
	 * identifier to find entity in registry
	 */
	public static final String REG_KEY_NAME = "name";
	/**
	 * identifier for registry server name
	 */
	public static final String REG_KEY_SERVER_NAME = "serverName";
	/**
	 * identifier to get user details for server from registry 
	 */
	public static final String REG_KEY_DEFAULT_USER = "defaultUser";
    /**
     * Key for enabling SSL when going to the Application Server
     */
    public static final String REG_KEY_ENABLE_SSL = "enable_ssl";
	
	/**
	 * to set defaults
	 */
	public static final String REG_LOGICAL_WEBAPP_NAME = "Default";
    /**
     * To set weblogic
     */
    public static final String REG_WEBLOGIC_NAME = "WebLogic 10";
    

    /**
     * To set default admin user
     */
    public static final String REG_DEFAULT_USERNAME = "admin";
       
}
