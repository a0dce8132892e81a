package com.brinera.hit.registry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import com.brinera.config.RegistryConfigTool;
import com.brinera.hit.registry.utils.CommonUtils;

/**
 * Test helper: creates a registry from nothing in the test database (registry.test.db, by default
 * registry_test) through the configuration tool stand-in, and reads the database back.
 */
public class RegistryTestSupport {

	public static final String SERVER_URL = "jdbc:mysql://localhost:3306/";
	/**
	 * Can be set with -Dregistry.test.db to use another database.
	 */
	public static final String DB = System.getProperty("registry.test.db", "registry_test");
	public static final String URL = SERVER_URL + DB;
	public static final String USER = "epm";
	public static final String PASSWORD = "epm";

	/** Drops the test database, creates the registry anew and leaves the process as a new program finds it. */
	public static void createRegistry() throws Exception {
		try (Connection conn = DriverManager.getConnection(SERVER_URL, USER, PASSWORD);
				Statement stmt = conn.createStatement()) {
			// Every test class starts from an empty database.
			stmt.execute("DROP DATABASE IF EXISTS " + DB);
			stmt.execute("CREATE DATABASE " + DB);
		}
		new File(CommonUtils.getOracleInstance(), "diagnostics").mkdirs();
		// Removed so that no earlier run's file is left for the tool to find.
		regProperties().delete();
		RegistryConfigTool.main(new String[] { URL, USER, PASSWORD });
		// Drops the instance and flag the tool left, as a new program would find them.
		Registry.releaseInstance();
		Registry.isRunByConfigTool = false;
	}

	public static File regProperties() {
		return new File(CommonUtils.getSharedRegPropertiesLocation(), "reg.properties");
	}

	/** Points reg.properties at a port where no database answers; returns its bytes to write back. */
	public static byte[] pointAtNoDatabase() throws Exception {
		byte[] saved = Files.readAllBytes(regProperties().toPath());
		Properties props = new Properties();
		props.load(new ByteArrayInputStream(saved));
		// Nothing listens on port 1, so every connection fails.
		props.setProperty("jdbc.url", "jdbc:mysql://localhost:1/" + DB);
		// store drops the file's comments and order; the caller writes the saved bytes back to
		// restore them.
		try (FileOutputStream out = new FileOutputStream(regProperties())) {
			props.store(out, "");
		}
		return saved;
	}

	/** The first column of every row of a query on the test database. */
	public static List<String> column(String sql) throws Exception {
		List<String> result = new ArrayList<String>();
		try (Connection conn = DriverManager.getConnection(URL, USER, PASSWORD);
				Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery(sql)) {
			while (rs.next()) {
				// Each value is read as text, whatever its column type.
				result.add(rs.getString(1));
			}
		}
		return result;
	}

	/** What a call prints to standard output. */
	public static String output(Callable<?> call) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The stream autoflushes, so buffer holds everything the call printed; System.out is put
		// back even when the call throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			call.call();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
}
