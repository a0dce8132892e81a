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


public class ClusterImpl extends ComponentImpl implements Cluster {
	
	ClusterImpl(ComponentType componentType){
		super(componentType);
	}

	ClusterImpl(Registry r, ComponentType componentType){
		super(r,componentType);
	}

	ClusterImpl(String id, String name, ComponentType componentType){
		super(id,name,componentType);
	}

	/**
	 * gets the type of the application server
	 *
	 * @return the type of application server
	 */
	public String getAppServerType(){
		return getPropertyValue(Cluster.APPSERVERTYPE);	
	}

	/**
	 * gets the url of the application server
	 *
	 * @return the url of application server
	 */
	public String getUrl(){
		return getPropertyValue(Cluster.URL);	
	}

	/**
	 * gets the session time out of the application server
	 *
	 * @return the session time out of application server
	 */	
	public String getSessionTimeOut(){
		return getPropertyValue(Cluster.SESSION_TIMEOUT);	
	}

	/**
	 * gets the ability to use SSL communication for the applicaition server
	 *
	 * @return whether SSL enabled 
	 */
	public boolean getSslEnabled(){
		String sslEnabled = getPropertyValue(Cluster.SSL_ENABLED);
		// Any value other than "true" in any case, including a missing one, reads as false.
		return Boolean.valueOf(sslEnabled);	
		
	}


	

	/**
	 * sets the type of application server in the environment
	 *
	 * @param appServerType the type of the application server to be set
	 */
	public void setAppServerType(String appServerType){
		setPropertyValue(Cluster.APPSERVERTYPE,appServerType);
	}
	
	/**
	 * sets the url of application server in the environment
	 *
	 * @param url the url of the application server to be set
	 */
	public void setUrl(String url){
		setPropertyValue(Cluster.URL,url);
	}
	
	/**
	 * sets the session time out of application server in the environment
	 *
	 * @param sessionTimeOut the session time out of the application server to be set
	 */	
	public void setSessionTimeOut(String sessionTimeOut){
		setPropertyValue(Cluster.SESSION_TIMEOUT,sessionTimeOut);
	}

	/**
	 * sets the ability to use SSL communication in the environment
	 *
	 * @param sslEnabled the ability to use SSL communication
	 */
	public void setSslEnabled(boolean sslEnabled){
		// Stored as "true" or "false", the form getSslEnabled parses.
		setPropertyValue(Cluster.SSL_ENABLED,String.valueOf(sslEnabled));
		
	}

	/**
	 * Gets name of this component instance.
	 * If no name is set, the name is built from the component type and the app server type.
	 * @return name of the component
	 */
	public String getName(){
		// The built name is returned but never stored, so it follows later changes to the app
		// server type.
		if(this.name == null){
			String derivedName = getAppServerType();
			// An empty app server type is treated as absent: for example, type CLUSTER with
			// "WebLogic 9" gives "CLUSTER:WebLogic 9", but with no type gives just "CLUSTER".
			if(derivedName != null && !derivedName.equals("")){
				derivedName =  this.getComponentType().toString()+ ":"+ derivedName;
			}else{
				derivedName = this.getComponentType().toString();
			}
			return derivedName;
		}else{
			return this.name;
		}
	}
	
	
}
