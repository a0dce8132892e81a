/*
 * Mutable holder for one configuration history entry: nine string fields, a Timestamp and a
 * success flag, each with a plain getter and setter and no other logic. The strings start as empty
 * strings, the flag starts false and the Timestamp starts null, so a fresh instance can be
 * rendered without null checks except for the Timestamp.
 */
package com.brinera.hit.registry.reports;

import java.sql.Timestamp;

/*
 * Holder object for Configuration History
 */

public class ConfigHistoryDTO {

	private String startDate = "";
	private String startTime = "";
	private String duration = "";
	private String action = "";
	private String component = "";
	private String comment = "";
	private String instance = "";
	private String toolName = "";
	private String serverName = "";
	/**
	 * Unlike the string fields, this has no empty default and stays null until
	 * setStartDateTimeStamp is called.
	 */
	private Timestamp startDateTimeStamp;
	private boolean isSuccessful = false;

	public ConfigHistoryDTO() {
	}

	public void setStartTime(String newStartTime) {
		startTime = newStartTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setDuration(String newDuration) {
		duration = newDuration;
	}

	public String getDuration() {
		return duration;
	}

	public void setAction(String newAction) {
		action = newAction;
	}

	public String getAction() {
		return action;
	}

	public void setComment(String newComment) {
		comment = newComment;
	}

	public String getComment() {
		return comment;
	}

	public void setToolName(String newToolName) {
		toolName = newToolName;
	}

	public String getToolName() {
		return toolName;
	}

	public void setComponent(String newComponent) {
		component = newComponent;
	}

	public String getComponent() {
		return component;
	}

	public void setIsSuccessful(boolean newIsSuccessful) {
		isSuccessful = newIsSuccessful;
	}

	public boolean isIsSuccessful() {
		return isSuccessful;
	}

	public void setStartDate(String newStartDate) {
		startDate = newStartDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setServerName(String newServerName) {
		serverName = newServerName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setStartDateTimeStamp(Timestamp newStartDateTimeStamp) {
		startDateTimeStamp = newStartDateTimeStamp;
	}

	public Timestamp getStartDateTimeStamp() {
		return startDateTimeStamp;
	}

	public void setInstance(String anInstance) {
		instance = anInstance;
	}

	/**
	 * Only this getter turns a null set through setInstance into "" and stores it back; the other
	 * string getters return null if null was set.
	 */
	public String getInstance() {
		if (instance == null) {
			instance = "";
		}
		return instance;
	}
}
