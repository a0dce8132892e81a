package com.brinera.hit.registry;

/**
 * None of the methods from interface <code>Component</code> should be used by the application developer. <code>Component</code> 
 * is implemented by <code>ComponentImpl</code> all non-private methods have been declared with scope <to>public</to> so they can
 * be called by <code>ComponentImpl</code> internally. Application developer should use the individual <code>&lt;Entity&gt;Component</code>
 * Interface if one exists otherwise use the <code>ComponentImpl</code> class itself. <code>ComponentImpl</code> capable of holding all
 * Component Entity Types. If there is a specific <code>&lt;Entity&gt;Component</code> for a Component Entity Type that Interface will 
 * offer all the applicable methods to develop the code.
 * <pre>
 * 
 * <b>Thread Safety of Components</b>
 * 
 * All the <code>Component</code> node/properties are independant of the session they are created in and can be shared across threads. So for most
 * practical purposes we can say that these are NOT MT-Safe WITHOUT SYNCHRONIZATION i.e it will be up to the application developer to ensure proper 
 * synchronization for shared data. Please refer the Registry developer guide (the section on Registry Sessions and Components) to get a more detailed 
 * idea about the thread safety of components.    
 * </pre>
 * 
 *
 */

public interface AppServer extends Component {

	/**
	 * constant <code>String</code> for property <code>lastConfigured</code>
	 */
	final static String LAST_CONFIGURED_PROPERTY = "lastConfigured";
	
	/**
	 * constant <code>String</code> for property <code>appServerName</code>
	 */
	final static String APP_SERVER_NAME = "appServerName";
	
	/**
	 * Constant indicating the name for the WebLogic 9 App Server
	 */
	final static String APP_SERVER_WEBLOGIC_9 = "WebLogic 9";
	
	/**
	 * Constant indicating the name for the WebSphere 6 App Server
	 */
	final static String APP_SERVER_WEBSPHERE_6 = "WebSphere 6";
	
	/**
	 * Constant indicating the name for the Tomcat 5 App Server
	 */
	final static String APP_SERVER_TOMCAT_5 = "Tomcat 5";
	
	/**
	 * Constant indicating the name for the Oracle AS 10G App Server
	 */
	final static String APP_SERVER_ORACLE_10G = "Oracle 10g";
	
	/**
	 * gets for the last configured property of App Server
	 * 
	 * @return <code>true</code> if App Server last configured successfully, <code>false</code> if otherwise
	 */
	public boolean isLastConfigured();
    
	/**
	 * sets the last configured property to the App Server
	 * 
	 * @param lastConfigured <code>true</code> if the App Server is successfully configured, <code>false</code> if otherwise
	 */
	public void setLastConfigured(boolean lastConfigured);
	
	
}
