/*
 * Web application component whose port, SSL port, context path, server name and application server
 * name are kept as string properties. getUrl and getSSLUrl build http and https URLs from the
 * host, port and context through MessageFormat masks, and cache the first result. A malformed URL
 * or a null host is logged and yields null.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.net.InetAddress;
import java.net.URL;
import java.text.MessageFormat;

public class WebAppComponentImpl extends ComponentImpl implements
		WebAppComponent
{
	/**
	 * Cached URLs, built on first request. Null means not yet built or the last build failed, so a
	 * failed build is retried on the next call.
	 */
	private URL sslUrl = null;
	private URL url = null;

	WebAppComponentImpl(Registry reg, ComponentType compType)
	{
		super(reg, compType);
	}

	/**
	 * Constructor
	 * 
	 * @param compType
	 */
	WebAppComponentImpl(ComponentType compType)
	{
		super(compType);
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 *            Id of the component.
	 * @param name
	 *            Name to give this component.
	 * @param compType
	 *            Type of the component.
	 */
	WebAppComponentImpl(String id, String name, ComponentType compType)
	{
		super(id, name, compType);
	}

	public String getContext()
	{
		return getPropertyValue(CONTEXT_FIELD);
	}

	public int getPort()
	{
		// Throws NumberFormatException if the "port" property is null or not an integer.
		return Integer.valueOf(getPropertyValue("port"));
	}
	

	public int getSSLPort()
	{
		return Integer.valueOf(getPropertyValue(SSL_PORT_FIELD));
	}
	
	/**
	 * Create the URL to access the HTTPS port. 
	 */
	public URL getSSLUrl()
	{
		
		// Once built, the URL is kept even if the host, SSL port or context properties change
		// later.
		if(sslUrl == null)
		{
			// getSSLPort is evaluated before buildURL runs, so a missing or non-numeric SSL port
			// throws here rather than being logged.
			sslUrl = buildURL(SSL_URL_MASK, this.getHost(), this.getSSLPort(), this.getContext());
		}
		
		
		return sslUrl;
	}

	/**
	 * Create the URL to access the server
	 */
	public URL getUrl()
	{
		if (url == null)
		{
			url = buildURL(URL_MASK, this.getHost(), this.getPort(), this
					.getContext());
		}
		return url;
	}

	public void setContext(String value)
	{
		setPropertyValue(CONTEXT_FIELD, value);
	}

	public void setPort(int port)
	{
		setPropertyValue("port", String.valueOf(port));
	}
	
	public void setSSLPort(int port)
	{
		setPropertyValue(SSL_PORT_FIELD, String.valueOf(port));
	}

	/**
	 * Returns null and logs when the URL is malformed or the server is null.
	 */
	private URL buildURL(String mask, InetAddress server, int port,
			String context)
	{
		URL result = null;
		try
		{
			// Placeholders {0}, {1} and {2} take host name, port and context in that order. The
			// port is passed as a string so MessageFormat does not apply number grouping; for
			// example, 8080 stays 8080 rather than 8,080.
			result = new URL(MessageFormat.format(mask, new String[]
			{ server.getHostName(), String.valueOf(port), context }));
		} catch (Exception e)
		{
			// Also reached through the NullPointerException from a null server. String.valueOf
			// keeps the log arguments non-null by rendering a null server as "null".
			String arg[] =
			{ String.valueOf(server), String.valueOf(port), context };
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_BUILDING_URL, arg, e);
		}

		return result;
	}

	@Override
	public String getServerName()
	{
		return getPropertyValue(SERVER_NAME_FIELD);
	}

	@Override
	public void setServerName(String serverName)
	{
		setPropertyValue(SERVER_NAME_FIELD, serverName);
	}

	@Override
	public void setAppServerName(String appServerName)
	{
		setPropertyValue(APP_SERVER_NAME_FIELD, appServerName);
		
	}

	@Override
	public String getAppServerName()
	{
		return getPropertyValue(APP_SERVER_NAME_FIELD);
	}

	@Override
	public String getName()
	{
		// Same fallback as the service component: the type's string, plus ":" and the canonical
		// host name when a host is known.
		if (name == null)
		{
			InetAddress address = getHost();
			if (address != null)
			{
				return getComponentType().toString() + ":"
						+ address.getCanonicalHostName();
			} else
			{
				return getComponentType().toString();
			}
		} else
		{
			return name;
		}
	}
}
