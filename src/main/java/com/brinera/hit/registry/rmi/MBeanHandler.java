/*
 * Uses the MBean server from PortableMBeanFactory to find the server this code runs on and the
 * running application deployed from a named EAR, then copies their network settings into a
 * J2EEComponentBean. getServerDeplomentConfig reaches the ServerRuntime MBean through the
 * RuntimeService MBean and walks its ApplicationRuntimes in order. For each runtime,
 * isCurrentRuntimeApplication maps the runtime name to an AppDeployment configuration ObjectName,
 * and checkEarNameInAbsolutePath compares the deployment's source file name with the EAR name. The
 * first match goes to populateJ2EEComponentData, which reads listen port and address, SSL
 * settings, context root, application name and front-end web server settings. The class keeps no
 * fields, and every value is read from the MBean server during the call.
 */
package com.brinera.hit.registry.rmi;

import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.util.StringTokenizer;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import oracle.as.jmx.framework.PortableMBeanFactory;

/**
 * MBean Utility 
 */
public class MBeanHandler {


    /**
     * Debug MBean Attributes
     * 
     * @param server
     * @param on
     * @throws Exception
     */
    private void printMBeanAttributes(MBeanServer server, ObjectName on)
            throws Exception {
        // Fetch the MBean Metadata
        MBeanInfo mInfo = server.getMBeanInfo(on);
        RegistryLogger.debug("PRINTING ATTRIBUTES OF MBEAN = ");

        MBeanAttributeInfo[] attrs = mInfo.getAttributes();
        // Reads every attribute the MBean's metadata lists and logs each name and value at debug
        // level, showing a null value as "NULL". An attribute that cannot be read makes
        // getAttribute throw, which ends the loop.
        for (int i = 0; i < attrs.length; i++) {
            String attrName = attrs[i].getName();
            Object attrValueObj = server.getAttribute(on, attrName);
            String attrValue = (attrValueObj == null) ? "NULL" : attrValueObj
                    .toString();
            StringBuilder sb = new StringBuilder();
            sb.append(" Attribute Name = ").append(attrName).append(
                    " , Attribute Value = ").append(attrValue);
            RegistryLogger.debug(sb);

        }
    }
    
