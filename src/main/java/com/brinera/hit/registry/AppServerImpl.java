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

public class AppServerImpl extends ComponentImpl implements AppServer {
	
	AppServerImpl(ComponentType componentType){
		super(componentType);
	}

	AppServerImpl(Registry r, ComponentType componentType){
		super(r,componentType);
	}

	AppServerImpl(String id, String name, ComponentType componentType){
		super(id,name,componentType);
	}

	/**
	 * gets for the last configured property of App Server
	 * 
	 * @return <code>true</code> if App Server last configured successfully, <code>false</code> if otherwise
	 */
	public boolean isLastConfigured(){
		try{
			// Boolean.valueOf gives true only for "true" in any case; a missing value or any other
			// text reads as false.
			return Boolean.valueOf(getPropertyValue(AppServer.LAST_CONFIGURED_PROPERTY)).booleanValue();
		}catch(Throwable e){
			// Any error while reading the property is also reported as not configured.
			return false;
			
		}
	}
	
	/**
	 * sets the last configured property to the App Server
	 * 
	 * @param value <code>true</code> if the App Server is successfully configured, <code>false</code> if otherwise
	 */
	public void setLastConfigured(boolean value){
		// Stored as "true" or "false" so isLastConfigured can parse it back.
		setPropertyValue(AppServer.LAST_CONFIGURED_PROPERTY,String.valueOf(value));
	}
	
}
