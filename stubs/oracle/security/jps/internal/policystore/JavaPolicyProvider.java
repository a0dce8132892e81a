// Stand-in for the security platform's policy provider: a plain java.security.Policy that
// grants everything.
package oracle.security.jps.internal.policystore;

import java.security.Permission;
import java.security.Policy;
import java.security.ProtectionDomain;

@SuppressWarnings("removal")
public class JavaPolicyProvider extends Policy {

	@Override
	public boolean implies(ProtectionDomain domain, Permission permission) {
		return true;
	}
}
