/*
 * Gives typed access to connection-pool settings that the inherited ComponentImpl stores as
 * strings. Numbers are written with String.valueOf and parsed back with Integer.valueOf, and the
 * flag is written as "true" or "false". The proxy password passes through Encrypter in both
 * directions. Each direction falls back to the raw text when Encrypter returns null or blank, so a
 * value stored by either path can still be read.
 */
package com.brinera.hit.registry;

public class DasDsnImpl extends ComponentImpl implements DasDsn
{
   DasDsnImpl(ComponentType componentType)
   {
       super(componentType);
   }

   DasDsnImpl(Registry registry, ComponentType componentType)
   {
       super(registry, componentType);
   }

   DasDsnImpl(String id, String name, ComponentType componentType)
   {
       super(id, name, componentType);
   }
   
   public String getApiCode()
   {
      return getPropertyValue(DasDsn.API_CODE_PROPERTY );
   }

   /**
    * Integer.valueOf parses the stored decimal text and auto-unboxes it, so "300" gives 300. A
    * missing or non-numeric value throws NumberFormatException, and the same holds for every int
    * getter below.
    */
   public int getConnectionReapInterval()
   {
      return Integer.valueOf(getPropertyValue(DasDsn.CONNECTION_REAP_INTERVAL_PROPERTY));
   }

   public int getMaxConnectionDB()
   {
      return Integer.valueOf(getPropertyValue(DasDsn.MAX_CONNECTION_DB_PROPERTY ));
   }

   public int getMaxConnectionPoolSize()
   {
      return Integer.valueOf(getPropertyValue(DasDsn.MAX_CONNECTION_POOL_SIZE_PROPERTY));
   }

   public int getMaxConnectionWaitQueue()
   {
      return Integer.valueOf(getPropertyValue(DasDsn.MAX_CONNECTION_WAIT_QUEUE_PROPERTY ));
   }

   public int getMinConnectionIdleTime()
   {
      return Integer.valueOf(getPropertyValue(DasDsn.MIN_CONNECTION_IDLE_TIME_PROPERTY ));
   }

   public int getMinConnectionPoolIdleTime()
   {
      return Integer.valueOf(getPropertyValue(DasDsn.MIN_CONNECTION_POOL_IDLE_TIME_PROPERTY ));
   }

   public int getProxyOraclePoolIncrement()
   {
      return Integer.valueOf(getPropertyValue(DasDsn.PROXY_ORACLE_POOL_INCREMENT_PROPERTY	));
   }

   public int getProxyOraclePoolMaximum()
   {
      return Integer.valueOf(getPropertyValue(DasDsn.PROXY_ORACLE_POOL_MAXIMUM_PROPERTY ));
   }

   public int getProxyOraclePoolMinimum()
   {
      return Integer.valueOf(getPropertyValue(DasDsn.PROXY_ORACLE_POOL_MINIMUM_PROPERTY ));
   }

   public String getProxyPassword()
   {
      // This may be ciphertext or, after the fallback in setProxyPassword, the plain password.
      String encryptedPassword = getPropertyValue(DasDsn.PROXY_PASSWORD_PROPERTY );
      
      // return the unencrypted password, falling back to the previous 
      // password if the string failed to be decrypted.
      String decryptedPassword = Encrypter.decryptString(encryptedPassword);
      // A null or whitespace-only decryption result counts as a failure, and the stored text is
      // returned as is.
      if ( decryptedPassword != null && decryptedPassword.trim().length() > 0 )
         return decryptedPassword;
      else // decryption failed
         return encryptedPassword;
   }

   public boolean getProxySessionEnabled()
   {
      // Boolean.valueOf gives true only for "true" in any case; a missing or other value gives
      // false.
      return Boolean.valueOf(getPropertyValue(DasDsn.PROXY_SESSION_ENABLED_PROPERTY) );
   }

   public String getProxyUsername()
   {
      return getPropertyValue(DasDsn.PROXY_USERNAME_PROPERTY );
   }

   public String getOleDBSource()
   {
      return getPropertyValue(DasDsn.OLEDB_SOURCE_PROPERTY );
   }

   public String getServerCode()
   {
      return getPropertyValue(DasDsn.SERVER_CODE_PROPERTY );
   }


   public void setApiCode(String param)
   {
      setPropertyValue(DasDsn.API_CODE_PROPERTY, param);
   }

   public void setConnectionReapInterval(int param)
   {
      // String.valueOf writes plain decimal text, so 300 is stored as "300" and
      // getConnectionReapInterval returns 300; the other int setters follow the same round trip.
      setPropertyValue(DasDsn.CONNECTION_REAP_INTERVAL_PROPERTY, String.valueOf(param));
   }

   public void setMaxConnectionDB(int param)
   {
      setPropertyValue(DasDsn.MAX_CONNECTION_DB_PROPERTY, String.valueOf(param));
   }

   public void setMaxConnectionPoolSize(int param)
   {
      setPropertyValue(DasDsn.MAX_CONNECTION_POOL_SIZE_PROPERTY, String.valueOf(param));
   }

   public void setMaxConnectionWaitQueue(int param)
   {
      setPropertyValue(DasDsn.MAX_CONNECTION_WAIT_QUEUE_PROPERTY, String.valueOf(param));
   }

   public void setMinConnectionIdleTime(int param)
   {
      setPropertyValue(DasDsn.MIN_CONNECTION_IDLE_TIME_PROPERTY, String.valueOf(param));
   }

   public void setMinConnectionPoolIdleTime(int param)
   {
      setPropertyValue(DasDsn.MIN_CONNECTION_POOL_IDLE_TIME_PROPERTY, String.valueOf(param));
   }

   public void setProxyOraclePoolIncrement(int param)
   {
      setPropertyValue(DasDsn.PROXY_ORACLE_POOL_INCREMENT_PROPERTY, String.valueOf(param));
   }

   public void setProxyOraclePoolMaximum(int param)
   {
      setPropertyValue(DasDsn.PROXY_ORACLE_POOL_MAXIMUM_PROPERTY, String.valueOf(param));
   }

   public void setProxyOraclePoolMinimum(int param)
   {
      setPropertyValue(DasDsn.PROXY_ORACLE_POOL_MINIMUM_PROPERTY, String.valueOf(param));
   }

   public void setProxyPassword(String param)
   {
      // If encryptString returns null or blank, the password is stored exactly as given, and
      // getProxyPassword returns it through its own fallback.
      String encryptedPassword = Encrypter.encryptString(param);
      
      // store the password in the encrypted form. If the encrypted string failed 
      // to be created fall back to store the old way (unencrypted)

      if ( encryptedPassword != null && encryptedPassword.trim().length() > 0 )
         setPropertyValue(DasDsn.PROXY_PASSWORD_PROPERTY, encryptedPassword);
      else // encryption failed
         setPropertyValue(DasDsn.PROXY_PASSWORD_PROPERTY, param);
	}

   public void setProxySessionEnabled(boolean param)
   {
      // Stored as "true" or "false", which getProxySessionEnabled parses back.
      setPropertyValue(DasDsn.PROXY_SESSION_ENABLED_PROPERTY, String.valueOf(param));
   }

   public void setProxyUsername(String param)
   {
      setPropertyValue(DasDsn.PROXY_USERNAME_PROPERTY, param);
   }

   public void setOleDBSource(String param)
   {
       setPropertyValue(DasDsn.OLEDB_SOURCE_PROPERTY, param);
   }

   public void setServerCode(String param)
   {
      setPropertyValue(DasDsn.SERVER_CODE_PROPERTY, param);
   }
   
}
