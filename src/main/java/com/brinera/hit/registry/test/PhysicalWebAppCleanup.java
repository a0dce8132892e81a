/*
 * Deletes from the registry every component of a fixed list of web-app component types, together
 * with each component's direct children. main walks the type list in order, looks up the
 * components of each type through a new Registry, and hands each component to
 * deleteWebAppComponent, which removes the children and then the component itself. The single
 * catch sits outside both loops, so the first failure ends the run and is logged once.
 */
package com.brinera.hit.registry.test;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PhysicalWebAppCleanup {

	public static void main(String[] args) {
		try {
			List physicalWebAppComponents = new ArrayList();
			ComponentType componentType = null;
			// The order of this list is the order in which types are looked up and cleaned.
			Collection webAppCollection = Arrays.asList(ComponentType.ADMIN_SERVICES_WEB_APP,	ComponentType.AIF_WEBSERVICE,
				ComponentType.AIF_WEB_APP,	ComponentType.ALERTER_WEB_APP,	ComponentType.BUSINESS_RULES_WEBAPP,	ComponentType.CALC_WEBAPP,
				ComponentType.DISCLOSURE_MANAGEMENT_WEB_APP,	ComponentType.DISC_MAN_WEBSERVICE,	ComponentType.DISC_MAN_WEB_APP,
				ComponentType.EPMA_WEB_APP,	ComponentType.EPMI_WEBAPP,	ComponentType.FINANCIAL_CLOSE_NOTIFICATION_WEB_APP,
				ComponentType.FINANCIAL_CLOSE_PROCESS_WEB_APP,	ComponentType.FINANCIAL_CLOSE_WEB_APP,	ComponentType.FINANCIAL_MANAGEMENT_WEBSERVICE,
				ComponentType.FINANCIAL_REPORTING_WEB_APP,	ComponentType.FOUNDATION_WEBSERVICE,	ComponentType.FR_WEBSERVICE,	ComponentType.HABNET_WEBAPP,
				ComponentType.PLANNING_WEBAPP,	ComponentType.PLANNING_WEBSERVICE,	ComponentType.PROFITABILITY_WEBSERVICE,	ComponentType.PROFITABILITY_WEB_APP,
				ComponentType.PROVIDER_SERVICES_WEB_APP,	ComponentType.RA_FRAMEWORK_WEB_APP,	ComponentType.SHARED_SERVICES_WEBAPP,
				ComponentType.SMART_SEARCH_WEBAPP,	ComponentType.SMART_SPACE_ADMIN_WEBAPP,	ComponentType.SMART_SPACE_COLLABORATOR,
				ComponentType.SMART_SPACE_WEBAPP,	ComponentType.SMART_SPACE_WEBSERVICES,	ComponentType.SMART_SPACE_WEBSERVICES_WEBAPP,
				ComponentType.WEBANALYSIS_WEB_APP, ComponentType.WEB_REPORTS_WEB_APP,	ComponentType.WORKSPACE_WEBAPP);
			
			Iterator iterator = webAppCollection.iterator();
			while(iterator.hasNext()) {
				componentType = (ComponentType) iterator.next();
				// Each lookup replaces the list from the previous type, so the counts printed
				// below refer only to this type.
				physicalWebAppComponents = new Registry().lookupComponents(componentType);
				// Types with no registered components print nothing and are skipped.
				if (physicalWebAppComponents.size() > 0) {
					System.out.println("Cleaning up " + componentType);
					System.out.println("Detected " + physicalWebAppComponents.size() + " web apps of type " + componentType);
					Iterator componentIterator = physicalWebAppComponents.iterator();
					while (componentIterator.hasNext()) {
						Component webAppComponent = (Component) componentIterator.next();
						deleteWebAppComponent(webAppComponent);
					}
					// A removal that throws leaves the loop before this line, so reaching it means
					// every lookup result had its removal calls return.
					System.out.println("Deleted " + physicalWebAppComponents.size() + " web apps of type " + componentType);
					System.out.println("\n\n\n");
					physicalWebAppComponents = new ArrayList();
				}
			}
		} catch (Throwable th) {
			// Types handled before the failure stay deleted, and the types after it are not
			// visited.
			System.out.println("Unexpected Exception when deleting physical web apps. ");
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED, th);
		}
	}
	
	// Children are removed before the web app itself
	private static void deleteWebAppComponent(Component webAppComponent) throws RegistryException {
		// Only the direct children returned here are removed by this method, and their own
		// children are not walked.
		List children = webAppComponent.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Component childComponent = (Component) children.get(i);
			// If a child removal throws, the exception leaves the method before the parent is
			// removed, so the web app stays registered.
			new Registry().removeComponent(childComponent);
		}
		new Registry().removeComponent(webAppComponent);
	}
	
}
