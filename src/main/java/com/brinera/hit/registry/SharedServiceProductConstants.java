package com.brinera.hit.registry;

/**
 * Convenience class for centralization of values used repeatedly across the
 * other classes in this package.
 * 
 */
public final class SharedServiceProductConstants
{
	public final static String MAIL_SERVER = "mailServer";
	public final static String CSS_CONFIG = "CSSConfig";
	public final static String CSS_CONFIG_PATH = RegistryConstants.FND_SERVICES_PATH
			+ "/"
			+ ComponentType.SHARED_SERVICES_PRODUCT
			+ "/@"
			+ SharedServiceProductConstants.CSS_CONFIG;
}
