/*
 * Maps a component type to the implementation class that represents it, so a component built for
 * that type exposes the matching typed interface. Each overload tests the type against a fixed
 * sequence of type groups held on ComponentType and constructs the first class whose group
 * contains it. A type in no group gets a plain ComponentImpl. One overload binds the new object to
 * a registry, the other builds it from an id and name, and both chains list the groups in the same
 * order so they pick the same class.
 */
package com.brinera.hit.registry;

/**
 * Final and package-private with only static methods, so it is called from inside the registry
 * package and cannot be subclassed.
 */
final  class ComponentFactory {
	
	
	/**
	 * Builds a component bound to registry r through the chosen class's (Registry, ComponentType)
	 * constructor. The result is typed as ComponentImpl, and callers cast it to an interface such
	 * as Agent or Cluster for typed accessors.
	 */
	public static  ComponentImpl instantiateComponent(Registry r, ComponentType componentType ){
		// Groups are tried top to bottom and the first one containing the type wins, so for a type
		// in two groups, reordering branches changes the class built; keep this order identical in
		// the id/name overload.
		if(ComponentType.WEB_APP_COMPONENTS.contains(componentType)){
			return new WebAppComponentImpl(r,componentType);
		}else if(ComponentType.SERVICES_COMPONENTS.contains(componentType)){
			return new ServiceComponentImpl(r,componentType);
		}else if(ComponentType.DATABASE_COMPONENTS.contains(componentType)){
			return new DatabaseComponentImpl(r,componentType);
		}else if(ComponentType.APP_SERVER_COMPONENTS.contains(componentType)){
			// AppServerImpl answers false for the last-configured flag whenever reading it throws.
			return new AppServerImpl(r,componentType);
		}else if(ComponentType.LOGICAL_WEB_APP_COMPONENTS.contains(componentType)){
			return new LogicalWebAppComponentImpl(r,componentType);
		}else if(ComponentType.PRODUCT_COMPONENTS.contains(componentType)){
			return new ProductComponentImpl(r,componentType);
		}else if(ComponentType.ESS_BASE_CONN_COMPONENTS.contains(componentType)){
			return new ESSBaseConnComponentImpl(r,componentType);
		}else if(ComponentType.ESS_BASE_SERVER_COMPONENTS.contains(componentType)){
			return new ESSBaseServerComponentImpl(r,componentType);
		}else if(ComponentType.CONFIG_BEAN_COMPONENTS.contains(componentType)){
			return new ConfigBeanComponentImpl(r,componentType);
		}else if(ComponentType.CONFIG_LIST_COMPONENTS.contains(componentType)){
			return new ConfigListComponentImpl(r,componentType);
		}else if(ComponentType.SYSTEM_COMPONENTS.contains(componentType)){
			return new SystemComponentImpl(r,componentType);
		}else if(ComponentType.DB_TYPE_COMPONENTS.contains(componentType)){
			return new DBTypeComponentImpl(r,componentType);
		}else if(ComponentType.WEB_SERVER_COMPONENTS.contains(componentType)){
			return new WebServerComponentImpl(r,componentType);
		}else if(ComponentType.AGENT_COMPONENTS.contains(componentType)){
			return new AgentImpl(r,componentType);
		}else if(ComponentType.MANAGED_PROCESS_COMPONENTS.contains(componentType)){
			return new ManagedProcessImpl(r,componentType);
		}else if(ComponentType.WKS_SETUP_COMPONENTS.contains(componentType)){
			return new WksSetupImpl(r,componentType);
		}else if(ComponentType.WKS_LSM_COMPONENTS.contains(componentType)){
			return new WksLsmImpl(r,componentType);
		}else if(ComponentType.WKS_SERVICE_COMPONENTS.contains(componentType)){
			return new WksServiceImpl(r,componentType);
		}else if(ComponentType.DAS_DSN_COMPONENTS.contains(componentType)){
			return new DasDsnImpl(r,componentType);
		}else if(ComponentType.EVENT_MONITOR_COMPONENTS.contains(componentType)){
			return new EventMonitorImpl(r,componentType);
		}else if(ComponentType.AGENT_MODULE_COMPONENTS.contains(componentType)){
			// AgentModuleImpl keeps one linked agent and one managed process: its setters unlink
			// every existing child of that type before linking the new one.
			return new AgentModuleImpl(r,componentType);
		}else if(ComponentType.FINANCIAL_MANAGEMENT_SERVER_COMPONENTS.contains(componentType)){
			return new FinancialManagementServerImpl(r,componentType);
		}else if(ComponentType.PROPERTY_COMPONENTS.contains(componentType)){
			return new PropertyImpl(r,componentType);
		}else if(ComponentType.CLUSTER_COMPONENTS.contains(componentType)){
		    // ClusterImpl derives a name such as "<type>:WebLogic 9" from its app server type when
		    // no explicit name is set.
		    return new ClusterImpl(r,componentType);
		}else if(ComponentType.APPLICATION_COMPONENTS.contains(componentType)){
		    // ApplicationComponentImpl adds setId, which updates the id in the database before
		    // changing the in-memory id.
		    return new ApplicationComponentImpl(r,componentType);
		}else {
		// Any type outside every listed group, including one added to ComponentType without a
		// branch here, gets the generic ComponentImpl with only the base Component behaviour.
		return new ComponentImpl(r,componentType);
		}
		
	}
	/**
	 * Builds a component from an id and name without a registry reference, using the
	 * three-argument constructor of the class the first overload would choose.
	 */
	public static  ComponentImpl instantiateComponent(String id, String name, ComponentType componentType ){
		if(ComponentType.WEB_APP_COMPONENTS.contains(componentType)){
			return new WebAppComponentImpl(id,name,componentType);
		}else if(ComponentType.SERVICES_COMPONENTS.contains(componentType)){
			return new ServiceComponentImpl(id,name,componentType);
		}else if(ComponentType.DATABASE_COMPONENTS.contains(componentType)){
			return new DatabaseComponentImpl(id,name,componentType);
		}else if(ComponentType.APP_SERVER_COMPONENTS.contains(componentType)){
			return new AppServerImpl(id,name,componentType);
		}else if(ComponentType.LOGICAL_WEB_APP_COMPONENTS.contains(componentType)){
			return new LogicalWebAppComponentImpl(id,name,componentType);
		}else if(ComponentType.PRODUCT_COMPONENTS.contains(componentType)){
			return new ProductComponentImpl(id,name,componentType);
		}else if(ComponentType.ESS_BASE_CONN_COMPONENTS.contains(componentType)){
			return new ESSBaseConnComponentImpl(id,name,componentType);
		}else if(ComponentType.ESS_BASE_SERVER_COMPONENTS.contains(componentType)){
			return new ESSBaseServerComponentImpl(id,name,componentType);
		}else if(ComponentType.CONFIG_BEAN_COMPONENTS.contains(componentType)){
			return new ConfigBeanComponentImpl(id,name,componentType);
		}else if(ComponentType.CONFIG_LIST_COMPONENTS.contains(componentType)){
			return new ConfigListComponentImpl(id,name,componentType);
		}else if(ComponentType.SYSTEM_COMPONENTS.contains(componentType)){
			return new SystemComponentImpl(id,name,componentType);
		}else if(ComponentType.DB_TYPE_COMPONENTS.contains(componentType)){
			return new DBTypeComponentImpl(id,name,componentType);
		}else if(ComponentType.WEB_SERVER_COMPONENTS.contains(componentType)){
			return new WebServerComponentImpl(id,name,componentType);
		}else if(ComponentType.AGENT_COMPONENTS.contains(componentType)){
			return new AgentImpl(id,name,componentType);
		}else if(ComponentType.MANAGED_PROCESS_COMPONENTS.contains(componentType)){
			return new ManagedProcessImpl(id,name,componentType);
		}else if(ComponentType.WKS_SETUP_COMPONENTS.contains(componentType)){
			return new WksSetupImpl(id,name,componentType);
		}else if(ComponentType.WKS_LSM_COMPONENTS.contains(componentType)){
			return new WksLsmImpl(id,name,componentType);
		}else if(ComponentType.WKS_SERVICE_COMPONENTS.contains(componentType)){
			return new WksServiceImpl(id,name,componentType);
		}else if(ComponentType.DAS_DSN_COMPONENTS.contains(componentType)){
			return new DasDsnImpl(id,name,componentType);
		}else if(ComponentType.EVENT_MONITOR_COMPONENTS.contains(componentType)){
			return new EventMonitorImpl(id,name,componentType);
		}else if(ComponentType.AGENT_MODULE_COMPONENTS.contains(componentType)){
			return new AgentModuleImpl(id,name,componentType);
		}else if(ComponentType.FINANCIAL_MANAGEMENT_SERVER_COMPONENTS.contains(componentType)){
			return new FinancialManagementServerImpl(id,name,componentType);
		}else if(ComponentType.PROPERTY_COMPONENTS.contains(componentType)){
			return new PropertyImpl(id,name,componentType);
		}else if(ComponentType.CLUSTER_COMPONENTS.contains(componentType)){
		    return new ClusterImpl(id,name,componentType);
		}else if(ComponentType.APPLICATION_COMPONENTS.contains(componentType)){
		    return new ApplicationComponentImpl(id,name,componentType);
		}else {
			// Adding a new group needs a branch in both chains at the same position.
			return new ComponentImpl(id,name,componentType);
		}
		
	}

}
