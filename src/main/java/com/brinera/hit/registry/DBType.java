package com.brinera.hit.registry;

/**
 * A validated list of supported database types.
 */
public class DBType
{
   /** Convenience, integer for Microsoft SQL Server database */
   public static final DBType MS_SQL_SERVER = new DBType(1);

   /** Convenience, integer for IBM DB2 database */
   public static final DBType IBM_DB2 = new DBType(2);

   /** Convenience, integer for Oracle database */
   public static final DBType ORACLE = new DBType(3);

   /** Convenience, integer for Mysql database */
   public static final DBType MYSQL = new DBType(4);

   /** Convenience, integer for Unsupported database */
   public static final DBType UNSUPPORTED = new DBType(5);

   /**
    * Position in this array is the type value minus one, so MS_SQL_SERVER at index 0 is value 1;
    * keep it, friendlyNames and the constants in the same order.
    */
   private static String[] typeNames = {"MS_SQL_SERVER", "IBM_DB2", "ORACLE", "MYSQL", "UNSUPPORTED"};
	private static String[] friendlyNames = {"SQL Server", "DB2", "Oracle", "MySql","Unsupported"};


   /**
    * Gets a value that correctly validates a database type name.
    *
    * @param typeName is the name of the database type. these are modeled by the
    *        static consts in this class. a useful one would be "MS_SQL_SERVER"
    *
    * @return the enum for the specified database type.
    */
   public static DBType valueOf(String typeName)
   {
      int size = typeNames.length;

      for (int i = 0; i < size; i++)
      {
         if (typeNames[i].equals(typeName))
         {
            // Returns the cached instance from values(), not the public constant, so compare
            // results with equals() rather than ==.
            return values()[i];
         }
      }

      // Any unmatched or null name maps to the last entry, UNSUPPORTED, so this never returns null
      // and never throws.
      return values()[size-1]; // unknown
   }

   private static DBType[] vals = null;

   /**
    * Gets all database types that are modeled.
    *
    * @return a list of database types.
    */
   public static DBType[] values()
   {
      // Lazily built with no synchronization; two threads may each build an array, which is
      // harmless because the entries compare equal by value.
      if (vals == null)
      {
         int size = typeNames.length;
         vals = new DBType[size];

         for (int i = 0; i < size; i++)
         {
            // Values start at 1, so typeNames[i] pairs with value i+1.
            vals[i] = new DBType(i+1);
         }
      }

      return vals;
   }

   private int type;

   /**
    * Public constructor accepts any int; toString and getFriendlyName throw
    * ArrayIndexOutOfBoundsException unless the value is 1 to 5.
    */
   public DBType(int type)
   {
      this.type = type;
   }

   /**
    * Gets the integer value of the type which is used to store and cache the
    * database type name in a validated way.
    *
    * @return the integer value.
    */
   public int value()
   {
      return type;
   }

   /**
    * Performs a standard equal comparison on two database type objects, does
    * not care if they came from the Registry or elsewhere.
    *
    * @param oth is the object to be compared with the current Database Type
    *        instance.
    *
    * @return <code>true</code> if they are equal.
    */
   public boolean equals(Object oth)
   {
      if (this == oth)
      {
         return true;
      }
      else if (!(oth instanceof DBType))
      {
         return false;
      }
      else
      {
         DBType type = (DBType)oth;
         // Equality is by integer value only, so a cached instance equals the matching static
         // constant.
         return type.value() == value();
      }
   }

   /**
    * Returns a hash code for the database type value.
    *
    * @return the hash value.
    */
   public int hashCode()
   {
      return type;
   }

   /**
    * Returns the string version of the database type and is convertible back
    * to an object instance via <code>DBType.valueOf(String)</code>
    *
    * @return the string version.
    */
   public String toString()
   {
      return typeNames[type-1];
   }
   
   /**
    * Returns the user friendly name of the database type
    */
   public String getFriendlyName()
   {
	   return friendlyNames[type-1];
   }
}
