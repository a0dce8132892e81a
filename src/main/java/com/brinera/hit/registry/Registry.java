/*
 * Keeps a database-backed registry of components and hands out either one shared instance or
 * separate per-caller instances. It looks components up by type, name, id, host, instance or a
 * slash-separated path expression, creates, links and removes them, stores their files and
 * properties, records configuration history and manages a lock row. Most methods that open a
 * connection pick it by one rule: the shared instance outside the config tool opens a fresh
 * connection through RegistryUtils.createNewConnection, and every other case goes through
 * getConnection. Each such method ends in closeConnection, which closes only connections the
 * instance was not given and only while isAutoCommit is true; that is how beginTransaction,
 * commitTransaction and rollbackTransaction keep one connection open across calls. Components read
 * from the database get this instance attached through setRegistryInstance before they are
 * returned.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.confighistory.ConfigHistoryParam;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

import oracle.dms.context.ExecutionContext;

import org.apache.commons.lang.StringUtils;

public class Registry {
    /**
     * Slash-joined chains of component type names. SHARED_SERVICES_LOGICAL_WEBAPP_PATH and
     * WORKSPACE_PATH each extend FND_SERVICES_PATH by further '/'-separated segments.
     */
    public static final String FND_SERVICES_PATH = ComponentType.SYSTEM9 + "/" + ComponentType.FOUNDATION_SERVICES_PRODUCT;
    public static final String SHARED_SERVICES_LOGICAL_WEBAPP_PATH = FND_SERVICES_PATH + "/" + ComponentType.SHARED_SERVICES_PRODUCT + "/" + ComponentType.LOGICAL_WEB_APP;
    public static final String WORKSPACE_PATH = FND_SERVICES_PATH+"/"+ComponentType.WORKSPACE;
    /*
     * Singleton Java VM instance
     */
    
    private static Registry registry;
    
    /**
     * Databse Connection
     */
    private Connection connection;
    /**
     * Set only by the config-tool constructor. createBasicComponents and storeCredentials read
     * these fields, together with the stored connection, from the singleton.
     */
    private String userName;
    private String password;
    
    /**
     * Unique name assigned to the registry
     */
    private String name;    
    		
    /**
     * Static, so every instance shares it. Once initializeRegistry or releaseInstance sets it to
     * true, all instances take the getConnection path instead of opening a fresh connection per
     * call. From then on getConnection reuses its stored connection rather than replacing it on
     * each call.
     */
    public static boolean isRunByConfigTool = false;
    
    // This flag specifies whether the registry connection is passed in .
    private boolean isPassedByConnection = false;
    
    // Set it to true in case you don't want Singleton
    // behaviour.
    // It should be set in the constructor only.
    protected boolean nonSingleton = false;

    protected static boolean isSingletonInstance = false;

    
      /**
       * While true, each operation gets and then closes its own connection. beginTransaction sets
       * it to false, so getConnection keeps returning the stored connection with auto-commit off
       * and closeConnection leaves that connection open. commitTransaction or rollbackTransaction
       * set it back to true. The constructor taking a Connection starts it at false.
       */
      protected boolean isAutoCommit=true;
    /*
     * Storing local components
     */
    
    private Collection newComponents=new ArrayList();
    
    /**
     * While this is false, the full-detail lookups and the history methods return null or empty
     * results without touching the database. The public constructors and getInstance set it to
     * true. initializeRegistry sets it only when RegistryUtils.checkRegistryExists reports an
     * existing registry, and setRegistryDatabaseCreated can change it later.
     */
    private boolean isRegistryDatabaseCreated=false;
    
    /**
     * The localhost canonical name
     */
    private static String localHostCanonicalName=null;

    static {
    	// Resolved once when the class loads. If resolution fails, the field stays null and
    	// lookupLocalHostComponents tries again on its next call.
    	try {
    		localHostCanonicalName = InetAddress.getLocalHost().getCanonicalHostName();
    	} catch (UnknownHostException e) {
    		RegistryLogger.warn(RegistryMessageKeys.UNABLE_TO_DETERMNINE_LOCALHOST);
    	}
    }
    
    /**
     * Default constructor for the registry
     * @throws RegistryException 
     */
    public Registry() throws RegistryException {
    	// Builds a non-singleton instance with no stored connection, so getConnection opens a
    	// connection on demand. The instance name from CommonUtils.getOracleInstance() must be
    	// non-empty; otherwise the error is logged and RegistryException is thrown.
    	initializeExecutionContext();
		String env=CommonUtils.getOracleInstance();
		if(env!=null && env.length()!=0){
			this.connection=null;
			this.isPassedByConnection=false;
			isRegistryDatabaseCreated=true;
			nonSingleton=true;
		}
		else{
			RegistryLogger.error(RegistryMessageKeys.ORACLE_INSTANCE_NOT_DEFINED);
			throw new RegistryException("Oracle Instance is not defined.It needs to be defined either as an environment variable or as a system argument.");
		}
    }

    protected Component localHostComponent = null;

    /**
     * Wraps a connection supplied by the caller. getConnection switches its auto-commit off, and
     * isPassedByConnection makes closeConnection leave it open, so committing and closing stay
     * with the caller.
     */
    public Registry(Connection connection) {
    this.connection=connection;
    isAutoCommit=false;
	isRegistryDatabaseCreated=true;
	nonSingleton=true;
	isPassedByConnection=true;
		
    }

    /**
     * Used for the singleton by initializeRegistry and getInstance. The arguments may all be null,
     * as getInstance passes them. The callers then override the flag fields that this constructor
     * sets.
     */
    private Registry(Connection connection, String userName, String password) {
	this.connection = connection;
	this.userName = userName;
	this.password = password;
	// constructor is called when a singleton instance is req.
	isSingletonInstance = true;
	nonSingleton = false;
	isPassedByConnection = true;
    }
    /**
     * Outside the config tool and while isAutoCommit is true, every call replaces the stored
     * connection with a new one. Otherwise the stored connection is reused unless it is null or
     * closed, and its auto-commit mode is set to match isAutoCommit. For example, after
     * beginTransaction two calls return the same object with auto-commit off. A RegistryException
     * from the connection factory passes through unchanged; any other Throwable is logged and
     * wrapped.
     */
    public Connection getConnection() throws RegistryException{
    	try{
	    	if(!isRunByConfigTool && isAutoCommit)
	    		connection=RegistryUtils.createNewConnection();
	    	else{
		    	if(connection==null || connection.isClosed())
		    		connection=RegistryUtils.createNewConnection();
		    	connection.setAutoCommit(isAutoCommit);
	    	}
	    	return connection;
    	}
    	catch(RegistryException regException){
    		throw regException;
    	}
    	catch (Throwable t) {
    		RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_WHEN_OBTAINING_CONNECTION,new String[]{t.getLocalizedMessage()}, t);
    		throw new RegistryException("Failed to get the database connection using datasoure. RootCause :["+t.getMessage()+"]");
    	}
    }
    
    /**
     * Passes the given context through wrap and unwrap, then returns whatever getInstance()
     * returns, under the same creation rules.
     */
    public static synchronized Registry getInstance(ExecutionContext ec) throws RegistryException{
    	ExecutionContext.unwrap(ec.wrap());
    	return getInstance();
    }
    

    /**
     * This method is to be used by the config tool only. A singleton instance
     * is returned based on the passed connection object.
     * 
     * @param conn
     * @param userName
     * @param password
     * @return
     * @throws RegistryException 
     */
    
    public static synchronized Registry initializeRegistry(Connection conn, String userName, String password) throws RegistryException {
    	// An existing singleton is returned as it is, and the connection and credentials passed in
    	// are ignored; only the flags, including the static isRunByConfigTool, are set again.
    	RegistryLogger.info("Initialize Registry.");
    	initializeExecutionContext();
    	if (registry != null) {
	    	isRunByConfigTool = true;
	    	isSingletonInstance = true;
	    	registry.nonSingleton = false;
	    	return registry;
    	}
    	// The existence check runs before anything is assigned. A RegistryException from the check
    	// therefore leaves registry null and isRunByConfigTool as it was.
    	boolean doesRegistryexist=RegistryUtils.checkRegistryExists(conn, userName , password);
    	isRunByConfigTool = true;
    	isSingletonInstance = true;
    	registry = new Registry(conn, userName, password);
    	registry.nonSingleton = false;
    	registry.isPassedByConnection=true; 
    	// When no registry schema exists yet, isRegistryDatabaseCreated stays false. Lookups on
    	// this instance then return empty results while it stays false.
    	if(doesRegistryexist==true)
    		registry.isRegistryDatabaseCreated=true; 
    	return registry;
    }
    
    /**
     * Call to obtain a singleton instance that is connected to a
     * database. However, no components are loaded at this initialization stage
     * Assumes that the Oracle instance system property or env var is set
     * @return Registry
     * @throws RegistryException 
     */
    public static synchronized Registry getInstance() throws RegistryException{
    	// Creates the singleton on the first call only; later calls return it without checking
    	// reg.properties again. The instance name and the reg.properties file under
    	// CommonUtils.getRegPropertiesLocation() must both be present. If either is absent,
    	// RegistryException is thrown and no instance is stored.
    	initializeExecutionContext();
    	String env=CommonUtils.getOracleInstance();
    	if(env!=null && env.length()!=0){
    		//If a regsitry instance have already been assigned we return that only.
    		if(registry==null){
    			//No reg instance so creating a new one
    			isSingletonInstance = true;
    			//Check for reg.properties file to determine whether registry has already been created or not.
    			File regPropertiesFile=new File(CommonUtils.getRegPropertiesLocation()+"reg.properties");
    			if(regPropertiesFile.exists()==false){
    				throw new RegistryException("reg.properties not configured.");
    			}
    			// The singleton holds no connection and gets isPassedByConnection false. Outside
    			// the config tool, each operation therefore opens a fresh connection and
    			// closeConnection closes it.
    			registry=new Registry(null,null,null);//Registry instance which has association with the connection is only required by config tool 
    			registry.isRegistryDatabaseCreated=true;
    			RegistryLogger.debug(RegistryMessageKeys.REGISTRY_INTIALIZED);
	    		registry.nonSingleton = false;
	    		registry.isPassedByConnection=false;
    		}

    		return registry;
    	}
    	else{
    		RegistryLogger.error(RegistryMessageKeys.ORACLE_INSTANCE_NOT_DEFINED);
	    	throw new RegistryException("Oracle Instance is not defined.It needs to be defined either as an environment variable or as a system argument.");
	    }
    }
    
    /**
     * Returns the name of the registry 
     * @return
     */
    public String getName(){
    	return name;
    }
     
    /**
     * Strips the conditions part of a lookup string
     * e.g.
     * SYSTEM[xx=yy,xx1=yy2] returns SYSTEM
     * 
     * @param value
     * @return 
     */
    private String extractTypeName(String value)
    {
    	// Example: 'HOST[name=a]' gives 'HOST', and a value without '[' is returned whole.
    	int idx=value.indexOf("[");
    	return (idx!=-1)?value.substring(0,idx):value;
    }
    
    
    /**
     * Parses out the conditions clause 
     * SYSTEM[xx=yy,xx1=yy2] returns xx->yy,xx1->yy2
     * @param value
     */
    
    private Map extractConditions(String value)
    {
    	// Example: 'HOST[port=(i)9000,name=web]' maps port to the Integer 9000 and name to the
    	// String 'web'; a '(l)' marker gives a Long instead. A type marker other than i or l
    	// leaves the value null. A string with no '[' gives an empty map.
    	Map result=new HashMap();
    	int idx=value.indexOf("[");
    	if(idx!=-1){
    		// Takes the text up to the first ']'. A '[' with no ']' makes indexOf return -1, so
    		// substring throws; lookupWithException turns that into RegistryException.
    		String buf=value.substring(idx+"[".length(),value.indexOf("]"));
    		// Conditions are split on commas, so a value cannot contain ','. Each condition must
    		// contain '=', or substring fails on a -1 index.
    		StringTokenizer st=new StringTokenizer(buf,",");
    		while(st.hasMoreElements()){
    			String condition=(String)st.nextElement();
    			String condProperty=condition.substring(0,condition.indexOf("=")).trim();
    			Object condValue=null;
    			String propValue=condition.substring(condition.indexOf("=")+"=".length()).trim();
    			// The typed form matters because filterComponents compares with equals. A getter
    			// returning int is boxed to Integer by reflection, so it matches the condition
    			// '(i)9000' but never the String '9000'.
    			if(propValue.indexOf("(")!=-1){//whether there is a type
    				String valueType=propValue.substring(propValue.indexOf("(")+"(".length(),propValue.indexOf(")"));
    				//the rest is value
    				propValue=propValue.substring(propValue.indexOf(")")+")".length());
    				if(valueType.equals("i")){
    					// Integer.valueOf throws NumberFormatException for non-numeric text such
    					// as '(i)abc', and the caller wraps it.
    					condValue=Integer.valueOf(propValue);
    				}
    				else if(valueType.equals("l")){
    					condValue=Long.valueOf(propValue);
    				}
    			}
    			else
    				condValue=propValue;
    			result.put(condProperty,condValue);
    			
    		}
    		
    	}
    		return result;
    	
    }
    
    /**
     * Looks up a registry for a component based on the lookup expression passed in.
     * The following 3 types of expressions are supported.
     * 1. ComponentType (Returns the logical product component)
     * 2. ComponentType[PropertyName1=PropertyValue1, PropertyName1=PropertyValue2....] (Returns the logical product component)i
     * 3. ComponentType[PropertyName1=PropertyValue1, PropertyName1=PropertyValue2....] /@PropertyName (Return the property)
     * 
     * The value is looked for in the file, then through a getter, then in the property. File content takes precedence.
     * 
     * Exceptions are thrown if there are any problems. In order to avoid exceptions, use lookup
     * 
     * @param lookup
     */
    public Object lookupWithException(String lookup) throws RegistryException{
    	// Walks the expression one '/'-separated step at a time. The first step selects among all
    	// components of a type; each later type step selects among the current component's
    	// children. Example: 'HOST[name=a]/SYSTEM9/@port' takes the first HOST whose name is 'a',
    	// then its first SYSTEM9 child, then returns port from the file content, the getter or the
    	// property. An empty match at any step returns null; every other failure becomes
    	// RegistryException.
    	initializeExecutionContext();
    	Component comp=null;
    	// Because the expression is split on '/', neither a condition value nor a property name
    	// can contain '/'.
    	StringTokenizer st=new StringTokenizer(lookup,"/");
    	try{
	    	String[] args = {lookup};
			RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_COMPONENTS_FOR_TREE_EXPRESSION,args);
    		while(st.hasMoreElements()){
	    		String buf=(String)st.nextElement();
	    		// An '@' step ends the walk by returning a value, so any steps after it are never
	    		// read.
	    		if(buf.startsWith("@")){//is a property or property file
	    			//if component is null, there is something wrong
	    			if(comp==null)
	    				continue;
	    			String propertyName=buf.substring("@".length());
	    			// File content wins: a non-null result from getFileContent is returned without
	    			// trying the getter or the property.
	    			Object resValue = comp.getFileContent(propertyName);
	    			if(resValue == null){
			    		try{
			    			Class compClass=comp.getClass();
			    			// Example: '@host' calls getHost(). If that public no-argument method
			    			// does not exist or it throws, the exception is caught and the string
			    			// property 'host' is returned instead, which may be null.
			    			Method mtd=compClass.getMethod(getGetterName(propertyName),null);
		    				resValue=mtd.invoke(comp,null);
			    			return resValue;
			    		}catch(Exception e){
			    			//Its a property
			    			resValue=comp.getPropertyValue(propertyName);
		        			return resValue;
			    		}
	    			}
	    			else
	    				return resValue;
	    		}
	    		else{
		    		//is a condition clause
		    		String typeName=extractTypeName(buf);
		    		ComponentType type=ComponentType.valueOf(typeName);
		    		Map conditions=extractConditions(buf);
		    		//The rule is to find a component of the given type from within the component that qualifies for 
		    		//the proeprties
		    		//but if comp is null then the type itself has to qualify for the propeties 
		    		Collection comps=(comp==null)?lookupComponentsWithException(type, conditions):filterComponents(comp.getChildren(type), conditions);
		    		
		    		if(!comps.isEmpty()){
		    			// Only the first element is kept, so when several components qualify, the
		    			// result depends on the order of the returned collection.
		    			comp=(Component)comps.iterator().next();
		    			comp.setRegistryInstance(this);
		    		}
		    		else return null;
	    		}
	    	}
    		// Reached when the last step names a type, so the component itself is returned. An
    		// empty expression returns null.
    		return comp;
    	}
    	catch(Throwable t){
    		String[] args = {lookup};
	        RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_TREE_EXPRESSION,args);
    		// The throwable is wrapped whole, while the info-level log records only the
    		// expression.
    		throw new RegistryException(t);
    	}
    }

	/**
	 * Calls lookupWithException but logs any failure and returns null, so a null result cannot
	 * tell a missing component from an error.
	 */
	public Object lookup(String lookup) {
    	initializeExecutionContext();
    	Object componentOrProperty=null;
    	try{
    		componentOrProperty=lookupWithException(lookup);
    	}catch(Throwable t){
    		String[] args = {lookup};
	        RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_TREE_EXPRESSION,args);
    	}
		return componentOrProperty;
	}
    
    /**
     * Returns the first component of the type with this registry attached. It returns null when
     * none exist, when the database is not marked created, or when any error occurs; errors are
     * logged, not thrown.
     */
    public Component lookupComponent(ComponentType type){
    	Connection conn = null;
    	try{
    		initializeExecutionContext();
    		String[] args = {type.toString()};
			RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_COMPONENT_OF_TYPE,args);
			Collection result=new ArrayList();
			Collection componentsListFromDatabase=null;
    		if(isRegistryDatabaseCreated){ 
    		// For the singleton outside the config tool, each call gets a fresh connection.
    		// Otherwise getConnection supplies it; during a transaction that is the shared
    		// connection, which closeConnection leaves open.
    		if(isRunByConfigTool == false && nonSingleton == false)
    			conn = RegistryUtils.createNewConnection();
    		else
    			conn = getConnection();
    		 componentsListFromDatabase=JDBCRegistryUtils.getComponentsByType(type,conn);
    		result.addAll(componentsListFromDatabase);
    		}
    		// With isRegistryDatabaseCreated false the database branch is skipped, result stays
    		// empty and null is returned.
    		if(result.isEmpty())
    			return null;
    		Component comp=(Component)result.iterator().next();
    		comp.setRegistryInstance(this);
    		return comp;
    	}
    	catch(Throwable t){
    		String[] args = {"type", type.toString(), t.getMessage()};
	        RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENT,args);
	        RegistryLogger.debug(RegistryMessageKeys.EXCEPTION_OCCURRED,new String[]{t.getMessage()}, t);
    		return null;
    	}
	    finally{
	    	// closeConnection ignores a null conn, which is what it receives when the database
	    	// branch was skipped or the connection could not be opened.
	    	closeConnection(conn);
	    }
    }
    
    /**
     * Looks up components by name. Uses POJO objects
     * @param name
     * @return
     */
    public Collection lookupComponentsByName(String name) {
	
    	// Returns every component with the given name, of any type. On failure the list is empty,
    	// because results are added only after the query and the attach step have both succeeded.
    	initializeExecutionContext();
    	List result = new ArrayList();
    	Connection conn = null;
	try {
	    	String[] args = {name};
	    	RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_COMPONENTS_HAVING_NAME,args);
	    	if (isRegistryDatabaseCreated) {
	    		if(isRunByConfigTool == false && nonSingleton == false)
	    			conn = RegistryUtils.createNewConnection();
	    		else
	    			conn = getConnection();
	    		List tempResult = new ArrayList();
				tempResult.addAll(JDBCRegistryUtils.getComponentsByName(name , conn));
			result.addAll(saveRegistryStateForComponents(tempResult));
		    }
		} catch (Throwable t) {
		    String[] args = {name, t.getMessage()};
		    RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_BY_NAME,args);
		    RegistryLogger.debug(RegistryMessageKeys.EXCEPTION_OCCURRED,new String[]{t.getMessage()}, t);
		    return result;
		}
	    	finally{
	    		closeConnection(conn);
	    	}
	return result;
    }
 
    /**
     * Returns the first element of lookupLocalHostComponents, or null when that list is empty, so
     * the same host matching and fallback apply.
     */
    public Component lookupLocalHostComponent(ComponentType type){
    List localHostComponentList=lookupLocalHostComponents(type);
    	if(localHostComponentList!=null && localHostComponentList.size()>0){
    		return (Component)localHostComponentList.get(0);
    	}
    	return null;
    }
    
    /**
     * Looks up components by type. Uses POJO objects
     * @param type
     * @return
     */
    public List lookupComponents(ComponentType type){
    	// Returns all components of the type with this registry attached. An empty list covers
    	// three cases: none exist, the database is not marked created, or the lookup failed and
    	// was logged.
    	initializeExecutionContext();
		List result=new ArrayList();	
		String[] args = {type.toString()};
		RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_COMPONENTS_OF_TYPE,args);
		Connection conn = null;
		try {
	    		if(isRegistryDatabaseCreated){
		    		if(isRunByConfigTool == false && nonSingleton == false)
		    			conn = RegistryUtils.createNewConnection();
		    		else
		    			conn = getConnection();
		    		List tempResult = new ArrayList();
				
				tempResult.addAll(JDBCRegistryUtils.getComponentsByType(type,conn));
				result.addAll(saveRegistryStateForComponents(tempResult));
		    		}
		} catch (Throwable t) {
		    String[] args1 = {type.toString(), t.getMessage()};
		    RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENTS,args1);
		    RegistryLogger.debug(RegistryMessageKeys.EXCEPTION_OCCURRED,new String[]{t.getMessage()}, t);
		    return result;
		}
	    	finally{
	    		closeConnection(conn);
	    	}
	return result;
    }

	/**
	 * Matches in two stages. First a query filters by the cached canonical host name. Only if that
	 * finds nothing, a scan of all components of the type compares each component's host canonical
	 * name with the local host's. Example: if the query returns two components they come back as
	 * they are and the scan never runs. A component whose host cannot be resolved is logged and
	 * skipped; other failures are logged and the list variable components is returned.
	 */
	public List lookupLocalHostComponents(ComponentType type) {
		List components = new ArrayList();
		Connection conn = null;
		try {
			initializeExecutionContext();
			String[] args = { type.toString() };
			RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_LOCAL_HOST_COMPONENTS, args);
			if (isRegistryDatabaseCreated == false) {
				return components;
			}
			if (isRunByConfigTool == false && nonSingleton == false) {
				conn = RegistryUtils.createNewConnection();
			} else
				conn = getConnection();
			// Retries the name resolution that the static initializer may have failed, and stores
			// the result in the static field for later calls.
			if(localHostCanonicalName == null)
				localHostCanonicalName = InetAddress.getLocalHost().getCanonicalHostName();
			Collection localhostComponentsInDatabase=JDBCRegistryUtils.getLocalHostComponentsByType(type, conn, localHostCanonicalName);
			if(localhostComponentsInDatabase!=null && localhostComponentsInDatabase.size() >0){
				components.addAll(localhostComponentsInDatabase);
				List result = new ArrayList();
				Iterator iterator = components.iterator();
				while(iterator.hasNext()){
					Component component = (Component)iterator.next();
					component.setRegistryInstance(this);
					result.add(component);
				}
				return result;
			}
			//Fallback: match the hosts of all components of this type against the local host.
			localhostComponentsInDatabase=JDBCRegistryUtils.getComponentsByType(type, conn);
			components.addAll(localhostComponentsInDatabase);
			List result = new ArrayList();
			Iterator iterator = components.iterator();
			while(iterator.hasNext()){
				Component component = (Component)iterator.next();
				try {
				// Here the local name is resolved afresh for each component rather than read from
				// the cached field.
				if(component.getHost()!=null && InetAddress.getLocalHost()!=null &&
					component.getHost().getCanonicalHostName().equals(InetAddress.getLocalHost().getCanonicalHostName())){
					component.setRegistryInstance(this);
					result.add(component);
				}
				} catch (UnknownHostException e) {
					RegistryLogger.info(RegistryMessageKeys.HOST_UNKOWN_WHEN_LOOKING_UP,e);
				}
			}
			return result;
		} catch (Throwable t) {
			String[] args1 = { type.toString() };
			RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENTS_ON_LOCALHOST, args1, t);
			return components;
		} finally {
			closeConnection(conn);
		}
	}	
	
	/**
	 * Combines the local host with the instance value from CommonUtils.getOracleInstance() and
	 * delegates to lookupInstanceComponents. A failure while resolving either value is logged and
	 * yields an empty list.
	 */
	public List lookupLocalHostInstanceComponents(ComponentType type){
		String currentInstance = null;
        InetAddress localhost = null;
        try{
	        currentInstance = CommonUtils.getOracleInstance();
	        localhost = InetAddress.getLocalHost();
	        return lookupInstanceComponents(type, localhost, currentInstance);
        }
        catch (Throwable t) {
			String[] args1 = { type.toString() , currentInstance , localhost == null ? null : localhost.getCanonicalHostName() };
			RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENTS_OF_INSTANCE, args1, t);
			return new ArrayList();
		}
	}	
	
	/**
	 * Takes the local host and the given instance and delegates to lookupInstanceComponents. It
	 * returns an empty list when the local host cannot be resolved.
	 */
	public List lookupLocalHostInstaceComponents(ComponentType type, String instance){
        InetAddress localhost = null;
		try{
			localhost = InetAddress.getLocalHost();
	        return lookupInstanceComponents(type, localhost, instance);
        }
        catch (Throwable t) {
			String[] args1 = { type.toString() , instance , localhost == null ? null : localhost.getCanonicalHostName() };
			RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENTS_OF_INSTANCE, args1, t);
			return new ArrayList();
		}
	}	
	
	/**
	 * Finds components of a type by host and instance. First a query uses the host argument's
	 * canonical name and the instance. Only when that is empty, a scan of all components of the
	 * type keeps those whose host matches InetAddress.getLocalHost() and whose 'instance_home'
	 * property equals the instance, ignoring case.
	 */
	public List lookupInstaceComponents(ComponentType type, InetAddress host, String instance) {
		List components = new ArrayList();
		Connection conn = null;
		// The canonical name is resolved before the try, so a null host throws
		// NullPointerException to the caller instead of being logged.
		String canonicalHostName = host.getCanonicalHostName();
		try {
			initializeExecutionContext();
			String[] args = { type.toString() , host.getCanonicalHostName() , instance};
			RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_INSTANCE_COMPONENTS, args);
			if (isRegistryDatabaseCreated == false) {
				return components;
			}
			if (isRunByConfigTool == false && nonSingleton == false) {
				conn = RegistryUtils.createNewConnection();
			} else
				conn = getConnection();
			// First query : Checking with the InetAddress host and instance.
			Collection instancecomponents=JDBCRegistryUtils.getComponentsByTypeHostAndInstance(type, conn, canonicalHostName, instance);
			if(instancecomponents!=null && instancecomponents.size() >0){
				components.addAll(instancecomponents);
				List result = new ArrayList();
				Iterator iterator = components.iterator();
				while(iterator.hasNext()){
					Component component = (Component)iterator.next();
					component.setRegistryInstance(this);
					result.add(component);
				}
				return result;
			}
			//Fallback: match the hosts and instance homes of all components of this type against the local host.
			instancecomponents=JDBCRegistryUtils.getComponentsByType(type, conn);
			components.addAll(instancecomponents);
			List result = new ArrayList();
			Iterator iterator = components.iterator();
			while(iterator.hasNext()){
				Component component = (Component)iterator.next();
				try {
					if(component.getHost()!=null && InetAddress.getLocalHost()!=null &&
						component.getHost().getCanonicalHostName().equals(InetAddress.getLocalHost().getCanonicalHostName()) &&
						instance.equalsIgnoreCase(component.getPropertyValue("instance_home"))){
						component.setRegistryInstance(this);
						result.add(component);
					}
				} catch (UnknownHostException e) {
					RegistryLogger.info(RegistryMessageKeys.HOST_UNKOWN_WHEN_LOOKING_UP,e);
				}
			}
			return result;
		} catch (Throwable t) {
			String[] args1 = { type.toString(), instance, canonicalHostName };
			RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENTS_OF_INSTANCE, args1, t);
			return components;
		} finally {
			closeConnection(conn);
		}
	}

	/**
	 * Resolves the local host and delegates to lookupInstanceComponents with the given instance.
	 * An unresolvable host is logged and yields an empty list.
	 */
	public List lookupLocalHostInstanceComponents(ComponentType type, String instance){
        InetAddress localhost = null;
		try{
			localhost = InetAddress.getLocalHost();
	        return lookupInstanceComponents(type, localhost, instance);
        }
        catch (Throwable t) {
			String[] args1 = { type.toString() , instance , localhost == null ? null : localhost.getCanonicalHostName() };
			RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENTS_OF_INSTANCE, args1, t);
			return new ArrayList();
		}
	}

	/**
	 * Runs the query by host canonical name and instance first; the scan of all components of the
	 * type runs only when that query finds nothing. Example: for instance 'inst1' the scan accepts
	 * a component on the local host whose 'instance_home' is 'INST1', because the comparison
	 * ignores case. Each component returned has this registry attached.
	 */
	public List lookupInstanceComponents(ComponentType type, InetAddress host, String instance) {
		List components = new ArrayList();
		Connection conn = null;
		String canonicalHostName = host.getCanonicalHostName();
		try {
			initializeExecutionContext();
			String[] args = { type.toString() , host.getCanonicalHostName() , instance};
			RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_INSTANCE_COMPONENTS, args);
			if (isRegistryDatabaseCreated == false) {
				return components;
			}
			if (isRunByConfigTool == false && nonSingleton == false) {
				conn = RegistryUtils.createNewConnection();
			} else
				conn = getConnection();
			// First query : Checking with the InetAddress host and instance.
			Collection instancecomponents=JDBCRegistryUtils.getComponentsByTypeHostAndInstance(type, conn, canonicalHostName, instance);
			if(instancecomponents!=null && instancecomponents.size() >0){
				components.addAll(instancecomponents);
				List result = new ArrayList();
				Iterator iterator = components.iterator();
				while(iterator.hasNext()){
					Component component = (Component)iterator.next();
					component.setRegistryInstance(this);
					result.add(component);
				}
				return result;
			}
			//Fallback: match the hosts and instance homes of all components of this type against the local host.
			instancecomponents=JDBCRegistryUtils.getComponentsByType(type, conn);
			components.addAll(instancecomponents);
			List result = new ArrayList();
			Iterator iterator = components.iterator();
			while(iterator.hasNext()){
				Component component = (Component)iterator.next();
				try {
					if(component.getHost()!=null && InetAddress.getLocalHost()!=null &&
						component.getHost().getCanonicalHostName().equals(InetAddress.getLocalHost().getCanonicalHostName()) &&
						instance.equalsIgnoreCase(component.getPropertyValue("instance_home"))){
						component.setRegistryInstance(this);
						result.add(component);
					}
				} catch (UnknownHostException e) {
					RegistryLogger.info(RegistryMessageKeys.HOST_UNKOWN_WHEN_LOOKING_UP,e);
				}
			}
			return result;
		} catch (Throwable t) {
			String[] args1 = { type.toString(), instance, canonicalHostName };
			RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENTS_OF_INSTANCE, args1, t);
			return components;
		} finally {
			closeConnection(conn);
		}
	}
	
    /**
     * Method that iterates over all components that may be members of hte searched sub-tree
     * and filters them based on the list of property names vs property values.
     * Failures are thrown as a RegistryException.
     * @param componentType
     * @param propertiesMap
     * @return
     */
    public List lookupComponentsWithException(ComponentType componentType,  Map propertiesMap) throws RegistryException {
    	// Loads every component of the type and filters them in memory with filterComponents, so
    	// the whole type is read even when the map selects a single component. An empty map keeps
    	// them all. When the database is not marked created, the result is an empty list without
    	// error. Failures inside the try are logged and wrapped in RegistryException.
    	initializeExecutionContext();
    	List result = new ArrayList();
		Connection conn = null;
	try {
			String[] args = {componentType.toString()};
			RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_COMPONENTS_MATCHING_PROPERTIES,args);
			Collection res=new ArrayList();
			if(isRegistryDatabaseCreated){
				if(isRunByConfigTool == false && nonSingleton == false)
					conn = RegistryUtils.createNewConnection();
				else
					conn = getConnection();
				res.addAll(JDBCRegistryUtils.getComponentsByType(componentType,conn));
			}
			List tempResult = new ArrayList();
			tempResult.addAll(filterComponents(res, propertiesMap));
		    result.addAll(saveRegistryStateForComponents(tempResult));
    	}catch(Throwable t){
    		String[] args = {componentType.toString(), propertiesMap.toString(), t.getMessage()};
		    RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENTS_MATCHING_PROPERTIES,args);
    		throw new RegistryException(t);
    	}
	    	finally{
	    		closeConnection(conn);
	    	}
    	return result;
    }
    
    /**
     * Non-throwing form of lookupComponentsWithException: errors are logged and an empty list is
     * returned.
     */
    public List lookupComponents(ComponentType componentType,  Map propertiesMap){
    	initializeExecutionContext();
    	List result = new ArrayList();
    	try{
    		result = lookupComponentsWithException(componentType, propertiesMap);
    	}catch(Throwable t){
    		String[] args = {componentType.toString(), propertiesMap.toString(), t.getMessage()};
		    RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENTS_MATCHING_PROPERTIES,args);
    	}
    	return result;
    }
    
    /**
     * Goes over the list of components and filters out those whose getter values/properties don't match those in the map
     * @param components
     * @param propertiesMap
     * @return
     */
    private List filterComponents(Collection components, Map propertiesMap) {
    		// Works on a copy, so the caller's collection is untouched, and removes a component at
    		// its first failing condition. For each property it first tries the getter named by
    		// getGetterName and compares the result with equals. If reflection fails for any
    		// reason, the string property is used instead, and an empty or absent value never
    		// matches. Example: with {name='web'}, a component whose getName() returns 'web' stays
    		// and one returning null is removed.
    		List result=new ArrayList();
    		result.addAll(components);
    		Iterator iterator=result.iterator();
    		while(iterator.hasNext()){
    			Component component=(Component)iterator.next();
                Class compClass=component.getClass();
    			Iterator conditionsIterator=propertiesMap.entrySet().iterator();
    			while(conditionsIterator.hasNext()){
    				Map.Entry entry=(Map.Entry)conditionsIterator.next();
    				String propertyName=(String)entry.getKey();
    				try{
    					Method mtd=compClass.getMethod(getGetterName(propertyName),null);
	    				Object value=mtd.invoke(component,null);
		    			if(value==null || !value.equals(entry.getValue())){
		    				iterator.remove();
		    				break;
		    			}
    				}catch(Exception e){
    					//Its a property
		    			String value=component.getPropertyValue(propertyName);
		    			// This fallback compares a String, so a typed condition such as Integer
		    			// 9000 can only match through a getter.
		    			if(StringUtils.isEmpty(value) || !value.equals(entry.getValue())){
		    				iterator.remove();
		    				break;
		    			}
    				}
    			}
    		}
	return result;
    }
    
    /**
     * Returns the name of the getter given a propery name
     * The first character is converted to upper case, prepend 'get'
     * 
     * @param property
     * @return
     */
    private String getGetterName(String property){
    	// Example: 'host' becomes 'getHost' and 'x' becomes 'getX'. An empty name throws
    	// StringIndexOutOfBoundsException, and no 'is' prefix is tried.
    	return "get"+property.substring(0,1).toUpperCase()+property.substring(1);
    }
    
    
    /**
     * Helper method to retrieve web apps from the registry with the given property webAppType.
     * 
     * @param webAppType webAppType as given in the component.xml
     * @return list of logical web apps with matching webAppType
     */
    public List getWebApplications(ComponentType webAppType){
    	// Filters LOGICAL_WEB_APP components on the 'webAppType' key, passing the ComponentType
    	// object itself as the value that filterComponents compares with equals.
    	initializeExecutionContext();
    	String[] args = {webAppType.toString()};
		RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_WEB_APP_COMPONENTS,args);
    	return lookupComponents(ComponentType.LOGICAL_WEB_APP, "webAppType", webAppType);
    }
    
    /**
     * Helper method that looks for a particular property from a list of components
     * 
     * @param componentType
     * @param propertyKey
     * @param propertyValue
     * @return
     */
    public List lookupComponents(ComponentType componentType, String propertyKey, Object propertyValue) {
	// Puts the one key and value into a map and calls lookupComponents(type, map). A null
	// propertyValue throws NullPointerException while the log arguments are built, before any
	// lookup runs.
	initializeExecutionContext();
    	String[] args = {componentType.toString(), propertyKey, propertyValue.toString()};
		RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_COMPONENTS_MATCHING_PROPERTY,args);
		Map filter=new HashMap();
    	filter.put(propertyKey,propertyValue);
	return lookupComponents(componentType,filter);
    }

    
    /**
     * Creates a new logical component for the given component type under the system9 component
     * @param type
     * @return the new component, or null when it could not be stored
     */
    public Component newComponent(ComponentType type){
    	// The component is created in memory and attached to this registry before any connection
    	// is opened. A failure in ComponentFactory therefore reaches the caller, while a failure
    	// during storing returns null after a debug log.
    	Connection conn=null;
    	initializeExecutionContext();
	Component result = ComponentFactory.instantiateComponent(this,type);
	result.setRegistryInstance(this);
	String[] args = {type.toString()};
	RegistryLogger.debug(RegistryMessageKeys.CREATE_NEW_COMPONENT,args);
	try{
    		// The same connection rule as in the lookups, with the test written the other way
    		// round: the config tool or a non-singleton uses getConnection, and otherwise a fresh
    		// connection is opened.
    		if(isRunByConfigTool == true || nonSingleton)
    			conn=getConnection();
    		else{
    			conn = RegistryUtils.createNewConnection();
    		}
    		// APPLICATION components return right after the insert, so they skip the write log and
    		// setBasicProperties.
    		if(type.equals(ComponentType.APPLICATION)) {
	    			JDBCRegistryUtils.newComponentOptimized(conn,result);
	    			return result;
    		}
    		JDBCRegistryUtils.newComponentOptimized(conn,result);
    		RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "ADDCOMPONENT: Component- " + result.getName()
    			    + ", Component Id- " + result.getId() });
			    // Runs only after the insert and the write log have completed.
			    result.setBasicProperties();
	}catch(Exception te){
		RegistryLogger.debug(RegistryMessageKeys.EXCEPTION_OCCURRED, new String[] { te.getMessage() }, te);		
		return null;
	}
    finally{
    	closeConnection(conn);
    }
	    return result;
    }
    
    /**
     * Creates a new component of type ComponentType.APPLICATION and assigns it the given id.
     *
     * @param newId the id to be assigned to the new app component
     * @return the application created if any
     */
    private ApplicationComponent newApplicationComponent(String newId) throws RegistryException{
    	// Stores a new APPLICATION component and then sets the given id on the in-memory object
    	// after newComponentOptimized returns. That id is what later setLink calls read through
    	// getId. Any failure is rethrown as RegistryException, whereas newComponent returns null.
    	// The cast expects ComponentFactory to return an ApplicationComponent for APPLICATION;
    	// otherwise ClassCastException reaches the caller.
    	ComponentType type = ComponentType.APPLICATION;
    	Connection conn=null;

    	initializeExecutionContext();

    	Component genericComponent = ComponentFactory.instantiateComponent(this,type);
    	genericComponent.setRegistryInstance(this);
    	
    	ApplicationComponent appComponent = (ApplicationComponent)genericComponent;
    	
    	String[] args = {type.toString()};
    	RegistryLogger.debug(RegistryMessageKeys.CREATE_NEW_COMPONENT,args);
    	try{
	    		if(isRunByConfigTool == true || nonSingleton)
	    			conn=getConnection();
	    		else{
	    			conn = RegistryUtils.createNewConnection();
	    		}
	    		JDBCRegistryUtils.newComponentOptimized(conn,appComponent);
	    		appComponent.setId(newId);
	    		RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "ADDCOMPONENT: Component- " + appComponent.getName()
					    + ", Component Id- " + newId });
		}catch(Exception te){
			RegistryLogger.debug(RegistryMessageKeys.EXCEPTION_OCCURRED,te);		
			throw new RegistryException(te);
		}
		finally{
			closeConnection(conn);
		}
	    return appComponent;
    }

    
    /**
     * Removes a given component from the registry
     * @param component
     */
    public void removeComponent(Component component){
    	// Deletes the component's record when the database is marked created. Errors are logged
    	// and swallowed, so the caller cannot see a failed removal. The write log entry is made
    	// even when the database step was skipped.
    	Connection conn=null;
    	try{
			component.setRegistryInstance(this);
			initializeExecutionContext();
			String[] args = {component.getId(), component.getComponentType().toString()};
			RegistryLogger.debug(RegistryMessageKeys.REMOVING_COMPONENT,args);
			if(isRegistryDatabaseCreated){
	    			if(isRunByConfigTool == true || nonSingleton)
	    				conn=getConnection();
	    			else
					conn = RegistryUtils.createNewConnection();
				JDBCRegistryUtils.removeComponent(component,conn);
			}
		    RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "REMOVECOMPONENT: Component- " + component.getName() });			
	}catch(Throwable t){
		String[] args = {component.getId(), component.getComponentType().toString(), t.getMessage()};
		RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_REMOVING_COMPONENT,args);
	}
	    finally{
	    	closeConnection(conn);
	    }
    }
    
    /**
     * Removes by id alone; any failure is logged at error level and rethrown wrapped in
     * RegistryException.
     */
    public void removeComponentById(String componentId) throws RegistryException{
    	Connection conn=null;
	    	try{
				initializeExecutionContext();
				String[] args = {componentId};
				RegistryLogger.debug(RegistryMessageKeys.REMOVING_COMPONENT_BY_ID,args);
				if(isRegistryDatabaseCreated){
					if(isRunByConfigTool == true || nonSingleton)
			    			conn=getConnection();
			    		else
			    			conn = RegistryUtils.createNewConnection();
					JDBCRegistryUtils.removeComponentById(componentId,conn);
				}
		    RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "REMOVECOMPONENT: Component- " + componentId });
		}catch(Throwable t){
			String[] args = {componentId, t.getMessage()};			
    		RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_REMOVING_COMPONENT_BY_ID,args);
    		throw new RegistryException(t);
    	}
    	    finally{
    	    	closeConnection(conn);
    	    }
    }

    /**
     * Removes a relationship between two components.
     * @param source
     * @param target
     * @throws RegistryException 
     */
    public void removeLink(Component source, Component target) throws RegistryException{
	// The four in-memory id collections are updated before the database call. If the database step
	// fails, the objects already show the link as removed. The casts to ComponentImpl mean any
	// other Component implementation fails with ClassCastException, which propagates to the
	// caller.
	initializeExecutionContext();
	Connection conn=null;
	try{
		source.setRegistryInstance(this);
		target.setRegistryInstance(this);
		String[] args = {source.getId(), source.getComponentType().toString(),
				target.getId(), target.getComponentType().toString() };
		RegistryLogger.debug(RegistryMessageKeys.REMOVING_LINKS,args);
		((ComponentImpl)source).getChildrenIds().remove(target.getId());
		((ComponentImpl)target).getParentsIds().remove(source.getId());
		((ComponentImpl)source).getDependentChildrenIds().remove(target.getId());
		((ComponentImpl)target).getDependentParentsIds().remove(source.getId());
    	if(isRunByConfigTool == true || nonSingleton)
    		conn=getConnection();
    	else
    		conn = RegistryUtils.createNewConnection();
		JDBCRegistryUtils.removeLink(source.getId(),target.getId(),conn);
	    RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "REMOVELINK: Source Component- "
				+ source.getName() + ", Target Component- " + target.getName() });
	}finally{
		 closeConnection(conn);
	}
	
    }
    
    /**
     * Deletes the named property for the component's id through a connection chosen by the usual
     * rule; failures propagate to the caller.
     */
    public void removeProperty(Component component, String propertyName) throws RegistryException{
    	initializeExecutionContext();
    	Connection conn=null;
    	try{
    		component.setRegistryInstance(this);
    		String[] args = {propertyName};
    		RegistryLogger.debug(RegistryMessageKeys.REMOVE_FILE,args);
    		if(isRunByConfigTool == true || nonSingleton)
        		conn=getConnection();
        	else
        		conn = RegistryUtils.createNewConnection();
    		JDBCRegistryUtils.removeProperty(component.getId(),propertyName,conn);
		    RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "REMOVEPROPERTY: Component- "
					+ component.getName() + ", Property Name- " + propertyName} );
    		}finally{
    			closeConnection(conn);
    		}
    	}
    
    /**
     * Deletes the named file content for the component's id; failures propagate, and the
     * connection is released in finally.
     */
    public void removeFileContent(Component component, String fileName) throws RegistryException{
    	initializeExecutionContext();
    	Connection conn=null;
    	try{
    		component.setRegistryInstance(this);
    		String[] args = {fileName};
    		RegistryLogger.debug(RegistryMessageKeys.REMOVE_FILE,args);
    		if(isRunByConfigTool == true || nonSingleton)
        		conn=getConnection();
        	else
        		conn = RegistryUtils.createNewConnection();
    		JDBCRegistryUtils.removeFileContent(component.getId(),fileName,conn);
		    RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "REMOVEFILECONTENT: Component- "
					+ component.getName() + ", File Name- " + fileName});
    		}finally{
    			closeConnection(conn);
    		}
    	}

    /**
     * Set a link between source and target components
     * @param source
     * @param target
     * @throws RegistryException 
     */
    public void setLink(Component source, Component target) throws RegistryException{
    	// be sure to update parent Ids in the target
    	initializeExecutionContext();
    	// Opens no connection of its own: the link is recorded through linkTo on the source and
    	// setParentsIdsList on the target. Each step runs only when the id is not already present,
    	// so repeating the call adds nothing.
    	source.setRegistryInstance(this);
		target.setRegistryInstance(this);
		String[] args = {source.getId(), source.getComponentType().toString(),
				target.getId(), target.getComponentType().toString() };
		RegistryLogger.debug(RegistryMessageKeys.SETTING_LINKS,args);
		
		try{
			//populate localhost_name property
			if (source.getComponentType().equals(ComponentType.HOST)) {
				String localHostName = source.getPropertyValue("host");
				target.setPropertyValue("localhost_name", localHostName);
			}
			
			if (!source.getChildrenIds().contains(target.getId())) {
			      ((ComponentImpl) source).linkTo(target);
			}
	
			/* modify the target's parent references */
			Collection parentsIds = ((ComponentImpl) target).getParentsIds();
			if (!parentsIds.contains(source.getId())) {
			      parentsIds.add(source.getId());
			      target.setParentsIdsList(parentsIds);
			}
			
		}catch(Throwable t){
			// Every failure is wrapped here, including ClassCastException for an argument that is
			// not a ComponentImpl.
			throw new RegistryException(t);
		}
    }
    
    
    /**
     * Links the source to the whole list in one linksTo call, then adds the source id to each
     * target's parent ids. The write log entry is made only for targets that did not already list
     * the source. Failures here are not wrapped, whereas setLink wraps them.
     */
    public void setLinks(Component sourceComponent, List targetComponentsList) throws RegistryException{
    	initializeExecutionContext();
		sourceComponent.setRegistryInstance(this);
		//Update the children of the source component.
    	((ComponentImpl)sourceComponent).linksTo(targetComponentsList);
		//Update the parent references of the target components.
		Iterator targetComponentsListIterator= targetComponentsList.iterator();
		while(targetComponentsListIterator.hasNext()){
			Component targetComponent=(Component)targetComponentsListIterator.next();
			Collection parentsIds = ((ComponentImpl) targetComponent).getParentsIds();
			if (!parentsIds.contains(sourceComponent.getId())) {
			      parentsIds.add(sourceComponent.getId());
			      targetComponent.setParentsIdsList(parentsIds);
				  RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "SETLINK: Source Component- "
						+ sourceComponent.getName() + ", Target Component- "
						+ targetComponent.getName()});			      
			}
			}
	}

    /**
     * Set the name of the registry. Only used the RegistryConnection
     * @param name
     */
    public void setName(String name){
    	this.name=name;
    }
    
    /**
     * Commit a component to the registry
     * @param component
     */
    public void storeComponent(Component component){
	// Writes the component's current properties back through its own setProperties; the registry
	// opens no connection here.
	component.setProperties(component.getProperties());
    }
    
    
    /*
     * Helper methods below
     */
    
    
    /**
     * To be used by RegistryConnection only. This methods returns a singleton instance.
     * If the registry does not exist yet, it is created during connect.
     * @param regConnection
     * @return
     * @throws RegistryException 
     */
    static synchronized Registry connect(RegistryConnection regConnection) throws RegistryException{
	// Creates the registry schema through RegistryConnection when it does not exist. It then wraps
	// that RegistryConnection's connection with the constructor that marks the connection as
	// passed in, so the singleton built here never closes it. An existing singleton is returned
	// without any check.
	if(registry==null){
	    //instantiate registry singleton
	    if(regConnection.checkRegistryExists()==false){
		//create the registry here
			regConnection.createRegistry(RegistryConstants.SCHEMA_MODE_CREATE);
	    }
	    registry=new Registry(regConnection.getConnection());
	}
	return registry;
    }
    
    /**
     * Returns null when the database is not marked created, when no component has the id, or after
     * a logged failure.
     */
    public Component getComponentById(String id){
    	Connection conn=null;
    	try{
    		initializeExecutionContext();
    		String[] args={id};
    		RegistryLogger.trace(RegistryMessageKeys.REQUESTING_COMPONENT_BY_ID,args);
    		if(isRegistryDatabaseCreated==false)
    			return null;
    		if(isRunByConfigTool == true || nonSingleton)
        		conn=getConnection();
    		else
    			conn = RegistryUtils.createNewConnection();
    		Component comp=JDBCRegistryUtils.getComponentById(conn,id);
    		if(comp==null)
    			return null;
    		comp.setRegistryInstance(this);
    		return comp;
    	}
    	catch(Throwable t){
    		String[] args = {id, t.getMessage()};
    		RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_GETTING_COMPONENT_BY_ID,args);
    		return null;
    	}
    	finally{
    		closeConnection(conn);
    	}
    }
    
    /**
     * This method takes in a collection of ids in a collection.
     * @param col
     * @return
     */
    protected Collection getCollectionOfComponentsById(Collection col){
    	// Fetches all the ids in one call, then attaches this registry to each result and drops
    	// nulls. It returns null, not an empty collection, when the database is not marked created
    	// or when any failure occurs, and such failures are not logged.
    	Connection conn=null;
    	try {
    		initializeExecutionContext();
			if (isRegistryDatabaseCreated) {
				Collection comps;
				if (isRunByConfigTool == true || nonSingleton)
					conn = getConnection();
				else {
					conn = RegistryUtils.createNewConnection();
				}
				comps = JDBCRegistryUtils.getAllComponentsByIds(conn,col);
				return saveRegistryStateForComponents(comps);
			}
		} catch (Throwable t) {
			return null;
		} finally {
			closeConnection(conn);
		}
		return null;
    }
    
    /**
     * Release the singleton instance
     * @throws RegistryException 
     */
    public static void releaseInstance() throws RegistryException{
    	// Closes the singleton's stored connection and clears both the singleton and
    	// RegistryConnection's instance. It also sets the static isRunByConfigTool to true, which
    	// changes how every remaining instance picks its connections.
    	try {	
			initializeExecutionContext();
			RegistryLogger.trace(RegistryMessageKeys.RELEASING_REGISTRY_INSTANCE);
			isRunByConfigTool = true;
			if (registry != null) {
				Connection connectionToBeClosed = registry.connection;
				if (connectionToBeClosed != null) {
					connectionToBeClosed.close();
					connectionToBeClosed = null;
				}
				RegistryLogger.trace(RegistryMessageKeys.CONN_CLOSED_RELEASING_REGISTRY_INSTANCE);
				registry = null;
			}
			// RegistryConnection's instance is cleared even when no singleton existed.
			RegistryConnection.clearInstance();
			RegistryLogger.debug(RegistryMessageKeys.REGISTRY_INSTANCE_RELEASED);
		} catch (Throwable t) {
			throw new RegistryException(t);
		}
    }
    
    /**
     * Set up the execution context once per thread. Currently this is the minimum contextual information
     * required
     * 
     */
    private static void initializeExecutionContext()
    {
    	// Delegates to RegistryLogger; the lookups and writes call it first so that their log
    	// entries carry the execution context.
    	RegistryLogger.initializeExecutionContext();
    }    
    
	public boolean isRegistryDatabaseCreated(){
		return isRegistryDatabaseCreated;
	}
	
	public void setRegistryDatabaseCreated(boolean isRegistryDatabaseCreated){
		this.isRegistryDatabaseCreated=isRegistryDatabaseCreated;
	}
	
	
	
	/*REGISTRY CREATION*/
	public List createBasicComponents() throws RegistryException{
		// Seeds a new registry in a fixed order: schema initialisation, the SYSTEM9 root, the
		// foundation and shared services products, two projects, two applications with fixed ids
		// and three DB_TYPE components. It returns the created components in creation order, or an
		// empty list without creating anything when there is no singleton. Components are created
		// through the static singleton, while RegistryUtils.initRegistry uses this instance's
		// connection and credentials; the two are the same only when the method is called on the
		// singleton.
		List basicComponentsList = new ArrayList();			
		RegistryLogger.debug(RegistryMessageKeys.CREATE_BASIC_COMP_START);
		
		if(registry!=null){
			RegistryUtils.initRegistry(connection,userName,password);
			RegistryLogger.debug(RegistryMessageKeys.SEEDING_SYSTEM9);
			//C1: System9 component
			Component sys9Component = registry.newComponent(ComponentType.SYSTEM9);
			basicComponentsList.add(sys9Component);
								
			//C2: Localhost component : Remove its link to system9
			Component localHost = (Component)sys9Component.getParents(ComponentType.HOST).get(0);
			basicComponentsList.add(localHost);
			registry.removeLink(localHost, sys9Component);
			
			//C3 : Foundation Services Product
			Component foundationProductComponent = sys9Component.newChild(ComponentType.FOUNDATION_SERVICES_PRODUCT);
			basicComponentsList.add(foundationProductComponent);
			registry.removeLink(localHost,foundationProductComponent);
		    
			// C4 Shared Services Product Component
			Component sharedServicesProductComponent = foundationProductComponent.newChild(ComponentType.SHARED_SERVICES_PRODUCT);
			basicComponentsList.add(sharedServicesProductComponent);

		    //Generate and store security key for this registry
		    String securityKey = RegistryUtils.generateSecurityKey();
		    RegistryLogger.debug(RegistryMessageKeys.SECURITY_KEY_GENERATED);
		    // The generated key is stored as the 'registryKey' property of the shared services
		    // product.
		    sharedServicesProductComponent.setPropertyValue("registryKey",securityKey);

		    //set Shared services properties
		    RegistryUtils.setSharedServicesBasicProeprties(sharedServicesProductComponent);
		    RegistryLogger.debug(RegistryMessageKeys.SET_BASIC_PROPERTIES);
		    registry.removeLink(localHost, sharedServicesProductComponent);
		    
		    // Projects
		    Component projectDAG = registry.newComponent(ComponentType.PROJECT);
		    projectDAG.setName("Default Application Group");
		    projectDAG.setPropertyValue("owner", "admin@Native Directory");
		    basicComponentsList.add(projectDAG);

		    Component projectFoundation = registry.newComponent(ComponentType.PROJECT);
		    projectFoundation.setName("Foundation");
		    projectFoundation.setPropertyValue("owner", "admin@Native Directory");
		    basicComponentsList.add(projectFoundation);
		    
		    // Shared Services HUB
		    ApplicationComponent applicationHUB = registry.newApplicationComponent("1111.HUB");
		    basicComponentsList.add(applicationHUB);

		    Map hubMap = new HashMap();
		    applicationHUB.setName("Shared Services");
		    hubMap.put("owner", "admin@Native Directory");
		    hubMap.put("isCESProcessed", "true");
		    hubMap.put("register_file", "HSS.instance");
		    applicationHUB.setProperties(hubMap);

		    registry.setLink(projectFoundation, applicationHUB);
		    registry.setLink(sharedServicesProductComponent, applicationHUB);

		    // Deployment Metadata
		    ApplicationComponent applicationHREG = registry.newApplicationComponent("2222.HUB");
		    basicComponentsList.add(applicationHREG);

		    Map hregMap = new HashMap();
		    applicationHREG.setName("Deployment Metadata");
		    hregMap.put("owner", "admin@Native Directory");
		    hregMap.put("isCESProcessed", "true");
		    hregMap.put("register_file", "HREG.instance");
		    applicationHREG.setProperties(hregMap);

		    registry.setLink(projectFoundation, applicationHREG);
		    registry.setLink(sharedServicesProductComponent, applicationHREG);

		    // MS_SQL Server DB_TYPE
		    Component sqlDbType = registry.newComponent(ComponentType.DB_TYPE);
		    basicComponentsList.add(sqlDbType);
		    
		    Map sqlMap = new HashMap();
		    sqlDbType.setName("DB_TYPE:MS_SQL_SERVER");
		    sqlMap.put("dbTypeProperty", "MS_SQL_SERVER");
		    sqlMap.put("dbJDBCDriverProperty",	"weblogic.jdbc.sqlserver.SQLServerDriver");
		    // {0}, {1} and {2} are positional slots for the server, port and database name in the
		    // URL. The SSL templates add slots up to {6} for the encryption and trust store
		    // settings named in them.
		    sqlMap.put("jdbcURLTemplate", "jdbc:weblogic:sqlserver://{0}:{1};databaseName={2}");
		    sqlMap.put("ssljdbcURLTemplate", "jdbc:weblogic:sqlserver://{0}:{1};databaseName={2};ENCRYPTIONMETHOD={3};TRUSTSTORE={4};TRUSTSTOREPASSWORD={5};VALIDATESERVERCERTIFICATE={6}");
		    sqlDbType.setProperties(sqlMap);

		    // DB2 Server DB Type
		    Component db2DbType = registry.newComponent(ComponentType.DB_TYPE);
		    basicComponentsList.add(db2DbType);

		    Map db2Map = new HashMap();
		    db2DbType.setName("DB_TYPE:IBM_DB2");
		    db2Map.put("dbTypeProperty", "IBM_DB2");
		    db2Map.put("dbJDBCDriverProperty", "weblogic.jdbc.db2.DB2Driver");
		    db2Map.put("jdbcURLTemplate", "jdbc:weblogic:db2://{0}:{1};databaseName={2};DynamicSections=3000");
		    db2Map.put("ssljdbcURLTemplate", "jdbc:weblogic:db2://{0}:{1};databaseName={2};DynamicSections=3000;ENCRYPTIONMETHOD={3};TRUSTSTORE={4};TRUSTSTOREPASSWORD={5};VALIDATESERVERCERTIFICATE={6}");
		    db2DbType.setProperties(db2Map);

		    // Oracle Server DB Type
		    Component oracleDbType = registry.newComponent(ComponentType.DB_TYPE);
		    basicComponentsList.add(oracleDbType);

		    Map oracleMap = new HashMap();
		    oracleDbType.setName("DB_TYPE:ORACLE");
		    oracleMap.put("dbTypeProperty", "ORACLE");
		    oracleMap.put("dbJDBCDriverProperty", "oracle.jdbc.OracleDriver");
		    oracleMap.put("jdbcURLTemplate", "jdbc:oracle:thin:@{0}:{1}:{2}");
		    oracleMap.put("ssljdbcURLTemplate", "jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcps)(HOST={0})(PORT={1}))(CONNECT_DATA=(SERVICE_NAME={2})))");
		    oracleDbType.setProperties(oracleMap);
		}
	    RegistryLogger.info(RegistryMessageKeys.CREATE_BASIC_COMP_END);	    
	    return basicComponentsList;
	}

	/**
	 * Acts on the singleton, not on this instance. It stores credentials only when the singleton's
	 * connection, user name and password are all set; with no singleton it only prints a message.
	 */
	public void storeCredentials() throws RegistryException{
		if(registry!=null){
			if(registry.connection!=null && registry.userName!=null && registry.password!=null)
				RegistryUtils.storeCredentials(registry.connection, registry.userName, registry.password);
		}
		else
			System.out.println("\n\n\n************oops Registry is null******************");
	}
	
	/**
	 * Creates a link between source and target components. Runs into the database and sets a reference with the corresponding link type . 
	 * Updates instance variable of source and target components for the corresponding link type
	 * @param source
	 * @param target
	 * @param linkType
	 * @throws RegistryException 
	 */
    public void setLink(Component source, Component target, int linkType) throws RegistryException{
    	// A LINK_TYPE_DEPENDS link is written only when both components exist in the database and
    	// the target is not yet among the source's dependent children. The in-memory dependent
    	// lists are then brought in line in either case. If either component is absent, nothing
    	// happens and no error is raised. Any other link type goes to setLink(source, target),
    	// with a connection still opened and closed around that call.
    	Connection conn=null;
    	// be sure to update the in memory collections for the 2 components
    	initializeExecutionContext();
		String[] args = {source.getId(), source.getComponentType().toString(),
				target.getId(), target.getComponentType().toString(), linkType + "" };
		RegistryLogger.debug(RegistryMessageKeys.SETTING_LINKS_WITH_LINK_TYPE,args);
		
		try{
			if(isRunByConfigTool == true || nonSingleton)
				conn=getConnection();
	    	else
	    		conn = RegistryUtils.createNewConnection();
			// link type 2: dependent child
			if (linkType == RegistryConstants.LINK_TYPE_DEPENDS) {
				source.setRegistryInstance(this);
				target.setRegistryInstance(this);
				if (JDBCRegistryUtils.componentExists(source.getId(), conn)
						&& JDBCRegistryUtils.componentExists(target.getId(),
								conn)) {
					Collection dependentChildrenIds = source.getDependentChildrenIds();
					Collection dependentParentsIds = target.getDependentParentsIds();
					
					if (!dependentChildrenIds.contains(target.getId())) {
						JDBCRegistryUtils.setLinkOptimized(conn, source, target, RegistryConstants.LINK_TYPE_DEPENDS);
						RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "SETLINK: Source Component- "
									+ source.getName() + ", Target Component- "
									+ target.getName() + ", Link Type-" + RegistryConstants.LINK_TYPE_DEPENDS });

					}
					
					// The contains tests keep each id from being added twice, even when the
					// database insert was skipped because the id was already listed.
					if (!dependentChildrenIds.contains(target.getId())) {
						dependentChildrenIds.add(target.getId());
						source.setDependentChildrenIdsList(dependentChildrenIds);
					}
					
					if (!dependentParentsIds.contains(source.getId())) {
						dependentParentsIds.add(source.getId());
						target.setDependentParentsIdsList(dependentParentsIds);
					}
					

				}
			} else{
				this.setLink(source, target);
			}
		} catch (Exception e) {
			throw new RegistryException(e);
		} finally {
			closeConnection(conn);
		}
		
	}

	/**
	 * Levels from DETAILS_LEVEL_BASIC_ONLY up to, but not including,
	 * DETAILS_LEVEL_BASIC_PROPERTIES_AND_FILES load a lighter component through the level-aware
	 * query. Any other level, DETAILS_LEVEL_BASIC_PROPERTIES_AND_FILES itself included, falls back
	 * to the full lookupComponent(type). The method returns null when nothing matches or after a
	 * logged failure.
	 */
	public Component lookupComponent(ComponentType type, int detailslevel) {
		Connection conn=null;
		try{
			initializeExecutionContext();
			if(detailslevel<RegistryConstants.DETAILS_LEVEL_BASIC_ONLY || detailslevel>=RegistryConstants.DETAILS_LEVEL_BASIC_PROPERTIES_AND_FILES)
				return lookupComponent(type);
		String[] args = {type.toString()};
			RegistryLogger.debug(RegistryMessageKeys.LOOKING_UP_COMPONENT_OF_TYPE,args);
			
			if(isRunByConfigTool == true || nonSingleton)
				conn=getConnection();
	    	else
	    		conn = RegistryUtils.createNewConnection();
			Collection componentsListFromDatabase=JDBCRegistryUtils.getComponentsByType(type,conn,detailslevel);
			
			if (componentsListFromDatabase.size() > 0) {
				Component comp = (Component) componentsListFromDatabase.iterator().next();
				comp.setRegistryInstance(this);
				return comp;
			}
			else
				return null;
		}
		catch(Throwable t){
			String[] args = {"type", type.toString(), t.getMessage()};
	        RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENT,args);
			return null;
		}
		finally{
			closeConnection(conn);
		}
	}

	/**
	 * Uses the same level range as lookupComponent(type, level): inside it, getLiteComponentById
	 * loads a lighter component; outside it, getComponentById(id) is used. Null means not found or
	 * a logged failure.
	 */
	public Component getComponentById(String id, int detailslevel) {
		Connection conn=null;
		try{
			initializeExecutionContext();
			if(detailslevel<RegistryConstants.DETAILS_LEVEL_BASIC_ONLY || detailslevel>=RegistryConstants.DETAILS_LEVEL_BASIC_PROPERTIES_AND_FILES)
				return getComponentById(id);
			String[] args={id};
			RegistryLogger.trace(RegistryMessageKeys.REQUESTING_COMPONENT_BY_ID,args);
			
			if(isRunByConfigTool == true || nonSingleton)
				conn=getConnection();
	    	else
	    		conn = RegistryUtils.createNewConnection();
			
			Component result = JDBCRegistryUtils.getLiteComponentById(conn,id,detailslevel);
			if(result==null)
				return null;
			result.setRegistryInstance(this);
			return result;
		}
		catch(Throwable t){
			String[] args = {id, t.getMessage()};
			RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_GETTING_COMPONENT_BY_ID,args);
			return null;
		}
		finally{
			closeConnection(conn);
		}
	}
	
