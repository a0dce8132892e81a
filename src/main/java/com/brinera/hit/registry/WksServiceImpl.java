/*
 * Stores the log level as given, and the run type as the text "true" or "false".
 */
package com.brinera.hit.registry;

public class WksServiceImpl extends ComponentImpl implements WksService
{
	WksServiceImpl(ComponentType compType)
	{
		super(compType);
	}

	WksServiceImpl(Registry reg, ComponentType compType)
	{
		super(reg, compType);
	}

	WksServiceImpl(String id, String name, ComponentType compType)
	{
		super(id, name, compType);
	}

	public String getLogLevel()
	{
		return getPropertyValue(LOG_LEVEL_PROPERTY);
	}

	public boolean getRunType()
	{
		// Boolean.valueOf gives true only for "true" in any letter case; null or any other text
		// reads as false.
		return Boolean.valueOf(getPropertyValue(RUN_TYPE_PROPERTY));
	}

	public void setLogLevel(String value)
	{
		setPropertyValue(LOG_LEVEL_PROPERTY, value);
	}

	public void setRunType(boolean value)
	{
		setPropertyValue(RUN_TYPE_PROPERTY, String.valueOf(value));
	}
}
