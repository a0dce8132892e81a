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

public interface AgentModule extends Component{
	
	/**
	 * constant <code>String</code> for property <code>agentModuleType</code>
	 */
	final static String TYPE_PROPERTY = "agentModuleType";
	
	/**
	 * constant <code>String</code> for property <code>implClass</code>
	 */
	final static String IMPL_CLASS_PROPERTY = "implClass";
	
	/**
	 * constant <code>String</code> for property <code>portRange</code>
	 */
	final static String PORT_RANGE_PROPERTY = "portRange";
	
	/**
	 * constant <code>String</code> for property <code>logLevel</code>
	 */
	final static String LOG_LEVEL_PROPERTY = "logLevel";
	
	/**
	 * constant <code>String</code> for property <code>customLoggers</code>
	 */
	final static String CUSTOM_LOGGERS_PROPERTY = "customLoggers";
	
	/**
	 * gets the Type of the Agent Module
	 * 
	 * @return the Agent Module type
	 */
	String getAgentModuleType();
	
	/**
	 * returns the Agent attached to this module
	 * 
	 * @return the Agent attached to this module
	 */
	Agent getAgent();
	
	/**
	 * gets the general purpose custom loggers of the Agent Module
	 * 
	 * @return Agent Customer logger
	 */
	String getCustomLoggers();
	
	/**
	 * gets the Implementation class of the Agent Module
	 * 
	 * @return Implementation class of the Agent Module
	 */
	String getImplClass();
	
	/**
	 * gets the Log Level of the Agent Module
	 * 
	 * @return Log Level for the Agent Module
	 */
	String getLogLevel();
	
	/**
	 * get the Agent Module's Managed Process
	 * 
	 * @return the agent Module's managed process
	 */
	ManagedProcess getManage();
	
	/**
	 * gets the Port Range for the Agent Module
	 * 
	 * @return the Port Range for the Agent Module
	 */
	String getPortRange();

	
	/**
	 * sets the agent for Agent Module
	 * 
	 * @param agent agent to set
	 */
	void setAgent( Agent agent);
	
	/**
	 * sets the Agent Module Type
	 * 
	 * @param agentModuleType Agent Module Type to set
	 */
	void setAgentModuleType(String agentModuleType);

	/**
	 * sets the General Purpose Custom Logger for Agent Module
	 * 
	 * @param customLogger the  Custom Logger for Agent Module
	 */
	void setCustomLogger(String customLogger);
	
	/**
	 * sets the Implementation Class for the Agent Module
	 * 
	 * @param implClass Implementation Class for the Agent Module
	 */
	void setImplClass(String implClass);
	
	/**
	 * sets the Log Levels for the Agent Module
	 * 
	 * @param logLevel Log Levels for the Agent Module
	 */
	void setLogLevel(String logLevel);
	
	/**
	 * sets the Agent Module's Managed Process
	 * 
	 * @param manage the managed process to be set
	 */
	void setManage(ManagedProcess manage);
	
	/**
	 * sets the Port Range for the Agent Module
	 * 
	 * @param portRange port Range for the Agent Module to be set
	 */
	void setPortRange(String portRange);

	
}