/**
 * Uses a unique-property query for the component whose 'webAppType' equals the type's string form,
 * and returns null when there is none. Only SQLException is wrapped here; a RegistryException from
 * getConnection passes through as it is.
 */
public Component getWebApplication(ComponentType webAppType) throws RegistryException{
		Connection conn=null;
		String lwaWebAppType=webAppType.toString();
		try{
			initializeExecutionContext();
			String[] args = { lwaWebAppType };
			RegistryLogger.trace(RegistryMessageKeys.REQUESTING_WEBAPPCOMPONENT_BY_TYPE,args);
			
			if(isRunByConfigTool == true || nonSingleton)
				conn=getConnection();
	    	else
	    		conn = RegistryUtils.createNewConnection();
			Component result = JDBCRegistryUtils.getComponentByUniquePropertyNameAndValue(conn,"webAppType",lwaWebAppType);
			if(result==null)
				return null;
			result.setRegistryInstance(this);
			return result;
		}
		catch(SQLException e){
			String[] args = { lwaWebAppType };
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_GETTING_WEB_COMPONENT_BY_TYPE,args,e);
			throw new RegistryException(e);
		}
		finally{
			closeConnection(conn);
		}
	}

	/**
	 * Keeps only the name matches whose component type equals compType. Outside the lighter level
	 * range it reuses lookupComponentsByName(name); inside it, it queries at that level. A failure
	 * returns null here, whereas the single-argument form returns a list.
	 */
	public Collection lookupComponentsByName(ComponentType compType, String name, int detailslevel) {
		initializeExecutionContext();
		Connection conn=null;
		try{
			List componentsMatchingNameAndType = new ArrayList();
			if(detailslevel<RegistryConstants.DETAILS_LEVEL_BASIC_ONLY || detailslevel>=RegistryConstants.DETAILS_LEVEL_BASIC_PROPERTIES_AND_FILES){
				List componentsMatchingName = (List)lookupComponentsByName(name);
				
				for(int i=0;i<componentsMatchingName.size();i++) {
					Component myComponent = (Component) componentsMatchingName.get(i);
					if(myComponent.getComponentType().equals(compType)) {
						myComponent.setRegistryInstance(this);
						componentsMatchingNameAndType.add(myComponent);
					}
				}
				return componentsMatchingNameAndType;
			}
			
			if(isRunByConfigTool == true || nonSingleton)
	    		conn=getConnection();
	    	else
	    		conn = RegistryUtils.createNewConnection();
			
			String[] args = {name};
	    	RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_COMPONENTS_HAVING_NAME,args);
	    	List componentsMatchingName = (List)JDBCRegistryUtils.getComponentsByName(name , conn,detailslevel);
	    	for(int i=0;i<componentsMatchingName.size();i++) {
				Component myComponent = (Component) componentsMatchingName.get(i);
				if(myComponent.getComponentType().equals(compType)) {
					myComponent.setRegistryInstance(this);
					componentsMatchingNameAndType.add(myComponent);
				}
			}
	    	return componentsMatchingNameAndType;
    	}
		catch(Throwable t){
			String[] args = {name, t.getMessage()};
	        RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_BY_NAME,args);
	        return null;
		}
		finally{
			closeConnection(conn);
		}
	}

    /**
     * Returns the list built from saveRegistryStateForComponents when that list is non-empty,
     * otherwise the initial empty list. Errors are logged and give the empty list.
     */
    public List lookupComponents(ComponentType type, int detailsLevel){
    	initializeExecutionContext();
		List result=new ArrayList();
		String[] args = {type.toString()};
		RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_COMPONENTS_OF_TYPE,args);
		Connection conn=null;
		try {
			if(detailsLevel<RegistryConstants.DETAILS_LEVEL_BASIC_ONLY || detailsLevel>=RegistryConstants.DETAILS_LEVEL_BASIC_PROPERTIES_AND_FILES)
				return lookupComponents(type);
			if(isRunByConfigTool == true || nonSingleton)
	    		conn=getConnection();
	    	else
	    		conn = RegistryUtils.createNewConnection();
			
			Collection tempResult = new ArrayList();
			Collection componentsListFromDatabase = new ArrayList();
			tempResult = JDBCRegistryUtils.getComponentsByType(type,conn,detailsLevel);
			componentsListFromDatabase.addAll(saveRegistryStateForComponents(tempResult));
			if(componentsListFromDatabase.size() > 0) {
				result =  (List)componentsListFromDatabase;
			}
		} catch (Throwable t) {
		    String[] errorArgs = {type.toString(), t.getMessage()};
		    RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENTS,errorArgs);
		}
	    finally{
	    	closeConnection(conn);
	    }
	return result;
}

