/*
 * Web server component that stores its WebServerType as the type's name string and parses the name
 * back when read.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

public class WebServerComponentImpl extends ComponentImpl implements
		WebServerComponent
{

	WebServerComponentImpl(Registry reg, ComponentType compType)
	{
		super(reg, compType);
	}

	WebServerComponentImpl(ComponentType compType)
	{
		super(compType);
	}

	WebServerComponentImpl(String id, String name, ComponentType compType)
	{
		super(id, name, compType);
	}

	public WebServerType getWebServerType()
	{
		// An unknown or absent name makes WebServerType.valueOf throw. That is logged at debug
		// level, and null is returned.
		WebServerType result = null;
		try
		{
			result = WebServerType.valueOf(getPropertyValue(TYPE_PROPERTY));
		} catch (RegistryException e)
		{
			RegistryLogger.debug(RegistryMessageKeys.EXCEPTION_WHEN_GETTING_WEB_SERVER_TYPE, e);
		}
		return result;
	}

	public void setWebServerType(WebServerType value)
	{
		// value must be non-null. Its toString gives a name such as APACHE, which valueOf accepts
		// on read.
		setPropertyValue(TYPE_PROPERTY, value.toString());
	}
}
