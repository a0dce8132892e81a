// Stand-in for the security platform's context: its only service is the in-memory credential
// store, shared by the whole JVM.
package oracle.security.jps;

import oracle.security.jps.service.credstore.CredentialStore;

public class JpsContext {

	private static final CredentialStore CREDENTIAL_STORE = new CredentialStore();

	JpsContext() {
	}

	/** Returns the service of the given type, or null when there is no such service. */
	public <T> T getServiceInstance(Class<T> serviceClass) {
		if (serviceClass == CredentialStore.class) {
			return serviceClass.cast(CREDENTIAL_STORE);
		}
		return null;
	}
}
