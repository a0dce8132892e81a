/*
 * Command-line tool that reads a new database password from the properties file named after the -f
 * argument. It encrypts that password with the key stored under local.value in the registry
 * properties, then writes those properties back with the encrypted value under password. It exits
 * with status 0 on success, and with status 1 after printing the stack trace of any failure.
 */
package com.brinera.hit.registry.reconfig;

import com.brinera.hit.registry.Encrypter;
import com.brinera.hit.registry.utils.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * This utility class is used to persist encrypted registry DB passwords
 *
 */
public class RegistryReconfigUtility {
	static String PARAMETER_DB_PASSWORD = "db.password";

	/**
	 * @param args
	 */
	public static void main(String[] args) {

		FileOutputStream fos = null;

		try {
			String parametersFileName = null;
			InputStream is = null;

			// Fewer than two arguments is rejected, but the -f flag may appear in any position.
			if (args != null && args.length < 2) {
				throw new Exception("Incorrect arguments provided to Registry Reconfiguration Utility.");
			} else {
				int numberOfArguments = args.length;

				// Only the first -f counts, and the file name is the argument right after it: for
				// "x -f in.properties", in.properties is read.
				for (int i = 0; i < numberOfArguments; ++i) {
					if (args[i].equals("-f")) {
						parametersFileName = args[i + 1];
						break;
					}
				}
				if (parametersFileName == null) {
					throw new Exception("Input parameters file could not be determined by the Registry Reconfiguration Utility.");
				}
				File inputParametersFile = new File(parametersFileName);
				if (inputParametersFile.exists()) {
					is = new FileInputStream(inputParametersFile);
				} else {
					throw new Exception("Input parameters file could not be read by the Registry Reconfiguration Utility.");
				}

				// Inputs provided
				Properties inputParameters = new Properties();
				inputParameters.load(is);
				is.close();
				// Only the db.password key is read, and a missing key aborts before the registry
				// file is opened for writing.
				String newDatabasePassword = inputParameters.getProperty(PARAMETER_DB_PASSWORD);
				if (newDatabasePassword == null) {
					throw new Exception("Database password could not be found in the input parameters file by the Registry Reconfiguration Utility.");
				}

				Properties propertiesFromFile = CommonUtils.readPropertiesFromFile();
				// The same key name that the connection builder uses for decryption, so the stored
				// value can later be decrypted there.
				String encryptionKey = propertiesFromFile.getProperty("local.value");

				// Encrypt the new password with the key stored under local.value
				String newPasswordBeingPersisted = Encrypter.encrypt(newDatabasePassword, encryptionKey);
				propertiesFromFile.setProperty("password", newPasswordBeingPersisted);

				// Opening the stream truncates the persistence file, so the properties must
				// already be read and the new password set before this point.
				fos = new FileOutputStream(CommonUtils.getPersistenceFile());

				propertiesFromFile.store(fos, "");
				System.out.println("Successfully stored the password in reg.properties file.");
				System.out.println("\n");
				System.exit(0);
			}
		} catch (Throwable t) {
			// Every failure, including the explicit argument and file checks above, ends here with
			// exit status 1.
			t.printStackTrace();
			System.exit(1);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Throwable t) {
				}
			}
		}
	}
}
