package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;

import java.io.InputStream;
import java.net.InetAddress;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * This Interface is implemented by the ComponentImpl class. Developers
 * are not expected to use the methods from this Interface directly
 */
public interface Component {
	// value constants
	final static String ENABLED_PROPERTY         = "enabled";
	/**
	 * Property keys under which the component's common values are stored in its property map.
	 */
	final static String HOST_PROPERTY            = "host";
	final static String HYPERION_HOME_PROPERTY   = "hyperionHome";
	final static String HYPERION_HOME_ID_PROPERTY = "hyperionHomeId";
	final static String NAME_PROPERTY            = "name";
	final static String PORT_PROPERTY            = "port";
	final static String VERSION_PROPERTY		 = "version";
	final static String ORACLE_INSTANCE = "instance_home";
	/**
	 * Whether this component instance is enabled.
	 */
	public boolean getEnabled();
	/** Gets id of this component instance.
	*
	* @return id of the component
	*/
	public String getId();
	/**
	 * Type of this component, which ComponentFactory uses to choose the implementation class.
	 */
	public ComponentType getComponentType();

	/**
	* Gets name of this component instance.
	*
	* @return name of the component
	*/
	public String getName();

	/**
	 * Port of this component instance.
	 */
	public int getPort();
	
	/**
	* Select enabled state of this component instance.
	*
	* @param enabled if true component instance  is enabled if flase it is disabled.
	*/
	public void setEnabled(boolean enabled);
	/**
	* Select name of this component instance.
	*
	* @param name component name
	*/
	public void setName(String name);

	/**
	 * Sets the port of this component instance.
	 */
	public void setPort(int port);

	/**
	 * Host of this component, returned as a resolved address.
	 */
	public InetAddress getHost();
	public String getHyperionHome();
	public String getHyperionHomeId();
	/**
	 * Returns a Component, so calls can be chained.
	 */
	public Component setHost(InetAddress value);

	/**
	 * Generic property access used by all the typed getters and setters in the implementing
	 * classes; typed values are kept as text.
	 */
	public String getPropertyValue(String name);
	public void setPropertyValue(String name, String value);
	public void removeProperty(String name);

	/**
	 * Sets encrypted value to the named property
	 * @param name Name of the property.
	 * @param value Value of the property. This value is encrypted and stored.
	 */
	public void setEncryptedPropertyValue(String name, String value);
	
	/**
	 * Gets encrypted value of the named property. This method should be used for the property value set using
	 * setEncryptedPropertyValue() method.
	 * @param name Name of the property.
	 * @return Value of the property. This value is returned after decrypting from the stored value.
	 */
	public String getEncryptedPropertyValue(String name);
	
	/**
	 * Full property map of the component; setProperties applies a map in the same form.
	 */
	public Map getProperties();
	public void setProperties(Map propertyMap);
	/**
	 * returns the file content used when the component was deployed
	 *
	 * @param fileName name of the  file to be retrieved
	 */
	public InputStream getFileContent(String fileName);
	/**
	 * sets the file content used when the component was deployed to the substore
	 *
	 * @param fileName name of the file to be inserted
	 */		
	public void setFileContent(String fileName,InputStream fileContent);
	/**
	 * removes the  file content used when the component was deployed
	 *
	 * @param fileName name of the  file to be removed
	 */		
	public void removeFileContent(String fileName);
	/**
	 * returns all the files used when the component was deployed
	 */				
	public List getFiles();
	/**
	 * determines if the component can be a Parent or Child to any other component in the Component Tree
	 */
	public boolean isLinkable();
		
	/**
	 * Sets whether the component can be a parent or child in the component tree.
	 */
	public void setLinkable(boolean value);
	/**
	 * Returns a list of all components that are defined as Children of this component.
	 * @return List of all components that are defined as Children of this component.
	 */
	public List getChildren();
	/**
	 * Returns a list of all child components of a given component Type that are defined as children of this
	 * component.
	 * @return List of all child components of a given component Type that are defined as children of this
	 * component.
	 */
	public List getChildren(ComponentType componentType);
	/**
	 * Returns a list of all components that are defined as parents of this component.
	 * @return List of all components that are defined as parents of this component.
	 */
	public List getParents();
	/**
	 * Returns a list of all parent components of a given component Type that are defined as parents of this
	 * component.
	 * @return List of all parent components of a given component Type that are defined as parents of this
	 * component.
	 */
	public List getParents(ComponentType componentType);
	/**
	 * creates and adds a new child component of a given component-type
	 *
	 * @param componentType component-type of the child component that is to be created
	 * @return    the Component that has been added
	 */
	public Component newChild(ComponentType componentType);

