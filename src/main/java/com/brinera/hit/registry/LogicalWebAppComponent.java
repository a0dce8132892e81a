package com.brinera.hit.registry;

import java.net.URL;

/**
 * Interface for a logical web application
 */
public interface LogicalWebAppComponent extends Component {

  /**
   * The string values are the stored property keys. Renaming a constant is harmless, but changing
   * its string stops existing data under the old key from being found.
   */
  public static final String WEB_APP_TYPE_FIELD = "webAppType";

  public static final String DEFAULT_USER_FIELD = "defaultUser";

  public static final String DEFAULT_PASSWORD_FIELD = "defaultPassword";

  /**
   * The SSL port is kept separately from the port returned by getPort. The isSSL flag records
   * which one applies.
   */
  public static final String SSL_PORT_FIELD = "SSL_Port";

  public static final String CONTEXT_FIELD = "context";

  /**
   * isDefault and isSSL hold booleans behind isDefault() and isSSL().
   */
  public static final String IS_DEFAULT_FIELD = "isDefault";

  public static final String IS_SSL_FIELD = "isSSL";

  /**
   * Gets the context for this web application.
   * @return String - context
   */
  public String getContext();

  /**
   * Gets the logical web application's url
   * @return URL related to the web-app
   */
  public URL getUrl();

  /**
   * Sets the context for this logical web application.
   * @param context 
   */
  void setContext(String context);

  /**
   * Gets the logical web application's port
   * @return port
   */
  public int getPort();

  /**
   * Gets the "SSL port" for this logical web application
   * @return SSL port
   */
  public int getSSLPort();

  /**
   * Gets the type of this logical web application.
   * @return web application type
   */
  public ComponentType getWebAppType();

  /**
   * Gets whether this logical web application is the default or not
   * @return boolean - true if the application is default
   */
  public boolean isDefault();

  /**
   * Sets the this logical web application as the default one or not
   * @param isDefault 
   */
  void setDefault(boolean isDefault);

  /**
   * Sets the logical web application port
   * @param port 
   */
  void setPort(int port);

  /**
   * Sets whether this logical web application is SSL secured
   * @param ssl 
   */
  void setSSL(boolean ssl);

  /**
   * Sets the "SSL port" for this logical web application
   * @param port 
   */
  void setSSLPort(int port);

  /**
   * Gets whether this logical web application is SSL secured or not
   * @return boolean - true if this logical web application is SSL secured
   */
  public boolean isSSL();

  /**
   * @param type 
   */
  void setWebAppType(ComponentType type);

  /**
   * Gets the external URL for the logical web application.
   * @return URL
   */
  public URL getExternalUrl();

}
