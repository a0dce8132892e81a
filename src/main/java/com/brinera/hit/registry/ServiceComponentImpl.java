/*
 * Component with a numeric port kept as the string property "port". Its display name falls back to
 * the component type when no name was set.
 */
package com.brinera.hit.registry;

import java.net.InetAddress;

public class ServiceComponentImpl extends ComponentImpl implements ServiceComponent
{
	ServiceComponentImpl(Registry reg, ComponentType compType)
	{
		super(reg, compType);
	}

	ServiceComponentImpl(ComponentType compType)
	{
		super(compType);
	}

	ServiceComponentImpl(String id, String name,
			ComponentType compType)
	{
		super(id, name, compType);
	}

	public int getPort()
	{
		// Integer.valueOf throws NumberFormatException when the property value is null or not a
		// decimal number.
		return Integer.valueOf(getPropertyValue("port"));
	}

	public void setPort(int port)
	{
		setPropertyValue("port", String.valueOf(port));
	}

	@Override
	public String getName()
	{
		// With no explicit name, the result is the type's string, followed by ":" and the
		// canonical host name when getHost returns an address.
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
