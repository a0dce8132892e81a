/*
 * Exposes a logical web application entry of the registry through typed accessors over its string
 * properties, and builds its internal and external URLs from them. getUrl combines the host from
 * getHost, the plain or SSL port and the context, and picks the scheme from isSSL and
 * isSslOffloadingEnabled, which read flags from other registry components. getExternalUrl makes
 * the same scheme choice but takes its host and port from getExternalUrlHost and
 * getExternalUrlPort, which prefer values set on the SYSTEM9 component over this component's own.
 * Both URL methods go through buildURL, and both return null when no host can be resolved.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.MessageFormat;

/**
 * Settings live as named string properties written and read through the inherited setPropertyValue
 * and getPropertyValue; the getters parse them on every call, so nothing is cached in this class.
 */
public class LogicalWebAppComponentImpl extends ComponentImpl implements LogicalWebAppComponent {
    /**
     * see com.brinera.hit.registry.ComponentImpl#ComponentImpl(com.brinera.hit.registry.Registry, com.brinera.hit.registry.ComponentType)
     */
    LogicalWebAppComponentImpl(Registry registry, ComponentType componentType) {
        super(registry, componentType);

    }

    /**
     * see com.brinera.hit.registry.ComponentImpl#ComponentImpl(com.brinera.hit.registry.ComponentType)
     */
    LogicalWebAppComponentImpl(ComponentType componentType) {
        super(componentType);
    }