/**
 * The stream is read fully by CommonUtils.load before a connection is opened, so a read failure
 * leaves the database untouched. The content goes to createUpdateFilesForComponent as a one-entry
 * map keyed by fileName.
 */
public void setComponentFileContent(ComponentType type, String componentName, String fileName, InputStream is) throws RegistryException {
  Map filesMap = new HashMap();
  Connection conn = null;
  filesMap.put(fileName, CommonUtils.load(is));
  try {
    if(isRunByConfigTool == true || nonSingleton)
        conn=getConnection();
    else
        conn = RegistryUtils.createNewConnection();
    JDBCRegistryUtils.createUpdateFilesForComponent(filesMap, type, componentName, conn);
    RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "SETFILECONTENT: Component- "
					+ componentName + ", File Name- " + fileName});
  } catch (SQLException sqlException) {
        throw new RegistryException(sqlException);
  } finally {
	closeConnection(conn);
  }
}

/**
 * Returns the components that getComponentFiles finds for the type and name, with this registry
 * attached and nulls dropped; SQLException is wrapped.
 */
public Collection getComponentsWithFiles(ComponentType type, String componentName) throws RegistryException {
  Connection conn = null;
  try {
    if(isRunByConfigTool == true || nonSingleton)
        conn=getConnection();
    else
        conn = RegistryUtils.createNewConnection();
    Collection componentsWithFiles = JDBCRegistryUtils.getComponentFiles(type, componentName, conn);
    return saveRegistryStateForComponents(componentsWithFiles);
  } catch (SQLException sqlException) {
        throw new RegistryException(sqlException);
  } finally {
	closeConnection(conn);
  }
}

