package com.brinera.config;

import java.sql.Connection;
import java.sql.DriverManager;

import com.brinera.hit.registry.Registry;

/**
 * Stand-in for the suite's configuration tool: the part of it that creates a registry.
 * Usage: RegistryConfigTool <jdbc url> <user> <password>
 */
public class RegistryConfigTool {

	public static void main(String[] args) throws Exception {
		if (args.length != 3) {
			System.out.println("Usage: RegistryConfigTool <jdbc url> <user> <password>");
			System.exit(1);
		}
		Connection conn = DriverManager.getConnection(args[0], args[1], args[2]);
		Registry registry = Registry.initializeRegistry(conn, args[1], args[2]);
		registry.createBasicComponents();
		registry.storeCredentials();
		System.out.println("Registry created at " + args[0]);
	}
}
