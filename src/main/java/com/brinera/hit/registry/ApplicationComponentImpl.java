package com.brinera.hit.registry;

import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.sql.Connection;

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

public class ApplicationComponentImpl extends ComponentImpl implements ApplicationComponent {

	ApplicationComponentImpl(ComponentType componentType) {
		super(componentType);
	}

	ApplicationComponentImpl(Registry r, ComponentType componentType) {
		super(r, componentType);
	}

	ApplicationComponentImpl(String id, String name, ComponentType componentType) {
		super(id, name, componentType);
	}

	/**
	 * sets the component id to this component
	 * 
	 * @param newId componentId to set
	 */
	public void setId(String newId) {
		Connection connection = null;
		try{
			// The config tool and non-singleton registries reuse the registry's own connection;
			// otherwise a fresh connection is opened.
			if(Registry.isRunByConfigTool || getRegistryInstance().nonSingleton){
				connection = getRegistryInstance().getConnection();				
			}else{
				connection = RegistryUtils.createNewConnection();
			}			
			// The stored id is updated before the in-memory id, so the database row is looked up
			// by the old id.
			JDBCRegistryUtils.updateComponentId(newId,this.id,connection);
			String mesg = "SETCOMPONENTID: Component- "+ this.name + ", Old Component Id"+ this.id+ ", New Component Id"+ newId;
			RegistryLogger.info(RegistryMessageKeys.WRITE_OP,new String[]{mesg}	);
			this.id =newId;
			// Runs after the id change so the basic properties are set from the new id.
			this.setBasicProperties();
			
		}catch(Throwable t){
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, t);
		}finally{
			// The connection is closed in every case, and errors while closing are ignored.
			try{
			getRegistryInstance().closeConnection(connection);
			}catch(Exception ex){
				
			}
		}
	}
	
	
}
