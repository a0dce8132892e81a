/*
 * Converts a collection of ComponentImpl objects into ReportDTO objects and links each DTO to DTOs
 * for its children and parents found by id in the same collection. componentsToReports drives the
 * loop, and componentToReportDTO recurses through child and parent ids. A shared list of DTOs
 * already built ensures each id is converted once, so components shared by several parents map to
 * one DTO and cycles end. Property values and file contents are HTML-escaped before being stored.
 */
package com.brinera.hit.registry.reports;

import com.brinera.hit.registry.ComponentImpl;
import com.brinera.hit.registry.ComponentType;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * 
 * Contains the methods to convert the ComponentImpl objects to ReportDTO objects
 */

public class ReportDTOUtils {

	public static Collection componentsToReports(Collection components) {
		// transform component to report
		Collection result = new ArrayList();
		// result is the cache of every DTO built, including those reached only through links,
		// while finalResult holds one DTO per input component in input order; a duplicate id in
		// the input yields the same DTO twice.
		Collection finalResult = new ArrayList();
		Iterator iterator = components.iterator();
		while (iterator.hasNext()) {
			ComponentImpl component = (ComponentImpl) iterator.next();
			ReportDTO aReportDTO = componentToReportDTO(component, result, components);

			finalResult.add(aReportDTO);
		}
		return finalResult;
	}

	private static ReportDTO componentToReportDTO(ComponentImpl component, Collection reports, Collection components) {
		// A linear scan of the cache, so converting n components costs on the order of n squared
		// lookups.
		ReportDTO reportDTO = findReportDTO(component.getId(), reports);
		if (reportDTO == null) {
			reportDTO = new ReportDTO();
			// The DTO is cached before its links are followed, so when a child lists this
			// component as parent the recursion finds this partly filled DTO instead of looping
			// forever.
			reports.add(reportDTO);
			reportDTO.setId(component.getId());
			reportDTO.setName(component.getName());
			// convert to string in human readable format

			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy HH:mm:ss");
			// The pattern gives day, abbreviated month, two-digit year and 24-hour time.
			Date modifiedDate = new Date(component.getModifiedDateTime().getTime());
			String lastModDate = formatter.format(modifiedDate);
			reportDTO.setDate(lastModDate);
			// The removals and escaping below act on the object returned by getProperties, which
			// is then stored in the DTO.
			Properties componentProperties = (Properties) component.getProperties();
			// delete registryKey and CSSTrustedServiceKey

			if (component.getComponentType().equals(ComponentType.SHARED_SERVICES_PRODUCT)) {
				// Only shared services product components have these two keys removed before
				// reporting.
				componentProperties.remove("registryKey");
				componentProperties.remove("CSSTrustedServiceKey");
			}
			resolveEntityReferencesInProperties(componentProperties);
			reportDTO.setProperties(componentProperties);
			reportDTO.setFiles(resolveEntityReferencesInFiles(component.getFiles()));
			reportDTO.setComponentType(component.getComponentType());
			// find children
			Collection children = new ArrayList();
			Iterator childIterator = component.getChildrenIds().iterator();
			while (childIterator.hasNext()) {
				String id = (String) childIterator.next();

				ComponentImpl child = findComponent(id, components);
				// Ids that match no component in the input are skipped, so a link to an unknown
				// component simply does not appear.
				if (child != null) {
					children.add(componentToReportDTO(child, reports, components));
				}
			}
			reportDTO.setChildren(children);
			// find parents
			Collection parents = new ArrayList();
			Iterator parentIterator = component.getParentsIds().iterator();
			while (parentIterator.hasNext()) {
				String id = (String) parentIterator.next();

				ComponentImpl parent = findComponent(id, components);
				if (parent != null) {
					parents.add(componentToReportDTO(parent, reports, components));
				}
			}
			reportDTO.setParents(parents);
		}
		return reportDTO;
	}

	private static ComponentImpl findComponent(String id, Collection components) {
		Iterator iterator = components.iterator();
		while (iterator.hasNext()) {
			ComponentImpl component = ((ComponentImpl) iterator.next());
			// The first component with a matching id wins if ids repeat.
			if (component.getId().equals(id))
				return component;
		}
		return null;
	}

	private static ReportDTO findReportDTO(String id, Collection reports) {
		Iterator iterator = reports.iterator();
		while (iterator.hasNext()) {
			ReportDTO report = ((ReportDTO) iterator.next());
			if (report.getId().equals(id))
				return report;
		}
		return null;
	}

	private static void resolveEntityReferencesInProperties(Properties componentProperties) {

		// Replacing the value of an existing key does not change the key set, so setting values
		// while iterating over it is allowed.
		Iterator myIterator = componentProperties.keySet().iterator();
		while (myIterator.hasNext()) {
			String myKey = (String) myIterator.next();
			String myValue = componentProperties.getProperty(myKey);
			componentProperties.setProperty(myKey, resolveEntityReferences(myValue));
		}
	}

	/**
	 * Builds a new list of escaped contents rather than changing the component's list.
	 */
	private static List resolveEntityReferencesInFiles(List componentFiles) {
		Iterator myIterator = componentFiles.iterator();
		List modifiedList = new ArrayList();
		// resolve entity references for each of the file contents
		while (myIterator.hasNext()) {
			String myValue = ((String) myIterator.next());
			modifiedList.add(resolveEntityReferences(myValue));
		}
		return modifiedList;
	}

	/*
	 * Converts & to &amp; < to &lt; > to &gt;
	 */
	private static String resolveEntityReferences(String myString) {
		// The ampersand must be replaced first; otherwise the ampersand in each inserted &lt; or
		// &gt; would become &amp;. For "a<b&c" the result is "a&lt;b&amp;c".
		myString = myString.replace("&", "&amp;");
		myString = myString.replace("<", "&lt;");
		myString = myString.replace(">", "&gt;");
		return myString;
	}

}