/**
 * When nothing matches, RegistryException is thrown. One match returns its content for fileName;
 * several matches log a warning and use the first. A null list from the query falls through and
 * returns null.
 */
public InputStream getComponentFileContent(ComponentType type, String componentName, String fileName) throws RegistryException {
	
 Connection conn = null;
  try {
    if(isRunByConfigTool == true || nonSingleton)
        conn=getConnection();
    else
        conn = RegistryUtils.createNewConnection();
    List componentsList = (List)JDBCRegistryUtils.getComponentFiles(type,componentName,conn);
    if (componentsList != null && componentsList.isEmpty()) {
      String args[]={type.toString(),componentName};
      RegistryLogger.debug(RegistryMessageKeys.FILE_NOT_FOUND_GETCOMPFILE,new String[] {fileName , componentName , type.toString()});
      throw new RegistryException("File "+fileName+" or component "+componentName+"does not exist in registry");
    } else if (componentsList != null && componentsList.size() == 1) {
        Component component = (Component) componentsList.get(0);
        component.setRegistryInstance(this);
        return component.getFileContent(fileName);
    } else if (componentsList != null && componentsList.size() > 1) {
    	String[] args = {type.toString(), componentName, fileName};
		RegistryLogger.warn(RegistryMessageKeys.APPREG_MULTIPLE_PRODUCTS_SAMETYPE_GETFILE,args);
      Component component = (Component) componentsList.get(0);
      component.setRegistryInstance(this);
      return component.getFileContent(fileName);
    }
  } catch (SQLException sqlException) {
        throw new RegistryException(sqlException);
  } finally {
	closeConnection(conn);
  }
  return null;
}

