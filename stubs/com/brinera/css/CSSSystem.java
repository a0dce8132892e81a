// Stand-in for the user-directory (sign-in) service. There is no user directory here, so the
// user and group counts cannot be had: asking for one throws, and the deployment report then
// leaves the counts out.
package com.brinera.css;

import java.util.Map;

public class CSSSystem {

	private static final CSSSystem INSTANCE = new CSSSystem();

	private final CSSAPI api = new CSSAPI();

	private CSSSystem() {
	}

	public static CSSSystem getCSSSystem() {
		return INSTANCE;
	}

	public CSSAPI getCSSAPI() {
		return api;
	}

	/** The service's calls on the user directory. */
	public static class CSSAPI {

		CSSAPI() {
		}

		public long getGroupCountFromProvider(Map<?, ?> context, String providerName) {
			throw new UnsupportedOperationException("No user directory: cannot count the groups of " + providerName);
		}

		public long getUserCountFromProvider(Map<?, ?> context, String providerName) {
			throw new UnsupportedOperationException("No user directory: cannot count the users of " + providerName);
		}
	}
}
