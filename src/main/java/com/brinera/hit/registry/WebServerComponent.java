/*
 * Component carrying a web server type, stored under the "type" property.
 */
package com.brinera.hit.registry;

public interface WebServerComponent extends Component
{
	static final String TYPE_PROPERTY = "type";

	public WebServerType getWebServerType();

	public void setWebServerType(WebServerType value);
}
