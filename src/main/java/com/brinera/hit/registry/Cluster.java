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


public interface Cluster extends Component {
	/**
	 * constant <code>String</code> for property <code>appServerType</code>
	 */
	final static String APPSERVERTYPE= "appServerType";

	/**
	 * constant <code>String</code> for property <code>url</code>
	 */
	final static String URL = "url";
	
	/**
	 * constant <code>String</code> for property <code>sessionTimeOut</code>
	 */
	final static String SESSION_TIMEOUT = "sessionTimeOut";
	
	/**
	 * constant <code>String</code> for property <code>sslEnabled</code>
	 */
	final static String SSL_ENABLED="sslEnabled";
	
	/**
	 * gets the type of the application server
	 *
	 * @return the type of application server
	 */
	public String getAppServerType();
	
	/**
	 * gets the url of the application server
	 *
	 * @return the url of application server
	 */
	public String getUrl();
	
	/**
	 * gets the session time out of the application server
	 *
	 * @return the session time out of application server
	 */	
	public String getSessionTimeOut();

	/**
	 * gets the ability to use SSL communication for the applicaition server
	 *
	 * @return whether SSL enabled
	 */
	public boolean getSslEnabled();

	/**
	 * sets the type of application server in the environment
	 *
	 * @param appServerType the type of the application server to be set
	 */
	public void setAppServerType(String appServerType);
	
	/**
	 * sets the url of application server in the environment
	 *
	 * @param url the url of the application server to be set
	 */
	public void setUrl(String url);
	
	/**
	 * sets the session time out of application server in the environment
	 *
	 * @param sessionTimeOut the session time out of the application server to be set
	 */	
	public void setSessionTimeOut(String sessionTimeOut);

	/**
	 * sets the ability to use SSL communication in the environment
	 *
	 * @param sslEnabled the ability to use SSL communication
	 */
	public void setSslEnabled(boolean sslEnabled);


	}
