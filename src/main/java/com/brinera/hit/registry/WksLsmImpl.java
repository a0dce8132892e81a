/*
 * Implements WksLsm by writing each int as its decimal string and parsing it back with
 * Integer.valueOf, so values round-trip exactly.
 */
package com.brinera.hit.registry;

public class WksLsmImpl extends ComponentImpl implements WksLsm
{
	WksLsmImpl(ComponentType compType)
	{
		super(compType);
	}

	WksLsmImpl(Registry reg, ComponentType compType)
	{
		super(reg, compType);
	}

	WksLsmImpl(String id, String name, ComponentType compType)
	{
		super(id, name, compType);
	}

	public int getGsmSyncTime()
	{
		// Reading a property that was never set, or that holds non-numeric text, throws
		// NumberFormatException; the same holds for the two getters below.
		return Integer.valueOf(getPropertyValue(GSM_SYNC_TIME_PROPERTY));
	}

	public int getServiceRegistrationInterval()
	{
		return Integer
				.valueOf(getPropertyValue(SERVICE_REGISTRATION_INTERVAL_PROPERTY));
	}

	public int getServiceTestInterval()
	{
		return Integer
				.valueOf(getPropertyValue(SERVICE_TEST_INTERVAL_PROPERTY));
	}

	public void setGsmSyncTime(int value)
	{
		setPropertyValue(GSM_SYNC_TIME_PROPERTY, String.valueOf(value));
	}

	public void setServiceRegistrationInterval(int value)
	{
		setPropertyValue(SERVICE_REGISTRATION_INTERVAL_PROPERTY,
				String.valueOf(value));
	}

	public void setServiceTestInterval(int value)
	{
		setPropertyValue(SERVICE_TEST_INTERVAL_PROPERTY, String.valueOf(value));
	}
}
