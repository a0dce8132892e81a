package com.brinera.hit.registry.reports;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * This is a DTO to hold data required to generate a deployment report.
 */

public class DeploymentReportDTO implements Comparable {

	/**
	 * Unlike the collections below, description and the category start as null.
	 */
	private String description = null;

	/* What kind of event are we trying to report? These are like category of events */
	private String displayItemCategory;

	/* This could be a list of data associated with above category. */
	private Collection displayItemNames = new ArrayList();

	/* Sometimes displayItems could have hierarchy. This collection holds children display items */
	private Collection childItems = new ArrayList();

	/*
	 * Time stamp of when the report was generated
	 */
	private String reportTimeStamp;

	public DeploymentReportDTO() {
	}

	public void setDisplayItemCategory(String aDisplayItemCategory) {
		displayItemCategory = aDisplayItemCategory;
	}

	public String getDisplayItemCategory() {
		return displayItemCategory;
	}

	public void setChildItems(Collection aCollOfChildItems) {
		childItems = aCollOfChildItems;
	}

	public Collection getChildItems() {
		return childItems;
	}

	public void setDisplayItemNames(Collection aCollOfNames) {
		displayItemNames = aCollOfNames;
	}

	public Collection getDisplayItemNames() {
		return displayItemNames;
	}

	/**
	 * Re-sorts the whole list on every add, so displayItemNames must be a List of mutually
	 * comparable items; a non-List collection set by setDisplayItemNames fails the cast.
	 */
	public void addDisplayItemName(String aDisplayItemName) {
		if (aDisplayItemName != null) {
			displayItemNames.add(aDisplayItemName);
			Collections.sort((List) displayItemNames);
		}
	}

	/*
	 * An overloaded method to enable collection sorting. isToBeSorted is normally true. If the name is being added to an already
	 * sorted collection, sorting can be skipped by passing false
	 */
	public void addDisplayItemName(String aDisplayItemName, boolean isToBeSorted) {
		// Null names are ignored rather than stored.
		if (aDisplayItemName != null) {
			displayItemNames.add(aDisplayItemName);
			if (isToBeSorted) {
				Collections.sort((List) displayItemNames);
			}
		}
	}

	/*
	 * Adds a child item. isToBeSorted is normally true. If the child is being added to an already sorted collection, sorting can be
	 * skipped by passing false
	 */
	public void addChildItem(DeploymentReportDTO aChild, boolean isToBeSorted) {
		// Sorting children calls compareTo, so every child needs a non-null category.
		if (aChild != null) {
			childItems.add(aChild);
			if (isToBeSorted) {
				Collections.sort((List) childItems);
			}
		}
	}

	public void setDescription(String aDescription) {
		description = aDescription;
	}

	public String getDescription() {
		return description;
	}

	/*
	 * Use DisplayItem category as the sorting key
	 */
	public int compareTo(Object anotherDeploymentReportDTO) {
		DeploymentReportDTO deploymentReportDTO = (DeploymentReportDTO) anotherDeploymentReportDTO;
		String displayItemCategory1 = this.getDisplayItemCategory();
		String displayItemCategory2 = deploymentReportDTO.getDisplayItemCategory();
		return displayItemCategory1.compareTo(displayItemCategory2);
	}

	public void setReportTimeStamp(String aReportTimeStamp) {
		reportTimeStamp = aReportTimeStamp;
	}

	public String getReportTimeStamp() {
		return reportTimeStamp;
	}
}
