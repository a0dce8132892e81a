/*
 * Keeps a vendor type and a JDBC driver class name as string properties of a registry component.
 * The type is written as its DBType name and read back through DBType.valueOf.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

public class DBTypeComponentImpl extends ComponentImpl implements DBTypeComponent
{
   DBTypeComponentImpl(Registry registry, ComponentType componentType)
   {
      super(registry, componentType);
   }

   DBTypeComponentImpl(ComponentType componentType)
   {
      super(componentType);
   }

   DBTypeComponentImpl(String id, String name, ComponentType componentType)
   {
      super(id, name, componentType);
   }

   public DBType getDbType()
   {
      try
      {
         // A stored "ORACLE" gives the DBType with value 3; a name valueOf does not recognise maps
         // to UNSUPPORTED.
         return  DBType.valueOf(getPropertyValue(DB_TYPE_PROPERTY));
      }
      catch (Exception e)
      {
         String[] args = {DBTypeComponent.DB_TYPE_PROPERTY};
         RegistryLogger.error(RegistryMessageKeys.UNABLE_TO_GET_DATABASE_TYPE_PROPERTY, args, e);
         // Any exception is logged and turned into null, so callers must handle a null type.
         return null;
      }
   }

   public String getJDBCDriver()
   {
      return getPropertyValue(DBTypeComponent.JDBC_DRIVER_PROPERTY);
   }

   public void setDbType(DBType dbType)
   {
      // A null dbType throws NullPointerException at toString().
      setPropertyValue(DB_TYPE_PROPERTY, dbType.toString());
   }
   
   public void setJDBCDriver(String jdbcDriver)
   {
      setPropertyValue(DBTypeComponent.JDBC_DRIVER_PROPERTY, jdbcDriver);
   }
}