/**
 * Decides from the database product name whether to use a transaction at all. The name comes from
 * the open stored connection's metadata, or otherwise from the 'jdbc.driver' entry of
 * reg.properties. When it contains either of the two spellings tested, the method returns with
 * auto-commit unchanged. Otherwise isAutoCommit becomes false, so getConnection keeps one stored
 * connection with auto-commit off and closeConnection stops closing it until commitTransaction or
 * rollbackTransaction.
 */
public void beginTransaction() {
	RegistryLogger.trace(RegistryMessageKeys.BEGIN_TRANSACTION);
	try {
		String dbName = "";
		if (connection != null && !connection.isClosed()) {
			DatabaseMetaData metaData = connection.getMetaData();
			dbName = metaData.getDatabaseProductName();
		} else {
			File regPropertiesFile = new File(CommonUtils
					.getRegPropertiesLocation()
					+ "reg.properties");
			if (regPropertiesFile.exists()) {
				Properties databaseProperties = RegistryUtils
						.readDatabaseProperties();
				dbName = databaseProperties.getProperty("jdbc.driver");
			}
		}
		String[] logMessageArguments = new String[] { dbName };
    	RegistryLogger.info(RegistryMessageKeys.REGISTRY_DATABASE_TYPE_TO_DETERMINE_TRANSACTION, logMessageArguments);
		// An absent 'jdbc.driver' entry leaves dbName null, and toLowerCase then throws into the
		// catch below.
		if (dbName.toLowerCase().contains("sqlserver")
				|| dbName.toLowerCase().contains("sql server"))
			return;
	} catch (Throwable th) {
		// A failure while detecting the product is printed and treated as no match, so the
		// transaction is started anyway.
		th.printStackTrace();
	}
	// In registry , each instance has only one DB Connection.
	// To perform multiple operations, we leave the autocommit to false, commit
	// all operations
	// and then close the connection.
	isAutoCommit = false;
	// An open stored connection is switched at once. If it is null or closed, getConnection opens
	// one later and applies the mode then.
	if (connection != null) {
		try {
			if (!connection.isClosed()) {
				connection.setAutoCommit(false);
			}
		} catch (SQLException e) {
			RegistryLogger.debug(RegistryMessageKeys.SQL_EXCEPTION_AUTO_COMMIT, e);
		}
	}	
}

