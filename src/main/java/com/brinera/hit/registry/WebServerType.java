/*
 * Fixed set of six web server kinds, each an int code from 1 to 6 that maps to a name in typeNames
 * at index code minus 1. valueOf finds a name's position and returns the instance at the same
 * position in values(). Instances compare by code through equals and hashCode, not by identity.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;

public class WebServerType
{
	public static final WebServerType APACHE = new WebServerType(1);
	public static final WebServerType IBM_HTTP = new WebServerType(2);
	public static final WebServerType IIS = new WebServerType(3);
	public static final WebServerType ORACLE_HTTP = new WebServerType(4);
	public static final WebServerType PROXY = new WebServerType(5);
	public static final WebServerType MANUAL = new WebServerType(6);

	private static String[] typeNames =
	{ "APACHE", "IBM_HTTP", "IIS", "ORACLE_HTTP", "PROXY", "MANUAL" };
	/**
	 * Filled on the first values() call with new instances of codes 1 to 6. These are distinct
	 * objects from the public constants, but equal to them.
	 */
	private static WebServerType[] vals = null;

	private int type;

	public WebServerType(int type)
	{
		this.type = type;
	}

	static public WebServerType valueOf(String typeName)
			throws RegistryException
	{
		WebServerType result = null;
		int size = typeNames.length;

		for (int i = 0; i < size; i++)
		{
			if (typeNames[i].equals(typeName))
			{
				// Index i matches code i+1; for example, "IIS" at index 2 gives the value with
				// code 3.
				result = values()[i];
				break;
			}
		}

		if (result == null)
			throw new RegistryException("Invalid Web Server Type's name");
		else
			return result;

	}

	static public WebServerType[] values()
	{
		if (vals == null)
		{
			int size = typeNames.length;
			vals = new WebServerType[size];
			for (int i = 0; i < size; i++)
			{
				vals[i] = new WebServerType(i+1);
			}
		}

		return vals;
	}

	public boolean equals(Object oth)
	{
		boolean result = false;
		if (this == oth)
			result = true;
		else if (oth instanceof WebServerType)
		{
			WebServerType type = (WebServerType) oth;
			result = type.value() == this.value();
		}
		return result;
	}
	
	@Override
	public int hashCode(){
		return this.type;
	}

	public String toString()
	{
		// A code outside 1 to 6, which the public constructor allows, makes this throw
		// ArrayIndexOutOfBoundsException.
		return typeNames[type - 1];
	}

	public int value()
	{
		return this.type;
	}

}