    /**
     * see com.brinera.hit.registry.ComponentImpl#ComponentImpl(java.lang.String, java.lang.String, com.brinera.hit.registry.ComponentType)
     */
    LogicalWebAppComponentImpl(String id, String name,
                               ComponentType componentType) {
        super(id, name, componentType);
    }

    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#getContext()
     */
    public String getContext() {
        // Returns null when the context property is unset; buildURL turns a null context into an
        // empty path.
        return getPropertyValue("context");
    }

    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#getPort()
     */
    public int getPort() {
            String port = getPropertyValue("port");
            // An unset port property yields -1, while any other non-numeric text makes
            // Integer.valueOf throw NumberFormatException to the caller.
            if (port == null)
            {
                port = "-1";
            } 

        return Integer.valueOf(port).intValue();
    }

    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#getSSLPort()
     */
    public int getSSLPort() {
            String sslPort = getPropertyValue("SSL_Port");
            // Same rule as getPort: an unset SSL_Port property gives -1.
            if (sslPort == null)
            {
                sslPort = "-1";
            }

        return Integer.valueOf(sslPort).intValue();
    }

    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#getUrl()
     */
    public URL getUrl() {
        InetAddress hostInetAddress = getHost();
        // Without a resolvable host no URL can be formed, so null is returned before either SSL
        // flag is looked up.
        if (hostInetAddress == null)
        {
            return null;
        }
         boolean offLoading = this.isSslOffloadingEnabled();
         boolean isEnabledSsl = this.isSSL();

         if ((!isEnabledSsl) && (!offLoading)) {
             return this.buildURL("http://{0}:{1}/{2}", hostInetAddress, this.getPort(), this.getContext());
         } else if ((isEnabledSsl) && (!offLoading)) {
             return this.buildURL("https://{0}:{1}/{2}", hostInetAddress, this.getSSLPort(), this.getContext());
         } else if ((isEnabledSsl) && (offLoading)) {
             return this.buildURL("http://{0}:{1}/{2}", hostInetAddress, this.getPort(), this.getContext());
         } else if ((!isEnabledSsl) && (offLoading)) {
             return this.buildURL("http://{0}:{1}/{2}", hostInetAddress, this.getPort(), this.getContext());
         } else {
             return null;
         }    
    }
    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#getWebAppType()
     */
    public ComponentType getWebAppType() {
        // Any exception from reading or converting the webAppType property is logged at debug
        // level and becomes null, so callers must handle a null type.
        try {
            return ComponentType.valueOf(getPropertyValue("webAppType"));
        } catch (Exception e) {
            RegistryLogger.debug(RegistryMessageKeys.EXCEPTION_WHEN_GETTING_WEB_APP_TYPE, e);
            return null;
        }
    }

    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#isDefault()
     */
    public boolean isDefault() {
        // Boolean.valueOf is true only for the text true in any letter case; an unset or other
        // value gives false.
        return Boolean.valueOf(getPropertyValue("isDefault")).booleanValue();
    }

    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#isSSL()
     */
    public boolean isSSL() {
    	// Starts as false so that a failed lookup leaves SSL off.
    	String isSSLStr = "false";
   		try 
   		{
   			// The flag is read from the shared services product component, found by a path joining
   			// three component types with slashes, not from the isSSL property that setSSL writes
   			// on this component.
   			Component sharedServicesProduct = (Component) getRegistryInstance()
       				.lookup(ComponentType.SYSTEM9 + "/" + ComponentType.FOUNDATION_SERVICES_PRODUCT + "/" + 
       						ComponentType.SHARED_SERVICES_PRODUCT);
       				
       		isSSLStr = sharedServicesProduct.getPropertyValue("enable_ssl");
   		}
		catch (Throwable e)
		{
   			// Any Throwable, including a NullPointerException when the lookup returns null, is
   			// logged at error level and SSL is treated as off.
   			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_DETERMINING_SSL_ENABLED, e);
		}
		// Boolean.valueOf also maps a null property value to false.
		return Boolean.valueOf(isSSLStr).booleanValue();
    }

    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#setContext(java.lang.String)
     */
    public void setContext(String value) {
        setPropertyValue("context", value);
    }

    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#setDefault(boolean)
     */
    public void setDefault(boolean value) {
        // Stored as true or false, which isDefault parses back.
        setPropertyValue("isDefault", String.valueOf(value));
    }

    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#setPort(int)
     */
    public void setPort(int port) {
        setPropertyValue("port", String.valueOf(port));
    }

    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#setSSL(boolean)
     */
    public void setSSL(boolean value) {
        setPropertyValue("isSSL", String.valueOf(value));
    }

    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#setSSLPort(int)
     */
    public void setSSLPort(int port) {
        setPropertyValue("SSL_Port", String.valueOf(port));
    }

    /**
     * see com.brinera.hit.registry.LogicalWebAppComponent#setWebAppType(com.brinera.hit.registry.ComponentType)
     */
    public void setWebAppType(ComponentType value) {
        // The value must not be null, since toString is called on it; getWebAppType reads the
        // stored text back through ComponentType.valueOf.
        setPropertyValue("webAppType", value.toString());
    }

    private URL buildURL(String pattern, InetAddress host, int port, String context)
    {
      URL url = null;
      try {
        url = new URL(MessageFormat.format(pattern, new Object[] { host.getHostName(), String.valueOf(port), context == null ? "" : context }));
      }
      catch (Exception e) {
        // The logged arguments keep the original context, which may be null; after logging, null
        // is returned.
        String args[] = {host.getHostName(),String.valueOf(port),context};
    	RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_BUILDING_URL, args, e);
      }
      return url;
    }

    /**
     * @see com.brinera.hit.registry.LogicalWebAppComponent#getName()
     */
    public String getName() {
        // An explicitly set name wins; otherwise the name is derived on each call, e.g. component
        // type T with webAppType W gives T:W, and an unset or empty webAppType gives just T.
        if (name == null) {
            String webAppType = getPropertyValue("webAppType");
            if ((webAppType == null) || (webAppType.equals(""))) {
                return getComponentType().toString();
            } else {
                return getComponentType().toString() + ":" + webAppType.toString();
            }
        }
        return name;
    }

    /**
     * @see com.brinera.hit.registry.ComponentImpl#setHost(java.net.InetAddress)
     */
    public Component setHost(InetAddress hostInetAddress) {
        // The argument must not be null, as its host name is read after the superclass call.
        Component result = super.setHost(hostInetAddress);
        RegistryLogger.trace(RegistryMessageKeys.SETTING_LOGICAL_WEBAPP_HOST, new String[] {hostInetAddress.getHostName()});
        // Recording the host name as a property is what lets getHost read it back and gives
        // getExternalUrlHost its default.
        setPropertyValue("host", hostInetAddress.getHostName());
        return result;
    }

    /**
     * @see com.brinera.hit.registry.Component#getHost()
     */
    public InetAddress getHost() {
        String hostProp = getPropertyValue("host");
        // A non-empty host property takes precedence over the superclass host.
        if (hostProp != null && hostProp.length() > 0) {
            InetAddress hostInetAddress;
            try {
                // InetAddress.getByName may resolve the name through DNS on each call.
                hostInetAddress = InetAddress.getByName(hostProp);
                RegistryLogger.trace(RegistryMessageKeys.RETRIEVING_LOGICAL_WEBAPP_HOST, new String[] {hostInetAddress.getHostName()});
                return hostInetAddress;
            } catch (UnknownHostException e) {
                RegistryLogger.error(RegistryMessageKeys.UNKNOWN_HOST, new String[] {hostProp}, e);
                // An unresolvable name gives null here without falling back to super.getHost().
                return null;
            }
        } else {
            RegistryLogger.trace(RegistryMessageKeys.COULD_NOT_RETRIEVE_LOGICAL_WEBAPP_HOST);
        
            return super.getHost();
        }
    }
    
    /**
     * This API get the SSL offloading ON/OFF flag
     */
    public boolean isSslOffloadingEnabled(){
		// Defaults to false; a missing property, or any failure such as an absent SYSTEM9
		// component, keeps offloading off.
		String sslOffloadingEnabled = "false";
		try {
			Component system9 = getRegistryInstance().lookupComponent(ComponentType.SYSTEM9);
			sslOffloadingEnabled = system9.getPropertyValue("enable_ssl_offloading");
			
			if (sslOffloadingEnabled == null) {
				sslOffloadingEnabled = "false";
			}
		
		} catch (Throwable e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_DETERMINING_SSL_ENABLED, e);
			sslOffloadingEnabled = "false";
		}
		return Boolean.valueOf(sslOffloadingEnabled).booleanValue();
	}
    
    /**
     * Returns the external application URL built from the external host and port.
     * @see com.brinera.hit.registry.LogicalWebAppComponent#getExternalUrl()
     */
    public URL getExternalUrl() {
    	
    	InetAddress externalHost = getExternalUrlHost();
    	int externalPort = getExternalUrlPort();
    	String context = "";
    	
        // Returning here skips the registry lookups for both SSL flags when no host resolved.
        if (externalHost == null) {
            return null;
        }
        
        boolean offLoading = this.isSslOffloadingEnabled();
        boolean isEnabledSsl = this.isSSL();

        // Only when SSL and offloading are both off is the scheme http; every other combination
        // uses https, whereas getUrl uses http whenever offloading is on. The same external port
        // is used for both schemes.
        if ((!isEnabledSsl) && (!offLoading)) {
            return this.buildURL("http://{0}:{1}/{2}", externalHost, externalPort, context);
        } else if ((isEnabledSsl) && (!offLoading)) {
            return this.buildURL("https://{0}:{1}/{2}", externalHost, externalPort, context);
        } else if ((isEnabledSsl) && (offLoading)) {
        	return this.buildURL("https://{0}:{1}/{2}", externalHost, externalPort, context);
        } else if ((!isEnabledSsl) && (offLoading)) {
        	return this.buildURL("https://{0}:{1}/{2}", externalHost, externalPort, context);
        } else {
        	return null;
        }    

    }
    
    /**
     * API returns the external host defined on the SYSTEM9 component.
     * Returns instance's host if not defined there
     * @return external host address, or null if it cannot be resolved
     */
    public InetAddress getExternalUrlHost() {
		// This component's own host property is the fallback when SYSTEM9 defines no
		// external_url_host.
		String externalHostName = getPropertyValue("host");
		
		try {

			//Check first if there's external host defined on SYSTEM9 level
			Component system9 = getRegistryInstance().lookupComponent(
					ComponentType.SYSTEM9);
			String externalHost = system9
					.getPropertyValue("external_url_host");
			
			// Only null counts as undefined: an empty external_url_host replaces the own host and
			// then leads to a null result below.
			if (externalHost != null) {
				externalHostName = externalHost;
			}
		} catch (Throwable e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_DETERMINING_SSL_ENABLED, e);
			// Resets to the own host property, so a failed lookup behaves as if SYSTEM9 defined
			// nothing.
			externalHostName = getPropertyValue("host");
		}

		if (externalHostName != null && externalHostName.length() > 0) {
			InetAddress hostInetAddress;
			try {
				hostInetAddress = InetAddress.getByName(externalHostName);
				RegistryLogger.trace(RegistryMessageKeys.RETRIEVING_LOGICAL_WEBAPP_HOST,
						new String[] {hostInetAddress.getHostName()});
				return hostInetAddress;
			} catch (UnknownHostException e) {
				RegistryLogger.error(RegistryMessageKeys.UNKNOWN_HOST, new String[] {externalHostName}, e);
				return null;
			}
		} else {
			// Unlike getHost, an empty name does not fall back to the superclass host, so
			// getExternalUrl then returns null.
			RegistryLogger.trace(RegistryMessageKeys.COULD_NOT_RETRIEVE_LOGICAL_WEBAPP_HOST);
			return null;
		}

    }
    
    /**
     * API returns external port number defined on the SYSTEM9 component.
     * If it is not defined or can't be retrieved, API returns port defined on instance level
     * @return port number
     */
    public int getExternalUrlPort() {
		// Defaults to this component's port as text, which is -1 when no port is set.
		String externalUrlPort = "" + getPort();

		try {

			//Check first if there's external port defined on SYSTEM9 level
			Component system9 = getRegistryInstance().lookupComponent(
					ComponentType.SYSTEM9);
			String externalPort = system9
					.getPropertyValue("external_url_port");
			
			// A SYSTEM9 value overrides it, e.g. own port 9000 and external_url_port 443 give 443.
			if (externalPort != null) {
				externalUrlPort = externalPort;
			}

			
		} catch (Throwable e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_DETERMINING_SSL_ENABLED, e);
			externalUrlPort = "" + getPort();
		}

		// Parsing sits outside the try, so a non-numeric value from either source throws
		// NumberFormatException to the caller.
		return Integer.valueOf(externalUrlPort).intValue();
    }
}
