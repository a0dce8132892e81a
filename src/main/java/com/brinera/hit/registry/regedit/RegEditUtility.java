/*
 * Runs a command-line editor for a component registry. main checks the first argument against a
 * fixed set of command words and resolves components either by a '#' ID or by a '/'-separated path
 * of component types. It then views, changes, links, deletes, rehosts or builds components,
 * persisting changes through storeComponent. The static aRegistry is set in main before any lookup
 * helper runs, componentIndex prefixes the files printDetails writes, and previousComponent
 * carries the parent through the recursive XML builders. Commands listed in
 * doesCommandNeedToBeAudited write an audit record with masked arguments, elapsed seconds and a
 * success flag, and main catches, logs and prints any Throwable.
 */
package com.brinera.hit.registry.regedit;

import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.DatabaseComponent;
import com.brinera.hit.registry.Encrypter;
import com.brinera.hit.registry.JDBCRegistryUtils;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.RegistryConstants;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.ui.Console;
import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Every member is static, so the shared fields below are set and reset by main and the XML
 * builders rather than passed between calls.
 */
public class RegEditUtility {

	/**
	 * Set from Registry.getInstance() in main only after the command word passes the syntax check.
	 * getAllInstancesForExpresion, retrieveComponentOrProperty, buildComponent, getHostComponent
	 * and linkNewHostToComponent all read it, so none of them may run before that point. Audit
	 * writes and readAllHosts build their own Registry instead.
	 */
	private static Registry aRegistry;
	// This variable is used to uniquely qualify a file where there are
	// multiple instances of a component
	private static int componentIndex = 1;
	/**
	 * The tool identifier written into each audit record, alongside the version, the local
	 * canonical host name and the timing.
	 */
	private static String toolName = "epmsys_registry";

	/**
	 * Main method for the RegEdit command line utility. The following
	 * commands are supported. Components are specified either by a component
	 * ID prefixed by a '#' or by a tree expression of component types
	 * separated by a '/'. Property and file names are prefixed by a '@'.
	 * Example is HOST/ENGINE_MANAGER/@Description
	 * 1) view - View component(s) or a property/file of the component(s).
	 * 2) viewhierarchy - View the complete deployment hierarchy of the
	 * component(s).
	 * 3) viewencryptedproperty - View the decrypted value of a property.
	 * 4) addproperty, updateproperty, removeproperty, addencryptedproperty,
	 * updateencryptedproperty - Modify a property of a single component.
	 * 5) addfile, updatefile, removefile - Modify a file of a single
	 * component. The physical path of the file is given as the last argument.
	 * 6) createlink, removelink - Link or de-link 2 components.
	 * 7) createcomponenthierarchy - Create components from an XML file.
	 * 8) deletecomponent - Remove a single component.
	 * 9) updatehost - Updates the canonical name associated with the host.
	 * 10) viewhosts - Fetches the list of hosts in EPM Registry, along with the
	 * host names as per machines's host name resolution.
	 * 11) encryptpassword - Encrypts the password in reg.properties file.
	 * 12) report - Generates the deployment report.
	 * 13) viewessbaseclustermapping - Prints the Essbase cluster mappings.
	 */

