/*
 * Mutable bean describing one component for reporting: id, name, a date already formatted as text,
 * its type, its properties, its file contents, and collections of related ReportDTOs as children
 * and parents. All fields start null and each setter stores the given object as is, so children
 * and parents can point back at each other and form a graph with cycles.
 */
package com.brinera.hit.registry.reports;

import com.brinera.hit.registry.ComponentType;

import java.util.Collection;
import java.util.Map;

/**
 * This class is used to display all component details.
 */
public class ReportDTO {

	private String id;

	private String name;

	/**
	 * Stored as display text, not as a date value; ReportDTOUtils fills it with the pattern
	 * dd-MMM-yy HH:mm:ss.
	 */
	private String date;

	private ComponentType componentType;

	private Collection children; // holds ReportDTOs children

	private Collection parents;// holds ReportDTOs parents

	/**
	 * ReportDTOUtils stores here the component's Properties with values already escaped for HTML.
	 */
	private Map properties;

	/**
	 * Holds file contents already escaped with &amp;, &lt; and &gt;.
	 */
	private Collection files;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Collection getChildren() {
		return children;
	}

	public ComponentType getComponentType() {
		return componentType;
	}

	public Collection getFiles() {
		return files;
	}

	public String getName() {
		return name;
	}

	public Collection getParents() {
		return parents;
	}

	public Map getProperties() {
		return properties;
	}

	public void setChildren(Collection children) {
		this.children = children;
	}

	public void setComponentType(ComponentType componentType) {
		this.componentType = componentType;
	}

	public void setFiles(Collection files) {
		this.files = files;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParents(Collection parents) {
		this.parents = parents;
	}

	public void setProperties(Map properties) {
		this.properties = properties;
	}

}
