/*
 * Backs a financial management server component with string properties, a linked database
 * connection child and an encrypted domain user password. The password passes through Encrypter:
 * the setter stores the encrypted form and the getter decrypts it, and each falls back to the raw
 * value when the result is blank. The database connection is kept as a registry link, which
 * setDatabaseConn replaces and getDatabaseConn reads back.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.util.Collection;
import java.util.Iterator;

public class FinancialManagementServerImpl extends ComponentImpl
  implements FinancialManagementServer {

  /**
   * Creates a new FinancialManagementServerImpl object.
   */
  FinancialManagementServerImpl(ComponentType componentType) {
    super(componentType);
  }

  /**
   * Creates a new FinancialManagementServerImpl object.
   */
  FinancialManagementServerImpl(Registry registry,
    ComponentType componentType) {
    super(registry, componentType);
  }

  /**
   * Creates a new FinancialManagementServerImpl object.
   */
  FinancialManagementServerImpl(String id, String name,
    ComponentType componentType) {
    super(id, name, componentType);
  }

  public DatabaseComponent getDatabaseConn() {
    Collection dbs = getChildren(ComponentType.DATABASE_CONN);

    // Returns the first linked connection, or null when none is linked; a successful
    // setDatabaseConn leaves exactly one.
    return (!dbs.isEmpty()) ? (DatabaseComponent) dbs.iterator().next() : null;
  }

  public String getDomainUser() {
    return getPropertyValue(DOMAIN_USER_PROPERTY);
  }

  public String getDomainUserPassword() {
    String encryptedPassword = getPropertyValue(DOMAIN_USER_PASSWORD_PROPERTY);
    // Encrypter returns "" for a null or empty value and returns its input when decryption fails,
    // so a stored value that is not ciphertext comes back unchanged.
    String decryptedPassword = Encrypter.decryptString(encryptedPassword);
    if (decryptedPassword != null && decryptedPassword.trim().length() > 0) {
      return decryptedPassword;
    }
    return encryptedPassword;
  }

  public int getMaxAppServerDelay() {
    // Integer.valueOf throws NumberFormatException if the property is missing or not numeric.
    return Integer.valueOf(getPropertyValue(MAX_APPSERVER_DELAY_PROPERTY));
  }

  public int getMaxDataSyncDelay() {
    return Integer.valueOf(getPropertyValue(MAX_DATA_SYNC_DELAY_PROPERTY));
  }

  /**
   * Gets the working folder
   *
   */
  public String getWorkingFolder() {
    return getPropertyValue(WORKING_FOLDER_PROPERTY);
  }

  /**
   * Replaces any linked database connections with the given one.
   */
  public void setDatabaseConn(DatabaseComponent dbComponent) {
    try {
      Collection dbs = getChildren(ComponentType.DATABASE_CONN);

      for (Iterator iterator = dbs.iterator(); iterator.hasNext();) {
        Component component = (Component) iterator.next();

        // Old links are removed before setLink so only the given connection remains; a
        // RegistryException is only logged, which can leave old links removed and none set.
        getRegistryInstance().removeLink(this, component);
      }

      getRegistryInstance().setLink(this, dbComponent);
    } catch (RegistryException e) {
      RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_SETTING_DATABASE_COMPONENT_IN_FM_SERVER, e);
    }
  }

  public void setDomainUser(String value) {
    setPropertyValue(DOMAIN_USER_PROPERTY, value);
  }

  public void setDomainUserPassword(String value) {
    String encryptedPassword = Encrypter.encryptString(value);
    // encryptString yields "" for null or empty input, so such input is stored as passed.
    if (encryptedPassword != null && encryptedPassword.trim().length() > 0) {
      setPropertyValue(DOMAIN_USER_PASSWORD_PROPERTY, encryptedPassword);
    } else {
      setPropertyValue(DOMAIN_USER_PASSWORD_PROPERTY, value);
    }
  }

  public void setMaxAppServerDelay(int value) {
    setPropertyValue(MAX_APPSERVER_DELAY_PROPERTY, String.valueOf(value));
  }

  public void setMaxDataSyncDelay(int value) {
    setPropertyValue(MAX_DATA_SYNC_DELAY_PROPERTY, String.valueOf(value));
  }

  public void setWorkingFolder(String value) {
    setPropertyValue(WORKING_FOLDER_PROPERTY, value);
  }
}