/**
 * Returns early for the same matched product names as beginTransaction. Otherwise it commits,
 * switches auto-commit back on and closes the stored connection. With no open stored connection it
 * throws RegistryException. The closed connection stays in the field, and getConnection replaces
 * it on next use.
 */
public void commitTransaction() throws RegistryException{
	try {
		String dbName = "";
		if (connection != null && !connection.isClosed()) {
			DatabaseMetaData metaData = connection.getMetaData();
			dbName = metaData.getDatabaseProductName();
		} else {
			File regPropertiesFile = new File(CommonUtils
					.getRegPropertiesLocation()
					+ "reg.properties");
			if (regPropertiesFile.exists()) {
				Properties databaseProperties = RegistryUtils
						.readDatabaseProperties();
				dbName = databaseProperties.getProperty("jdbc.driver");
			}
		}
		String[] logMessageArguments = new String[] { dbName };
    	RegistryLogger.info(RegistryMessageKeys.REGISTRY_DATABASE_TYPE_TO_DETERMINE_TRANSACTION, logMessageArguments);
		if (dbName.toLowerCase().contains("sqlserver")
				|| dbName.toLowerCase().contains("sql server"))
			return;
	} catch (Throwable th) {
		th.printStackTrace();
	}
	RegistryLogger.trace(RegistryMessageKeys.COMMIT_TRANSACTION);
	// isAutoCommit is restored before the commit is tried, so a failed commit still ends
	// transaction mode.
	isAutoCommit = true;
	try {
		if(connection!=null && !connection.isClosed()){
			connection.commit();
			connection.setAutoCommit(true);
			connection.close();
		}
    	else
    		throw new RegistryException();
	} catch (Throwable th) {
		throw new RegistryException(th);
	}
}

/**
 * Follows the same steps as commitTransaction with rollback in place of commit: the same
 * product-name check, the same early restore of isAutoCommit and the same closing of the stored
 * connection.
 */
public void rollbackTransaction() throws RegistryException{
	try {
		String dbName = "";
		if (connection != null && !connection.isClosed()) {
			DatabaseMetaData metaData = connection.getMetaData();
			dbName = metaData.getDatabaseProductName();
		} else {
			File regPropertiesFile = new File(CommonUtils
					.getRegPropertiesLocation()
					+ "reg.properties");
			if (regPropertiesFile.exists()) {
				Properties databaseProperties = RegistryUtils
						.readDatabaseProperties();
				dbName = databaseProperties.getProperty("jdbc.driver");
			}
		}
		String[] logMessageArguments = new String[] { dbName };
    	RegistryLogger.info(RegistryMessageKeys.REGISTRY_DATABASE_TYPE_TO_DETERMINE_TRANSACTION, logMessageArguments);
		if (dbName.toLowerCase().contains("sqlserver")
				|| dbName.toLowerCase().contains("sql server"))
			return;
	} catch (Throwable th) {
		th.printStackTrace();
	}
	RegistryLogger.trace(RegistryMessageKeys.ROLLBACK_TRANSACTION);
	isAutoCommit = true;
	try {
		if(connection!=null && !connection.isClosed()){
			connection.rollback();
			connection.setAutoCommit(true);
			connection.close();
		}
    	else
    		throw new RegistryException();
	} catch (Throwable th) {
		throw new RegistryException(th);
	}
}

/**
 * Returns the first id matching both name and type, or null when none match or the lookup fails.
 */
public String getComponentIdByName(String name, ComponentType ctype) {
  Connection conn = null;
  try {
    initializeExecutionContext();
    if(isRunByConfigTool==true || nonSingleton)
        conn= getConnection();
    else
        conn= RegistryUtils.createNewConnection();
    
    String[] args = {name, ctype.toString()};
    RegistryLogger.trace(RegistryMessageKeys.LOOKING_UP_COMPONENTS_HAVING_NAME,args);
    Collection result=JDBCRegistryUtils.getComponentIdByName(name,ctype,conn);
    if(result.isEmpty())
      return null;
    return (String) result.iterator().next();
  }
  catch(Throwable t){
    String[] args = {"name", name, t.getMessage()};
    RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENT,args);
    return null;
  }
  finally{
    closeConnection(conn);
  }
}

/**
 * Reads one property value by component id; null covers both an absent value and a logged failure.
 */
public String getProperty(String componentId, String propName) {
	Connection conn=null;
	String result=null;
	try{
		if(isRunByConfigTool == true || nonSingleton){
			conn=getConnection();
		}
		else
			conn = RegistryUtils.createNewConnection();
		result=JDBCRegistryUtils.getComponentPropertyValue(componentId , propName , conn);
	}
	catch(Throwable t){
		String[] args = {"id", componentId, t.getMessage()};
		RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENT,args);
	}
	finally{
		closeConnection(conn);
	}
	return result;  
}

/**
 * Writes the value for the component id and logs the write. Failures are logged and rethrown
 * wrapped in RegistryException.
 */
public void setProperty(String componentId, String propName, String propValue) throws RegistryException {
  Connection conn=null;
  try{
	  if(isRunByConfigTool == true || nonSingleton)
	      conn=getConnection();
	  else
	      conn = RegistryUtils.createNewConnection();
	  JDBCRegistryUtils.setPropertyValue(componentId , propName ,propValue , conn);
	  RegistryLogger.logWriteOp("SETPROPERTY", componentId, propName , propValue);
  }
  catch(Throwable t){
	  String[] args = {"id", componentId, t.getMessage()};
	  RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENT, args);
	  throw new RegistryException(t);
  }
  finally{
	  closeConnection(conn);
 }
}

/**
 * Reads a property by component name instead of id; null covers both an absent value and a logged
 * failure.
 */
public String getPropertyByName(String name, String propName) {
  Connection conn=null;
  String result=null;
  try{
  	if(isRunByConfigTool == true || nonSingleton)
        	conn=getConnection();
  	else
    		conn = RegistryUtils.createNewConnection();
   	result=JDBCRegistryUtils.getComponentPropertyValueByName(name , propName , conn);
  }
  catch(Throwable t){
    	String[] args = {"name", name, t.getMessage()};
      	RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENT,args);
  }
  finally{
     closeConnection(conn);
  }
  return result;
}

