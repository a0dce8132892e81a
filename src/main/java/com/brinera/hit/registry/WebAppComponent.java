package com.brinera.hit.registry;

import java.net.URL;

public interface WebAppComponent extends Component
{
	public static final String DEFAULT_USER_FIELD = "defaultUser";
	public static final String DEFAULT_PASSWORD_FIELD = "defaultPassword";
	/**
	 * MessageFormat patterns: {0} is the host, {1} the port and {2} the context.
	 */
	static final String URL_MASK = "http://{0}:{1}/{2}";
	static final String SSL_URL_MASK = "https://{0}:{1}/{2}";
	static final String SSL_PORT_FIELD = "SSL_Port";
	static final String CONTEXT_FIELD = "context";
		
	/**
	 * These name the property keys that hold the server and application server names.
	 */
	static final String SERVER_NAME_FIELD = "serverName";
	static final String APP_SERVER_NAME_FIELD = "AppServer";

	public URL getUrl();
	public URL getSSLUrl();
	public int getPort();
	public int getSSLPort();
	public void setPort(int port);
	public void setSSLPort(int port);
	public String getContext();
	public void setContext(String context);
	
	public void setServerName(String serverName);
	public String getServerName();
	
	/**
	 * Set the name of the Application Server that the component exists on
	 * @param appServerName
	 */
	public void setAppServerName(String appServerName);
	
	/**
	 * Get the name of the Application Server that the component exists on
	 * @return
	 */
	public String getAppServerName();




}
