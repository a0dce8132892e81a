// Stand-in for the application server: registers, in the MBean server that PortableMBeanFactory
// hands out, the runtime and configuration MBeans that MBeanHandler reads, for one server with one
// deployed application, holding the values its caller gives.
package weblogic.server;

import java.util.HashMap;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import oracle.as.jmx.framework.PortableMBeanFactory;

public class ApplicationServer {

	/**
	 * frontendHost null: no front-end web server; frontendHttpsPort 0: no front-end SSL. The
	 * application's deployment is named with "#" where its name has "_".
	 */
	public static void start(String serverName, String listenAddress, int listenPort,
			boolean sslEnabled, int sslPort, String frontendHost, int frontendHttpPort,
			int frontendHttpsPort, String defaultContextRoot, String appName,
			String contextRoot, String sourcePath) throws Exception {
		MBeanServer server = new PortableMBeanFactory().getMBeanServer();
		ObjectName serverRuntime = new ObjectName("com.bea:Name=" + serverName + ",Type=ServerRuntime");
		ObjectName serverConfig = new ObjectName("com.bea:Name=" + serverName + ",Type=Server");
		ObjectName ssl = new ObjectName("com.bea:Name=" + serverName + ",Type=SSL");
		ObjectName webServer = new ObjectName("com.bea:Name=" + serverName + ",Type=WebServer");
		ObjectName appRuntime = new ObjectName("com.bea:Name=" + appName + ",Type=ApplicationRuntime");
		ObjectName webAppRuntime = new ObjectName("com.bea:Name=" + appName + ",Type=WebAppComponentRuntime");
		register(server, "com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean",
				new MBean("ServerRuntime", serverRuntime, "ServerConfiguration", serverConfig));
		register(server, serverRuntime.toString(), new MBean("Name", serverName, "ListenAddress", listenAddress,
				"ListenPort", listenPort, "ApplicationRuntimes", new ObjectName[] { appRuntime }));
		register(server, serverConfig.toString(), new MBean("SSL", ssl, "WebServer", webServer));
		register(server, ssl.toString(), new MBean("Enabled", sslEnabled, "ListenPort", sslPort));
		register(server, webServer.toString(), new MBean("FrontendHost", frontendHost, "FrontendHTTPPort",
				frontendHttpPort, "FrontendHTTPSPort", frontendHttpsPort, "DefaultWebAppContextRoot", defaultContextRoot));
		register(server, appRuntime.toString(), new MBean("Name", appName, "ComponentRuntimes", new ObjectName[] { webAppRuntime }));
		register(server, webAppRuntime.toString(), new MBean("ContextRoot", contextRoot));
		MBean deployment = new MBean("AbsoluteSourcePath", sourcePath);
		deployment.className = "weblogic.management.configuration.AppDeploymentMBeanImpl";
		register(server, "com.bea:Name=" + appName.replace("_", "#") + ",Type=AppDeployment", deployment);
	}

	private static void register(MBeanServer server, String name, MBean mbean) throws Exception {
		server.registerMBean(mbean, new ObjectName(name));
	}

	/** An MBean of fixed attribute values, given as name, value, name, value... */
	static class MBean implements DynamicMBean {
		String className = MBean.class.getName();
		private final Map<String, Object> attributes = new HashMap<String, Object>();

		MBean(Object... namesAndValues) {
			for (int i = 0; i < namesAndValues.length; i += 2) {
				attributes.put((String) namesAndValues[i], namesAndValues[i + 1]);
			}
		}

		public Object getAttribute(String name) throws AttributeNotFoundException {
			if (!attributes.containsKey(name)) {
				throw new AttributeNotFoundException(name);
			}
			return attributes.get(name);
		}

		public MBeanInfo getMBeanInfo() {
			return new MBeanInfo(className, null, null, null, null, null);
		}

		public void setAttribute(Attribute attribute) throws AttributeNotFoundException {
			throw new AttributeNotFoundException(attribute.getName());
		}

		public AttributeList getAttributes(String[] names) {
			return new AttributeList();
		}

		public AttributeList setAttributes(AttributeList attributes) {
			return new AttributeList();
		}

		public Object invoke(String actionName, Object[] params, String[] signature) throws ReflectionException {
			throw new ReflectionException(new NoSuchMethodException(actionName));
		}
	}
}
