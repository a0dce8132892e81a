/*
 * Brings registry records for a deployed web application into line with the server's runtime
 * deployment data at startup. `updateRegistryOnStartUp` runs only when a system property allows
 * it. It obtains a `Registry`, reads a `J2EEComponentBean` through `MBeanHandler`, and finds the
 * physical web-app component whose server name matches the managed server. It then updates that
 * component and its first logical-web-app parent, copying host, port and SSL values where they
 * differ and storing each component. The two fields carry this state between steps: every private
 * helper reads them, so the helpers work only after `updateRegistryOnStartUp` has filled both with
 * non-null values.
 */
package com.brinera.hit.registry.rmi;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.LogicalWebAppComponent;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.RegistryConstants;
import com.brinera.hit.registry.WebAppComponent;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistryUpdater {
	/**
	 * Registry handle set by `updateRegistryOnStartUp`; every lookup, link and store in the
	 * private helpers goes through it.
	 */
	private Registry m_registry_connection = null;
	/**
	 * Runtime deployment data for the current application, set by `updateRegistryOnStartUp` and
	 * read as the source of truth by the update and create helpers.
	 */
	private J2EEComponentBean m_runtimeinfo = null;
	
	/**
	 * Returns the shared `Registry` instance, or null on any failure, since even `Throwable` is
	 * caught here; callers treat null as "no registry connection".
	 */
	protected Registry getRegistryConnection() {
		Registry reg = null;
		try {
			RegistryLogger.debug(RegistryMessageKeys.RMI_FETCH_REG);
			reg = Registry.getInstance();
			if (reg != null) {
				RegistryLogger.debug(RegistryMessageKeys.RMI_REG_CONNECTED);
			}
		} catch (Throwable th) {
			RegistryLogger.warn(RegistryMessageKeys.RMI_DB_SERVER_UP,new String[]{th.getMessage()} , th);
			RegistryLogger.warn(RegistryMessageKeys.RMI_ENV_CHECK,new String[]{th.getMessage()} , th);
			// The detected-error entry is logged only when the message is non-null and non-empty,
			// so `th.getMessage()` is never passed as a null argument.
			if (th.getMessage() != null && th.getMessage().length() != 0){
				String[] args = {th.getMessage()};
				RegistryLogger.error(RegistryMessageKeys.RMI_ERROR_DETECT ,args);
			}
			
		}
		return reg;
	}

	/**
	 * A fresh `MBeanHandler` is built on each call; any `Exception` from reading the deployment
	 * configuration is logged and turned into a null result.
	 */
	protected J2EEComponentBean getRuntimeInformation(String deployed_app) {
		MBeanHandler mbeanHandler = new MBeanHandler();
		J2EEComponentBean runtimeInfo = null;
		try {
			RegistryLogger.debug(RegistryMessageKeys.RMI_FETCH_RUNTIME);
			runtimeInfo = mbeanHandler.getServerDeplomentConfig(deployed_app);
			if (runtimeInfo != null) {				
				RegistryLogger.debug(RegistryMessageKeys.RMI_BEAN_POPULATE);
			}
		} catch (Exception e) {
			String[] args = {deployed_app};
			RegistryLogger.error(RegistryMessageKeys.RMI_NO_WEBAPP,args);
			RegistryLogger.warn(RegistryMessageKeys.RMI_BEAN_NODATA);
			if (e.getMessage() != null && e.getMessage().length() != 0){
				args = new String[]{e.getMessage()};				
				RegistryLogger.error(RegistryMessageKeys.RMI_ERROR_DETECT,args );
			}

		}

		return runtimeInfo;
	}

	/**
	 * Builds a one-entry condition map (key to value) and returns the first component of the given
	 * type that matches, or null when nothing matches; any further matches are ignored.
	 */
	private Component queryRegistry(String property_key, String property_value, ComponentType type_physical_webapp) {
		RegistryLogger.debug(RegistryMessageKeys.RMI_CT_QUERY, new String[]{ type_physical_webapp.toString()});
		RegistryLogger.debug(RegistryMessageKeys.RMI_KEY_QUERY, new String[]{ property_key});
		RegistryLogger.debug(RegistryMessageKeys.RMI_VALUE_QUERY,new String[]{ property_value} );
		Component physical_webapp_comp = null;
		Map conditions = new HashMap();
		conditions.put(property_key, property_value);
		RegistryLogger.debug(RegistryMessageKeys.RMI_MAP,new String[]{ conditions.toString()} );
		List all_matching_components = m_registry_connection.lookupComponents(type_physical_webapp, conditions);
		// With three matches, only index 0 is used and the size 3 is only logged, so the choice
		// depends on the order `lookupComponents` returns.
		if ((all_matching_components.size()) >= 1) {
			RegistryLogger.debug(RegistryMessageKeys.RMI_LIST_SIZE,new String[]{ String.valueOf(all_matching_components.size())} );
			physical_webapp_comp = (Component) all_matching_components.get(0);
			RegistryLogger.debug(RegistryMessageKeys.RMI_FIRST_COMP_LIST,new String[]{ physical_webapp_comp.getId()} );
		} else {
			physical_webapp_comp = null;
			RegistryLogger.error(RegistryMessageKeys.RMI_NO_MATCH_COMPS,new String[]{ type_physical_webapp.toString() });
		}

		return physical_webapp_comp;
	}

	/**
	 * Drives the whole sync: registry connection, then runtime data, then the registry query by
	 * managed server name, then the hierarchy update; each missing piece stops the chain with a
	 * warning.
	 */
	public void updateRegistryOnStartUp(String deployed_app, ComponentType type_product, ComponentType type_physical_webapp) {
		String doRegistryUpdate = System.getProperty("EPMRegistryUpdate");
		// The property must equal "true" ignoring case, so "TRUE" enables the sync; when it is
		// absent or any other value, the method returns without logging anything.
		if (doRegistryUpdate != null && doRegistryUpdate.equalsIgnoreCase("true")) {
			RegistryLogger.info(RegistryMessageKeys.RMI_SYNC_PROGRESS);
			RegistryLogger.info(RegistryMessageKeys.RMI_SYNC_PROD,new String[]{type_product.toString()});
			RegistryLogger.info(RegistryMessageKeys.RMI_SYNC_WEBAPP,new String[]{ type_physical_webapp.toString()});
			// Both fields are assigned here before any helper runs; the helpers rely on them being
			// non-null.
			m_registry_connection = this.getRegistryConnection();
			if (m_registry_connection != null) {
				RegistryLogger.info(RegistryMessageKeys.RMI_REG_HANDLE);
				m_runtimeinfo = this.getRuntimeInformation(deployed_app);
				if (m_runtimeinfo != null) {
					RegistryLogger.info(RegistryMessageKeys.RMI_WEBLOGIC_DATA_SUCCESS,new String[]{ type_physical_webapp.toString()});
					RegistryLogger.info(RegistryMessageKeys.RMI_MNGD_SERVER,new String[]{ m_runtimeinfo.getManagedServer()});
				}
				if (m_runtimeinfo == null) {
					RegistryLogger.warn(RegistryMessageKeys.RMI_WEBLOGIC_RUNTIME_NOT_ACCESSIBLE);
				} else {
					Component physical_webapp_comp = null;
					// The physical web app is located by its server-name property, which must
					// equal the managed server name reported at runtime.
					physical_webapp_comp = this.queryRegistry(RMIConstants.REG_KEY_SERVER_NAME, m_runtimeinfo.getManagedServer(), type_physical_webapp);
					if (physical_webapp_comp != null) {
						RegistryLogger.info(RegistryMessageKeys.RMI_PHY_COMP_2_UPDATE,new String[]{ physical_webapp_comp.getName()});
						this.updateHierarchy(physical_webapp_comp);
						RegistryLogger.info(RegistryMessageKeys.RMI_REG_UPDATED);
					} else {
						RegistryLogger.warn(RegistryMessageKeys.RMI_PHYSICAL_WEB_APP_NOT_PRESENT);
					}					
				}
			} else {
				RegistryLogger.warn(RegistryMessageKeys.RMI_NO_REG_DB_CONN_SYNC_NO_RESUME );
			}
		}
	}
	
	/**
	 * Updates the physical web app first and then the first logical-web-app parent; the parent
	 * update reads the same runtime data, so the two records stay consistent.
	 */
	private void updateHierarchy(Component physical_webapp_component){
		RegistryLogger.debug(RegistryMessageKeys.RMI_COMP_PHY_WEBAPP_ID,new String[]{ physical_webapp_component.getId()});
		RegistryLogger.debug(RegistryMessageKeys.RMI_COMP_PHY_WEBAPP_NAME,new String[]{ physical_webapp_component.getName()});
		this.updatePhysicalWebapp(physical_webapp_component);
		RegistryLogger.debug(RegistryMessageKeys.RMI_PHY_WEBAPP_SUCCESS_UPDATE);
		RegistryLogger.debug(RegistryMessageKeys.RMI_COMP_LWA_START);
		// After the physical web app has been stored, it is read again by id, and its
		// logical-web-app parents are taken from that copy.
		physical_webapp_component = m_registry_connection.getComponentById(physical_webapp_component.getId());
		List all_lwa_parents = physical_webapp_component.getParents(ComponentType.LOGICAL_WEB_APP);
		
		// With no logical-web-app parent, only an error is logged and the physical web app keeps
		// its already stored changes.
		if (all_lwa_parents.size() >= 1){
			RegistryLogger.debug(RegistryMessageKeys.RMI_LWA_PARENTS_NUMBER,new String[]{ String.valueOf(all_lwa_parents.size())});
			Component parentLWA = (Component) all_lwa_parents.get(0);
			RegistryLogger.debug(RegistryMessageKeys.RMI_COMP_LWA_ID,new String[]{ parentLWA.getId()});
			RegistryLogger.debug(RegistryMessageKeys.RMI_COMP_LWA_NAME,new String[]{parentLWA.getName()});
			this.updateLogicalWebapp(parentLWA);			
			RegistryLogger.debug(RegistryMessageKeys.RMI_LWA_SUCCESS_UPDATE);
		} else {
			RegistryLogger.error(RegistryMessageKeys.RMI_PWA_HIERARCHY_INCORRECT,new String[]{physical_webapp_component.getName()});
		}	
	}

	/**
	 * Compares the registry's host, port and SSL port with the runtime values, changes only the
	 * fields that differ and have usable runtime values, then stores the component once.
	 */
	private void updatePhysicalWebapp(Component comp) {
		WebAppComponent webapp = (WebAppComponent) comp;		
		//Host
		String compHost = webapp.getHost().getCanonicalHostName();
		String mbeanHost = m_runtimeinfo.getHost();
		System.out.println("Updating PWA");
		if (mbeanHost != null){
			if (!compHost.equals(mbeanHost)) {
				RegistryLogger.info(RegistryMessageKeys.RMI_MISMATCH_HOST_PWA);
				RegistryLogger.debug(RegistryMessageKeys.RMI_COMPARE_HOST_PWA,new String[]{compHost + "VERSUS" + mbeanHost});				
				try{
					// On a host mismatch, the stored host becomes this machine's own address from
					// `getLocalHost`, not a lookup of `mbeanHost`.
					InetAddress newHost = InetAddress.getLocalHost();
					webapp.setHost(newHost);
					RegistryLogger.debug(RegistryMessageKeys.RMI_NEW_HOST_PWA,new String[]{mbeanHost} );
				} catch (UnknownHostException uhe){
					RegistryLogger.error(RegistryMessageKeys.RMI_HOST_PING);
					if (uhe.getMessage() != null && uhe.getMessage().length() != 0){
						RegistryLogger.error(RegistryMessageKeys.RMI_ERROR_DETECT,new String[]{uhe.getMessage()} );
					}
				}		
			}
		}
		// End of Host

		// PORT
		int compPort = webapp.getPort();
		int mbeanPort = m_runtimeinfo.getPort();
		// A runtime port of zero or below is treated as unreported and leaves the registry alone;
		// for example, registry 9000 with runtime 0 stays 9000, while runtime 9001 replaces it.
		if (compPort != mbeanPort && mbeanPort > 0) {
			RegistryLogger.info(RegistryMessageKeys.RMI_MISMATCH_PORT_PWA);
			RegistryLogger.debug(RegistryMessageKeys.RMI_COMPARE_PORT_PWA,new String[]{String.valueOf(compPort) + "VERSUS" + String.valueOf(mbeanPort)} );
			webapp.setPort(mbeanPort);
			RegistryLogger.debug(RegistryMessageKeys.RMI_NEW_PORT_PWA,new String[]{String.valueOf(mbeanPort)} );
		}
		// End of PORT
		
		// SSL ENABLED OR DISABLED
		boolean sslSwitch = m_runtimeinfo.isSslEnabled();
		RegistryLogger.info(RegistryMessageKeys.RMI_SSL_FLAG_APPDEP_MBEAN,new String[]{String.valueOf(sslSwitch)});
		
		// SSL PORT
		int compSSLPort = webapp.getSSLPort();
		int mbeanSSLPort = m_runtimeinfo.getSslPort();
		// The SSL port is synced only when runtime SSL is on; with SSL off, even a differing
		// positive port is left unchanged.
		if (sslSwitch && compSSLPort != mbeanSSLPort && mbeanSSLPort > 0) {
			RegistryLogger.info(RegistryMessageKeys.RMI_MISMATCH_SSLPORT_PWA);
			RegistryLogger.debug(RegistryMessageKeys.RMI_COMPARE_SSLPORT_PWA,new String[]{String.valueOf(compSSLPort) + "VERSUS" + String.valueOf(mbeanSSLPort)} );
			webapp.setSSLPort(mbeanSSLPort);
			RegistryLogger.debug(RegistryMessageKeys.RMI_NEW_SSLPORT_PWA,new String[]{String.valueOf(mbeanSSLPort)} );
		}
		// End of SSL PORT

		// Storing the Physical Web App after making the changes
		m_registry_connection.storeComponent(webapp);
		RegistryLogger.info(RegistryMessageKeys.RMI_PWA_STORE_MODIFICATIONS);
		RegistryLogger.debug(RegistryMessageKeys.RMI_PWA_STORE_PROPS,new String[]{webapp.getProperties().toString()});
		
	}
	
	
	/**
	 * Syncs the logical web app only when the runtime reports a front-end web server; otherwise it
	 * logs the absence and stores nothing.
	 */
	private void updateLogicalWebapp(Component lwacomp){		
		LogicalWebAppComponent lwa = (LogicalWebAppComponent) lwacomp;
		System.out.println("Updating LWA");
		
		boolean isFrontEndedWithWebServer = m_runtimeinfo.isFrontEndedWithWebServer();
		if (isFrontEndedWithWebServer){			
			RegistryLogger.info(RegistryMessageKeys.RMI_WEBSERVER_PRESENCE);

			// HOST
			String lwahost = lwa.getHost().getCanonicalHostName();
			String fronthost = m_runtimeinfo.getFrontEndHost();
			if (fronthost != null ){
				if (!lwahost.equals(fronthost)){
					RegistryLogger.info(RegistryMessageKeys.RMI_MISMATCH_LWA_HOST);
					RegistryLogger.debug(RegistryMessageKeys.RMI_COMPARE_LWA_HOST,new String[]{lwahost + "VERSUS" + fronthost} );
					try{
						 // Unlike the physical-web-app path, the new host here is resolved from
						 // the front-end host name itself.
						 InetAddress frontInet = InetAddress.getByName(fronthost);
						 lwa.setHost(frontInet);
						 RegistryLogger.debug(RegistryMessageKeys.RMI_NEW_LWA_HOST,new String[]{fronthost});
					} catch (UnknownHostException uhe){
						RegistryLogger.error(RegistryMessageKeys.RMI_HOST_PING);
						if (uhe.getMessage() != null && uhe.getMessage().length() != 0){
							RegistryLogger.error(RegistryMessageKeys.RMI_ERROR_DETECT,new String[]{uhe.getMessage()} );
						}
					}
				}
			}
			// End of Host
			
			// PORT
			int lwaport = lwa.getPort();
			int frontport = m_runtimeinfo.getFrontEndPort();			

			// Same rule as for the physical port: a front-end port of zero or below is ignored.
			if (lwaport!=frontport && frontport >0){
				RegistryLogger.info(RegistryMessageKeys.RMI_MISMATCH_PORT_LWA);
				RegistryLogger.debug(RegistryMessageKeys.RMI_COMPARE_PORT_LWA,new String[]{String.valueOf(lwaport) + "VERSUS" + String.valueOf(frontport)} );
				lwa.setPort(frontport);
				RegistryLogger.debug(RegistryMessageKeys.RMI_NEW_PORT_LWA,new String[]{String.valueOf(frontport)} );
			}
			// End of PORT
			
			// SSL Flag
			boolean lwaSSLFlag = lwa.isSSL();
			boolean frontSSLFlag = m_runtimeinfo.isFrontEndSslEnabled();
			// The shared-services value defaults to false when that product or its SSL key is
			// missing, so a front end with SSL on triggers a rewrite in that case.
			boolean commonFlag = this.getSSLInfoFromSharedServicesProduct();
			// A rewrite happens when either stored flag differs from the front end; for example,
			// logical web app true, front end true and shared services false writes true to both
			// places.
			if (lwaSSLFlag != frontSSLFlag || commonFlag != frontSSLFlag){
				RegistryLogger.info(RegistryMessageKeys.RMI_MISMATCH_SSLFLAG_LWA);
				RegistryLogger.debug(RegistryMessageKeys.RMI_COMPARE_SSLFLAG_LWA,new String[]{String.valueOf(lwaSSLFlag) + "VERSUS" + String.valueOf(frontSSLFlag)});
				lwa.setSSL(frontSSLFlag); //***set in both LWA and SS product.
				this.setSSLFlaginSharedServicesProduct(frontSSLFlag);
				RegistryLogger.debug(RegistryMessageKeys.RMI_NEW_SSLFLAG_LWA, new String[]{String.valueOf(frontSSLFlag)});
			}
			RegistryLogger.info(RegistryMessageKeys.RMI_SSLFLAG_WEBLOGIC,new String[]{String.valueOf(frontSSLFlag)} );
			
			// SSL port
			int lwaSSLPort = lwa.getSSLPort();
			int frontSSLPort = m_runtimeinfo.getFrontEndSslPort();			

			// The SSL port follows the front end only when front-end SSL is on and the reported
			// port is positive.
			if (frontSSLFlag &&  lwaSSLPort !=frontSSLPort && frontSSLPort >0){
				RegistryLogger.info(RegistryMessageKeys.RMI_MISMATCH_LWA_SSLPORT);
				RegistryLogger.debug(RegistryMessageKeys.RMI_COMPARE_LWA_SSLPORT,new String[]{String.valueOf(lwaSSLPort) + "VERSUS" + String.valueOf(frontSSLPort)} );
				lwa.setSSLPort(frontSSLPort);
				RegistryLogger.debug(RegistryMessageKeys.RMI_NEW_LWA_SSLPORT,new String[]{String.valueOf(frontSSLPort)} );
			}
			// End of SSL Port
			
			m_registry_connection.storeComponent(lwa);
			RegistryLogger.info(RegistryMessageKeys.RMI_LWA_MODIFICATIONS );
			RegistryLogger.debug(RegistryMessageKeys.RMI_LWA_PROPS_STORE,new String[]{lwa.getProperties().toString()} );		
		} else{
			RegistryLogger.info(RegistryMessageKeys.RMI_WEBSERVER_ABSENCE );
		}

		
	}

	/**
	 * Creates a new physical web app of the given type, fills it from runtime data, and then
	 * attaches it under a logical web app for the product; if `newComponent` returns null, it only
	 * logs an error.
	 */
	private void createHierarchy(ComponentType type_product, ComponentType type_physical_webapp) {
		RegistryLogger.warn(RegistryMessageKeys.RMI_HYPOTHETICAL);
		RegistryLogger.warn(RegistryMessageKeys.RMI_WRONG_PROD_CONF );
		Component physical_webapp_comp = m_registry_connection.newComponent(type_physical_webapp);
		if (physical_webapp_comp != null) {
			RegistryLogger.info(RegistryMessageKeys.RMI_CREATE_PWA_ID,new String[]{physical_webapp_comp.getId() } );
			this.createPhysicalWebapp(physical_webapp_comp);
			this.createLogicalWebapp(type_product, type_physical_webapp, physical_webapp_comp);
		} else {
			RegistryLogger.error(RegistryMessageKeys.RMI_UNABLE_2_CREATE_PWA,new String[]{ type_physical_webapp.toString()});
		}

	}

	/**
	 * Fills every property of the new physical web app from runtime data and constants, then
	 * stores it; the name is the component type's text form.
	 */
	private void createPhysicalWebapp(Component comp) {
		WebAppComponent webapp = (WebAppComponent)comp;
		RegistryLogger.debug(RegistryMessageKeys.RMI_CREATE_SET_PROPS_PWA,new String[]{webapp.getId()});
		webapp.setName(webapp.getComponentType().toString());
		if (m_runtimeinfo.getManagedServer() != null)
			webapp.setServerName(m_runtimeinfo.getManagedServer());
		if (m_runtimeinfo.getContextPath() != null)
			webapp.setContext(m_runtimeinfo.getContextPath());
		webapp.setPropertyValue(RMIConstants.REG_KEY_DEFAULT_USER, RMIConstants.REG_DEFAULT_USERNAME);
		webapp.setAppServerName(RMIConstants.REG_WEBLOGIC_NAME);
		// The SSL port is copied as reported, with no positive check and no SSL-flag check, unlike
		// the update path.
		webapp.setSSLPort(m_runtimeinfo.getSslPort());
		try {
			// The runtime host value is checked only for non-null; the address stored is the local
			// machine's from `getLocalHost`.
			if (m_runtimeinfo.getHost() != null) {				 
				InetAddress pwaInet = InetAddress.getLocalHost();
				webapp.setHost(pwaInet);
			}
		}  catch (UnknownHostException uhe){
			RegistryLogger.error(RegistryMessageKeys.RMI_HOST_PING);
			if (uhe.getMessage() != null && uhe.getMessage().length() != 0){
				RegistryLogger.error(RegistryMessageKeys.RMI_ERROR_DETECT, new String[]{uhe.getMessage()});
			}
		}
			
		webapp.setPort(m_runtimeinfo.getPort());
		webapp.setVersion(RegistryConstants.CURRENT_VERSION);
		m_registry_connection.storeComponent(webapp);
		RegistryLogger.info(RegistryMessageKeys.RMI_CREATE_STORE, new String[]{webapp.getName()});
		RegistryLogger.debug(RegistryMessageKeys.RMI_CREATE_PROPS, new String[]{webapp.getProperties().toString()});
	}

	/**
	 * Reuses the first existing logical web app for the physical web-app type, or else creates and
	 * fills a new one, then links product to logical web app to physical web app and stores the
	 * logical web app.
	 */
	private void createLogicalWebapp(ComponentType type_product, ComponentType type_child_physical_webapp, Component child) {
		RegistryLogger.debug(RegistryMessageKeys.RMI_CREATE_LWA_PARENT, new String[]{child.getName()});
		Component product_component = m_registry_connection.lookupComponent(type_product);
		LogicalWebAppComponent lwa = null;
		if (product_component != null) {
			RegistryLogger.info(RegistryMessageKeys.RMI_CREATE_PROD_TYPE, new String[]{type_product.toString(),product_component.getName()} );
			lwa = null;
			// If the list is null or empty, a new logical web app is made; with several entries,
			// only index 0 is reused and its properties are left as they are.
			List lwaList = m_registry_connection.getWebApplications(type_child_physical_webapp);
			if (lwaList != null && lwaList.size() > 0)
			{
				lwa = (LogicalWebAppComponent)lwaList.get(0);
				RegistryLogger.info(RegistryMessageKeys.RMI_CREATE_BIND_LWA, new String[]{product_component.getName()} );
			}
			else
			{
				lwa = (LogicalWebAppComponent) m_registry_connection.newComponent(ComponentType.LOGICAL_WEB_APP);
				RegistryLogger.info(RegistryMessageKeys.RMI_CREATE_NEW_LWA, new String[]{lwa.getId()});
				RegistryLogger.debug(RegistryMessageKeys.RMI_CREATE_LWA_SET_PROPS);
				lwa.setWebAppType(type_child_physical_webapp);
				lwa.setName(RMIConstants.REG_LOGICAL_WEBAPP_NAME);
				if (m_runtimeinfo.getContextPath() != null)
					lwa.setContext(m_runtimeinfo.getContextPath());
				lwa.setPropertyValue(RMIConstants.REG_KEY_DEFAULT_USER, RMIConstants.REG_DEFAULT_USERNAME);
				lwa.setSSL(m_runtimeinfo.isSslEnabled());
				lwa.setSSLPort(m_runtimeinfo.getSslPort());
				try {
					if (m_runtimeinfo.getHost() != null) {				 
						InetAddress lwaInet = InetAddress.getByName(m_runtimeinfo.getHost());						
						lwa.setHost(lwaInet);
					}
				}
				catch (UnknownHostException uhe){
					RegistryLogger.error(RegistryMessageKeys.RMI_HOST_PING);
				}
				
				lwa.setPort(m_runtimeinfo.getPort());
				lwa.setVersion(RegistryConstants.CURRENT_VERSION);	
			}

			if (lwa != null) {
				try {
					// If the first link throws, the second is never attempted, but both link
					// errors are logged and the logical web app is still stored.
					m_registry_connection.setLink(lwa, child);
					m_registry_connection.setLink(product_component, lwa);
				} catch (RegistryException re) {
					RegistryLogger.error(RegistryMessageKeys.RMI_UNABLE_2_SETLINK_LWA_PWA,new String[]{lwa.getName(), child.getName()});
					RegistryLogger.error(RegistryMessageKeys.RMI_UNABLE_2_SETLINK_PROD_LWA,new String[]{product_component.getName(), lwa.getName()});
					RegistryLogger.error(re.getMessage());
				}
				m_registry_connection.storeComponent(lwa);
				RegistryLogger.info(RegistryMessageKeys.RMI_CREATE_LWA_REGISTRY, new String[]{lwa.getName()});
				RegistryLogger.debug(RegistryMessageKeys.RMI_CREATE_LWA_PROPS_REGISTRY, new String[]{lwa.getProperties().toString()});
			}
		}
		// Reports failure when the product is missing; `lwa` is not null whenever the product was
		// found, because one branch or the other assigns it.
		if (product_component == null ||  lwa == null){
			RegistryLogger.error(RegistryMessageKeys.RMI_PROBLEM_LWA_CREATION);
			RegistryLogger.warn(RegistryMessageKeys.RMI_PROD_UNAVAILABLE, new String[]{type_product.toString()});
		}
	}
	


	/**
	 * Returns true only when the shared-services product exists and its SSL property, trimmed,
	 * equals "true" ignoring case; for example, " TRUE " gives true, while a missing product, a
	 * missing key or "yes" gives false.
	 */
	private boolean getSSLInfoFromSharedServicesProduct() {
		boolean sslSwitch = false;
		Component sharedServicesProduct = m_registry_connection.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
		if (sharedServicesProduct != null) {
			RegistryLogger.info(RegistryMessageKeys.RMI_FETCH_SSL_INFO_SSP);
			Map props = sharedServicesProduct.getProperties();
			if (props.containsKey(RMIConstants.REG_KEY_ENABLE_SSL)) {
				// `toString` is called on the stored value, so the flag is read as text whatever
				// object type the properties map holds.
				String flag = props.get(RMIConstants.REG_KEY_ENABLE_SSL).toString();
				RegistryLogger.info(RegistryMessageKeys.RMI_SSL_SETTING_SSP,new String[]{flag});
				if (flag.trim().equalsIgnoreCase("true"))
					sslSwitch = true;
				if (flag.trim().equalsIgnoreCase("false"))
					sslSwitch = false;
			} else {
				RegistryLogger.warn(RegistryMessageKeys.RMI_NO_ENABLESSL );
			}
		} else {
			RegistryLogger.warn(RegistryMessageKeys.RMI_NO_SSP);
		}

		return sslSwitch;
	}

	/**
	 * Writes the flag as the string "true" or "false", which is the form
	 * `getSSLInfoFromSharedServicesProduct` reads back, then stores the product.
	 */
	private void setSSLFlaginSharedServicesProduct(boolean flag) {
		Component sharedServicesProduct = m_registry_connection.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
		if (sharedServicesProduct != null) {
			RegistryLogger.info(RegistryMessageKeys.RMI_WRITE_SSL_SSP);
			sharedServicesProduct.setPropertyValue(RMIConstants.REG_KEY_ENABLE_SSL, String.valueOf(flag));
			RegistryLogger.info(RegistryMessageKeys.RMI_COMMON_SETTINGS_SSP,new String[]{String.valueOf(flag)} );
			// The lookup and store are separate from the logical-web-app store, so one can succeed
			// while the other is never reached.
			m_registry_connection.storeComponent(sharedServicesProduct);
			RegistryLogger.info(RegistryMessageKeys.RMI_SSP_PROPS,new String[]{sharedServicesProduct.getProperties().toString()} );
		} else {
			RegistryLogger.warn(RegistryMessageKeys.RMI_NO_SSP);
		}
	}

}
