/*
 * Builds a registry report from a Velocity template, writes it to a file and can open it in the
 * desktop browser. main works out the template and output paths, using default paths when fewer
 * than two arguments or -nopop are given, and calls generateReport. generateReport makes sure the
 * reports directory exists, then passes the components from getComponents through ReportDTOUtils
 * to ReportProcessor. The static isBrowserToBePopped flag decides whether openURL does anything.
 */
package com.brinera.hit.registry.ui;

import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.reports.ReportDTOUtils;
import com.brinera.hit.registry.reports.ReportProcessor;
import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;

public class Console {

	/**
	 * Set by main and read by openURL; -nopop clears it so no browser is launched.
	 */
	public static boolean isBrowserToBePopped = true;
	
	public static void main(String[] args) {
		String argumentsList = "epmsys_registry";
		String reportComponent = "EPM Registry";
		String reportAction = "Generate Report";
		long startTime = System.currentTimeMillis();
		String toolName = "epmsys_registry";
		// -nopop counts only as the first argument and discards every other argument, so "-nopop a
		// b" still uses the default paths.
		if (args != null && args.length > 0 && args[0].trim().equalsIgnoreCase("-nopop")) {
			isBrowserToBePopped = false;
			System.out.println("Generating Report");
			args = null;
		}
		// A single argument is also ignored, and both paths fall back to the defaults.
		if(args == null || args.length < 2 ) {
			args = new String[2];
			args[0] = CommonUtils.getVelocityTemplateLocation() + File.separator + "registry.vm";
			args[1] = CommonUtils.getOracleInstance() + File.separator + "diagnostics" + File.separator + "reports" + File.separator + "registry.html";		
		}

		boolean all = false;
		// A third argument starting with a dash, such as "-all", adds config beans and lists to
		// the report; "hidden" has no dash and only stops the file from being opened.
		if(args.length == 3 && args[2].startsWith("-")) {
			all = true;
		}
		
		generateReport(args[0], args[1], all);
		
		// This message names the report path, the registry reports location unless one was given.
		System.out.println("The report has been generated and saved to " + args[1] + ". Please open it manually if it does not open up automatically.");

		// "t.vm out.pdf" is saved but not opened; "t.vm out.html hidden" is also not opened; "t.vm
		// out.html -all" is opened.
		if((args[1].endsWith(".html") || args[1].endsWith(".xml")) && (args.length <= 2 || 
				(args.length > 2 && !"hidden".equalsIgnoreCase(args[2])))) {
			openURL(args[1]);
		}
		
	}

	public static void openURL(String url) {
		if (isBrowserToBePopped) {
			try {
				URI fileURI = new File(url).toURI();
				// Backslashes are turned into forward slashes before the file URI is rebuilt.
				if (url.contains("\\")) {
					String newURL = url.replaceAll("\\\\", "/");
					fileURI = new File(newURL).toURI();
				}
				boolean isDesktopEnabled = Desktop.isDesktopSupported();
				if (isDesktopEnabled) {
					Desktop desktop = Desktop.getDesktop();
					boolean isBrowserEnabled = desktop.isSupported(Desktop.Action.BROWSE);
					if (isBrowserEnabled && fileURI != null && fileURI.toString().length() > 0) {
						desktop.browse(fileURI);
					}
				}
			} catch (Exception e) {
				RegistryLogger.info(RegistryMessageKeys.REPORT_LAUNCH_ERROR);
				RegistryLogger.warn(RegistryMessageKeys.JRE_CHECK);
			}
			
		}
	}
	
	private static void generateReport(String templateFileName, String reportFileName, boolean all) {
		File reportsFileLocation = new File(CommonUtils.getRegistryReportsLocation());
		// mkdir creates only the final directory and not any missing parents.
		if (!reportsFileLocation.exists()) {
			reportsFileLocation.mkdir();
		}
		ReportProcessor.saveResultsToFile(reportFileName, ReportDTOUtils.componentsToReports(getComponents(all)), templateFileName);
	}
	
	// Config beans and config lists are only included when all is set
	private static Collection getComponents(boolean all) {
		Collection result = new ArrayList();
		try {
			ComponentType[] types = ComponentType.values();
			ComponentType configBean = ComponentType.valueOf("CONFIG_BEAN");
			ComponentType configList = ComponentType.valueOf("CONFIG_LIST");
			for(int type=0; type<types.length; type++) {
				// With all false, every type except CONFIG_BEAN and CONFIG_LIST is included.
				if((all) || ((! types[type].equals(configBean)) && (! types[type].equals(configList)))) {
					try {
						result.addAll(Registry.getInstance().lookupComponents(types[type]));
					} catch (RegistryException e) {
						// A failed lookup is logged and skipped, so the other types still appear
						// in the report.
						RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_RETRIEVING_ALL_COMPONENTS, e);
					}
				}
			}
		} catch (RegistryException e) {
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_RETRIEVING_ALL_COMPONENTS, e);
		}
		// Returns an empty collection when every lookup fails.
		return result;
	}
	
	private static void printUsage() {
		System.out.println(Console.class.getName() + " templateFileName reportFileName [hidden]");
	}
	
}
