package com.brinera.hit.registry.confighistory;

import com.brinera.hit.registry.RegistryConstants;
import com.brinera.hit.registry.exceptions.RegistryException;

import java.sql.Timestamp;

/**
 * Holds one configuration history record; only id, status and instance carry rules beyond plain
 * storage.
 */
public class ConfigHistoryParam
{

  private String id;

  private Timestamp creationDate;

  private Timestamp startDate;

  private String releaseVersion;

  /**
   * Stays -1 until setDuration is called, so -1 means no duration was recorded rather than zero
   * milliseconds.
   */
  private long duration = -1;

  /**
   * Stays -1 until setStatus accepts a value; setStatus itself only ever stores 0 or 1.
   */
  private int status = -1;

  private String serverName;

  private String toolName;

  private String tag;

  private String action;

  private String component;

  private String comment;

  private String instance;

  /**
   * Set Configuration GUID
   * 
   * @param id
   */
  public void setId(String id)
  {
    this.id = id;
  }

  /**
   * Get Configuration GUID
   */
  public String getId()
  {
    return this.id;
  }

  /**
   * Get creationDate
   * 
   * @return creationDate
   */
  public Timestamp getCreationDate()
  {
    // No setter is shown for creationDate, so on a new object this always returns null.
    return this.creationDate;
  }

  /**
   * Set StartDate of configuration
   * 
   * @param startDate
   */
  public void setStartDate(Timestamp startDate)
  {
    this.startDate = startDate;
  }

  /**
   * Get Start Date
   * 
   * @return startDate
   */
  public Timestamp getStartDate()
  {
    return this.startDate;
  }

  /**
   * Set the release version of product
   * 
   * @param releaseVersion
   */
  public void setReleaseVersion(String releaseVersion)
  {
    this.releaseVersion = releaseVersion;
  }

  /**
   * Get Relase Version
   * 
   * @return releaseVersion
   */
  public String getReleaseVersion()
  {
    return this.releaseVersion;
  }

  /**
   * Set duration milliseconds needed to complete the configuration
   * 
   * @param duration
   */
  public void setDuration(long duration)
  {
    this.duration = duration;
  }

  /**
   * Get duration in milliseconds needed to complete the configuration
   * 
   * @return duration
   */
  public long getDuration()
  {
    return this.duration;
  }

  /**
   * Set configuration status
   * 
   * @param status
   */
  public void setStatus(int status) throws RegistryException
  {
    // Only 0 and 1 are accepted; any other value throws and leaves the previous status (possibly
    // -1) unchanged.
    if (status != RegistryConstants.CONFIGURATION_STATUS_FAILED && status != RegistryConstants.CONFIGURATION_STATUS_SUCCESSFUL)
    {
      throw new RegistryException("Invalid Status " + status);
    }
    this.status = status;
  }

  /**
   * Get configuration status
   * 
   */
  public int getStatus()
  {
    return this.status;
  }

  /**
   * Set server name
   * 
   * @param serverName
   */
  public void setServerName(String serverName)
  {
    this.serverName = serverName;
  }

  /**
   * Get server name
   */
  public String getServerName()
  {
    return this.serverName;
  }

  /**
   * Set Tool name
   * 
   * @param toolName
   */
  public void setToolName(String toolName)
  {
    this.toolName = toolName;
  }

  /**
   * Get tool name
   */
  public String getToolName()
  {
    return this.toolName;
  }

  /**
   * Set tag
   * 
   * @param tag
   */
  public void setTag(String tag)
  {
    this.tag = tag;
  }

  /**
   * Get tag
   * 
   */
  public String getTag()
  {
    return this.tag;
  }

  /**
   * Set action
   * 
   * @param action
   */
  public void setAction(String action)
  {
    this.action = action;
  }

  /**
   * Get action
   */
  public String getAction()
  {
    return this.action;
  }

  /**
   * Set Component
   * 
   * @param component
   */
  public void setComponent(String component)
  {
    this.component = component;
  }

  /**
   * Get component
   */
  public String getComponent()
  {
    return this.component;
  }

  /**
   * Set comment
   * 
   * @param comment
   */
  public void setComment(String comment)
  {
    this.comment = comment;
  }

  /**
   * Get comment
   */
  public String getComment()
  {
    return this.comment;
  }

  /**
   * Set instance
   * 
   * @param instance
   */
  public void setInstance(String instance)
  {
    this.instance = instance;
  }

  /**
   * Get Instance
   */
  public String getInstance()
  {
    // A null instance is replaced by an empty string and stored, so this getter never returns null
    // and the field itself changes on first read.
    if (this.instance == null)
    {
      this.instance = "";
    }
    return this.instance;
  }
}
