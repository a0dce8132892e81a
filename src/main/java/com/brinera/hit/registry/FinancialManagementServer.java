package com.brinera.hit.registry;

/**
 * FinancialManagementServer component interface
 */
public interface FinancialManagementServer extends Component {

  /**
   * property tag
   */
  public static final String DOMAIN_USER_PROPERTY = "Domain_User";

  /**
   * property tag
   */
  public static final String DOMAIN_USER_PASSWORD_PROPERTY =
    "Domain_User_Password";

  /**
   * property tag
   */
  public static final String WORKING_FOLDER_PROPERTY = "Working_Folder";

  /**
   * property tag
   */
  public static final String MAX_APPSERVER_DELAY_PROPERTY =
    "Max_AppServer_Delay";

  /**
   * property tag
   */
  public static final String MAX_DATA_SYNC_DELAY_PROPERTY =
    "Max_Data_Sync_Delay";

  /**
   * Gets the database connection component associated with this FinancialManagementServer component.
   * @return database connection component
   */
  public DatabaseComponent getDatabaseConn();

  /**
   * Gets the domain user of the FinancialManagementServer component.
   * @return domain user
   */
  public String getDomainUser();

  /**
   * Gets the domain user password of the FinancialManagementServer component.
   * @return domain user password
   */
  public String getDomainUserPassword();

  /**
   * Gets the maximum app server delay of FinancialManagementServer component.
   * @return int - maximum threshold for appplication delay
   */
  public int getMaxAppServerDelay();

  /**
   * Gets the maximum data sync delay of FinancialManagementServer component.
   * @return int - maximum threshold for data sync delay
   */
  public int getMaxDataSyncDelay();

  /**
   * 
   * Gets the working folder of FinancialManagementServer component.
   * @return String - path to working folder
   */
  public String getWorkingFolder();

  /**
   * @param dbComponent database connection component
   */
  void setDatabaseConn(DatabaseComponent dbComponent);

  /**
   * @param string domain user
   */
  void setDomainUser(String string);

  /**
   * @param string domain user password
   */
  void setDomainUserPassword(String string);

  /**
   * @param i maximum app server delay
   */
  void setMaxAppServerDelay(int i);

  /**
   * @param i maximum data sync delay
   */
  void setMaxDataSyncDelay(int i);

  /**
   * @param string path to working folder
   */
  void setWorkingFolder(String string);
}
