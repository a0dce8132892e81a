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

public interface Agent extends Component{
	/**
	 * constant <code>String</code> for property <code>logLevel</code>
	 */
	final static String LOG_LEVEL_PROPERTY = "logLevel";
	/**
	 * constant <code>String</code> for property <code>rmiPort</code>
	 */
	final static String RMI_PORT_PROPERTY  = "rmiPort";
	
	/**
	 * gets the Log Level of the Agent
	 * 
	 * @return the Log Level for the Agent
	 */
	String getLogLevel();
	
	/**
	 * gets the RMI Port for the Agent
	 * 
	 * @return the RMI Port for the Agent
	 */
	int getRmiPort();
	
	/**
	 * sets the Log Levels for the Agent
	 * 
	 * @param logLevel log-level to set
	 */
	void setLogLevel(String logLevel);
	
	/**
	 * sets the RMI Port for the Agent
	 * 
	 * @param rmiPort rmi Port to set
	 */
	void setRmiPort(int rmiPort);

}