/**
 * Returns the product components from getProducts with this registry attached. Failures are logged
 * without detail and give an empty list.
 */
public List getProducts() {
  Connection conn = null;
  List result=new ArrayList();
  try {
    if(isRunByConfigTool == true || nonSingleton)
        conn=getConnection();
    else
        conn = RegistryUtils.createNewConnection();
    Collection tempResult = new ArrayList();
    tempResult = JDBCRegistryUtils.getProducts(conn);
    result.addAll(saveRegistryStateForComponents(tempResult));
  } catch (Throwable t) {
    RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WHEN_LOOKING_UP_COMPONENTS);
  }
  finally{
     closeConnection(conn);
  }
  return result;
}

/**
 * What happens depends on how many components of the type exist. With more than one, componentName
 * is not used, and the file is removed through removeFileContent from every ProductComponentImpl
 * that lists it. With exactly one, the database removal by type, name and file runs. With none,
 * nothing is removed, though the write log entry is still made.
 */
public void removeFilesForComponent(ComponentType type, String componentName, String fileName) throws RegistryException {
	Connection conn=null;	
	try {
		if (isRunByConfigTool == true || nonSingleton) {
			conn = getConnection();
		} else
			conn = RegistryUtils.createNewConnection();
		
		List listOfAllComponents = lookupComponents(type);
		
		if (listOfAllComponents!=null && listOfAllComponents.size() > 1) {
			for (int i = 0; i < listOfAllComponents.size(); i++) {
				Component tempProduct = (Component) listOfAllComponents.get(i);
				if(tempProduct instanceof ProductComponentImpl){
				if (tempProduct != null && tempProduct.getFiles() != null && tempProduct.getFiles().contains(fileName)) {
					tempProduct.removeFileContent(fileName);
				}
				}
			}
		}

		if (listOfAllComponents!=null && listOfAllComponents.size() == 1) {
			JDBCRegistryUtils.removeFilesForComponent(type, componentName,fileName, conn);
		}
  RegistryLogger.info(RegistryMessageKeys.WRITE_OP, new String[] { "REMOVEFILE: Component- "
					+ componentName + ", File Name- " + fileName});
} catch (SQLException sqlException) {
throw new RegistryException(sqlException);
} finally {
	closeConnection(conn);
}
}


/**
 * Public and empty; the connections each operation opens are released by
 * closeConnection(Connection).
 */
public void closeConnection() throws RegistryException{
}

/**
 * Releases only connections this instance opened, never one supplied from outside. In auto-commit
 * mode it closes the given connection and also the stored one, clearing the field. In transaction
 * mode it closes nothing, so the shared connection survives until commitTransaction or
 * rollbackTransaction. Close failures are logged and printed, not thrown.
 */
protected void closeConnection(Connection conn) {
	//Remove the connections only if they were created by the registry and not passed in
	if (isPassedByConnection || conn==null)
		return;
	try {
		if (isAutoCommit) {
			conn.close();
			if (connection != null) {
			connection.close();
			connection = null;
			}
		}
	} catch (SQLException e) {
		RegistryLogger.debug(RegistryMessageKeys.SQL_EXCEPTION_AUTO_COMMIT,e);
		System.out.println("\n\n\nException when closing connection\n\n");
	}
}

    /**
     * For a standalone cluster the result is 'host:port' or 'host:sslport:secure'; for a failover
     * cluster it is whatever the database query returns.
     */
    public String getActiveEssbaseServer(String cluster)
                                 throws RegistryException {
    //the SSL flag is ignored; the port is chosen from the clear/secure mode settings of the server
    return getActiveEssbaseServer(cluster,false,true);
  }

  /**
   * Asks the database for the active server of the named cluster. Failures are logged at error
   * level and rethrown wrapped, whereas the lookups return null.
   */
  private String getActiveEssbaseServerForFailoverCluster(String cluster)
                                              throws RegistryException {
    Connection conn = null;
    try {
      initializeExecutionContext();
      if(isRunByConfigTool == true || nonSingleton)
          conn=getConnection();
      else
          conn = RegistryUtils.createNewConnection();
      String[] args = { cluster };
      RegistryLogger.debug(RegistryMessageKeys.LOOKING_UP_ACTIVE_ESSBASE_SEVER_IN_CLUSTER, args);
      String result = JDBCRegistryUtils.getActiveEssbaseServer(conn , cluster);
      args = new String[] { cluster, result };
      RegistryLogger.debug(RegistryMessageKeys.ACTIVE_ESSBASE_SEVER_IN_CLUSTER_IS, args);
      return result;
}
catch(Throwable t){
    String[] args = { cluster };
    RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_READING_ACTIVE_ESSBASE_SERVER_FROM_CLUSTER, args , t);
    throw new RegistryException(t);
}
finally{
    closeConnection(conn);
}
}

/**
 * Builds a history record from the arguments, derives the instance name, then validates and
 * inserts it. Validation runs even when the database is not marked created, in which case nothing
 * is written. A RegistryException from getConnection is thrown before the insert's try, and only
 * SQLException from the insert is wrapped.
 */
public synchronized void addAuditInfo(Timestamp startDate , String releaseVersion, String serverName, String toolName, String action, long duration, boolean isSuccessful, String tag, String component,String comment) throws RegistryException{
 ConfigHistoryParam configHistory = new ConfigHistoryParam();
 configHistory.setToolName(toolName);
 configHistory.setAction(action);
 configHistory.setDuration(duration);
 if(isSuccessful)
   configHistory.setStatus(RegistryConstants.CONFIGURATION_STATUS_SUCCESSFUL);
 else
    configHistory.setStatus(RegistryConstants.CONFIGURATION_STATUS_FAILED);
 configHistory.setStartDate(startDate);
 configHistory.setServerName(serverName);
 configHistory.setReleaseVersion(releaseVersion);
 configHistory.setTag(tag);
 configHistory.setComponent(component);
 configHistory.setComment(comment);
 //Setting the instance name
 String oracleInstance = CommonUtils.getOracleInstance();
 if(oracleInstance!=null && oracleInstance.length()>0){
  // Example: with separator '/', 'a/b/inst1' gives 'inst1', since lastIndexOf is 3 and the start
  // is 4. Without any separator lastIndexOf is -1, so the start is 0 and the whole value is used.
  // An empty or absent value leaves the instance unset, and validation then rejects the record.
  int startIndex=oracleInstance.lastIndexOf(File.separator)+1;
  int endIndex=oracleInstance.length();
  configHistory.setInstance(oracleInstance.substring(startIndex, endIndex));
 }
validateConfigHistoryParam(configHistory);
Connection conn = null;
  if(isRegistryDatabaseCreated) {
    if(isRunByConfigTool == true || nonSingleton)
        conn=getConnection();
    else
        conn = RegistryUtils.createNewConnection();
    try {
        JDBCRegistryUtils.insertConfigHistory(conn , configHistory);
    } catch (SQLException sqlException) {
        throw new RegistryException(sqlException);
    }
  finally {
    closeConnection(conn);
  }
 }
}

/**
 * Sets the start time to now, the server to the local canonical host name and the release to
 * RegistryConstants.CURRENT_VERSION. A host that cannot be resolved is rethrown before anything is
 * written. The synchronized modifier serialises audit writes on the same instance.
 */
public synchronized void addAuditInfo(String toolName, String action, long duration, boolean isSuccessful) throws RegistryException{
 ConfigHistoryParam configHistory = new ConfigHistoryParam();
 configHistory.setToolName(toolName);
 configHistory.setAction(action);
 configHistory.setDuration(duration);
 if(isSuccessful)
   configHistory.setStatus(RegistryConstants.CONFIGURATION_STATUS_SUCCESSFUL);
 else
   configHistory.setStatus(RegistryConstants.CONFIGURATION_STATUS_FAILED);
 configHistory.setStartDate(new Timestamp(System.currentTimeMillis()));
 try {
  configHistory.setServerName(InetAddress.getLocalHost().getCanonicalHostName());
 } catch (UnknownHostException e) {
  throw new RegistryException(e);
 }
	
 configHistory.setReleaseVersion(RegistryConstants.CURRENT_VERSION);
 //Setting the instance name
 String oracleInstance = CommonUtils.getOracleInstance();
 if(oracleInstance!=null && oracleInstance.length()>0){
   int startIndex=oracleInstance.lastIndexOf(File.separator)+1;
   int endIndex=oracleInstance.length();
   configHistory.setInstance(oracleInstance.substring(startIndex, endIndex));
 }
validateConfigHistoryParam(configHistory);
 Connection conn = null;
  if(isRegistryDatabaseCreated) {
    if(isRunByConfigTool == true || nonSingleton)
        conn=getConnection();
   else
        conn = RegistryUtils.createNewConnection();
    try {
    	JDBCRegistryUtils.insertConfigHistory(conn , configHistory);
    } catch (SQLException sqlException) {
        throw new RegistryException(sqlException);
    }
  finally {
    closeConnection(conn);
  }
 }
}

/**
 * Overwrites the caller's instance name whenever the instance setting is non-empty, so a value
 * passed in survives only when that setting is absent or empty.
 */
public synchronized void addConfigHistory(ConfigHistoryParam configHistory) throws RegistryException{
    //Setting the instance name
    String oracleInstance = CommonUtils.getOracleInstance();
    if(oracleInstance!=null && oracleInstance.length()>0){
        int startIndex=oracleInstance.lastIndexOf(File.separator)+1;
        int endIndex=oracleInstance.length();
        configHistory.setInstance(oracleInstance.substring(startIndex, endIndex));
    }
    validateConfigHistoryParam(configHistory);
    Connection conn = null;
    if(isRegistryDatabaseCreated) {
        if(isRunByConfigTool == true || nonSingleton) {
            conn=getConnection();
        } else {
            conn = RegistryUtils.createNewConnection();
        }
        try {
            JDBCRegistryUtils.insertConfigHistory(conn , configHistory);
        } catch (SQLException sqlException) {
            throw new RegistryException(sqlException);
        } finally {
            closeConnection(conn);
        }
    }
}

/**
 * Returns an empty list when the database is not marked created; SQLException is wrapped.
 */
public List getConfigHistoryReleaseVersions() throws RegistryException {
  initializeExecutionContext();
  List result=new ArrayList();
  Connection conn = null;
  try {
    if(isRegistryDatabaseCreated){
      if(isRunByConfigTool == true || nonSingleton)
        conn=getConnection();
      else
        conn = RegistryUtils.createNewConnection();
      result.addAll(JDBCRegistryUtils.getConfigHistoryVersions(conn));
    }
  } catch (SQLException sqlException) {
    throw new RegistryException(sqlException);
  } finally {
    closeConnection(conn);
  }
  return result;
}

/**
 * A null filter is replaced by a fresh ConfigHistoryParam, whose defaults decide what the query
 * matches.
 */
public List getConfigHistory(ConfigHistoryParam configHistory) throws RegistryException {
  initializeExecutionContext();
  List result=new ArrayList();
  Connection conn = null;
  try {
    if(isRegistryDatabaseCreated){
      if(isRunByConfigTool == true || nonSingleton)
          conn=getConnection();
      else
          conn = RegistryUtils.createNewConnection();

      if (configHistory == null)
          configHistory = new ConfigHistoryParam();
      result.addAll(JDBCRegistryUtils.getConfigHistory(conn, configHistory));
    }
  } catch (SQLException sqlException) {
    throw new RegistryException(sqlException);
  } finally {
    closeConnection(conn);
  }
  return result;
}

/**
 * Checks the fields in a fixed order and reports only the first problem. Strings must be non-blank
 * after trimming; duration and status use -1 for unset, so a duration of 0 passes. Example: a
 * record with no start date and no tool name fails on the start date.
 */
private void validateConfigHistoryParam(ConfigHistoryParam configHistory	) throws RegistryException {
    if(configHistory.getStartDate()==null)
    	throw new RegistryException("Validation of the config history param failed. Start Date is null. ");
    if(configHistory.getReleaseVersion()==null || configHistory.getReleaseVersion().trim().equals(""))
    	throw new RegistryException("Validation of the config history param failed. Release version is null or empty.");
    if(configHistory.getServerName()==null || configHistory.getServerName().trim().equals(""))
    	throw new RegistryException("Validation of the config history param failed. Server name is null or empty.");
    if(configHistory.getToolName()==null || configHistory.getToolName().trim().equals(""))
    	throw new RegistryException("Validation of the config history param failed. Tool name is null or empty.");
	if(configHistory.getInstance()==null || configHistory.getInstance().trim().equals(""))
    	throw new RegistryException("Validation of the config history param failed. Instance name is null or empty.");
	if(configHistory.getAction()==null || configHistory.getAction().trim().equals(""))
    	throw new RegistryException("Validation of the config history param failed. Action is null or empty.");
	if(configHistory.getDuration() == -1)
    	throw new RegistryException("Validation of the config history param failed. Duration is not set.");
	if(configHistory.getStatus() == -1)
    	throw new RegistryException("Validation of the config history param failed. Status is not set.");
}

/**
 * Delegates with ignoreSslFlag false, so isSsl chooses between the server's 'agent_sslPortNumber'
 * property and its plain port.
 */