	public static void main(String[] inputArgs) {

		// Stays null when no arguments are given. The first use of args inside the try then
		// throws, and the catch block prints the failure instead of a usage message.
		String[] args = null;
		if (inputArgs != null && inputArgs.length > 0) {
			// A blank fourth argument is dropped. For example, {"addproperty","#7/@k","v"," "}
			// becomes its first three elements, so the blank neither joins the property value nor
			// appears in the audit argument list. Any other shape is used as given.
			if (inputArgs.length == 4
					&& inputArgs[inputArgs.length - 1].trim().length() == 0) {
				args = new String[3];
				System.arraycopy(inputArgs, 0, args, 0, 3);
			} else {
				args = inputArgs;
			}
			
			// A leading -nopop hands the whole argument array to Console.main and returns before
			// logging, the registry and auditing are set up. None of the commands below therefore
			// see it in first position.
			if (args[0].toLowerCase().trim().equals("-nopop")) {
				Console.main(args);
				return;
			}
		}

		// The report* values fill the audit record: a component label, the action chosen from the
		// command word below, and the three fixed action texts.
		String command = "";
		String argumentsList = "";
		String reportComponent = "EPM Registry";
		String reportAction = "";
		String reportViewCommand = "View EPM Registry";
		String reportUpdateCommand = "Update EPM Registry";
		String reportGenerateReportCommand = "Generate Report";
		// Audit records take the elapsed time as (endTime - startTime) / 1000 in long integer
		// arithmetic. A run of 2500 ms is recorded as 2 seconds, and anything under a second as 0.
		long startTime = System.currentTimeMillis();

		try {

			// Preparing argument list for audit
			argumentsList = getArgumentsList(args);

			// Logging is initialized before the command word is read, so failures in the checks
			// below reach RegistryLogger.debug in the catch block with logging already set up.
			RegistryLogger.initializeLog();
			// Command op codes

			String cmdViewnode = "view";
			String cmdViewEncryptedProperty = "viewencryptedproperty";
			String cmdViewHierarchy = "viewhierarchy";
			String cmdAddproperty = "addproperty";
			String cmdUpdateproperty = "updateproperty";
			String cmdRemoveProperty = "removeproperty";
			String cmdAddEncryptedProperty = "addencryptedproperty";
			String cmdUpdateEncryptedProperty = "updateencryptedproperty";
			String cmdAddfile = "addfile";
			String cmdUpdatefile = "updatefile";
			String cmdRemovefile = "removefile";
			String cmdCreatelink = "createlink";
			String cmdRemovelink = "removelink";
			String cmdCreatecomponenthierarchy = "createcomponenthierarchy";
			String cmdDeletecomponent = "deletecomponent";
			String cmdUpdateHost = "updatehost";
			String cmdViewHosts = "viewhosts";
			String cmdEncryptPassword = "encryptpassword";
			String cmdReportGeneration = "report";
			String cmdViewEssbaseClusterMapping = "viewessbaseclustermapping";
			String cmdHitRepair = "repair";
			String cmdHitPreview = "preview";
			
			// First get the command
			command = args[0].toLowerCase().trim();
			// The audit action is picked by substring. Any word containing "view" counts as a
			// view, including preview and the cluster mapping view; every other word counts as an
			// update, and "report" overrides both.
			if(command.toLowerCase().contains("view")) {
				reportAction = reportViewCommand;
			} else {
				reportAction = reportUpdateCommand;
			}
			if(command.toLowerCase().contains("report")) {
				reportAction = reportGenerateReportCommand;
			}
			
			System.out.println("\n");
			// Check if the command syntax is valid
			if (command != null
					&& (command.trim().equals(cmdViewnode)
							|| command.trim().equals(cmdViewEncryptedProperty)
							|| command.trim().equals(cmdAddproperty)
							|| command.trim().equals(cmdUpdateproperty)
							|| command.trim().equals(cmdRemoveProperty)
							|| command.trim().equals(cmdAddEncryptedProperty)
							|| (command.trim().equals(cmdUpdateEncryptedProperty))
							|| command.trim().equals(cmdAddfile)
							|| command.trim().equals(cmdUpdatefile)
							|| command.trim().equals(cmdRemovefile)
							|| command.trim().equals(cmdCreatelink)
							|| command.trim().equals(cmdRemovelink)
							|| command.trim().equals(
									cmdCreatecomponenthierarchy)
							|| command.trim().equals(cmdViewHierarchy)
							|| command.trim().equals(cmdUpdateHost)
							|| command.trim().equals(cmdViewHosts)
							|| command.trim().equals(cmdEncryptPassword)
							|| command.trim().equals(cmdReportGeneration)
							|| command.trim().equals(cmdDeletecomponent)
							||command.trim().equals(cmdViewEssbaseClusterMapping)
							|| command.trim().equals(cmdHitRepair)
							|| command.trim().equals(cmdHitPreview))) {
				// the command is valid
			} else {
				// Unrecognized command words stop here with a usage message, before the registry
				// instance is obtained.
				System.out
						.println("\n\nIncorrect syntax in usage of the command.\n\n\n");
				long endTime = System.currentTimeMillis();
				if (doesCommandNeedToBeAudited(command)) {
					new Registry().addAuditInfo(new Timestamp(startTime),
							RegistryConstants.CURRENT_MINOR_VERSION, InetAddress.getLocalHost().getCanonicalHostName(),
							toolName, reportAction, ((endTime - startTime) / 1000),
							false, "", reportComponent, argumentsList);
				}
				return;
			}

			// Get an instance of the registry class
			aRegistry = Registry.getInstance();

			// Becomes true in the view branch when the expression names a property or file after
			// "/@".
			boolean ispropertyRequested = false;

			String treeExpression = null;

			// Only the eight commands not excluded here read args[1] at this point: view,
			// viewhierarchy, viewencryptedproperty, removeproperty, createlink, removelink,
			// deletecomponent and updatehost. For them a missing second argument fails with an
			// index error that the catch block reports. Each branch below reads args[1] again
			// itself.
			if (!command.trim().equals(cmdCreatecomponenthierarchy)
					&& !command.trim().equals(cmdAddproperty)
					&& !command.trim().equals(cmdAddEncryptedProperty) //Error checked later 
					&& !command.trim().equals(cmdAddfile) //Error checked later
					&& !command.trim().equals(cmdUpdatefile) //Error checked later
					&& !command.trim().equals(cmdRemovefile) //Error checked later
					&& !command.trim().equals(cmdUpdateproperty) //Error checked later
					&& !command.trim().equals(cmdEncryptPassword) 
					&& !command.trim().equals(cmdUpdateEncryptedProperty) 
					&& !command.trim().equals(cmdViewEssbaseClusterMapping)
					&& !command.trim().equals(cmdViewHosts)
					&& !command.trim().equals(cmdReportGeneration)
					&& !command.trim().equals(cmdHitRepair)
					&& !command.trim().equals(cmdHitPreview)) {
				treeExpression = args[1];
			}

			// Logic for View EssbaseCluster Mappings
			if (command.equalsIgnoreCase(cmdViewEssbaseClusterMapping)) {
				// The output file is optional; without args[1] the mappings go to standard output.
				// When given, it must be non-blank and is created here if absent, so a path that
				// cannot be created ends the command before the mappings are read.
				String outputFileName = null;
				if (args.length > 1) {
					outputFileName = args[1];

					if (outputFileName == null
							|| outputFileName.trim().length() == 0) {
						System.err.println("\nInvalid output file\n\n");
						long endTime = System.currentTimeMillis();
						if (doesCommandNeedToBeAudited(command)) {
							new Registry()
									.addAuditInfo(new Timestamp(startTime),
											RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
													.getLocalHost()
													.getCanonicalHostName(),
											toolName, reportAction,
											((endTime - startTime) / 1000),
											false, "", reportComponent,
											argumentsList);
						}
						return;
					}

					if (!new File(outputFileName).exists()) {
						boolean isFileCreated = new File(outputFileName)
								.createNewFile();
						if (!isFileCreated) {
							System.err
									.println("\nUnable to create output file "
											+ outputFileName
											+ ". Please run the command without providing an output file.\n");
							long endTime = System.currentTimeMillis();
							if (doesCommandNeedToBeAudited(command)) {
								new Registry().addAuditInfo(new Timestamp(
										startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
										toolName, reportAction, ((endTime - startTime) / 1000),
										false, "", reportComponent,
										argumentsList);
							}
							return;
						}
					}
				}

				// printMappings turns each key into a component name by ID and prints the value
				// beside it. Output goes to the file when one was given, otherwise to the console.
				Map entries = JDBCRegistryUtils.getAllEssbaseClusterMappings();
				printMappings(entries, outputFileName);
				long endTime = System.currentTimeMillis();
				if (doesCommandNeedToBeAudited(command)) {
					new Registry().addAuditInfo(new Timestamp(startTime),
							RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
									.getLocalHost().getCanonicalHostName(),
							toolName, reportAction, ((endTime - startTime) / 1000),
							true, "", reportComponent, argumentsList);
				}
				return;
			}
			
			// Check if viewhosts is correctly called.
			if (command.equalsIgnoreCase(cmdViewHosts)) {
				// Validate command syntax here and call
				// printAllhosts()
				if (isViewHostCommandSyntaxValid(args)) {

					// Lists every HOST component with its name resolved on this machine. This
					// command takes no arguments, and isViewHostCommandSyntaxValid accepts only
					// empty strings after the command word.
					printAllHosts();
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								true, "", reportComponent, argumentsList);
					}
					return;
				} else if (!isViewHostCommandSyntaxValid(args)) {
					System.err
							.println("\nIncorrect syntax in usage of the command.\n");
					System.err
							.println("\n viewhosts command does not require any arguments");
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								false, "", reportComponent, argumentsList);
					}
					return;
				}
			}

			// Logic to encrypt the password in reg.properties
			if (command.equalsIgnoreCase(cmdEncryptPassword)) {
				// Stays null unless the file is rewritten, so the finally block has something to
				// close only in that case.
				FileOutputStream fileOutputStream = null;
				try {
					Properties propertiesFromFile = CommonUtils.readPropertiesFromFile();
					String encryptionKey = propertiesFromFile.getProperty("local.value");
					String existingPassword = propertiesFromFile.getProperty("password");
					boolean isPasswordEncrypted = true;

					// The key under "local.value" and the stored "password" come from the same
					// properties file. A decrypt result that is null, blank or identical to the
					// stored text means the password is still plain, and only then is it encrypted
					// with that key; otherwise the file is left untouched.
					String decryptedPassword = Encrypter.decrypt(
							existingPassword, encryptionKey);
					if (decryptedPassword == null	|| decryptedPassword.trim().length() == 0	|| decryptedPassword.equals(existingPassword)) {
						isPasswordEncrypted = false;
					}
					if (!isPasswordEncrypted) {

						// Properties.store writes every loaded entry back with a comment line and
						// a date line. The file is therefore fully rewritten, and any original
						// comments or entry order are lost.
						fileOutputStream = new FileOutputStream(CommonUtils.getPersistenceFile());
						String newPassword = Encrypter.encrypt(existingPassword,
								encryptionKey);
						propertiesFromFile.setProperty("password", newPassword);
						String comments= "";
						
						propertiesFromFile.store(fileOutputStream, comments);
						System.out
								.println("Successfully encrypted the password in reg.properties file.");
						System.out.println("\n");
					} else {
						System.out
								.println("The password in reg.proeprties is already encrypted.");
						System.out.println("\n");
					}
				} finally {
					// Close errors are swallowed so they cannot replace an exception thrown in the
					// block above.
					if (fileOutputStream != null) {
						try {
							fileOutputStream.close();
						} catch (Throwable th) {
						}
					}
				}
				return;
			}

			// Retrieve deployment report
			if (command.equalsIgnoreCase(cmdReportGeneration)) {
				// hasFileArg is cleared only for the three-argument form report deployment -nopop,
				// where args[2] is the flag rather than a file name. By contrast, report
				// deployment out.html -nopop keeps out.html as the report file and also sets
				// Console.isBrowserToBePopped to false.
				boolean hasFileArg = true;
				String reportType = null;
				if (args.length > 1 && args[1] != null) {
					reportType = args[1];
				}
				// The report type must equal "deployment" exactly, case included. A null file name
				// is passed on when none is given, and this command writes no audit record.
				if (reportType != null && reportType.equals("deployment")) {
					String reportFileName = null;
					if (args[args.length - 1].toLowerCase().trim().equals(
							"-nopop")) {
						Console.isBrowserToBePopped = false;
						if (args.length == 3) {
							hasFileArg = false;
						}
					}
					if (hasFileArg && args.length > 2 && args[2] != null) {
						reportFileName = args[2];
					}
					DeploymentReportGenerator
							.generateDeploymentReport(reportFileName);
					return;
				} else {
					System
							.out
							.println("Incorrect syntax in the usage of the command. "
									+ "Please specify a valid report type like deployment. ");
					return;
				}
			}

			// CASE 1 - View node in the Registry
			if (command.trim().equalsIgnoreCase(cmdViewnode)
					|| command.trim().equalsIgnoreCase(cmdViewHierarchy)
					|| command.trim().equalsIgnoreCase(cmdViewEncryptedProperty)) {

				treeExpression = args[1].trim();

				String aComponentLookupName = treeExpression;
				String propertyName = null;
				boolean isCompleteHierarchyrequested = false;

				if (command.trim().equalsIgnoreCase(cmdViewHierarchy)) {
					isCompleteHierarchyrequested = true;
				}

				// The expression is split at the first "/@" only when at least two characters
				// precede it, while the name is taken after the first "@" anywhere. For example,
				// HOST/ENGINE_MANAGER/@Description gives lookup HOST/ENGINE_MANAGER and name
				// Description.
				if (treeExpression.indexOf("/@") > 1) {
					ispropertyRequested = true;
					aComponentLookupName = treeExpression.substring(0,
							treeExpression.indexOf("/@"));
					propertyName = treeExpression.substring(treeExpression
							.indexOf("@") + 1, treeExpression.length());
				}

				// Get the component (with the tree expression
				List aComponentList = getAllInstancesForExpresion(aComponentLookupName
						.trim());

				// An empty match list ends the command with the expression help text. This also
				// covers a lookup whose RegistryException was swallowed.
				if (aComponentList.size() == 0) {
					printErrorMessage();
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								false, "", reportComponent, argumentsList);
					}
					return;
				}

				// Each match is printed with componentIndex set to its 1-based position, so the
				// files printDetails writes for the second match are prefixed Comp_2_. The index
				// goes back to 1 afterwards for later prints.
				if (!ispropertyRequested) {
					Component aComponent = null;
					if (!aComponentLookupName.trim().startsWith("#")) {
						System.out
								.println("\nCOMPONENTS MATCHING THE TREE EXPRESSION\n");
					}
					if (aComponentLookupName.trim().startsWith("#")) {
						System.out
								.println("\nCOMPONENT FOR THE SPECIFIED ID IS\n");
					}
					for (int i = 0; i < aComponentList.size(); i++) {
						System.out.println("COMPONENT - " + (i + 1));
						componentIndex = i + 1;
						aComponent = (Component) aComponentList.get(i);
						printDetails((Component) aComponentList.get(i),
								isCompleteHierarchyrequested, 0);
						System.out.println("\n\n");
					}
					componentIndex = 1;
				} else {
					// This is the scenario where the property or the file has
					// to be retrieved
					InputStream inputStream = null;
					Object prop = null;
					String fileName = null;
					boolean isFound = false;
					Component aComponent;
					boolean isSharedServices = false;
					// For each match, a file of that name takes priority over a property of the
					// same name. File content is written to the working directory; otherwise the
					// property value is printed, decrypted first for viewencryptedproperty.
					for (int i = 0; i < aComponentList.size(); i++) {
						isFound = false;
						aComponent = (Component) aComponentList.get(i);
						// Used below to withhold the registryKey property, matched ignoring case,
						// of SHARED_SERVICES_PRODUCT components. That property is reported as not
						// associated instead of being printed.
						isSharedServices = (aComponent.getComponentType()
								.equals(ComponentType.SHARED_SERVICES_PRODUCT));
						inputStream = aComponent.getFileContent(propertyName);
						prop = aComponent.getPropertyValue(propertyName);
						System.out.println("\nCOMPONENT - " + (i + 1));
						if (inputStream != null) {
							// The name is built from the 1-based position, the type and the
							// requested name as typed. For example, the first match with name
							// app.cfg gives Comp_1_<type>_app.cfg, and an existing file of that
							// name is overwritten.
							fileName =  "Comp_" + (i + 1) + "_"
									+ aComponent.getComponentType() + "_"
									+ propertyName;
							File aFile = new File(fileName);
							OutputStream outputStream = new FileOutputStream(
									aFile);
							outputStream.write(CommonUtils
											.load(inputStream));
							inputStream.close();
							outputStream.close();
							isFound = true;
							System.out
									.println("The file you requested has been written to "
											+ fileName
											+ " in the "
											+ "current directory\n");

						} else if (prop != null) {
							if (isSharedServices
									&& propertyName.trim().equalsIgnoreCase(
											"registryKey")) {
								isFound = false;
							} else {
								isFound = true;
								if (command.trim().equals(
										cmdViewEncryptedProperty)) {
									System.out
											.println("The decrypted property (Name = Value) you requested is ");
									System.out.println(propertyName + " = "
											+ Encrypter
													.decryptString((String) prop));
								} else {
									System.out
											.println("The property (Name = Value) you requested is ");
									System.out.println(propertyName + " = "
											+ prop);
								}
							}
						}
						inputStream = null;
						prop = null;
						if (!isFound) {
							System.out
									.println("The property or file is not associated with this component.");
						}
						System.out.println("\n");
					}
				}
				long endTime = System.currentTimeMillis();
				if (doesCommandNeedToBeAudited(command)) {
					new Registry().addAuditInfo(new Timestamp(startTime),
							RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
									.getLocalHost().getCanonicalHostName(),
							toolName, reportAction, ((endTime - startTime) / 1000),
							true, "", reportComponent, argumentsList);
				}
				return;
			}
			// CASE 2 - ADD, UPDATE or REMOVE a property
			else if (command.trim().equalsIgnoreCase(cmdUpdateproperty)
					|| command.trim().equalsIgnoreCase(cmdAddproperty)
					|| command.trim().equalsIgnoreCase(cmdAddEncryptedProperty)
					|| command.trim().equalsIgnoreCase(cmdUpdateEncryptedProperty)
					|| command.trim().equalsIgnoreCase(cmdRemoveProperty)) {
				// removeproperty needs only the expression; the other property commands need a
				// non-blank args[2]. Given only two arguments, those commands fail on that index,
				// and the catch block reports it.
				if (command.trim().equalsIgnoreCase(cmdRemoveProperty)
						|| (args[2] != null && args[2].trim().length() > 0)) {
					treeExpression = args[1].trim();
					int numberOfArguments = args.length;
					String aValue = "";
					// Every argument from index 2 on is joined with single spaces, so a value
					// given as several arguments is rebuilt.
					for (int i = 2; i < numberOfArguments; i++) {
						aValue = (i == 2) ? args[i].trim() : aValue + " " + args[i].trim();
					}
					// If the value starts and ends with a ", then the value is
					// delineated by ". This is to support values with
					// whitespace
					if (aValue.length() > 1 && aValue.startsWith("\"") && aValue.endsWith("\"")) {
						int startIndex = 1;
						int endIndex = aValue.length() - 1;
						aValue = aValue.substring(startIndex, endIndex);
					}
					aValue = aValue.trim();
					
					// The word hiddenvalue, in any case, makes the tool prompt for the value on
					// the console without echo, keeping it off the command line. Without a
					// console, the process exits inside readUserInput.
					if(aValue.equalsIgnoreCase("hiddenvalue")) {
						aValue = readUserInput();
					}
					
					// The expression must contain "/@"; without it indexOf returns -1, substring
					// throws and the catch block reports the failure. For example, #42/@port looks
					// up #42 and names property port.
					String aComponentLookupName = treeExpression.substring(0,
							treeExpression.indexOf("/@"));
					String property = treeExpression.substring(treeExpression
							.indexOf("@") + 1, treeExpression.length());

					// Get the component (with the tree expression
					List aComponentList = getAllInstancesForExpresion(aComponentLookupName);
					// An expression matching several components is refused, so each change below
					// applies to exactly one component. Such refusals are recorded with a success
					// flag of true.
					if (aComponentList != null && aComponentList.size() != 0) {
						boolean doMultipleInstancesExist = aComponentList
								.size() > 1;
						if (doMultipleInstancesExist) {
							System.out
									.println("\n\nThere are multiple instances of the component. Please use the component ID instead of the tree expression.\n\n\n");
							long endTime = System.currentTimeMillis();
							if (doesCommandNeedToBeAudited(command)) {
								new Registry().addAuditInfo(new Timestamp(
										startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
										toolName, reportAction, ((endTime - startTime) / 1000),
										true, "", reportComponent,
										argumentsList);
							}
							return;
						} else {
							Component bComponent = (Component) aComponentList
									.get(0);
							// Set the property
							if (command.trim().equalsIgnoreCase(cmdAddproperty)) {
								if (property.equalsIgnoreCase("host")) {
									String hostName = aValue;
									if (isHostValid(hostName)) {
										linkNewHostToComponent(bComponent, hostName);
									} else {
										throw new Exception("Host name " + hostName + " is not valid.");
									}

								} else if (property.equalsIgnoreCase("name")) {
									bComponent.setName(aValue.trim());
								} else {
									bComponent.removeProperty(property);
									bComponent.setPropertyValue(property,
											aValue.trim());
								}
							}

							// updateproperty shares the host and name handling. Unlike
							// addproperty, it refuses any other property that is not already
							// present.
							if (command.trim().equalsIgnoreCase(
									cmdUpdateproperty)) {
								if (property.equalsIgnoreCase("host")) {
									String hostName = aValue;
									if (isHostValid(hostName)) {
										linkNewHostToComponent(bComponent, hostName);
									} else {
										throw new Exception("Host name " + hostName + " is not valid.");
									}
								} else if (property.equalsIgnoreCase("name")) {
									bComponent.setName(aValue.trim());
								} else {
									if (bComponent.getPropertyValue(property) == null) {
										System.out
												.println("\n\nThe property "
														+ property
														+ " "
														+ "does not exist for the component.\n\n\n");
										long endTime = System
												.currentTimeMillis();
										if (doesCommandNeedToBeAudited(command)) {
											new Registry()
													.addAuditInfo(
															new Timestamp(
																	startTime),
															RegistryConstants.CURRENT_MINOR_VERSION,
															InetAddress
																	.getLocalHost()
																	.getCanonicalHostName(),
															toolName,
															reportAction,
															((endTime - startTime) / 1000),
															true, "",
															reportComponent,
															argumentsList);
										}
										return;
									} else {
										bComponent.removeProperty(property);
										bComponent.setPropertyValue(property,
												aValue.trim());
									}
								}
							}

							// Values are stored through Encrypter.encryptString. name and host are
							// refused with a message and no change, since only the plain commands
							// handle them.
							if (command.trim().equalsIgnoreCase(
									cmdAddEncryptedProperty)) {
								if (property.equalsIgnoreCase("name")
										|| property.equalsIgnoreCase("host")) {
									System.out
											.println("\n\nThe property cannot be encrypted for the component.\n\n\n");
									long endTime = System.currentTimeMillis();
									if (doesCommandNeedToBeAudited(command)) {
										new Registry()
												.addAuditInfo(
														new Timestamp(startTime),
														RegistryConstants.CURRENT_MINOR_VERSION,
														InetAddress
																.getLocalHost()
																.getCanonicalHostName(),
														toolName,
														reportAction,
														((endTime - startTime) / 1000),
														true, "",
														reportComponent,
														argumentsList);
									}
									return;
								} else {
									bComponent.removeProperty(property);
									bComponent.setPropertyValue(property,
											Encrypter.encryptString(aValue));
								}
							}

							// Same as the encrypted add, except that the property must already
							// exist.
							if (command.trim().equalsIgnoreCase(
									cmdUpdateEncryptedProperty)) {
								if (property.equalsIgnoreCase("name")
										|| property.equalsIgnoreCase("host")) {
									System.out
											.println("\n\nThe property cannot be encrypted for the component.\n\n\n");
									long endTime = System.currentTimeMillis();
									if (doesCommandNeedToBeAudited(command)) {
										new Registry()
												.addAuditInfo(
														new Timestamp(startTime),
														RegistryConstants.CURRENT_MINOR_VERSION,
														InetAddress
																.getLocalHost()
																.getCanonicalHostName(),
														toolName,
														reportAction,
														((endTime - startTime) / 1000),
														true, "",
														reportComponent,
														argumentsList);
									}
									return;
								} else {
									if (bComponent.getPropertyValue(property) == null) {
										System.out
												.println("\n\nThe property "
														+ property
														+ " does not exist for the component.\n\n\n");
										long endTime = System
												.currentTimeMillis();
										if (doesCommandNeedToBeAudited(command)) {
											new Registry()
													.addAuditInfo(
															new Timestamp(
																	startTime),
															RegistryConstants.CURRENT_MINOR_VERSION,
															InetAddress
																	.getLocalHost()
																	.getCanonicalHostName(),
															toolName,
															reportAction,
															((endTime - startTime) / 1000),
															true, "",
															reportComponent,
															argumentsList);
										}
										return;
									} else {
										bComponent.removeProperty(property);
										bComponent.setPropertyValue(property,
												Encrypter.encryptString(aValue));
									}
								}
							}

							// name and host cannot be removed here, only changed; any other
							// property must exist before removal.
							if (command.trim().equalsIgnoreCase(
									cmdRemoveProperty)) {
								if (property.equalsIgnoreCase("name")
										|| property.equalsIgnoreCase("host")) {
									System.out
											.println("\n\nThe property "
													+ property
													+ " cannot be removed for the component. It can only be updated. \n\n\n");
									long endTime = System.currentTimeMillis();
									if (doesCommandNeedToBeAudited(command)) {
										new Registry()
												.addAuditInfo(
														new Timestamp(startTime),
														RegistryConstants.CURRENT_MINOR_VERSION,
														InetAddress
																.getLocalHost()
																.getCanonicalHostName(),
														toolName,
														reportAction,
														((endTime - startTime) / 1000),
														true, "",
														reportComponent,
														argumentsList);
									}
									return;
								} else {
									if (bComponent.getPropertyValue(property) == null) {
										System.out
												.println("\n\nThe property "
														+ property
														+ " does not exist for the component.\n\n\n");
										long endTime = System
												.currentTimeMillis();
										if (doesCommandNeedToBeAudited(command)) {
											new Registry()
													.addAuditInfo(
															new Timestamp(
																	startTime),
															RegistryConstants.CURRENT_MINOR_VERSION,
															InetAddress
																	.getLocalHost()
																	.getCanonicalHostName(),
															toolName,
															reportAction,
															((endTime - startTime) / 1000),
															true, "",
															reportComponent,
															argumentsList);
										}
										return;
									} else {
										bComponent.removeProperty(property);
									}
								}
							}
							// The branches above only change the in-memory component; this single
							// storeComponent persists the change. Every early return above skips
							// it.
							aRegistry.storeComponent(bComponent);
							if (command.trim().equalsIgnoreCase(cmdAddproperty)) {
								System.out
										.println("\n\nThe new property has been added to the component.\n\n\n");
							} else if (command.trim().equalsIgnoreCase(
									cmdUpdateproperty)) {
								System.out
										.println("\n\nThe new value of the property has been updated on the component.\n\n\n");
							} else if (command.trim().equalsIgnoreCase(
									cmdAddEncryptedProperty)) {
								System.out
										.println("\n\nThe new property has been encrypted and added to the component.\n\n\n");
							} else if (command.trim().equalsIgnoreCase(
									cmdUpdateEncryptedProperty)) {
								System.out
										.println("\n\nThe new value of the property has been encrypted and updated on the component.\n\n\n");
							} else if (command.trim().equalsIgnoreCase(
									cmdRemoveProperty)) {
								System.out
										.println("\n\nThe property has been removed from the component.\n\n\n");
							}
							long endTime = System.currentTimeMillis();
							if (doesCommandNeedToBeAudited(command)) {
								new Registry().addAuditInfo(new Timestamp(
										startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
										toolName, reportAction, ((endTime - startTime) / 1000),
										true, "", reportComponent,
										argumentsList);
							}
							return;
						}
					} else {
						printErrorMessage();
						long endTime = System.currentTimeMillis();
						if (doesCommandNeedToBeAudited(command)) {
							new Registry().addAuditInfo(new Timestamp(
									startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
									.getLocalHost().getCanonicalHostName(),
									toolName, reportAction, ((endTime - startTime) / 1000),
									false, "", reportComponent, argumentsList);
						}
						return;
					}

				} else {
					System.out
							.println("\n\nIncorrect syntax in usage of the command.\n\n\n\n");
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								false, "", reportComponent, argumentsList);
					}
					return;
				}
			}
			// CASE 3 - ADD, UPDATE or REMOVE a file
			else if (command.trim().equalsIgnoreCase(cmdAddfile)
					|| command.trim().equalsIgnoreCase(cmdUpdatefile)
					|| command.trim().equalsIgnoreCase(cmdRemovefile)) {
				// removefile needs only the expression, while addfile and updatefile read new
				// content from the path in args[2]. For example, #7/@app.cfg /tmp/app.cfg stores
				// the contents of /tmp/app.cfg under the name app.cfg.
				if (command.trim().equalsIgnoreCase(cmdRemovefile)
						|| (args[2] != null && args[2].trim().length() > 0)) {

					treeExpression = args[1].trim();
					String aComponentLookupName = treeExpression.substring(0,
							treeExpression.indexOf("/@"));

					String fileName = treeExpression.substring(treeExpression
							.indexOf("@") + 1, treeExpression.length());

					// Get the component (with the tree expression
					List aComponentList = getAllInstancesForExpresion(aComponentLookupName);
					// An empty match in this branch returns without an audit record.
					if (aComponentList.size() == 0) {
						printErrorMessage();
						return;
					}

					boolean doMultipleInstancesExist = aComponentList.size() > 1;
					if (doMultipleInstancesExist) {
						System.out
								.println("\n\nThere are multiple instances of the component. Please use the component ID instead of the tree expression.\n\n\n");
						long endTime = System.currentTimeMillis();
						if (doesCommandNeedToBeAudited(command)) {
							new Registry().addAuditInfo(new Timestamp(
									startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
									.getLocalHost().getCanonicalHostName(),
									toolName, reportAction, ((endTime - startTime) / 1000),
									true, "", reportComponent, argumentsList);
						}
						return;
					}

					// Now we have a single component
					Component bComponent = (Component) aComponentList.get(0);

					// Set the file

					if (command.trim().equalsIgnoreCase(cmdRemovefile)) {
						// removefile and updatefile require the named file to exist already.
						// addfile reads the new content without that check.
						if (bComponent.getFileContent(fileName) == null) {
							System.out.println("\n\nThe file property "
									+ fileName + " does not exist for the "
									+ "component.\n\n\n");
							long endTime = System.currentTimeMillis();
							if (doesCommandNeedToBeAudited(command)) {
								new Registry().addAuditInfo(new Timestamp(
										startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
										toolName, reportAction, ((endTime - startTime) / 1000),
										true, "", reportComponent, argumentsList);
							}
							return;
						} else {
							bComponent.removeFileContent(fileName);
						}
					} else if (command.trim().equalsIgnoreCase(cmdUpdatefile)) {
						if (bComponent.getFileContent(fileName) == null) {
							System.out.println("\n\nThe file property "
									+ fileName + " does not exist for the "
									+ "component.\n\n\n");
							long endTime = System.currentTimeMillis();
							if (doesCommandNeedToBeAudited(command)) {
								new Registry().addAuditInfo(new Timestamp(
										startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
										toolName, reportAction, ((endTime - startTime) / 1000),
										true, "", reportComponent, argumentsList);
							}
							return;
						} else {
							String filePath = args[2].trim();
							// A missing path makes the FileInputStream constructor throw
							// FileNotFoundException, which the catch block reports before anything
							// is stored.
							InputStream inputStream = new FileInputStream(
									filePath);
							bComponent.setFileContent(fileName, inputStream);
						}
					} else {
						String filePath = args[2].trim();
						InputStream inputStream = new FileInputStream(filePath);
						bComponent.setFileContent(fileName, inputStream);
					}
					// The file change is persisted only by this storeComponent.
					aRegistry.storeComponent(bComponent);
					if (command.trim().equalsIgnoreCase(cmdAddfile)) {
						System.out
								.println("\n\nThe new file property has been added to the component.\n\n\n");
					} else if (command.trim().equalsIgnoreCase(cmdUpdatefile)) {
						System.out
								.println("\n\nThe file property has been updated on the component.\n\n\n");
					} else {
						System.out
								.println("\n\nThe file property has been removed from the component.\n\n\n");
					}
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								true, "", reportComponent, argumentsList);
					}
					return;
				} else {
					System.out
							.println("\n\nIncorrect syntax in usage of the command.\n\n\n\n");
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								false, "", reportComponent, argumentsList);
					}
					return;
				}
			}
			// CASE 4 - Create Link
			else if (command.trim().equalsIgnoreCase(cmdCreatelink)) {
				// args[2] must be non-blank, and each expression must resolve to exactly one
				// component. The link runs from args[1] as source to args[2] as target.
				if (args[2] != null && args[2].trim().length() > 0) {

					String sourceTreeExpression = args[1];
					String targetTreeExpression = args[2];
					// Get the component (with the tree expression
					List sourceComponentList = getAllInstancesForExpresion(sourceTreeExpression);
					List targetComponentList = getAllInstancesForExpresion(targetTreeExpression);
					if (sourceComponentList.size() == 0
							|| targetComponentList.size() == 0) {
						printErrorMessage();
						long endTime = System.currentTimeMillis();
						if (doesCommandNeedToBeAudited(command)) {
							new Registry().addAuditInfo(new Timestamp(
									startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
									.getLocalHost().getCanonicalHostName(),
									toolName, reportAction, ((endTime - startTime) / 1000),
									false, "", reportComponent, argumentsList);
						}
						return;
					}

					boolean doMultipleInstancesExist = sourceComponentList
							.size() > 1
							|| targetComponentList.size() > 1;
					if (doMultipleInstancesExist) {
						System.out
								.println("\n\nThere are multiple instances of the components to be linked. Please use the component ID instead of the tree expression.\n\n\n");
						long endTime = System.currentTimeMillis();
						if (doesCommandNeedToBeAudited(command)) {
							new Registry().addAuditInfo(new Timestamp(
									startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
									.getLocalHost().getCanonicalHostName(),
									toolName, reportAction, ((endTime - startTime) / 1000),
									true, "", reportComponent, argumentsList);
						}
						return;
					}

					// Now we have a single component instance for source and
					// target
					Component sourceComponent = (Component) sourceComponentList
							.get(0);
					Component targetComponent = (Component) targetComponentList
							.get(0);
					// setLink is applied first, and only the source component is stored
					// afterwards.
					aRegistry.setLink(sourceComponent, targetComponent);
					aRegistry.storeComponent(sourceComponent);
					System.out
							.println("\n\nThe components have been linked.\n\n\n");
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								true, "", reportComponent, argumentsList);
					}
					return;
				} else {
					System.out
							.println("Incorrect syntax in usage of the command ");
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								false, "", reportComponent, argumentsList);
					}
					return;
				}
			}
			// CASE 5 - Remove Link
			else if (command.trim().equalsIgnoreCase(cmdRemovelink)) {
				if (args[2] != null && args[2].trim().length() > 0) {

					String sourceTreeExpression = args[1];
					String targetTreeExpression = args[2];
					// Get the component (with the tree expression
					List sourceComponentList = getAllInstancesForExpresion(sourceTreeExpression);
					List targetComponentList = getAllInstancesForExpresion(targetTreeExpression);
					if (sourceComponentList.size() == 0
							|| targetComponentList.size() == 0) {
						// An empty match in this branch returns without an audit record.
						printErrorMessage();
						return;
					}

					boolean doMultipleInstancesExist = sourceComponentList
							.size() > 1
							|| targetComponentList.size() > 1;
					if (doMultipleInstancesExist) {
						System.out
								.println("\n\nThere are multiple instances of the components to be de-linked. Please use the component ID instead of the tree expression.\n\n\n");
						long endTime = System.currentTimeMillis();
						if (doesCommandNeedToBeAudited(command)) {
							new Registry().addAuditInfo(new Timestamp(
									startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
									.getLocalHost().getCanonicalHostName(),
									toolName, reportAction, ((endTime - startTime) / 1000),
									true, "", reportComponent, argumentsList);
						}
						return;
					}

					// Now we have a single component instance for source and
					// target
					Component sourceComponent = (Component) sourceComponentList
							.get(0);
					Component targetComponent = (Component) targetComponentList
							.get(0);
					// The link is removed only when the target's ID is among the source's child
					// IDs. Otherwise a message is printed, and the run is still audited as
					// successful.
					java.util.Collection childrenIdList = sourceComponent.getChildrenIds();
					if (childrenIdList == null
							|| !childrenIdList.contains(targetComponent.getId())) {
						System.out.println("\n\nThere is no link betwen the components that may be removed.\n\n\n");
					} else {
						aRegistry.removeLink(sourceComponent,
								targetComponent);
						aRegistry.storeComponent(sourceComponent);
						System.out.println("\n\nThe link between the components has been removed.\n\n\n");
					}
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								true, "", reportComponent, argumentsList);
					}
					return;
				} else {
					System.out
							.println("Incorrect syntax in usage of the command ");
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								false, "", reportComponent, argumentsList);
					}
					return;
				}
			}// CASE 6 - Update the host - The Host name passed would be
			// resolved to the canonical host. The canonical host name would be
			// updated on the actual component that has the old host name
			// provided as the key. Host validations would be provided for
			// old and updated host names.
			else if (command.trim().equalsIgnoreCase(cmdUpdateHost)) {
				// args[1] is the host name currently held by a HOST component, and args[2] is the
				// new name. Both must resolve by name lookup before the registry is searched;
				// failures are recorded with a success flag of true.
				if (args[2] != null && args[2].trim().length() > 0) {
					// The args[1] contains the old host name to be
					// updated. The args[2] has the updated host name to which
					// args[1] needs to be updated.
					Component existingHostComponent = null;
					String existingHostName = args[1];

					String updatedHostName = args[2];

					args[2].trim();

					if (!isHostValid(existingHostName)) {
						System.out.println("Specified Host Name "
								+ existingHostName + " is not valid. ");
						long endTime = System.currentTimeMillis();
						if (doesCommandNeedToBeAudited(command)) {
							new Registry().addAuditInfo(new Timestamp(
									startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
									.getLocalHost().getCanonicalHostName(),
									toolName, reportAction, ((endTime - startTime) / 1000),
									true, "", reportComponent, argumentsList);
						}
						return;
					}

					if (!isHostValid(updatedHostName)) {
						System.out.println("Specified Host Name " + updatedHostName + " is not valid. ");
						long endTime = System.currentTimeMillis();
						if (doesCommandNeedToBeAudited(command)) {
							new Registry().addAuditInfo(new Timestamp(startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
								.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								true, "", reportComponent, argumentsList);
						}
						return;
					}

					// The first HOST component whose "host" property resolves to the same
					// canonical name as args[1] is chosen, so a short name matches the stored
					// fully qualified form of the same machine. A stored host that cannot be
					// resolved makes areHostsEqual throw, which ends the command in the catch
					// block.
					List myHostComponentsList = aRegistry
							.lookupComponents(ComponentType.HOST);
					int myHostComponentsListSize = myHostComponentsList.size();
					for (int i = 0; i < myHostComponentsListSize; i++) {
						Component myHostComponent = (Component) myHostComponentsList
								.get(i);
						String myHostProperty = myHostComponent
								.getPropertyValue("host");
						if (areHostsEqual(existingHostName, myHostProperty)) {
							existingHostComponent = myHostComponent;
							break;
						}
					}
					if (existingHostComponent == null) {
						System.out
								.println("\n\nThere is no host component for the specified host name "
										+ existingHostName + " .\n\n\n");
						long endTime = System.currentTimeMillis();
						if (doesCommandNeedToBeAudited(command)) {
							new Registry().addAuditInfo(new Timestamp(
									startTime), RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
									.getLocalHost().getCanonicalHostName(),
									toolName, reportAction, ((endTime - startTime) / 1000),
									true, "", reportComponent, argumentsList);
						}
						return;
					}
					// Changing host name to a canonical name. Validation for
					// host being valid happens
					String updatedHostCanonicalName = getCanonicalHostName(updatedHostName);
					existingHostComponent.setName(ComponentType.HOST
							+ ":" + updatedHostCanonicalName);
					existingHostComponent.setPropertyValue("host",
							updatedHostCanonicalName);
					aRegistry.storeComponent(existingHostComponent);
					System.out.println("\n\nThe host name " + existingHostName
							+ " has been updated to the canonical name "
							+ updatedHostCanonicalName + " .\n\n\n");
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								true, "", reportComponent, argumentsList);
					}
					return;
				} else {
					System.out
							.println("Incorrect syntax in usage of the command ");
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								false, "", reportComponent, argumentsList);
					}
					return;
				}

			} // CASE 7 - Create Component Hierarchy from an XML file
			else if (command.trim().equalsIgnoreCase(cmdCreatecomponenthierarchy)) {
				// args[1] is the XML path. Among the document's child nodes, the one named
				// componenthierarchy is taken. Each of its component children is built as a new
				// top-level tree, and the element children of each parents element are resolved to
				// existing components.
				if (args[1] != null && args[1].trim().length() > 0) {
					Document aDocument = parseXml(args[1].trim());
					NodeList aList = aDocument.getChildNodes();
					Node aNode = null;
					// Get the component hierarchy section
					for (int i = 0; i < aList.getLength(); i++) {
						if (aList.item(i).getNodeName().equals(
								"componenthierarchy")) {
							aNode = aList.item(i);
						}
					}
					// When no componenthierarchy element exists, aNode is null and this call
					// throws, which the catch block reports.
					NodeList componentNodeList = aNode.getChildNodes();
					Component baseComponent = null;
					List baseComponentList = new ArrayList();
					List parentComponentList = new ArrayList();
					for (int i = 0; i < componentNodeList.getLength(); i++) {
						if (componentNodeList.item(i).getNodeName().equals(
								"component")) {
							// Clearing previousComponent makes buildComponent create this
							// component through aRegistry.newComponent, not as a child of the last
							// one built.
							previousComponent = null;
							baseComponent = buildComponent(componentNodeList
									.item(i));
							// Store them in a list
							baseComponentList.add(baseComponent);
						}
						if (componentNodeList.item(i).getNodeName().equals(
								"parents")) {
							// Now add the parent components
							NodeList parentNodeList = componentNodeList.item(i)
									.getChildNodes();
							for (int j = 0; j < parentNodeList.getLength(); j++) {
								Node parentComponentNode = parentNodeList
										.item(j);
								// Text nodes, such as whitespace between elements, are skipped.
								// Every element child is treated as a parent description whatever
								// its tag.
								if (parentComponentNode.getNodeType() == Node.ELEMENT_NODE) {
									parentComponentList
											.add(buildParentComponent(parentComponentNode));
								}
							}

						}
					}
					Component parentComponent = null;
					boolean isParentAHost = false;
					Component parentHost = null;
					// Linking happens only after the whole document is read, so every listed
					// parent is linked to every top-level component wherever the parents element
					// appears. For example, two components and one parent give two links.
					for (int i = 0; i < baseComponentList.size(); i++) {
						baseComponent = (Component) baseComponentList.get(i);
						// Set parent if any
						for (int j = 0; j < parentComponentList.size(); j++) {
							parentComponent = (Component) parentComponentList
									.get(j);
							if (parentComponent.getComponentType().equals(
									ComponentType.HOST)) {
								parentHost = parentComponent;
								isParentAHost = true;
							}
							aRegistry.setLink(parentComponent, baseComponent);
						}
						// Only the top-level components are stored here; the children built from
						// nested elements are not stored one by one in this loop.
						aRegistry.storeComponent(baseComponent);
					}
					System.out
							.println("\n\nThe Component Hierarchy has been created.\n\n\n");
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								true, "", reportComponent, argumentsList);
					}
					return;
				} else {
					System.out
							.println("\n\nIncorrect syntax in usage of the command.\n\n\n");
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								false, "", reportComponent, argumentsList);
					}
					return;
				}
			}
			// CASE - Delete a component Hierarchy
			else if (command.trim().equalsIgnoreCase(cmdDeletecomponent)) {

				// Only a single match is removed, and the message notes that components linked to
				// it stay. Several matches are refused, and an empty match prints the expression
				// help.
				String sourceTreeExpression = args[1].trim();
				List aComponentList = getAllInstancesForExpresion(sourceTreeExpression);
				if (aComponentList.size() == 0) {
					printErrorMessage();
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								false, "", reportComponent, argumentsList);
					}
					return;
				} else if (aComponentList.size() == 1) {
					aRegistry.removeComponent((Component) aComponentList.get(0));
					System.out.println("\n\nThe component has been removed. However the linked components remain.\n\n\n");
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry().addAuditInfo(new Timestamp(startTime),
								RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
										.getLocalHost().getCanonicalHostName(),
								toolName, reportAction, ((endTime - startTime) / 1000),
								true, "", reportComponent, argumentsList);
					}

				}
				if (aComponentList.size() > 1) {
					System.out
							.println("\n\nThere are multiple instances of the component to be removed. Please use the component ID instead of the tree expression.\n\n\n");
					long endTime = System.currentTimeMillis();
					if (doesCommandNeedToBeAudited(command)) {
						new Registry()
								.addAuditInfo(new Timestamp(startTime),
										RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
												.getLocalHost()
												.getCanonicalHostName(),
										toolName, reportAction,
										((endTime - startTime) / 1000), true, "",
										reportComponent, argumentsList);
					}
				}
				return;
			}
		} catch (java.lang.Throwable aThrowable) {
			RegistryLogger.debug(RegistryMessageKeys.REGEDIT_OP_FAILURE, args, aThrowable);
			long endTime = System.currentTimeMillis();
			// Audit errors are swallowed so the failure message below is still printed.
			try {
				if (doesCommandNeedToBeAudited(command)) {
					new Registry().addAuditInfo(new Timestamp(startTime),
							RegistryConstants.CURRENT_MINOR_VERSION, InetAddress
									.getLocalHost().getCanonicalHostName(),
							toolName, reportAction, ((endTime - startTime) / 1000), false,
							"", reportComponent, argumentsList);
				}
			} catch (java.lang.Throwable audit_th) {
			}
			System.out.println("\n\n\n");
			if (aThrowable.getMessage() != null) {
				System.out
						.println("An error occured during the operation. Detailed Message is - "
								+ aThrowable.getMessage());
			} else {
				System.out
						.println("An error occured during the operation. Detailed Message is - "
								+ aThrowable.getClass().getName());
			}
			System.out.println("\n\n");
		}
		return;
	}

	/**
	 * Utility method to retrieve the component or the property for a tree
	 * expression
	 * 
	 * @param treeExpression
	 * @return
	 */
	private static Object retrieveComponentOrProperty(String treeExpression)
			throws RegistryException {
		// A null or blank expression prints the usage line and returns null, which
		// getAllInstancesForExpresion treats as no match.
		if (treeExpression == null || treeExpression.trim().equals("")) {
			System.out.println("\n\nIncorrect syntax in usage of the command.\n\n\n");
			return null;
		}
		Object result = null;
		// Check if this is starting with an ID
		if (treeExpression.trim().startsWith("#")) {
			String aComponentLookupName;
			// An ID expression such as #123/@Description is split at the first "/@" found at
			// position 1 or later. The text after '#' goes to getComponentById, and the text after
			// the first '@' is the name.
			if (treeExpression.indexOf("/@") > 0) {
				aComponentLookupName = treeExpression.substring(0, treeExpression.indexOf("/@"));
			} else {
				aComponentLookupName = treeExpression.trim();
			}
			Component resultComponent = aRegistry.getComponentById(aComponentLookupName.trim().substring(1));
			// We have the component
			// Now get the required peroperty/file
			if (treeExpression.indexOf("/@") > 0) {
				String propertyName = treeExpression.substring(treeExpression.indexOf("@") + 1, treeExpression.length());
				// A property with that name wins; only when none exists is a file of that name
				// returned, as its content stream.
				result = resultComponent.getPropertyValue(propertyName.trim());
				if (result == null) {
					result = resultComponent.getFileContent(propertyName);
				}
			} else {
				result = resultComponent;
			}
		} else {
			// Expressions without '#' go to aRegistry.lookup; getAllInstancesForExpresion routes
			// expressions holding a '[' condition here.
			result = aRegistry.lookup(treeExpression.trim());
		}
		return result;
	}

	/**
	 * Utility method to recurse the hierarchy and print the details
	 * 
	 * @param pComponent
	 * @param isCompleteHierarchyrequested
	 * @param nestingLevel
	 */
	private static void printDetails(Component pComponent,
			boolean isCompleteHierarchyrequested, int nestingLevel)
			throws Exception {

		// Name, ID and type are printed for every component at the given indent. The remaining
		// sections appear for the top-level component and, when the full hierarchy is requested,
		// for every descendant.
		printTabs(nestingLevel);
		System.out.println("NAME -  " + pComponent.getName());
		printTabs(nestingLevel);
		System.out.println("ID -  " + pComponent.getId());
		printTabs(nestingLevel);
		System.out.println("TYPE -  " + pComponent.getComponentType());
		boolean isSharedServices = (pComponent.getComponentType()
				.equals(ComponentType.SHARED_SERVICES_PRODUCT));
		// Amounts to isCompleteHierarchyrequested || nestingLevel == 0. With the view command,
		// children below the top therefore show only name, ID and type.
		if (isCompleteHierarchyrequested
				|| (!isCompleteHierarchyrequested && nestingLevel == 0)) {
			InetAddress anAddress = pComponent.getHost();
			printTabs(nestingLevel);
			System.out.println("HOST -  "
					+ (anAddress != null ? anAddress.getHostName() : ""));
			printTabs(nestingLevel);
			System.out.println("HYPERION HOME -  "
					+ pComponent.getHyperionHome());
			// Properties Section
			Set compProps = pComponent.getProperties().keySet();
			if (!compProps.isEmpty()) {
				printTabs(nestingLevel);
				System.out.println("PROPERTIES - ");
				String propname;
				Iterator it = compProps.iterator();
				while (it.hasNext()) {
					propname = (String) it.next();
					// For SHARED_SERVICES_PRODUCT components, registryKey and CSSTrustedServiceKey
					// are left out, matched ignoring case and surrounding spaces. Every other
					// component prints all its properties.
					if (!isSharedServices) {
						printTabs(nestingLevel);
						System.out.println("\t" + propname + " = "
								+ pComponent.getProperties().get(propname));
					} else if ((!propname.trim().equalsIgnoreCase("registryKey"))
							&& (!propname.trim().equalsIgnoreCase("CSSTrustedServiceKey"))) {
						printTabs(nestingLevel);
						System.out.println("\t" + propname + " = "
								+ pComponent.getProperties().get(propname));
					}
				}
			} else {
				printTabs(nestingLevel);
				System.out.println("PROPERTIES - NONE ");
			}

			// Files Section
			// Now print the files to disk with the component index and type
			// as prefix. Special characters in the file name are encoded.
			List filesList = pComponent.getFiles();
			// Each stored file is written to the working directory whenever its component's
			// details are printed. For example, file conf/a.xml of the first match becomes
			// Comp_1_<type>_conf%2Fa%2Exml on disk.
			if (filesList != null && filesList.size() > 0) {
				printTabs(nestingLevel);
				System.out.println("FILES - ");
				for (int i = 0; i < filesList.size(); i++) {
					String fileName = (String) filesList.get(i);
					InputStream fileInputStream = pComponent
							.getFileContent(fileName);
					String encodedFileName = encode(fileName);
					String fullFileName =  "Comp_" + componentIndex + "_"
							+ pComponent.getComponentType() + "_" + encodedFileName;
					String fullOriginalFileName = "Comp_" + componentIndex + "_"
						+ pComponent.getComponentType() + "_" + fileName;
					File aFile = new File(fullFileName);
					OutputStream outputStream = new FileOutputStream(aFile);
					outputStream
							.write(CommonUtils
									.load(fileInputStream));
					fileInputStream.close();
					outputStream.close();
					printTabs(nestingLevel);
					System.out.println("\tFile " + (i + 1) + " written to "
							+ fullOriginalFileName);
				}
			} else {
				printTabs(nestingLevel);
				System.out.println("FILES - NONE");
			}
			// Parent Section
			List parents = pComponent.getParents();
			// Parents are listed one indent deeper with name, ID and type only, and are not
			// recursed into. Only children are printed recursively.
			if (parents.size() > 0) {
				printTabs(nestingLevel);
				System.out.println("PARENT COMPONENTS - \n");
				nestingLevel += 1;
			} else {
				printTabs(nestingLevel);
				System.out.println("PARENT COMPONENTS - NONE");
			}
			for (int i = 0; i < parents.size(); i++) {
				printTabs(nestingLevel);
				System.out.println("Parent " + (i + 1));
				Component aParentComponent = (Component) parents.get(i);
				printTabs(nestingLevel);
				System.out.println("NAME -  " + aParentComponent.getName());
				printTabs(nestingLevel);
				System.out.println("ID -  " + aParentComponent.getId());
				printTabs(nestingLevel);
				System.out.println("TYPE -  "
						+ aParentComponent.getComponentType());
				System.out.println("\n");
			}
			if (nestingLevel > 0) {
				nestingLevel -= 1;
			}
			// Children Section
			List children = pComponent.getChildren();
			if (children.size() > 0) {
				printTabs(nestingLevel);
				System.out.println("CHILD COMPONENTS - \n");
				nestingLevel += 1;
			} else {
				printTabs(nestingLevel);
				System.out.println("CHILD COMPONENTS - NONE");
			}
			// Each child is printed by a recursive call one indent deeper. With the full
			// hierarchy, every descendant's files are written too, all under the same
			// componentIndex prefix.
			for (int i = 0; i < children.size(); i++) {
				printTabs(nestingLevel);
				System.out.println("Child " + (i + 1));
				Component aChildComponent = (Component) children.get(i);
				printDetails(aChildComponent, isCompleteHierarchyrequested,
						nestingLevel);
			}
		}
		System.out.println("\n");
	}

	/**
	 * Counts of zero or below print nothing.
	 */
	private static void printTabs(int numberOfTabs) {
		for (int i = 0; i < numberOfTabs; i++) {
			// Each nesting level is indented by 2 tabs
			System.out.print("\t\t");
		}
	}

	/**
	 * The following methods are used to parse the XML document used for
	 * creating the deployment hierarchy using the RegEdit utility
	 */
	public static Document parseXml(String pFilePathString)
			throws ParserConfigurationException, SAXException, IOException {
		// The file is read with a builder from createBuilder, which turns off validation and
		// external entity and DTD loading. Parse errors propagate as SAXException to the caller.
		Document doc = null;
		DocumentBuilder builder = createBuilder();
		InputStream anXmlFileStream = new FileInputStream(pFilePathString);
		doc = builder.parse(anXmlFileStream);
		return doc;
	}

	private static DocumentBuilder createBuilder()
			throws ParserConfigurationException {
		// Each setFeature call raises ParserConfigurationException when the parser implementation
		// does not support that feature. That exception reaches the caller, and no builder is
		// returned.
		DocumentBuilder documentBuilder = null;
		// Make validation false
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		// Do not resolve external entities or external DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		documentBuilder = factory.newDocumentBuilder();

		return documentBuilder;
	}

	/**
	 * The parent for the next component buildComponent creates: null means a new top-level
	 * component, otherwise a child of this one. main clears it before each top-level component
	 * element, and buildComponent sets it to the current component before each child. A sibling
	 * built after a deeper subtree therefore still gets the right parent.
	 */
	private static Component previousComponent = null;

	/**
	 * Resolves a parent description to an already existing component, from an id element or from
	 * name plus type. Nothing is created, and null is returned when neither resolves.
	 */
	private static Component buildParentComponent(Node componentNode)
			throws Exception {
		NodeList componentChildNodeList = componentNode.getChildNodes();
		String id = null;
		String name = null;
		String type = null;
		Component aComponent = null;

		// The lookups run after each element child, so the result depends on element order. An id
		// gives the component by ID. Once both name and type have been seen, a type-and-name
		// search runs, replaces any ID result and repeats for each later element.
		for (int i = 0; i < componentChildNodeList.getLength(); i++) {
			Node aNode = componentChildNodeList.item(i);
			if (aNode.getNodeType() == Node.ELEMENT_NODE) {
				if (aNode.getNodeName().equals("id")
						&& aNode.getChildNodes().getLength() > 0) {
					id = getElementValue(aNode);
				}
				if (aNode.getNodeName().equals("name")) {
					name = getElementValue(aNode);
				}
				if (aNode.getNodeName().equals("type")) {
					type = getElementValue(aNode);

					// A type of exactly host skips the rest of the loop body for this element, and
					// type keeps the text host.
					if (type.equals("host")) {
						continue;
					}

					// A numeric type is kept as is; a type name is converted with
					// ComponentType.valueOf(...).value(), so HOST becomes the numeric value of
					// ComponentType.HOST.
					try {
						Integer.parseInt(type);
					} catch (NumberFormatException anException) {
						type = "" + ComponentType.valueOf(type.trim()).value();
					}

				}
				if (id != null && id.length() > 0) {
					// Get by ID and add it to the list of parents
					aComponent = aRegistry.getComponentById(id);
				}
				if ((name != null && name.length() > 0) && (type != null && type.length() > 0)) {
					ComponentType parentComponentType = CommonUtils
							.getComponentTypeById(Integer.parseInt(type));
					List matchingParentTypes = aRegistry
							.lookupComponents(parentComponentType);
					List allMatchingParents = new ArrayList();
					int parentTypeSize = matchingParentTypes.size();
					for (int j = 0; j < parentTypeSize; j++) {
						Component parentComponent = (Component) matchingParentTypes
								.get(j);
						// Names match ignoring case, and exactly one match is required: more than
						// one throws, and so does none.
						if (parentComponent.getName().equalsIgnoreCase(name)) {
							allMatchingParents.add(parentComponent);
						}
					}
					// Add only if there is only one parent since the parents
					// already exist
					if (allMatchingParents.size() > 1) {
						throw new Exception(
								"Multiple Parents Matching the type "
										+ parentComponentType + " and name "
										+ name);
					}
					if(allMatchingParents.size() == 1) {
						aComponent = (Component)allMatchingParents.get(0);
					}
					if (allMatchingParents.size() == 0) {
						throw new Exception(
								"No Parents Matching the type "
										+ parentComponentType + " and name "
										+ name);
					}
				}
			}
		}
		return aComponent;
	}

	/**
	 * Builds one component, and recursively its children, from a component element. A first pass
	 * collects id, name, type, properties and files. The component is then taken by ID or created,
	 * filled in and attached to a host. A second pass builds the children elements with this
	 * component as parent.
	 */
	private static Component buildComponent(Node componentNode) throws Exception {
		NodeList componentChildNodeList = componentNode.getChildNodes();
		String id = null;
		String name = null;
		String hostName = null;
		String type = null;
		Properties aProperties = new Properties();
		List aFileNameList = new ArrayList();
		Component aComponent = null;
		List aFilePathList = new ArrayList();

		for (int i = 0; i < componentChildNodeList.getLength(); i++) {
			Node aNode = componentChildNodeList.item(i);
			if (aNode.getNodeType() == Node.ELEMENT_NODE) {
				if (aNode.getNodeName().equals("id")
						&& aNode.getChildNodes().getLength() > 0) {
					id = getElementValue(aNode);
				}
				if (aNode.getNodeName().equals("name")) {
					name = getElementValue(aNode);
				}
				// The type may be a number or a ComponentType name converted to its numeric value;
				// it is parsed again when the component is created.
				if (aNode.getNodeName().equals("type")) {
					type = getElementValue(aNode);

					try {
						Integer.parseInt(type);
					} catch (NumberFormatException anException) {
						type = "" + ComponentType.valueOf(type.trim()).value();
					}

				}
				// property elements carry name and value attributes, and a missing attribute makes
				// getNamedItem return null so the call throws. A property named host, in any case,
				// is not stored; it chooses the host and must resolve by name lookup.
				if (aNode.getNodeName().equals("property")) {
					NamedNodeMap attributesMap = aNode.getAttributes();
					String propertyName = attributesMap.getNamedItem("name")
							.getNodeValue();
					String propertyValue = attributesMap.getNamedItem("value")
							.getNodeValue();
					if (propertyName.equalsIgnoreCase("host")) {
						hostName = propertyValue;
						if (! isHostValid(hostName)) {

							throw new Exception("Host name " + hostName + " is not valid.");
						}
					} else {
						aProperties.put(propertyName, propertyValue);
					}
				}
				// The two lists stay index-aligned: entry i of the name list is stored with
				// content read from entry i of the path list.
				if (aNode.getNodeName().equals("file")) {
					NamedNodeMap attributesMap = aNode.getAttributes();
					aFileNameList.add(attributesMap.getNamedItem("name")
							.getNodeValue());
					aFilePathList.add(attributesMap.getNamedItem("path")
							.getNodeValue());
				}
			}
		}
		// If an ID is given, use the existing instance within the DB.
		// Otherwise create a new component or a new child of the previous one.
		if (id != null && id.trim().length() > 0) {
			aComponent = aRegistry.getComponentById(id.trim());
		} else if (previousComponent == null) {
			// Creating a component needs a type element; without one, Integer.parseInt(null)
			// throws.
			aComponent = aRegistry.newComponent(CommonUtils
					.getComponentTypeById(Integer.parseInt(type)));
		} else {
			aComponent = previousComponent.newChild(CommonUtils
					.getComponentTypeById(Integer.parseInt(type)));
		}
		if (name != null && name.length() > 0) {
			aComponent.setName(name);
		}
		// The collected properties are handed over even when empty. host is never among them
		// because it was diverted above.
		aComponent.setProperties(aProperties);
		for (int i = 0; i < aFileNameList.size(); i++) {
			InputStream anInputStream = new FileInputStream(
					(String) aFilePathList.get(i));
			aComponent.setFileContent((String) aFileNameList.get(i),
					anInputStream);
		}
		// Without a host property, the component is attached to the HOST component for this
		// machine's own host name.
		if (hostName == null || hostName.length() == 0) {
			hostName = InetAddress.getLocalHost().getHostName();
		}
		// Lookup the host within the existing components
		linkNewHostToComponent(aComponent, hostName);
		// Build the child components
		for (int i = 0; i < componentChildNodeList.getLength(); i++) {
			Node aNode = componentChildNodeList.item(i);
			if (aNode.getNodeType() == Node.ELEMENT_NODE) {
				// Only element children of a children element are built, each as a child of this
				// component through previousComponent. Their return values are not collected here.
				if (aNode.getNodeName().equals("children")) {
					NodeList childComponentNodeList = aNode.getChildNodes();
					for (int j = 0; j < childComponentNodeList.getLength(); j++) {
						Node aChildNode = childComponentNodeList.item(j);
						if (aChildNode.getNodeType() == Node.ELEMENT_NODE) {
							previousComponent = aComponent;
							buildComponent(aChildNode);

						}
					}

				}
			}
		}
		return aComponent;
	}

	/**
	 * Returns the value of the first text child as it stands, untrimmed. It returns "" when the
	 * node is null, has no children, or has only non-text children such as a CDATA section or
	 * nested elements; for example, <name> X </name> gives " X ".
	 */
	public static final String getElementValue(Node elem) {
		if (elem == null || !elem.hasChildNodes())
			return "";
		Node kid = null;
		for (kid = elem.getFirstChild(); kid != null; kid = kid
				.getNextSibling()) {
			if (kid.getNodeType() == Node.TEXT_NODE) {
				return kid.getNodeValue();
			}
		}
		return "";
	}

	/**
	 * Resolves an expression to a list. ID and [..] expressions go through
	 * retrieveComponentOrProperty, while a plain type path is walked level by level, starting from
	 * lookupComponents for the first type.
	 */
	private static List getAllInstancesForExpresion(String treeExpression) {
		List componentList = new ArrayList();
		try {
			// An ID or [..] condition expression returns either one element or none. If "/@" is present, that
			// element is the property value or file stream rather than a component.
			if (treeExpression.startsWith("#") || treeExpression.indexOf("[") != -1) {
				Object returnObject = retrieveComponentOrProperty(treeExpression);
				if (returnObject != null) {
					componentList.add(returnObject);
				}
				return componentList;
			}
			StringTokenizer aTokenizer = new StringTokenizer(treeExpression
					.trim(), "/");
			List aComponentTypeList = new ArrayList();
			String componentTypeName = null;
			String parentComponentTypeName = null;
			Map aComponentMap = new HashMap();
			while (aTokenizer.hasMoreTokens()) {
				aComponentTypeList.add(aTokenizer.nextToken());
			}
			for (int i = 0; i < aComponentTypeList.size(); i++) {
				aComponentMap.put(aComponentTypeList.get(i), "");
			}

			// Level 0 holds all components of the first type, and each later level holds the
			// children of that type of every component on the level before. HOST/ENGINE_MANAGER
			// thus yields the ENGINE_MANAGER children of all HOST components, and the list for the
			// last token is returned.
			for (int i = 0; i < aComponentTypeList.size(); i++) {
				componentTypeName = (String) aComponentTypeList.get(i);
				ComponentType aType = ComponentType.valueOf(componentTypeName);
				if (i == 0) {
					aComponentMap.put(componentTypeName, aRegistry
							.lookupComponents(aType));
				} else {
					List aParentList = (List) aComponentMap
							.get(parentComponentTypeName);

					List aChildrenList = new ArrayList();
					for (int j = 0; j < aParentList.size(); j++) {
						Component aComponent = (Component) aParentList.get(j);
						aChildrenList.addAll(aComponent.getChildren(aType));
					}
					aComponentMap.put(componentTypeName, aChildrenList);
				}
				parentComponentTypeName = componentTypeName;
			}
			componentList = (List) aComponentMap.get(aComponentTypeList
					.get(aComponentTypeList.size() - 1));
		} catch (RegistryException regException) {
		}
		// A RegistryException from any lookup is swallowed. The list returned is then the empty
		// one created at the start, which callers report as no match.
		return componentList;
	}

	private static void printErrorMessage() {
		System.out.println("\n\n");
		System.out.println("The ID or Tree Expression did not fetch any result.");
		System.out.println("All IDs must be prefixed by a '#'.");
		System.out
				.println("Valid expressions are like this. Please note that file and property names must be preceded by a '@'");
		System.out
				.println("PARENTCOMPONENTTYPE/FIRSTCHILDTYPE/FIRSTGRANDCHILDTYPE");
		System.out
				.println("Example 1 - Looking up a component - HOST/ENGINE_MANAGER");
		System.out
				.println("Example 2 - Looking up a property 'Description' - HOST/ENGINE_MANAGER/@Description");
		System.out.println("\n\n\n");
	}

	/**
	 * Both names are resolved to canonical form and compared exactly, including case. Either name
	 * failing to resolve throws instead of returning false.
	 */
	private static boolean areHostsEqual(String hostName1, String hostName2) throws Exception {
		boolean isEqual = false;
		String canonicalName1 = getCanonicalHostName(hostName1);
		String canonicalName2 = getCanonicalHostName(hostName2);
		if(canonicalName1.equals(canonicalName2)) {
			isEqual = true;
		}
		return isEqual;
	}

	/**
	 * A name is valid when InetAddress.getByName succeeds; getCanonicalHostName does not throw on
	 * lookup failure, so only the first step decides. A null or empty name resolves to the
	 * loopback address and so counts as valid.
	 */
	private static boolean isHostValid(String hostName) {
		boolean isValid = false;
		try {
			InetAddress.getByName(hostName).getCanonicalHostName();
			isValid = true;
		} catch (UnknownHostException anException) {
			isValid = false;
		}
		return isValid;
	}

	/**
	 * Turns a resolution failure into a general Exception naming the host. When the reverse lookup
	 * cannot be done, the JDK returns the address text instead of a name.
	 */
	private static String getCanonicalHostName(String hostName) throws Exception {
		String cnHostName = null;
		try {
			cnHostName = InetAddress.getByName(hostName).getCanonicalHostName();
		} catch (UnknownHostException anException) {
			throw new Exception("Host Name " + hostName + " cannot be resolved.");
		}
		return cnHostName;
	}

	/**
	 * Finds the HOST component whose address resolves to the same canonical name, ignoring case.
	 * One match is returned and several throw. With none, a new HOST component is created, named
	 * HOST: plus the canonical name, given that name as its host property, and stored.
	 */
	private static Component getHostComponent(String hostName) throws Exception {
		String cnHostName = getCanonicalHostName(hostName);
		List allHostComponentList = aRegistry.lookupComponents(ComponentType.HOST);
		int allHostSize = allHostComponentList.size();
		List matchingHostComponentList = new ArrayList();
		// Matching uses each component's getHost address rather than its "host" property, which
		// updatehost compares. Components with no address set are skipped.
		for(int i =0; i < allHostSize; i++ ) {
			Component matchingHost = (Component) allHostComponentList.get(i);
			/**
			 * Adding a null check for the same host
			 */
			if (matchingHost != null
					&& matchingHost.getHost() != null
					&& matchingHost.getHost().getCanonicalHostName() != null
					&& matchingHost.getHost().getCanonicalHostName()
							.equalsIgnoreCase(cnHostName)) {
				matchingHostComponentList.add(matchingHost);
			}
		}
		Component hostComponent = null;
		if(matchingHostComponentList == null) {
			throw new Exception("Error when retrieving the host component for host name " + hostName);
		}
		if(matchingHostComponentList.size() > 1) {
			throw new Exception("Multiple host components exist for for host name " + hostName);
		}
		if(matchingHostComponentList.size() == 1) {
			hostComponent = (Component) matchingHostComponentList.get(0);
			return hostComponent;
		}
		if(matchingHostComponentList.size() == 0) {
			hostComponent = aRegistry.newComponent(ComponentType.HOST);
			hostComponent.setName("HOST:" + cnHostName);
			hostComponent.setPropertyValue("host",
					cnHostName);

			// Remove link betwen the existing host component
			// and the first parent
			List parentsOfTheHost = hostComponent
					.getParents(ComponentType.HOST);
			if (parentsOfTheHost != null && parentsOfTheHost.size() > 0) {
				Component parentOfTheHost = ((Component) parentsOfTheHost
						.get(0));
				aRegistry.removeLink(parentOfTheHost, hostComponent);
			}
			aRegistry.storeComponent(hostComponent);
			return hostComponent;
		}
		return null;
	}

	/**
	 * Moves a component to the HOST component for hostName. Only the old host parent is stored
	 * here, so the caller must store aComp afterwards.
	 */
	private static void linkNewHostToComponent(Component aComp, String hostName) throws Exception {
		// Remove link between the component and
		// its first host parent
		List parentsOfTheComponent = aComp
				.getParents(ComponentType.HOST);
		if (parentsOfTheComponent != null
				&& parentsOfTheComponent.size() > 0) {
			Component parentOfTheComponent = ((Component) parentsOfTheComponent
					.get(0));
			aRegistry
					.removeLink(parentOfTheComponent,
							aComp);
			// The old host parent is stored right after the link removal. Only the first HOST
			// parent is unlinked, so a component with two keeps the second.
			aRegistry.storeComponent(parentOfTheComponent);
		}
		// The host component is looked up or created after the unlink. The address set on the
		// component is resolved from the name as given, not from its canonical form.
		Component hostComponent = getHostComponent(hostName);
		aRegistry.setLink(hostComponent, aComp);
		aComp.setHost(InetAddress.getByName(hostName));
		return;
	}

	/**
	 * Escapes / \ . ( ) : and % as percent codes, so a stored file name becomes one flat name in
	 * the working directory. For example, conf/a.xml becomes conf%2Fa%2Exml. Escaping % too keeps
	 * a literal %2F in a name apart from an escaped '/', and null is returned unchanged.
	 */
	private static String encode(String inputString) {
		if (inputString == null) {
			return inputString;
		}
		StringBuffer sb = new StringBuffer();
		int len = inputString.length();
		for (int i = 0; i < len; i++) {
			char ch = inputString.charAt(i);
			if (ch == '/') {
				sb.append("%2F");
			} else if (ch == '\\') {
				sb.append("%5C");
			} else if (ch == '.') {
				sb.append("%2E");
			} else if (ch == '(') {
				sb.append("%28");
			} else if (ch == ')') {
				sb.append("%29");
			} else if (ch == '%') {
				sb.append("%25");
			} else if (ch == ':') {
				sb.append("%3A");
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	/**
	 * With a non-empty file name, the mapping lines go to that file, which FileWriter truncates
	 * first; otherwise they go to the console. The not-found message and per-key lookup failures
	 * are printed to the console in both cases.
	 */
	private static void printMappings(Map newTableContents, String outputFileName) throws IOException {

		BufferedWriter outputWriter = null;
		if (outputFileName != null && outputFileName.length() > 0) {
			outputWriter = new BufferedWriter(new FileWriter(outputFileName));
		}

		if (newTableContents == null || newTableContents.isEmpty()) {
			if (outputWriter != null) {
				outputWriter.write(" ESSBASE CLUSTER SERVER ASSOCIATIONS NOT FOUND");
			}
			System.out.println(" ESSBASE CLUSTER SERVER ASSOCIATIONS NOT FOUND");
		} else {
			Iterator mapIterator = newTableContents.keySet().iterator();
			if (mapIterator != null) {
				while (mapIterator.hasNext()) {
					String key = mapIterator.next().toString();
					// Entries with an empty key or value are skipped. Each key is used as an ID,
					// looked up with basic details only to get the component's name; a failed
					// lookup prints an error line for that key, and the loop goes on.
					String value = newTableContents.get(key).toString();

					if (key != null && value != null && !key.isEmpty()
							&& !value.isEmpty()) {

						try {
							String clusname = Registry.getInstance()
									.getComponentById(key, RegistryConstants.DETAILS_LEVEL_BASIC_ONLY).getName();
							if (outputWriter != null) {
								outputWriter.write(clusname + "\t\t" + value);
								outputWriter.newLine();
							} else {
								System.out.println(clusname + "\t\t" + value);
							}
						} catch (Exception e) {
							if (outputWriter != null) {
								outputWriter
										.write("Unable to fetch essbase cluster component with id "
												+ key);
								outputWriter.newLine();
							}
							System.out
									.println("Unable to fetch essbase cluster component with id "
											+ key);
						}
					}
				}
			}
		}
		// Closing flushes the buffered lines into the file.
		if (outputWriter != null) {
			outputWriter.close();
		}
	}

	/**
	 * System.console() is null when the JVM has no interactive console, for example with
	 * redirected input. The tool then exits with status 0, so no audit record or later step runs.
	 * readPassword reads the value without echo.
	 */
	public static String readUserInput() throws IOException {
		System.out.println("Prompting for user's input. ");
		java.io.Console console = System.console();
		if (console == null) {
			System.out
					.println("Couldn't get Console instance. Please try again providing the property "
							+ "value as a command argument.");
			System.exit(0);
		}

		System.out.println("\n\n\n");
		char[] passwordArray = console
				.readPassword("Enter the value of the property: ");
		return new String(passwordArray);
	}
	
	/**
	 * Reads only the first line of the file named by the passwordFile system property. The result
	 * is null when the property is unset (new File(null) throws, and the error is swallowed), when
	 * the file is missing or empty, or when reading fails.
	 */
	public static String readPasswordFromFile() {

		File passwordFile;
		InputStream inputStream = null;
		BufferedReader bufferedReader = null;
		InputStreamReader inputStreamReader = null; 
		String password = null;
		String passwordFileName = System
				.getProperty("passwordFile");
		try {
			passwordFile = new File(passwordFileName);
		
			if(passwordFile.exists()) {
				inputStream = new FileInputStream(passwordFile);
				inputStreamReader = new InputStreamReader(inputStream);
				bufferedReader = new BufferedReader(inputStreamReader);
				password = bufferedReader.readLine();
			}
		} catch (Throwable th) {
			// Errors while reading the password file are ignored
		} finally {
			// Closing starts with the outermost reader, and any close error is ignored.
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Throwable th) {
			}
			
		}
		return password;

	}

	/**
	 * Looks up the database connection under SHARED_SERVICES_PRODUCT/DATABASE_CONN with a new
	 * Registry and returns its password. A missing component, or a null or blank password, raises
	 * RegistryException instead of returning an empty value.
	 */
	private static String getDatabasePassword() throws RegistryException {
		String datbasePassword = null;
		Object componentObject = new Registry()
				.lookupWithException("SHARED_SERVICES_PRODUCT/DATABASE_CONN");
		if (componentObject != null) {
			DatabaseComponent myDatabaseComponent = (DatabaseComponent) componentObject;
			datbasePassword = myDatabaseComponent.getPassword();
		} else {
			throw new RegistryException(
					"Unable to fetch database connection component. ");
		}
		if (datbasePassword == null || datbasePassword.trim().length() == 0) {
			throw new RegistryException(
					"Unable to verify database password. ");
		} else {
			return datbasePassword;

		}
	}

	/**
	 * Prints a numbered two-column table: each HOST component's stored host name, and that name as
	 * resolved on this machine.
	 */
	private static void printAllHosts() throws RegistryException {

		List allHosts = readAllHosts();
		if (allHosts.isEmpty()) {
			System.out.println(" No hosts could be detected.");
			return;
		}
		System.out.println("\n");
		System.out.println("Hosts in EPM Registry");
		System.out.println("\n\n");
		System.out.print("\tHOST NAME IN EPM REGISTRY");
		// The 25-character heading plus 25 spaces fills the same 50 columns that each row pads its
		// registry name to.
		printNSpaces(25);
		System.out.println("HOST NAME AS RESOLVED ON THIS MACHINE");
		System.out.print("\t*************************");
		printNSpaces(25);
		System.out.println("*************************************");
		String hostNameInRegistry = null;
		String resolvedHostName = null;
		for (int i = 0; i < allHosts.size(); i++) {
			int index = i + 1;
			// StringTokenizer treats "**>" as a set of delimiter characters, so '*' and '>' each
			// split. The first two tokens are taken as the stored and resolved names.
			StringTokenizer st = new StringTokenizer("" + allHosts.get(i),
					"**>");
			hostNameInRegistry = st.nextToken();
			resolvedHostName = st.nextToken();
			System.out.print(index + "\t");
			System.out.print(hostNameInRegistry);
			// A 12-character name gets 38 spaces, while a name of 50 characters or more gets none,
			// since printNSpaces ignores counts of zero or below.
			printNSpaces(50 - hostNameInRegistry.length());
			System.out.print(resolvedHostName);
			System.out.print("\n");
		}
		System.out.println("\n");
	}

	/**
	 * This method retrieves the list of hosts from the registry along with the
	 * host names as resolved on this machine
	 * 
	 * @return
	 * @throws RegistryException
	 */
	private static List readAllHosts() throws RegistryException {
		// Each entry is the stored name, "**>" and the resolved name, which printAllHosts splits
		// again. A HOST component without a host property gets the placeholder No Value, which is
		// itself passed to name resolution, and a failed lookup gives Cannot be resolved.
		List hostsList = new Registry()
				.lookupComponents(ComponentType.HOST);
		String hostNameInRegistry = null;
		String resolvedHostName = null;
		List allHostNames = new ArrayList();
		for (Iterator iterator = hostsList.iterator(); iterator.hasNext();) {
			Component hostComponent = (Component) iterator.next();
			hostNameInRegistry = hostComponent.getPropertyValue("host");
			if(hostNameInRegistry == null ) {
				hostNameInRegistry = "No Value";
			}
			try {
				resolvedHostName = InetAddress.getByName(hostNameInRegistry)
						.getCanonicalHostName();
			} catch (UnknownHostException anException) {
				resolvedHostName = "Cannot be resolved";
			}
			allHostNames.add(hostNameInRegistry + "**>" + resolvedHostName);
		}
		return allHostNames;
	}

	// Validates if the command needs to be audited
	private static boolean doesCommandNeedToBeAudited(String command) {

		// Audited are the thirteen commands that change the registry. Views, viewhosts,
		// encryptpassword, report, the cluster mapping view, repair and preview are not. Matching
		// is exact after trim, so main passes the already lower-cased command, and a null or empty
		// command gives false.
		String cmdAddproperty = "addproperty";
		String cmdUpdateproperty = "updateproperty";
		String cmdRemoveProperty = "removeproperty";
		String cmdAddEncryptedProperty = "addencryptedproperty";
		String cmdUpdateEncryptedProperty = "updateencryptedproperty";
		String cmdAddfile = "addfile";
		String cmdUpdatefile = "updatefile";
		String cmdRemovefile = "removefile";
		String cmdCreatelink = "createlink";
		String cmdRemovelink = "removelink";
		String cmdCreatecomponenthierarchy = "createcomponenthierarchy";
		String cmdDeletecomponent = "deletecomponent";
		String cmdUpdateHost = "updatehost";

		if (command == null) {
			return false;
		}
		if (command.trim().equals(cmdAddproperty)
				|| command.trim().equals(cmdUpdateproperty)
				|| command.trim().equals(cmdRemoveProperty)
				|| command.trim().equals(cmdAddEncryptedProperty)
				|| (command.trim().equals(cmdUpdateEncryptedProperty))
				|| command.trim().equals(cmdAddfile)
				|| command.trim().equals(cmdUpdatefile)
				|| command.trim().equals(cmdRemovefile)
				|| command.trim().equals(cmdCreatelink)
				|| command.trim().equals(cmdRemovelink)
				|| command.trim().equals(cmdCreatecomponenthierarchy)
				|| command.trim().equals(cmdUpdateHost)
				|| command.trim().equals(cmdDeletecomponent)) {
			return true;
		}
		return false;
	}

	/**
	 * The masked slots are index 2 on, the value arguments of the encrypted property commands, so
	 * no part of a secret value is written to the audit record. Matching uses contains on the
	 * lower-cased first argument, as the command itself is read.
	 */
	private static String getArgumentsList(String[] args) {
		// Each argument is appended with one trailing space after a leading space. For example,
		// {"addproperty","#7/@k","v"} gives " addproperty #7/@k v ",
		// {"addencryptedproperty","#7/@k","s"} gives " addencryptedproperty #7/@k &lt;encrypted
		// value&gt; ", and an empty array gives a single space.
		StringBuffer argumentsList = new StringBuffer(" ");

		int length = args.length;
		if (length > 0) {
			String command = args[0].toLowerCase();
			for (int i = 0; i < length; i++) {
				String argument = args[i];
				if ((command.contains("updateencrypted") || command
						.contains("addencrypted"))
						&& i >= 2) {
					argument = "&lt;encrypted value&gt;";
				}
				argumentsList.append(argument + " ");
			}
		}

		return argumentsList.toString();
	}

	/**
	 * This method is used to print N spaces
	 * 
	 * @param n
	 */
	private static void printNSpaces(int n) {
		if (n <= 0) {
			return;
		}
		for (int i = 0; i < n; i++) {
			System.out.print(" ");
		}
	}

	/**
	 * True only when the first argument is viewhosts and every later argument is the empty string.
	 * Length is checked without trimming, so {"viewhosts",""} passes while {"viewhosts"," "} and
	 * {"viewhosts","x"} fail.
	 */
	private static boolean isViewHostCommandSyntaxValid(String[] cmdline) {
		boolean syntaxCheck = false;

		if (cmdline[0].trim().equalsIgnoreCase("viewhosts")) {
			if (cmdline.length == 1) {
				syntaxCheck = true;
			}
			if ((cmdline.length > 1)) {
				for (int i = 1; i < cmdline.length; i++) {
					if (cmdline[i].length() != 0) {
						syntaxCheck = false;
						break;
					} else
						syntaxCheck = true;
				}
			}
		}
		return syntaxCheck;
	}

}
