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

public class AgentImpl extends ComponentImpl implements Agent{

	/**
	 * Package-private constructors; instances are created through ComponentFactory.
	 */
	AgentImpl(Registry r, ComponentType componentType ){
		super (r,componentType);
	}
	AgentImpl(ComponentType componentType ){
		super (componentType);
	}

	AgentImpl(String id, String name, ComponentType componentType ){
		super(id, name, componentType);
	}
	/**
	 * gets the Log Level of the Agent
	 * 
	 * @return the Log Level for the Agent
	 */
	public String getLogLevel(){
		return getPropertyValue(Agent.LOG_LEVEL_PROPERTY);
	}

	/**
	 * gets the RMI Port for the Agent
	 * 
	 * @return the RMI Port for the Agent
	 */
	public int getRmiPort(){
		// Throws NumberFormatException if the property is missing or not a whole number, since
		// Integer.valueOf rejects null and non-numeric text.
		return Integer.valueOf(getPropertyValue(Agent.RMI_PORT_PROPERTY));
	}
	
	/**
	 * sets the Log Levels for the Agent
	 * 
	 * @param value log-level to set
	 */
	public void setLogLevel(String value){
		setPropertyValue(LOG_LEVEL_PROPERTY,value);
	}
	
	/**
	 * sets the RMI Port for the Agent
	 * 
	 * @param value rmi Port to set
	 */
	public void setRmiPort(int value){
		// The port is stored as decimal text, for example 8080 becomes "8080", which getRmiPort
		// parses back.
		setPropertyValue(RMI_PORT_PROPERTY,String.valueOf(value));
		
	}

}