	/**
	 * Gets the modified date of the Component
	 *
	 * @return    the modified date of the Component
	 */	
	public Timestamp getModifiedDateTime();
	/**
	 * Gets the created date of the Component. Note: On deploy, the create date and
	 * modified date are set as the same.
	 *
	 * @return    the created date of the Component
	 */		
	public Timestamp getCreateDateTime();
	/**
	 * Returns the version of the Component
	 * @return the version of the component
	 */	
	public String getVersion();
	/**
	 * sets the version tthe version of the Component
	 * @param version the version of the component to be set
	 */
	public void setVersion(String version);
	
	
	/**
	 * returns a collection of ids of the children components of this component used.
	 * This information is useful to walk a component tree without triggering any additional
	 * load of components from the registry implementation. If you use the
	 * <code>getChildren()</code> methods, the registry implementation will at least
	 * load a Component entitity bean for each child. If you use this method instead and
	 * store the result in a collection for later use, no additional entity beans and their
	 * properties are loaded.
	 *
	 * @return collection of the ids of the children
	 */
	public Collection getChildrenIds();
	
	/**
	 * sets the ids of the children componnet of a parent component
	 *
	 * @param childrenIds
	 */
	public void setChildrenIds(Collection childrenIds);
	/**
	 * returns a collection of ids of the parent components of this component used.
	 * This information is useful to walk a component tree without triggering any additional
	 * load of components from the registry implementation. If you use the
	 * <code>getParents()</code> methods, the registry implementation will at least
	 * load a Component entitity bean for each parent. If you use this method instead and
	 * store the result in a collection for later use, no additional entity beans and their
	 * properties are loaded.
	 *
	 * @return collection of the ids of the parents
	 */	
	public Collection getParentsIds();
	/**
	 * sets the ids of the parents component of a child componnet
	 *
	 * @param parentsIds
	 */
	public void setParentsIds(Collection parentsIds);
	
	/**
	 * sets the files used when the component was deployed to the substore
	 *
	 * @param files the files to be inserted
	 */		
	public void setFiles(Map files);
	
	/**
	 * Returns ORACLE instance home for the given component
	 * @return the ORACLE instance home for the given component
	 */			
	public String getOracleInstanceHome();	
	/**
	 * Sets ORACLE instance home for the given component
	 * @param home the ORACLE instance home for the given component
	 */		
	public void setOracleInstanceHome(String home);
	// dependency methods
	public void addDependentChild(Component dependentComponent);
	
	/**
	 * Dependency links are kept apart from the parent and child links and have their own id
	 * collections.
	 */
	public void removeDependentChild(Component dependentComponent);
	public List getDependentChildren();
	public List getDependentChildren(ComponentType componentType);
	public Collection getDependentChildrenIds();
	public void setDependentChildrenIds(Collection dependentChildrenIds);
	public List getDependentParents();
	public List getDependentParents(ComponentType componentType);
	public Collection getDependentParentsIds();
	public void setDependentParentsIds(Collection dependentParentsIds);

	/**
	 * Creates a child of the given type, linked to this component with the given link type.
	 */
	public Component newChild(ComponentType componentType, int linkType);

	/**
	 * Declared to throw RegistryException, which callers such as AgentModuleImpl catch and log.
	 */
	public Registry getRegistryInstance() throws RegistryException;

	/**
	 * Attaches the registry used for later link and connection calls.
	 */
	public void setRegistryInstance(Registry registry);
	
	/**
	 * Removes a parent link of this component.
	 */
	public void removeParent(Component parentComponent);
	
	/**
	 * Removes a child link of this component.
	 */
	public void removeChild(Component childComponent);

	/**
	 * Called again after the id changes, in ApplicationComponentImpl.setId, so that the basic
	 * properties follow the new id.
	 */
	public void setBasicProperties();

	/**
	 * Replace the stored id lists for parents and dependents.
	 */
	public void setParentsIdsList(Collection ids);
	
	public void setDependentChildrenIdsList(Collection ids);
	
	public void setDependentParentsIdsList(Collection ids);
	
	/**
	 * Reads and sets the schema version of the component.
	 */
	public void setSchemaVersion(String value);
    public String getSchemaVersion();

	/**
	 * Overload taking a Component rather than Object, so it is chosen only when the static type of
	 * the argument is Component.
	 */
	public boolean equals(Component obj);



	
}
