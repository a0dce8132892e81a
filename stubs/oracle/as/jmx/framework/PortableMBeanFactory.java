// Stand-in for the application server's MBean server factory: hands out the JVM's platform
// MBean server.
package oracle.as.jmx.framework;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;

public class PortableMBeanFactory {

	public PortableMBeanFactory() {
	}

	public MBeanServer getMBeanServer() {
		return ManagementFactory.getPlatformMBeanServer();
	}
}
