// Example of the host's part: starts the application-server stand-in for one server with one
// deployed application, then makes that application's start-up call to the registry.
package weblogic.server;

import java.io.File;

import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.rmi.RegistryUpdater;

public class StartUpExample {

	public static void main(String[] args) throws Exception {
		if (args.length != 10) {
			System.out.println("Usage: StartUpExample <server name> <listen address> <port> <SSL port|0>"
					+ " <front-end host|-> <front-end port> <front-end SSL port|0> <EAR file name>"
					+ " <product type> <physical web app type>");
			System.exit(1);
		}
		int sslPort = Integer.parseInt(args[3]);
		String frontendHost = args[4].equals("-") ? null : args[4];
		String appName = args[7].substring(0, args[7].indexOf('.'));
		ApplicationServer.start(args[0], args[1], Integer.parseInt(args[2]), sslPort > 0, sslPort,
				frontendHost, Integer.parseInt(args[5]), Integer.parseInt(args[6]), "/", appName,
				"/" + appName, new File(args[7]).getAbsolutePath());
		new RegistryUpdater().updateRegistryOnStartUp(args[7], ComponentType.valueOf(args[8]),
				ComponentType.valueOf(args[9]));
	}
}