    /**
     * ObjectName of the ApplicationDeployment Config Mbean
     * 
     * @return ObjectName
     * @throws MalformedObjectNameException 
     * @throws NullPointerException 
     */
    private ObjectName getAppDeploymentMBeanName(String managedServerName, String appName) throws MalformedObjectNameException, NullPointerException {
    	StringBuilder sb = null;
    	String configApp = null;
    	// Every underscore in the runtime name becomes '#' to form the configuration MBean name.
    	// For example, "app_v2" gives "com.bea:Name=app#v2,Type=AppDeployment", while "app" gives
    	// "com.bea:Name=app,Type=AppDeployment". The managed server name plays no part in the
    	// result.
    	if (appName.contains("_")) {
    		sb = new StringBuilder();
    		configApp = appName.replace("_", "#");
    		sb.append("com.bea:Name=").append(configApp).append(",").append("Type=AppDeployment");
    		RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_SEED_POUND,new String[]{sb.toString(),appName});
    	} else {
    		sb = new StringBuilder();
    		sb.append("com.bea:Name=").append(appName).append(",").append("Type=AppDeployment");
    		RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_NO_SEEDING,new String[]{sb.toString()});
    	}    	
    	   
    	return new ObjectName(sb.toString());
    }
    
    /**
     * Checks whether the given application runtime belongs to the deployed EAR
     * 
     * @param server
     * @param managedServerName
     * @param appRtmOn
     * @param earName
     * @return true if the application was deployed from the given EAR
     * @throws MalformedObjectNameException 
     * @throws NullPointerException 
     * @throws ReflectionException 
     * @throws MBeanException 
     * @throws InstanceNotFoundException 
     * @throws AttributeNotFoundException 
     */
    private boolean isCurrentRuntimeApplication(MBeanServer server, String managedServerName, ObjectName appRtmOn,String earName)
            throws AttributeNotFoundException, InstanceNotFoundException, MBeanException, ReflectionException, MalformedObjectNameException, NullPointerException, Exception {
    	boolean result = false;
    	// The runtime's Name attribute supplies the deployment name. This read and the ObjectName
    	// construction sit outside the try below, so their exceptions reach
    	// getServerDeplomentConfig and stop its scan.
    	String appName = (String)server.getAttribute(appRtmOn,"Name");
    	
    	ObjectName appDeploymentOn = getAppDeploymentMBeanName(managedServerName,appName);
    	// A missing configuration MBean surfaces as InstanceNotFoundException from isInstanceOf
    	// and is logged as no match. Any other Throwable is swallowed with result still false, so
    	// the caller moves on to the next runtime.
    	try {
    		 result =  checkEarNameInAbsolutePath(server,appDeploymentOn,earName);
    	} catch(InstanceNotFoundException infe) {
    		RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_FAILED_INSTANCE_CHECK);
    		result = false;
    	} catch (Throwable e) {
    		//Do nothing (continue)
    	}
    	return result;
    }
    
    private boolean checkEarNameInAbsolutePath(MBeanServer server,ObjectName on,String earName)
    		throws AttributeNotFoundException,InstanceNotFoundException,MBeanException, 
    		ReflectionException, Exception
	{

		boolean result = false;
		// A null server or an MBean that is not an AppDeployment implementation counts as no
		// match, and result stays false.
		if (server == null)
		{
			// no server, not a match
		}  else if (!server.isInstanceOf(on,"weblogic.management.configuration.AppDeploymentMBeanImpl")) {
			// not an application deployment MBean
		} else {
			RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_PASSED_INSTANCE_CHECk, new String[] {on.getCanonicalName()});
			Object absPathObj = server.getAttribute(on,"AbsoluteSourcePath");
			if (absPathObj == null) {
				result = false;
				
			} else {
				RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_ABS_SRC_PATH, new String[] {absPathObj.toString()});
				String absPath = (String)absPathObj;
				// Keeps only the text after the last platform file separator. "/apps/Foo.ear" on a
				// '/' platform gives "Foo.ear". A path with no separator gives index -1, so
				// substring(0) keeps the whole path.
				int index = absPath.lastIndexOf(System.getProperty("file.separator"));
				String	earNameInAbsPath = absPath.substring(index+1);
				
				// Cuts the EAR name at its first dot, so "Foo.ear" gives "Foo" and "Foo.v1.ear"
				// also gives "Foo". A name with no dot makes substring(0,-1) throw, and
				// isCurrentRuntimeApplication swallows that as no match.
				int dotIndex = earName.indexOf(".");
				String ear_name_parsed = earName.substring(0,dotIndex);
				RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_EAR_PARSED, new String[] {ear_name_parsed});
				// Prefix test, not equality: with earName "Foo.ear", a deployed file "FooBar.ear"
				// also matches, because it starts with "Foo".
				if (earNameInAbsPath.startsWith(ear_name_parsed)) {
					RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_EPMSYSTEM_DOM, new String[] {earNameInAbsPath});
					result = true;
				}
			}
		} 

		
		return result;
	}

    
    /**
     * Always returns a bean with at least the managed server name set. When ApplicationRuntimes is
     * null or no runtime matches, nothing else is filled in. Only the first matching runtime is
     * used, because the loop returns as soon as one matches.
     */
    public J2EEComponentBean getServerDeplomentConfig(String deployed_app) throws Exception {
        RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_ACTION);

        String managedServerName = null;
        RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_EAR_NAME_RUNTIME, new String[] { deployed_app });
        PortableMBeanFactory portableMBeanFactory = new PortableMBeanFactory();
        MBeanServer server =  portableMBeanFactory.getMBeanServer();
        
        // The RuntimeService MBean is looked up by its fixed WebLogic name. Its ServerRuntime
        // attribute holds the ObjectName of the runtime MBean for the server running this code.
        ObjectName svrOn = new ObjectName("com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean");
        
        //Get the Handle to the ServerRuntime MBean
        ObjectName svrRtmOn = (ObjectName)server.getAttribute(svrOn,"ServerRuntime"); 
        
        managedServerName = (String)server.getAttribute(svrRtmOn,"Name");
        RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_MNGD_SRV_NAME, new String[] { managedServerName });

        Object appRtmArrObj = server.getAttribute(svrRtmOn,
                "ApplicationRuntimes");

        J2EEComponentBean j2eeBean = new J2EEComponentBean();
        j2eeBean.setManagedServer(managedServerName);
        RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_MNGD_SRV_BEAN, new String[] { j2eeBean.getManagedServer() });
        
        if (appRtmArrObj != null) {
            ObjectName[] appRtmArrOn = (ObjectName[]) appRtmArrObj;
            for(ObjectName appRtmOn : appRtmArrOn) {
            	// Runtimes are checked in the order the server returns them. An exception thrown
            	// outside isCurrentRuntimeApplication's try, such as a failed Name read, aborts
            	// the whole lookup instead of skipping that runtime.
            	if (isCurrentRuntimeApplication(server,managedServerName,appRtmOn,deployed_app)) {
            		RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_APP_UP_RUNNING, new String[] { deployed_app });
            		populateJ2EEComponentData(server, svrRtmOn, appRtmOn,j2eeBean);
            		return j2eeBean;
            	}
            }
            return j2eeBean;
        } else {
            return j2eeBean;
        }   
    }

    

    /**
     * Expects svrRtmOn to be the ServerRuntime MBean and appRtmOn one of its application runtimes.
     * Each attribute that reads back null leaves the matching bean field at its current value. SSL
     * and web-server MBeans are reached through the server's configuration MBean.
     */
    public void populateJ2EEComponentData(MBeanServer server,ObjectName svrRtmOn,ObjectName appRtmOn, J2EEComponentBean cfgBean) 
    throws AttributeNotFoundException, InstanceNotFoundException,MBeanException, ReflectionException, MalformedObjectNameException, NullPointerException {
       
    	RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_PORT_FETCH);

        Object listenPortObj = server.getAttribute(svrRtmOn, "ListenPort");
        if(listenPortObj != null){

            Integer listenPort = (Integer) listenPortObj;
            RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_PORT, new String[] {String.valueOf(listenPort.intValue())}); 
            cfgBean.setPort(listenPort.intValue());
            RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_PORT_BEAN, new String[] {String.valueOf(cfgBean.getPort())}); 
            
        }
        
        RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_HOST_FETCH);
        Object listenAddressObj = server.getAttribute(svrRtmOn, "ListenAddress");
        if(listenAddressObj != null){
           
            String listenAddressStr = (String) listenAddressObj;
            System.out.println("Listen address to which this weblogic managed server is bound " +listenAddressStr);
            // A listen address may come back as "name/number". The tokenizer keeps the text before
            // the first '/', so "alpha/beta" gives "alpha". An empty value, or one made only of
            // '/', makes nextToken throw NoSuchElementException.
            StringTokenizer stk = new StringTokenizer(listenAddressStr,"/");
            String listenAddress = stk.nextToken();
            RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_HOST, new String[] {listenAddress});
            cfgBean.setHost(listenAddress);
            
            RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_HOST_BEAN, new String[] {cfgBean.getHost()});
            
        }

        //Read the server configuration
        RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_SSL_PROPS);
        // The RuntimeService MBean is resolved again because only its ServerConfiguration
        // attribute leads to the SSL and WebServer configuration MBeans, which the runtime MBean
        // does not reference here.
        ObjectName svrOn = new ObjectName("com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean");        
        ObjectName svrCfgRtmOn = (ObjectName)server.getAttribute(svrOn,"ServerConfiguration"); 
        
        ObjectName sslOn = (ObjectName)server.getAttribute(svrCfgRtmOn, "SSL");
        
        // The SSL enabled flag and the SSL listen port are read independently, so the port is
        // stored even when SSL is off.
        Object sslEnabledObj = server.getAttribute(sslOn, "Enabled");
        if(sslEnabledObj != null){
            Boolean sslEnabled = (Boolean) sslEnabledObj;
            RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_SSL, new String[] {sslEnabled.toString()});
            cfgBean.setSslEnabled(sslEnabled.booleanValue());
            RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_SSL_BEAN, new String[] {String.valueOf(cfgBean.isSslEnabled())});
            
        }
        RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_SSLPORT_FETCH);
        Object sslPortObj = server.getAttribute(sslOn, "ListenPort");
        if(sslPortObj != null){
            Integer sslPort = (Integer) sslPortObj;
            RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_SSLPORT, new String[] {sslPort.toString()});
            cfgBean.setSslPort(sslPort.intValue());
            RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_SSLPORT_BEAN, new String[] {String.valueOf(cfgBean.getSslPort())});
            
        }

        // The context path comes from the application's first component runtime with its leading
        // slash removed, as getContextPath describes.
        cfgBean.setContextPath(getContextPath(server,appRtmOn));
        RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_CONTEXT_BEAN, new String[] {cfgBean.getContextPath()});       
        
        Object appNameObj = server.getAttribute(appRtmOn, "Name");
        if(appNameObj != null){
            cfgBean.setApplicationName((String)appNameObj);
        }
        
       
        
        //Populate Front Ended WebServer Properties if Any
        //Field name="WebServer" type="weblogic.management.configuration.WebServerMBean"
        ObjectName webServerOn = (ObjectName)server.getAttribute(svrCfgRtmOn,"WebServer"); 
       
       
         //Field name="FrontendHost"
        Object webSvrHostObj = server.getAttribute(webServerOn, "FrontendHost");
         // A null front-end host means no front-end web server. The flag is set false and the
         // front-end ports are not read, so they keep their defaults.
         if(webSvrHostObj == null){
            //FrontEndHost is null, host corresponds to Weblogic Managed Server
            cfgBean.setFrontEndedWithWebServer(false);
            RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_NO_WEBSRVR);
            RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_NO_WEBSRVR_BEAN, new String[] {String.valueOf(cfgBean.isFrontEndedWithWebServer())});
        }else {
            RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_WEBSRVR);
            String webServerHost = (String)webSvrHostObj;
            RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_HOST, new String[] {webServerHost});
            cfgBean.setFrontEndedWithWebServer(true);
            RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_BOOL_BEAN, new String[] {String.valueOf(cfgBean.isFrontEndedWithWebServer())});
            cfgBean.setFrontEndHost(webServerHost);
            RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_HOST_BEAN, new String[] {cfgBean.getFrontEndHost()});
            // The default web application context root is only printed to standard output and is
            // never stored in the bean.
            Object webServerContext = server.getAttribute(webServerOn, "DefaultWebAppContextRoot");
            if(webServerContext != null){
                System.out.println("Webserver Context Obtained"+webServerContext.toString());
                
           }
            
            Object webServerPortObj = server.getAttribute(webServerOn, "FrontendHTTPPort");
            if(webServerPortObj != null){
                RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_NONSSL_FETCH);
                Integer webServerPort = (Integer)webServerPortObj;
                RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_NONSSL, new String[] {String.valueOf(webServerPort.intValue())});
                cfgBean.setFrontEndPort(webServerPort.intValue());
                RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_NONSSL_BEAN, new String[] {String.valueOf(cfgBean.getFrontEndPort())});
            }
            
            RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_SSL_FETCH);
            Object webServerSSLPortObj = server.getAttribute(webServerOn, "FrontendHTTPSPort");
            if(webServerSSLPortObj != null){
                
                Integer webServerSSLPort = (Integer)webServerSSLPortObj;
                
                // An HTTPS port of 0 marks front-end SSL as disabled and leaves the front-end SSL
                // port unset. Any other value enables it and stores the port, so 8443 gives
                // enabled with port 8443. A null value leaves the flag at its default.
                if(webServerSSLPort.intValue() == 0){
                    
                    RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_SSL_CONF_DISABLED);
                    cfgBean.setFrontEndSslEnabled(false);
                    RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_SSL_FLAG_BEAN, new String[] {String.valueOf(cfgBean.isFrontEndSslEnabled())});
                    
                }else{
                    RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_SSL_ENABLED);
                    cfgBean.setFrontEndSslEnabled(true);
                    
                    RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_SSL_FLAG_BEAN, new String[] {String.valueOf(cfgBean.isFrontEndSslEnabled())});
                    cfgBean.setFrontEndSslPort(webServerSSLPort.intValue());
                    RegistryLogger.info(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_SSLPORT_FETCH, new String[] {String.valueOf(webServerSSLPort.intValue())});
                    
                    
                    RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_WEBSRVR_SSLPORT_BEAN, new String[] {String.valueOf(cfgBean.getFrontEndSslPort())});
                    
                }
        
            }    
        }
    }

    /**
     * Starts from "/" and, when component runtimes exist, takes the ContextRoot of the first one
     * in the array. An empty array makes the [0] access throw, and a null ContextRoot makes
     * indexOf throw.
     */
    private String getContextPath(MBeanServer server,ObjectName appRtm) 
            throws AttributeNotFoundException, InstanceNotFoundException,MBeanException, ReflectionException{

        //Fetch the Context Path, we choose the First 
        String contextPath = "/";
        Object appComponentsObj = server.getAttribute(appRtm, "ComponentRuntimes");
        RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_DFT_CTX, new String[] {contextPath}); 
        if (appComponentsObj != null) {
            ObjectName epmWebApp = ((ObjectName[])appComponentsObj)[0];

            contextPath = (String)server.getAttribute(epmWebApp, "ContextRoot");
            RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_CTX_B4_TRIM, new String[] {contextPath});
        }
        
       // Drops everything up to and including the first '/'. "/reports" gives "reports", "/a/b"
       // gives "a/b" and the default "/" gives "". A root with no slash gives position -1, so
       // substring(0) keeps it whole.
       int position = contextPath.indexOf("/");
       
        String context = contextPath.substring(position+1);
        RegistryLogger.debug(RegistryMessageKeys.RMI_MBEAN_CTX_AFTER_TRIM, new String[] {context});
        
        return context;
    }
    
}
