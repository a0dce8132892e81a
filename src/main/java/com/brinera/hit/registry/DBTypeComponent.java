package com.brinera.hit.registry;

/**
 * DB Type component represents a DB mapped type.  Generally this component
 * will be used by other components through a link table rather than as a
 * component descendent. This is because there really isnt a hierarchical
 * relationship with a DB type.
 */
public interface DBTypeComponent extends Component
{
   /**
    * Property name for the db type property. Defines the type of database that
    * is used by the application.
    */
   public static final String DB_TYPE_PROPERTY = "dbTypeProperty";

   /**
    * Property name for the JDBC driver name. Represents the class name of the JDBC driver for the
    * database specified by the {@linkplain #DB_TYPE_PROPERTY}.
    */
   public static final String JDBC_DRIVER_PROPERTY = "dbJDBCDriverProperty";

   /**
    * Get the DB type used for the referring database component.
    *
    * @return the database vendor that the database component is using. there
    *         is a list of supported vendors via the static consts of the
    *         <code>DBType</code> class. returns <code>DBType.UNSUPPORTED</code>
    *         if some bad data is in the registry prohibiting a valid db type.
    */
   public DBType getDbType();
   
   /**
    * Get the JDBC driver name to be used to connect to the referring database component
    * The string returned by this function is the class name of the JDBC driver.
    *
    * @return the class name of the JDBC driver
    */
   public String getJDBCDriver();

   /**
    * Sets the database type which cannot be null
    *
    * @param dbType the new database type name.
    */
   public void setDbType(DBType dbType);
   
   /**
    * Sets the JDBC driver class name for this DB Type and referring database component combination
    * @param jdbcDriver the new JDBC Driver name
    */
   public void setJDBCDriver(String jdbcDriver);
}
