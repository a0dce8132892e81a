/*
 * Keeps a physical database's settings as component properties and derives missing values from the
 * stored JDBC URL. The vendor type is not a property of its own: it comes from a linked DB_TYPE
 * child found through the registry. The name, port, host, LDAP parameters and RAC node list are
 * each parsed from the URL text. Passwords are encrypted before storage.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

public class DatabaseComponentImpl extends ComponentImpl implements DatabaseComponent
{
   DatabaseComponentImpl(Registry registry, ComponentType componentType)
   {
      super(registry, componentType);
   }

   DatabaseComponentImpl(ComponentType componentType)
   {
      super(componentType);
   }

   DatabaseComponentImpl(String id, String name, ComponentType componentType)
   {
      super(id, name, componentType);
   }

   public String getDbName()
   {
	  // When no name is stored, it is taken from an LDAP-style URL, meaning one containing "ldap"
	  // and "cn=" in any case.
	  String databaseName = getPropertyValue(DB_NAME_PROPERTY);
      if (databaseName == null)
         {
            String jdbcUrl = getJdbcUrl();
        	    if (jdbcUrl != null && jdbcUrl.toLowerCase().contains("ldap") && jdbcUrl.toLowerCase().contains("cn="))
        	    {
            	    StringTokenizer st = new StringTokenizer(jdbcUrl, ":");
            	    String lastToken = "";
            		
            	    // Keeps only the last colon-separated token, which for LDAP URLs holds the
            	    // port, the name and the LDAP parameters.
            	    while (st.hasMoreTokens())
            	    lastToken = st.nextToken();
            		
            		if(lastToken.length() > 0)
            		{
            			// For a last token "389/orcl,cn=x", beginIndex is 4 and endIndex is 8,
            			// giving "orcl". Without a comma the name stays null.
            			int beginIndex = lastToken.indexOf("/")+1;
            			int endIndex = lastToken.indexOf(",");	
            			if(endIndex > 0)
            			{
            				databaseName = lastToken.substring(beginIndex, endIndex);
            			}
            		}
        	    }
         }
      return databaseName;
 }
	

   public DBType getDbType()
   {
      // Only the first linked type child is read. With no link the result is null, not
      // UNSUPPORTED.
      Collection types = getChildren(ComponentType.DB_TYPE);
      if (!types.isEmpty())
      {
          DBTypeComponent dbTypeComponent = (DBTypeComponent) types.iterator().next();
          return dbTypeComponent.getDbType();
      }
      return null;
   }

   public String getPassword()
   {
      String encryptedPassword = getPropertyValue(DatabaseComponent.DB_PASSWORD_PROPERTY);
      
      // The decrypted value is returned directly, with no fallback to the stored text. The trace
      // message does not include the password.
      String decryptedPassword = Encrypter.decryptString(encryptedPassword);

      RegistryLogger.trace(RegistryMessageKeys.DECRYPTED_DATABASE_PASSWORD);

      return decryptedPassword;
   }

   public int getPort()
   {
	  String port = getPropertyValue(DatabaseComponent.DB_PORT_PROPERTY);
      // A null or blank port property falls back to parsing an LDAP-style URL.
      if (port == null || port.trim().equals("")) 
         {
          String jdbcUrl = getJdbcUrl();
          if (jdbcUrl != null && jdbcUrl.toLowerCase().contains("ldap") && jdbcUrl.toLowerCase().contains("cn="))
          {
        	    StringTokenizer st = new StringTokenizer(jdbcUrl, ":");
        	    String lastToken = "";
        		
        	    while (st.hasMoreTokens())
        	    lastToken = st.nextToken();
        		
        		if(lastToken.length() > 0)
        		{
        			// For a last token "389/orcl,cn=x", the text before the first "/" is "389", so
        			// the port is 389. A leading "/" or a missing one gives -1.
        			int endIndex = lastToken.indexOf("/");	
        			if(endIndex > 0)
        			{
        				String portString = lastToken.substring(0, endIndex);
        				return Integer.valueOf(portString);
        			}
        		}
          }
          return -1;
         }
      // Non-numeric stored text throws NumberFormatException.
      return Integer.valueOf(port);
   }

   public String getUserName()
   {
      return getPropertyValue(DatabaseComponent.DB_USER_NAME_PROPERTY);
   }

   public void setDbName(String dbName)
   {
      setPropertyValue(DatabaseComponent.DB_NAME_PROPERTY, dbName);
   }

   public void setDbType(DBType dbType)
   {
      try
      {
         Registry registry = getRegistryInstance();
         // Finds the shared DB_TYPE component whose type property holds this type's name.
         Collection types = registry.lookupComponents(ComponentType.DB_TYPE,
                 DBTypeComponent.DB_TYPE_PROPERTY, dbType.toString());
         // If no matching type component exists, the existing links are left unchanged.
         if (!types.isEmpty())
         {
            List dbTypeChildren = getChildren(ComponentType.DB_TYPE);
            for (int i = 0; i < dbTypeChildren.size(); i++)
            {
               DBTypeComponent dbTypeChild =
                       (DBTypeComponent) dbTypeChildren.get(i);
               // All current type links are removed before the new one is set, so getDbType, which
               // reads the first child, sees the new type.
               registry.removeLink(this, dbTypeChild);
            }
            registry.setLink(this, (DBTypeComponent) types.iterator().next());
          }
      }
      catch(RegistryException e)
      {
          // A RegistryException is logged with the type name and not rethrown.
          String[] args = {dbType.toString()};
          RegistryLogger.error(RegistryMessageKeys.UNABLE_TO_DETERMINE_HOST_FROM_JDBC_URL, args, e);
      }
   }

   public void setPassword(String password)
   {
      // The result of encryptString is stored even if it is null or blank; this setter has no
      // plain-text fallback.
      String encryptedPassword = Encrypter.encryptString(password);
      
      // store the password in the encrypted form
      setPropertyValue(DatabaseComponent.DB_PASSWORD_PROPERTY, encryptedPassword );

      RegistryLogger.debug(RegistryMessageKeys.ENCRYPTED_DATABASE_PASSWORD);
   }

   public void setPort(int port)
   {
      setPropertyValue(DatabaseComponent.DB_PORT_PROPERTY, String.valueOf(port));
   }

   public void setUserName(String userName)
   {
      setPropertyValue(DatabaseComponent.DB_USER_NAME_PROPERTY, userName);
   }

   public String getJdbcUrl()
   {
      return getPropertyValue(DatabaseComponent.DB_JDBC_URL_PROPERTY);
   }

   public void setJdbcUrl(String jdbcUrl)
   {
      setPropertyValue(DatabaseComponent.DB_JDBC_URL_PROPERTY, jdbcUrl);      
   }
   
   public Boolean isRegistryDB()
   {
      return Boolean.valueOf(getPropertyValue(DatabaseComponent.IS_REGISTRY_DB_PROPERTY));
   }
   
   public void setRegistryDB(Boolean registryDB)
   {
      setPropertyValue(DatabaseComponent.IS_REGISTRY_DB_PROPERTY, String.valueOf(registryDB));
   }
   
   public String getName()
   {
       // A name that was set explicitly wins. Otherwise the name is rebuilt on each call as
       // type[:vendor][:canonical host][:db name], for example "<type>:ORACLE:<host>:orcl".
       if (name == null)
       {
           StringBuffer databaseName = new StringBuffer();
           databaseName.append(getComponentType().toString());
           DBType dbType = getDbType();
           // if this is unsupported db type then dont print it
           if (dbType != null && dbType.value() != DBType.UNSUPPORTED.value())
           {
               databaseName.append(":" + dbType);
           }
           InetAddress host = getHost();
           if (host != null)
           {
               databaseName.append(":" + host.getCanonicalHostName());
           }
           // append database name
           String dbName = getDbName();
           if (dbName != null && !dbName.equals(""))
           {
        	   databaseName.append(":" + dbName);
           }
           return databaseName.toString();         
       }
       else
       {
          return name;
       }
   }

   public String getDatabaseHostName()
   {
		String jdbcUrl = getJdbcUrl();
	   String hostName = null;
	   
	   // Thin-style URLs, detected by ":thin", are scanned for the "@" token. Other URLs are
	   // scanned for the "//" token.
	   if (jdbcUrl != null) {
		   if(jdbcUrl.contains(":thin"))
		   {
			   String[] args = { jdbcUrl };
			   RegistryLogger.info(RegistryMessageKeys.DB_CONFIG_THIN, args);
			   StringTokenizer st = new StringTokenizer(jdbcUrl, ":");
			   
			   while (st.hasMoreTokens()) {
				   String token = st.nextToken();
				   String[] args1 = { token };
				   RegistryLogger.trace(RegistryMessageKeys.TOKEN_FOUND, args1);
				   if (token.startsWith("@")) {
					   String[] args2 = { token, jdbcUrl };
					   RegistryLogger.debug(RegistryMessageKeys.HOST_DETERMINED_FROM_URL, args2);
					   // For LDAP thin URLs, the token after "@ldap" (for example "//dirhost")
					   // loses its first two characters, giving "dirhost".
					   if(jdbcUrl.toLowerCase().contains("ldap") && jdbcUrl.toLowerCase().contains("cn="))
					   {
						   token = st.nextToken();
						   int beginIndex = 2;
						   int endIndex = token.length();
						   hostName = token.substring(beginIndex,endIndex);
						   return hostName;
					   }
					   
					   hostName = token.substring(1, token.length()).trim();
					   String tempHostName = hostName.toLowerCase();
					   
					   // The offset is found in the lower-cased copy but applied to the original,
					   // so case is kept. "@(address=(host=DbH)(port=1521))" gives "DbH", while
					   // "@dbh" gives "dbh".
					   if(tempHostName.indexOf("host=") > 0)
					   {
						   int hostNameStartIndex = tempHostName.indexOf("host=") + 5;
						   int hostNameEndIndex = tempHostName.indexOf(")", hostNameStartIndex);
						   hostName = hostName.substring(hostNameStartIndex,hostNameEndIndex);
					   }
					   return hostName;
					}
			   	}
			   }
		   else //for SqlServer
		   {
			  String[] args = { jdbcUrl };
			  RegistryLogger.info(RegistryMessageKeys.DB_CONFIG_JDBC, args);
			  StringTokenizer st = new StringTokenizer(jdbcUrl, ":");
			   
			   while (st.hasMoreTokens()) {
				   String token = st.nextToken();
				   String[] args1 = { token };
				   RegistryLogger.debug(RegistryMessageKeys.TOKEN_FOUND, args1);
				   if (token.startsWith("//")) {
					   String[] args2 = { token, jdbcUrl };
					   RegistryLogger.debug(RegistryMessageKeys.HOST_DETERMINED_FROM_URL, args2);
					   hostName = token.substring(2, token.length()).trim();
					  
					   // A backslash marks a named instance, so "//dbh\inst" gives "dbh".
					   int index = hostName.indexOf("\\") ;
					   if (index > 0)
					   {
						   hostName = hostName.substring(0, index);						   
					   }		
					   
					   return hostName;
					}
			   	}   
			   
		   }
	   }
	   
	   // Reached only when the URL is null or no matching token is found, so the result here is
	   // null.
	   String[] args = { jdbcUrl };
	   RegistryLogger.debug(RegistryMessageKeys.UNABLE_TO_DETERMINE_HOST_FROM_JDBC_URL, args);
 	   return hostName;
}
   
   public String getLdapParameters()
   {
	   String ldapParameters = null;
	   String jdbcUrl = getJdbcUrl();
	   
	   if(jdbcUrl != null)
	   {
		   // Without a comma, beginIndex is 0 and the whole URL is returned. For
		   // "…/orcl,cn=x,cn=y" the result is "cn=x,cn=y".
		   int beginIndex = jdbcUrl.indexOf(",") + 1;
		   int endIndex = jdbcUrl.length();
		   
		   if(jdbcUrl.toLowerCase().contains("ldap") && jdbcUrl.toLowerCase().contains("cn="))
		   {
			   ldapParameters = jdbcUrl.substring(beginIndex, endIndex);
		   }
	   }
	   return ldapParameters;
   }
   
   public boolean isRac()
   {
	   boolean isRacConfiguration = false;
	   String jdbcUrl = getJdbcUrl();
	   
	   if(jdbcUrl != null)
	   {
		  // convert to lower case
		  jdbcUrl = jdbcUrl.toLowerCase();
		  // remove all white spaces from the URL
		  jdbcUrl = jdbcUrl.replaceAll("\\s","");
		  
		  //check for load balance to on
		  if(jdbcUrl.indexOf("load_balance=on") > 0)
			  isRacConfiguration = true;
		  
		  //check for at least two cluster nodes
		  String[] jdbcUrltokens = jdbcUrl.split("host=");
		  // Two "host=" entries split the URL into three pieces. The first piece is the text
		  // before any host, so more than two pieces means at least two hosts.
		  int numberOfTokens = jdbcUrltokens.length;
		  
		  if(numberOfTokens > 2) // first one is always the url, just ignore
			  isRacConfiguration = true;
	   }
  	   return isRacConfiguration;
   }
   
   public List getDatabaseNodes()
   {
	   List racNodesList = new ArrayList();
	   
	   //Return null if this is not a rac database
	   if(!isRac())
		   return null;
	   
	   String jdbcUrl = getJdbcUrl();
	   
	   if(jdbcUrl != null)
	   {
		  // convert to lower case
		  jdbcUrl = jdbcUrl.toLowerCase();
		  // remove all white spaces from the URL
		  jdbcUrl = jdbcUrl.replaceAll("\\s","");
		  
		  // After the first split, each piece begins with a host name, for example
		  // "dbh1)(port=1521))(…".
		  String[] jdbcUrltokens = jdbcUrl.split("host=");
		  int numberOfTokens = jdbcUrltokens.length;
		  
		  for(int i=0; i < numberOfTokens; i++)
		  {
			  String token = jdbcUrltokens[i];
			  
			  if(token.indexOf("port=") > 0)
			  {
				  int beginIndex = 0;
				  // The host runs up to the first ")" and the port runs from "port=" to the first
				  // "))", so the example above gives "dbh1:1521".
				  int endIndex = token.indexOf(")");
				  String hostName= token.substring(beginIndex, endIndex);
				  
				  beginIndex = token.indexOf("port=") + 5;
				  endIndex = token.indexOf("))");
				  String portNumber = token.substring(beginIndex, endIndex);
					   
				  racNodesList.add(hostName+":"+portNumber);																																	
			  }																				
		  }
	   } 
	   else
		   return null;
	   
  	   return racNodesList;
   }
}
