/*
 * Component for setup values: the adrEnabled flag, a country code, locale language and country, a
 * key and a context id. Each is stored under the property name given by the constants here.
 */
package com.brinera.hit.registry;

public interface WksSetup extends Component
{
	static public final String ADR_ENABLED_PROPERTY = "adrEnabled";
	static public final String BQY_COUNTRY_CODE_PROPERTY = "bqyCountryCode";
	static public final String LOCALE_LANG_PROPERTY = "localeLang";
	static public final String LOCALE_COUNTRY_PROPERTY = "localeCountry";
	static public final String KEY_PROPERTY = "key";
	static public final String CONTEXT_ID_PROPERTY = "ContextId";

	boolean getAdrEnabled();

	String getBqyCountryCode();

	String getContextId();

	String getKey();

	String getLocaleCountry();

	String getLocaleLang();

	void setAdrEnabled(boolean value);

	void setBqyCountryCode(String value);

	void setContextId(String value);

	void setKey(String value);

	void setLocaleCountry(String value);

	void setLocaleLang(String value);
}
