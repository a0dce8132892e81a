package com.brinera.hit.registry;

import java.util.List;

/**
 * Database component represents a database instance and hence is responsible
 * for encapsulating property data for database instances.  Remember that
 * database is a physical instance not just a logical schema in that one physical
 * database node may contain many schemas that each have a unique name in the
 * cluster.
 */
public interface DatabaseComponent extends Component
{
   /**
    * Property name for the database name.
    * 
    * <blockquote><p>
    * Represents an instance of a physical database and designated by the
    * database port.  A physical instance hosts one or more unique schemas
    * identified by the schema name.  Each database name is unique to a node or
    * database within a given cluster.
    * </p></blockquote>
    */
   public static final String DB_NAME_PROPERTY = "dbName";

   /**
    * <blockquote><p>
    * Property name for the standardized db port configuration property.
    * </p></blockquote>
    */
   public static final String DB_PORT_PROPERTY = "dbPort";

   /**
    * <blockquote><p>
    * Property name for the standardized db username configuration property.
    * </p></blockquote>
    */
   public static final String DB_USER_NAME_PROPERTY = "dbUserName";

   /**
    * <blockquote><p>
    * Property name for the standardized db password configuration property.
    * </p></blockquote>
    */
   public static final String DB_PASSWORD_PROPERTY = "dbPassword";

   /**
    * <blockquote><p>
    * Property name for the standardized db jdbc connection url property.
    * </p></blockquote>
    */
   public static final String DB_JDBC_URL_PROPERTY = "dbJdbcUrl";
   
   
   /**
    * <blockquote><p>
    * Property name to indicate whether this component is a Shared Services Registry database.
    * </p></blockquote>
    */
   public static final String IS_REGISTRY_DB_PROPERTY = "isRegistryDB";

   /**
    * Gets the database name of this database instance.
    *
    * @return the non-fully qualified name of the database itself, not the
    *         cluster schema name or the server name.  this could be the same
    *         as the schema name created on this database however.
    *
    * @see #DB_NAME_PROPERTY
    */
   public String getDbName();
   
   /**
    * Get the database vendor type of this instance.
    *
    * @return the database vendor that this component represents. there is a
    *         list of supported vendors via the static consts of the
    *         <code>DBType</code> class.
    *
    * Note: returns the DB type stored in the linked DBTypeComponent
    */
   public DBType getDbType();

   /**
    * Gets the admin password of this database instance which is really the
    * <code>sa</code> user for MS SQL Server and <code>system</code> user for
    * Oracle as mapped to the uniquely named <code>dba</code> role for DB2.
    *
    * @return the admin password for this database instance.
    */
   public String getPassword();

   /**
    * Gets the port for this database instance, usually unique on a per-node basis.
    * <br>It is wrong to use the port as a uuid basis for databases because each
    * node will have a database listening on its primary port.
    *
    * @return the default or known port for this database.  the root MSSQL
    *         Server database listens by default on 1433 and the Oracle
    *         database listens by default on 1521.
    *
    * @see #DB_PORT_PROPERTY
    */
   public int getPort();

   /**
    * The admin user for the database which is really the uniquely identified
    * <code>dba</code> role in DB2 database types.
    *
    * <br>This property is not encrypted.
    *
    * @return the admin username for this database.
    */
   public String getUserName();

   /**
    * Sets the database type.
    *
    * @param dbType the new database type representing a valid vendor id.
    */
   public void setDbType(DBType dbType);

   /**
    * Sets the name of this database.
    *
    * @param dbName the new database name or <code>null</code> for none.
    *
    * @see #getDbName()
    */
   public void setDbName(String dbName);

   /**
    * Sets the password for the <code>sa</code> user for MS SQL Server and
    * <code>system</code> user for Oracle as mapped to the uniquely named
    * <code>dba</code> role for DB2 database types.  This method ensures that
    * the password is encrypted prior to storage.
    *
    * @param password the new password to set to the admin account on this
    *        database node.  cannot be <code>null</code>.
    *
    * @see #getPassword()
    */
   public void setPassword(String password);

   /**
    * Sets the port where the database is listening.
    *
    * @param port the new port for the database.
    *
    * @see #getPort()
    */
   public void setPort(int port);

   /**
    * Sets the admin username for this database instance.  for Oracle this
    * username is "system" unless the install parameters were changed to
    * customize them.  For MS SQL Server the admin user is generally "sa."
    *
    * @param userName the new admin username.
    *
    * @see #getUserName()
    */
   public void setUserName(String userName);
   
   /**
    * Returns the host name of the node containing the physical database, on which the variou application utilized this
    * physical database resides
    */
   public String getDatabaseHostName();
   
   /**
    * Gets the JDBC URL for the database component
    * 
    * @return JDBC URL
    */
   public String getJdbcUrl();
   
   /**
    * Sets the JDBC URL for the given database component
    * 
    * @param jdbcUrl JDBC URL to be set on the component
    */
   public void setJdbcUrl(String jdbcUrl);
   
   /**
    * Whether this database is a shared services schema?
    */
   public Boolean isRegistryDB();

   /**
    * Sets the shared services schema flag on this database
    * 
    * @param registryDB flag for the database instance
    */
   public void setRegistryDB(Boolean registryDB);
   
   /**
    * Returns search base and search filter for DC-based Jdbc Urls or
    * null for all non-DC Jdbc Urls
    * 
    * @return search base and search filter
    */
   public String getLdapParameters();
   
   /**
    * Returns true if it is a RAC database, false otherwise
    * 
    * @return true for RAC database or false otherwise
    */
   public boolean isRac();
    
   /**
    * Returns a list of all the RAC database nodes or null if this is
    * not a RAC database
    * 
    * @return list of RAC database nodes
    */
   public List getDatabaseNodes();
}