public String getActiveEssbaseServer(String cluster, boolean isSsl) throws RegistryException
{
	return getActiveEssbaseServer(cluster,isSsl ,false);
}


  /**
   * Finds the clusters named cluster. If any is typed failover, the answer comes from the database
   * query. Otherwise the first standalone-typed cluster supplies its first ESSBASE_SERVER child,
   * whose host name and port are joined. Types are compared trimmed and ignoring case; no cluster,
   * or only clusters of other types, give null.
   */
  private String getActiveEssbaseServer(String cluster, boolean isSsl,boolean ignoreSslFlag) throws RegistryException {

    List clusterList = lookupComponents(ComponentType.CLUSTER, "name",cluster);
    if(clusterList.size()==0)
      return null;

    Component myFailOverCluster = null;
    Component myStandAloneCluster=null;

    for(int i =0;i<clusterList.size();i++) {
      Component clusterComponent = (Component) clusterList.get(i);
      String clusterType = clusterComponent.getPropertyValue("clusterType");
      // Finding one failover cluster is enough, because the database query is made by the cluster
      // name rather than by the component found.
      if (clusterType!=null && clusterType.trim().equalsIgnoreCase("failover")) {
        myFailOverCluster = clusterComponent;
        break;
      }

    }

    if(myFailOverCluster!=null) {
        return getActiveEssbaseServerForFailoverCluster(cluster);
      }
      else {
        for(int i =0;i<clusterList.size();i++) {
          Component clusterComponent = (Component) clusterList.get(i);
          String clusterType = clusterComponent.getPropertyValue("clusterType");
          if(clusterType!=null && clusterType.trim().equalsIgnoreCase("standalone")) {
            myStandAloneCluster = clusterComponent;
            break;
          }
        }
      if(myStandAloneCluster!=null) {
        List essbaseServerList = myStandAloneCluster.getChildren(ComponentType.ESSBASE_SERVER);
        if(essbaseServerList==null || essbaseServerList.size()<=0) {
          return null;
        }
        else {
          Component essbaseServer = (Component)essbaseServerList.get(0);
          // The result uses the host name, not the canonical name. A server with no host throws
          // NullPointerException to the caller.
          String esbHost=essbaseServer.getHost().getHostName();
          String esbPort="0" ;
          String portProperty;
          // Example with ignoreSslFlag false: isSsl true and an 'agent_sslPortNumber' of '6423'
          // give 'host:6423'. A blank property leaves '0', so the plain port is used instead.
          if (ignoreSslFlag==false) {
            if (isSsl==true) {
                  portProperty = essbaseServer.getPropertyValue("agent_sslPortNumber");
                  if(portProperty!=null && portProperty.trim().length() >0)
                	  esbPort=portProperty;
            }
            if (esbPort.equals("0")) {
                  esbPort=essbaseServer.getPort()+"";
            }
          }
          else {
            String enableClearMode = essbaseServer.getPropertyValue("EnableClearMode");
            String enableSecureMode = essbaseServer.getPropertyValue("EnableSecureMode");
            portProperty=null;
            
            // Example with ignoreSslFlag true: secure mode alone gives '6423:secure'. If clear
            // mode is also on, the plain port overwrites that. With neither mode on,
            // RegistryException is thrown.
            if(enableSecureMode!=null && enableSecureMode.trim().equalsIgnoreCase("true")) {
              portProperty = essbaseServer.getPropertyValue("agent_sslPortNumber");
              portProperty = portProperty+":secure";
            }

            //if clearmode we need to get the esb agent port regardless of whether ssl flag is set or not 
            if(enableClearMode!=null && enableClearMode.trim().equalsIgnoreCase("true")) {
            	portProperty=essbaseServer.getPort()+"";
            }
            
            if(portProperty == null) {
              throw new RegistryException("Essbase Server not configured properly");            	
            }
            
            esbPort = portProperty;
          }

          // A port of '0' counts as none, so only the host name is returned.
          return (!esbPort.equals("0"))?(esbHost+':'+esbPort):esbHost ;
      }
      }

      return null;
    }

  }

  /**
   * Attaches this registry to each component and returns them in a new collection without nulls.
   * An empty input gives an empty result; a null input throws NullPointerException.
   */
  private Collection saveRegistryStateForComponents(Collection components) {
    Collection modifiedComponents=new ArrayList();
    if(!components.isEmpty()){
        Iterator itr=components.iterator();
        while(itr.hasNext()){
            Component component=(Component)itr.next();
            if(component != null) {
              component.setRegistryInstance(this);
              modifiedComponents.add(component);
            }
        }
    }
    return modifiedComponents;
  }

  /**
   * Looks up the cluster name recorded for a server name. On any exception the result stays null,
   * or keeps the value already read if the failure came after the query; the exception is not
   * logged.
   */
  public String getEssbaseCluster(String oldServerName) {
    String clusterName=null;
    Connection conn=null;
    try {
      if (isRunByConfigTool == true || nonSingleton) {
        conn = getConnection();
      } else
      conn = RegistryUtils.createNewConnection();

      clusterName= JDBCRegistryUtils.getEssbaseClusterNameFromRegistry(conn,oldServerName);
      String[] args = new String[] {oldServerName, clusterName};
      RegistryLogger.debug(RegistryMessageKeys.CLUSTERNAME_FROM_REG, args);
    } catch (Exception e) {
      // failures leave the cluster name as found so far
    }

    finally {
      closeConnection(conn);
    }

    return clusterName;
  }
  
  /**
   * Requires reg.properties, opens a dedicated connection and passes it to setLock(Connection).
   * That connection then belongs to the returned RegistryLock, and resetLock is what closes it.
   */
  public RegistryLock setLock() throws RegistryException {
  	RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_SETTING_LOCK_WITHOUT_CONNECTION);
  	File regPropertiesFile = new File(CommonUtils.getRegPropertiesLocation() + "reg.properties");
  	if (regPropertiesFile.exists() == false) {
  		throw new RegistryException("Lock cannot be obtained. Reg.properties not configured.");
  	}
  	Connection connectionForRegistryLock = RegistryUtils.createNewConnection();
  	RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_BUILT_CONNECTION_USING_REG_PROPERTIES);
  	return setLock(connectionForRegistryLock);
  }

  /**
   * Reads the lock row through the given connection. If a row exists, nothing is written: the
   * result copies the holder's server and process and is LOCK_DENIED when the row is younger than
   * LOCK_UPDATE_INTERVAL_SECONDS, otherwise LOCK_OBTAINED_CONDITIONALLY. If there is no row, a new
   * row for this host and process is inserted, the result is LOCK_OBTAINED_ABSOLUTELY and
   * RegistryUpdateThread is started on the same connection. Any failure becomes RegistryException
   * carrying only the message.
   */
  public RegistryLock setLock(Connection registryLockConn) throws RegistryException {
  	RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_SETTING_LOCK_WITH_CONNECTION);
  	RegistryLock registryLock = null;

  	if (registryLockConn == null) {
  		throw new RegistryException("Lock cannot be obtained. No connection passed. The connection object is " + registryLockConn);
  	}
  	try {
  		RegistryLock registryLockFromTheDatabase = JDBCRegistryUtils.getRegistryLockProperties(registryLockConn);
		RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_OBTAINED_LOCK_PROPERTIES);
  		
  		if (registryLockFromTheDatabase != null) {
  			registryLock = new RegistryLock();
  			String lockTimeStampGmt = registryLockFromTheDatabase.getLockTimeStamp();
  			registryLock.setServerName(registryLockFromTheDatabase.getServerName());
  			registryLock.setProcessId(registryLockFromTheDatabase.getProcessId());
  			registryLock.setIsRegistryLocked(true);
  			
  			SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
  			dateFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
  			// Parsing the stored string as GMT gives an absolute instant, which can be compared
  			// with new Date() without zone offsets.
  			Date lockTimeStampLocal = dateFormatGmt.parse(lockTimeStampGmt);
  			Date currentTimeStampLocal = new Date();
  			
  			//The time stamp is getting stored in GMT timezone and all comparisons should be done in that time zone only.
  			long lockTimeLocal = lockTimeStampLocal.getTime();
  			long currentTimeLocal = currentTimeStampLocal.getTime();
  			
  			// Integer division drops the fraction: a gap of 90500 ms gives 90 seconds before the
  			// comparison below.
  			long timeDifferenceInSeconds = (currentTimeLocal - lockTimeLocal) / (1000);

  			int lockUpdateIntervalInSeconds = RegistryConstants.LOCK_UPDATE_INTERVAL_SECONDS;
  			//If the difference between the last entry for lock and current time is less than 120 seconds then registry is locked otherwise it is assumed to be stale/orphanded.
  			if (timeDifferenceInSeconds < lockUpdateIntervalInSeconds) {
  				// locked by another process
  				registryLock.setStatus(RegistryConstants.LOCK_DENIED);	
  			}
  			else
  			// orphaned lock
  			registryLock.setStatus(RegistryConstants.LOCK_OBTAINED_CONDITIONALLY);
  			
  			// The returned timestamp is Date.toString(), in the JVM's default zone, not the GMT
  			// string from the database.
  			registryLock.setLockTimeStamp(lockTimeStampLocal.toString());
  			registryLock.setRegistryLockConnection(registryLockConn);
  			
  			String[] logMessageArguments = new String[] { lockTimeStampGmt, registryLockFromTheDatabase.getServerName(),registryLockFromTheDatabase.getProcessId() };
  			RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_SUCCESSFULLY_SET_LOCK, logMessageArguments);
  		}
  		else {
  			//If there is no previous lock in the database set the lock to be locked.
  			String localHostCanonicalName = InetAddress.getLocalHost().getCanonicalHostName();
  			SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
  			dateFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
  			// Formatting and then parsing with the same GMT formatter drops the milliseconds, so
  			// the stored string and dateTimeLocal describe the same second.
  			String timeStampStringGmt = dateFormatGmt.format(new Date());
  			Date dateTimeLocal = dateFormatGmt.parse(timeStampStringGmt);

  			String processid = CommonUtils.getCurrentJavaProcessId();
  			registryLock = new RegistryLock();

  			registryLock.setIsRegistryLocked(true);
  			registryLock.setServerName(localHostCanonicalName);
  			registryLock.setProcessId(processid);
  			registryLock.setLockTimeStamp(timeStampStringGmt);
  			registryLock.setStatusMessage("");
  			// locked by this process
  			registryLock.setStatus(RegistryConstants.LOCK_OBTAINED_ABSOLUTELY);
  			// The row is inserted before RegistryUpdateThread is started on the same connection.
  			JDBCRegistryUtils.insertRegistryLock(registryLockConn, registryLock);
  			String[] logMessageArguments = new String[] { timeStampStringGmt, localHostCanonicalName, processid };
  			RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_UPDATED_LOCK_PROPERTIES, logMessageArguments);
  			registryLock.setLockTimeStamp(dateTimeLocal.toString());
  			registryLock.setRegistryLockConnection(registryLockConn);
  			//Start the thread that updates the time stamp in the lock.
  			RegistryUpdateThread.startThread(registryLockConn);
  			RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_STARTED_THREAD);
  			RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_SUCCESSFULLY_SET_LOCK,logMessageArguments);
  		}
  	}
  	catch (Throwable th) {
  		String[] logMessageArguments = new String[] { th.getMessage() };
        RegistryLogger.error(RegistryMessageKeys.REGISTRY_LOCK_EXCEPTION_WHEN_SETTING_LOCK, logMessageArguments, th);
  		throw new RegistryException(th.getMessage());
  	}
  	return registryLock;
  }

  /**
   * Requires an existing row. It deletes the row, stops RegistryUpdateThread and closes the lock's
   * connection, in that order. Errors, including the case with no row, are logged and rethrown as
   * RegistryException carrying only the message.
   */
  public void resetLock(RegistryLock registryLock) throws RegistryException {
	RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_RESETTING_LOCK);
	if(registryLock == null) {
		throw new RegistryException("Lock cannot be reset. No lock passed.");
	}
	RegistryLock registryLockFromTheDatabase = null;
  	try {
  		Connection registryLockConn = registryLock.getRegistryLockConnection();
  	    registryLockFromTheDatabase = JDBCRegistryUtils.getRegistryLockProperties(registryLockConn);
		RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_OBTAINED_LOCK_PROPERTIES);
		if(registryLockFromTheDatabase == null){
			RegistryLogger.error(RegistryMessageKeys.REGISTRY_LOCK_NO_EXISTING_LOCK_TO_RESET);
			throw new RegistryException("Cannot reset lock. There is no existing lock.");
		}
  		//Code to reset the lock
  		JDBCRegistryUtils.deleteRegistryLock(registryLockConn);
  		RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_DELETED_LOCK_PROPERTIES);
        //Stop the thread that updates the lock
  		RegistryUpdateThread.stopThread();
  		RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_STOPPED_THREAD);
  		registryLockConn.close();
  		RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_CLOSED_CONNECTION);
  	RegistryLogger.info(RegistryMessageKeys.REGISTRY_LOCK_SUCCESSFULLY_RESET_LOCK);
  	}
  	catch (Throwable th) {
  		String[] logMessageArguments = new String[] { th.getMessage() };
      RegistryLogger.error(RegistryMessageKeys.REGISTRY_LOCK_EXCEPTION_WHEN_RESETTING_LOCK, logMessageArguments, th);
	  throw new RegistryException(th.getMessage());
  	}
  }  

	/**
	 * return value of a property that is valid only for localhost.
	 * 
	 * @param component type
	 * @param property name
	 * @return list of values from all suitable components
	 * @throws RegistryException
	 */
	public List<String> getLocalhostProperties(ComponentType type,String propertyName) throws RegistryException {
		// Collects the named property from every local host component in lookup order, skipping
		// null or empty values and keeping duplicates. Errors inside lookupLocalHostComponents
		// give an empty list rather than an exception.
		List<String> localComps = new ArrayList<String>(); 
		List components = lookupLocalHostComponents(type);		
		if(components!=null){
			Iterator iterator = components.iterator();
			while(iterator.hasNext()){
				Component component = (Component)iterator.next();
				String property = component.getPropertyValue(propertyName);
				if(property!=null && !property.isEmpty()){
					localComps.add(property);
					}
				}
			}
		return localComps;
	}
 }
