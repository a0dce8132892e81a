// Stand-in for the credential store's credential type: anything kept in the store.
package oracle.security.jps.service.credstore;

public interface Credential {
}
