/*
 * Maps each WksSetup accessor directly onto its named property. Only adrEnabled is converted: it
 * is written with String.valueOf and read back with Boolean.valueOf. The string setters store
 * values unchanged.
 */
package com.brinera.hit.registry;

public class WksSetupImpl extends ComponentImpl implements WksSetup
{
	WksSetupImpl(Registry reg, ComponentType compType)
	{
		super(reg, compType);
	}

	WksSetupImpl(ComponentType compType)
	{
		super(compType);
	}

	WksSetupImpl(String id, String name, ComponentType compType)
	{
		super(id, name, compType);
	}

	public boolean getAdrEnabled()
	{
		// Unset or unrecognised text reads as false; only "true", in any letter case, gives true.
		return Boolean.valueOf(getPropertyValue(ADR_ENABLED_PROPERTY));
	}

	public String getBqyCountryCode()
	{
		return getPropertyValue(BQY_COUNTRY_CODE_PROPERTY);
	}

	public String getContextId()
	{
		return getPropertyValue(CONTEXT_ID_PROPERTY);
	}

	public String getKey()
	{
		return getPropertyValue(KEY_PROPERTY);
	}

	public String getLocaleCountry()
	{
		return getPropertyValue(LOCALE_COUNTRY_PROPERTY);
	}

	public String getLocaleLang()
	{
		return getPropertyValue(LOCALE_LANG_PROPERTY);
	}

	public void setAdrEnabled(boolean value)
	{
		setPropertyValue(ADR_ENABLED_PROPERTY, String.valueOf(value));
	}

	public void setBqyCountryCode(String value)
	{
		// No check is applied to the value; it is stored exactly as passed, null included.
		setPropertyValue(BQY_COUNTRY_CODE_PROPERTY, value);
	}

	public void setContextId(String value)
	{
		setPropertyValue(CONTEXT_ID_PROPERTY, value);
	}

	public void setKey(String value)
	{
		setPropertyValue(KEY_PROPERTY, value);
	}

	public void setLocaleCountry(String value)
	{
		setPropertyValue(LOCALE_COUNTRY_PROPERTY, value);
	}

	public void setLocaleLang(String value)
	{
		setPropertyValue(LOCALE_LANG_PROPERTY, value);
	}
}
