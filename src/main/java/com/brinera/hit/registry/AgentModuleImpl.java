package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.util.Collection;
import java.util.Iterator;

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

public class AgentModuleImpl extends ComponentImpl implements AgentModule {

	AgentModuleImpl(ComponentType componentType) {
		super(componentType);
	}

	AgentModuleImpl(Registry r, ComponentType componentType) {
		super(r, componentType);
	}

	AgentModuleImpl(String id, String name, ComponentType componentType) {
		super(id, name, componentType);
	}
	
	/**
	 * returns the Agent attached to this module
	 * 
	 * @return the Agent attached to this module
	 */
	public Agent getAgent(){
		// Only the first AGENT child is returned; null when no agent is linked.
		Collection collection = getChildren(ComponentType.AGENT);
		if(!collection.isEmpty()){
         return (Agent)collection.iterator().next();
		}
		return null;
	}	

	/**
	 * gets the Type of the Agent Module
	 * 
	 * @return the Agent Module type
	 */
	public String getAgentModuleType(){
		return getPropertyValue(AgentModule.TYPE_PROPERTY);
	}

	/**
	 * gets the general purpose custom loggers of the Agent Module
	 * 
	 * @return Agent Customer logger
	 */
	public String getCustomLoggers(){
		return getPropertyValue(AgentModule.CUSTOM_LOGGERS_PROPERTY);
	}
	
	/**
	 * gets the Implementation class of the Agent Module
	 * 
	 * @return Implementation class of the Agent Module
	 */
	public String getImplClass(){
		return getPropertyValue(AgentModule.IMPL_CLASS_PROPERTY);
	}

	/**
	 * gets the Log Level of the Agent Module
	 * 
	 * @return Log Level for the Agent Module
	 */
	public String getLogLevel(){
		return getPropertyValue(AgentModule.LOG_LEVEL_PROPERTY);
	}
	
	/**
	 * get the Agent Module's Managed Process
	 * 
	 * @return the agent Module's managed process
	 */
	public ManagedProcess getManage(){
		// Only the first MANAGED_PROCESS child is returned; null when none is linked.
		Collection managedProcesses = getChildren(ComponentType.MANAGED_PROCESS);
		if(!managedProcesses.isEmpty()){
        return (ManagedProcess)managedProcesses.iterator().next();
		}	
	   return null;
	}
	
	/**
	 * gets the Port Range for the Agent Module
	 * 
	 * @return the Port Range for the Agent Module
	 */
	public String getPortRange(){
		return getPropertyValue(AgentModule.PORT_RANGE_PROPERTY);
	}

	
   /**
    * sets the agent for Agent Module
    * 
    * @param agent agent to set
    */
	public void setAgent( Agent agent){
		try{
			// Every existing AGENT link is removed before the new one is set, so the module keeps
			// at most one agent and getAgent stays unambiguous.
			Collection oldAgents=getChildren(ComponentType.AGENT);			
			for(Iterator iterator=oldAgents.iterator();iterator.hasNext();){
				Component oldAgent=(Component)iterator.next();
				getRegistryInstance().removeLink(this,oldAgent);
			}
			// Registry failures are logged under code 11000 and not rethrown, so a failed call can
			// leave the old agent links already removed.
			getRegistryInstance().setLink(this,agent);
		}catch(RegistryException e){
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_SETTING_AGENT,e);
		}
	}
      
	/**
	 * sets the Agent Module Type
	 * 
	 * @param value Agent Module Type to set
	 */
	public void setAgentModuleType(String value){
		setPropertyValue(AgentModule.TYPE_PROPERTY,value);
	}
	
	/**
	 * sets the General Purpose Custom Logger for Agent Module
	 * 
	 * @param value the  Custom Logger for Agent Module
	 */
	public void setCustomLogger(String value){
		// String.valueOf turns a null argument into the text "null" rather than clearing the
		// property.
		setPropertyValue(AgentModule.CUSTOM_LOGGERS_PROPERTY,String.valueOf(value));
	}
	
	/**
	 * sets the Implementation Class for the Agent Module
	 * 
	 * @param value Implementation Class for the Agent Module
	 */
	public void setImplClass(String value){
		setPropertyValue(AgentModule.IMPL_CLASS_PROPERTY,value);
	}
	
	/**
	 * sets the Log Levels for the Agent Module
	 * 
	 * @param value Log Levels for the Agent Module
	 */
	public void setLogLevel(String value){
		// As with setCustomLogger, a null log level is stored as the text "null".
		setPropertyValue(AgentModule.LOG_LEVEL_PROPERTY,String.valueOf(value));
	}
	
   /**
    * sets the Agent Module's Managed Process
    * 
    * @param manage the managed process to be set
    */
	public void setManage(ManagedProcess manage){
		try{
			// Same replace-all pattern as setAgent: old managed process links are dropped first so
			// only one remains.
			Collection oldManagedProcesses=getChildren(ComponentType.MANAGED_PROCESS);			
			for(Iterator iterator=oldManagedProcesses.iterator();iterator.hasNext();){
				Component oldManagedProcess=(Component)iterator.next();
				getRegistryInstance().removeLink(this,oldManagedProcess);
			}
			getRegistryInstance().setLink(this,manage);
		}catch(RegistryException e){
			// Failures are logged under code 11001 and swallowed; the removals above may already
			// have happened.
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_SETTING_MANAGED_PROCESS,e);
		}
	}

	/**
	 * sets the Port Range for the Agent Module
	 * 
	 * @param value port Range for the Agent Module to be set
	 */
	public void setPortRange(String value){
		setPropertyValue(AgentModule.PORT_RANGE_PROPERTY,value);
	}
	
	
	

}
