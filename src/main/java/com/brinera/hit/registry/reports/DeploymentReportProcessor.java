/*
 * Writes an HTML deployment report to one file through static state shared by every call.
 * initialize opens the file, writes the HTML head and styles, and sets up Velocity once.
 * parseTemplateAndWriteContent then merges a named template with section data and appends the
 * result. endReport writes a timestamp, host name and closing tags and records a generation
 * timestamp, which renameReportFile puts into the new file name, and closeStream closes the
 * streams. The calls need that order, because writer and the buffer are null until initialize runs
 * and the rename timestamp is null until endReport runs; since the state is static, a second
 * initialize replaces the first report's streams.
 */
package com.brinera.hit.registry.reports;

import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

/**
 * This class is responsible for generating HTML formatted deployment reports. Velocity Templates are used for looping and conditional
 * sections.
 */

public class DeploymentReportProcessor {

	/**
	 * Set after the first attempt whether or not Velocity.init succeeded, so configuration is
	 * attempted once per loaded class.
	 */
	private static boolean isVelocityInit = false;
	private static OutputStream stream = null;
	private static OutputStreamWriter writer = null;
	private static StringWriter sw = null;
	private static Template template = null;
	private static String templateFileNameWithPath = null;
	/**
	 * Collects the header and each merged section alongside what is written to the file.
	 */
	private static StringBuffer reportContentBuffer = null;
	private static String reportFileNameWithPath = null;
	/**
	 * Set only by endReport, in yyyyMMdd_HHmmss form, and read by renameReportFile.
	 */
	private static String reportGenerationTimeStamp = null;

	/**
	 * This method initializes the various objects like input/output streams, buffer and placeholders.
	 */
	public static void initialize(String reportFileName, String templateFileName) throws RegistryException {
		try {
			reportContentBuffer = new StringBuffer();
			reportFileNameWithPath = reportFileName;
			// FileOutputStream creates or truncates the report file; a failure here or anywhere
			// below is rethrown as a RegistryException carrying only the cause's message.
			stream = new FileOutputStream(reportFileName);
			writer = new OutputStreamWriter(stream);
			sw = new StringWriter();
			reportContentBuffer
					.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n"
							+ "<!-- saved from url=(0098)file://C:\\Documents and Settings\\user\\Local Settings\\Temporary "
							+ "Internet Files\\OLK1\\report (3).html -->\n"
							+ "<HTML>\n"
							+ "<STYLE>\n"
							+ "body, div, table {\n"
							+ " font: Normal 10px Verdana, Tahoma, Helvetica, Sans-Serif;\n"
							+ " }\n"
							+ "\n"
							+ "table.confighistorydata {\n"
							+ " background: #eeeeee;\n"
							+ " border: 1px solid #999999;\n"
							+ " border-collapse: collapse;\n"
							+ "}\n"
							+ "\n"
							+ "div.info {\n"
							+ " background: #eeeeee;\n"
							+ " border: 1px solid #999999;\n"
							+ "}\n"
							+ "\n"
							+ "th.tableheader {\n"
							+ "font-weight: bold;\n"
							+ "}\n"
							+ "\n"
							+ "tr.rowheader {\n"
							+ " font-weight: bold;\n"
							+ " background: #eeeeee;\n"
							+ " \n"
							+ "}\n"
							+ "\n"
							+ "td.errorhighlight {\n"
							+ " background: #cccccc;\n"
							+ " \n"
							+ "}\n"
							+ "\n"
							+ "\n"
							+ "\n"
							+ "\n"
							+ "div.title {\n"
							+ "font: Normal 20px Verdana, Tahoma, Helvetica, Sans-Serif;\n"
							+ "}\n"
							+ "\n"
							+ "td, th {\n"
							+ " padding: 2 2 2 1;\n"
							+ " border: 1px solid #999999;\n"
							+ " vertical-align: top;\n"
							+ "}\n"
							+ "td.result {\n" + " width=75;\n" + "}\n" + "</STYLE>\n" + "\n" + "  <BODY>\n");
			// Failures inside initVelocity are logged there, not thrown, so initialize still
			// succeeds and the error surfaces later when a template is requested.
			initVelocity();
			templateFileNameWithPath = templateFileName;
			// The header is flushed at once, so the file already holds the start of the page even
			// if a later section fails.
			writer.write(reportContentBuffer.toString());
			writer.flush();
		} catch (Throwable th) {
			throw new RegistryException("Unable to initialize Deployment Report Processor " + th.getMessage());
		}
	}

	/**
	 * This method closes the appropriate streams that were opened while initialization.
	 */
	public static void closeStream() throws RegistryException {
		try {
			// Only the underlying file stream is closed here; closing a StringWriter has no
			// effect.
			if (stream != null) {
				stream.close();
			}
			if (writer != null) {
			}
			if (sw != null) {
				sw.close();
			}
		} catch (Throwable th) {
			// The stack trace is printed because the RegistryException below does not carry the
			// cause.
			th.printStackTrace();
			throw new RegistryException("Unable to close streams in Deployment Report Processor");
		}
	}

	/**
	 * This method ends the report by writing the generation time stamp, the local host name and the footer with proper HTML tags.
	 */
	public static void endReport() throws RegistryException {
		// The buffer gets only the closing tags, while the file gets the timestamp and host name
		// line first and then the same tags.
		reportContentBuffer.append("\n" + "\n" + "     \n" + "  </BODY>\n" + "</HTML>\n");
		try {
			// When no host name is returned, only the timestamp is written before the closing
			// tags.
			String localHostName = CommonUtils.getLocalHostName();
			DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			Date date = new Date();
			String timestampString = dateFormat.format(date).toString();
			writer.append(timestampString);
			if (localHostName != null) {
				writer.append(" ");
				writer.append(localHostName);
			}
			writer.append("\n" + "\n" + "     \n" + "  </BODY>\n" + "</HTML>\n");
			writer.flush();
			// A second, file-name-friendly timestamp is taken from a new Date, so it can differ by
			// a second from the one printed in the report.
			dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
			date = new Date();
			reportGenerationTimeStamp = dateFormat.format(date).toString();
		} catch (Throwable th) {
			throw new RegistryException("Unable to write content " + th.getMessage());
		}
	}

	/**
	 * Currently this method is called after all sources/components are processed. The deployment_report.html is renamed to files with
	 * reportGenerationTimeStamp
	 */
	public static String renameReportFile() {
		// The directory prefix is everything before "deployment_report.html":
		// "/out/deployment_report.html" becomes "/out/deployment_report_<stamp>.html". A name
		// without that text makes indexOf return -1 and substring throw, and if endReport has not
		// run the stamp is the text "null".
		String filePath = reportFileNameWithPath.substring(0, reportFileNameWithPath.indexOf("deployment_report.html"));
		String newReportFileName = filePath + "deployment_report_" + reportGenerationTimeStamp + ".html";
		File reportFile = new File(reportFileNameWithPath);
		// When the rename fails, the report keeps its old name, which is returned.
		if (!reportFile.renameTo(new File(newReportFileName))) {
			return reportFileNameWithPath;
		}
		return newReportFileName;
	}

	/**
	 * This method initializes the appropriate velocity properties to enable report generation.
	 */
	private static void initVelocity() {
		if (!isVelocityInit) {
			try {
				String templateFilePath = CommonUtils.getVelocityTemplateLocation();
				// The file resource loader is rooted at the template location, so template names
				// given later are resolved relative to that path.
				Velocity.setProperty("resource.loader", "file");
				Velocity.setProperty("file.resource.loader.class", "org.apache.velocity.runtime.resource.loader.FileResourceLoader");
				Velocity.setProperty("file.resource.loader.path", templateFilePath);
				// Velocity's own log goes under the instance directory returned by CommonUtils.
				String velocityLogLocation = CommonUtils.getOracleInstance() + "/diagnostics/logs/registry/velocity/velocity.log";
				Velocity.setProperty("runtime.log", velocityLogLocation);
				Velocity.init();
			} catch (Exception e) {
				RegistryLogger.error(RegistryMessageKeys.TEMPLATE_ENGINE_INITIALIZATION_FAILED, e);
			}
			isVelocityInit = true;
		}
	}

	/**
	 * This method is responsible for calling appropriate template (parsing) and writing the result to the report.
	 */
	public static void parseTemplateAndWriteContent(Object rawData, String sectionTitle, String templateFileName)
			throws RegistryException {
		// A new context per call keeps the values of one section out of the next.
		VelocityContext context = new VelocityContext();
		try {
			template = Velocity.getTemplate(templateFileName);
			// A fresh StringWriter per section ensures only this section's output is appended, not
			// earlier ones.
			sw = new StringWriter();
			if (template != null) {
				// A title containing "Topology" passes rawData to the template unchanged as
				// "data"; any other title requires rawData to be a Map whose keys have the layout
				// parsed below, and a null title fails here.
				if (sectionTitle.contains("Topology")) {
					context.put("title", sectionTitle);
					context.put("data", rawData);
					template.merge(context, sw);
					reportContentBuffer.append(sw.getBuffer().toString());
					writer.append(sw.getBuffer().toString());
					writer.flush();
				} else {
					Map inputMap = ((Map) rawData);
					List configHistoryReportKeys = new ArrayList();
					Map headerMap = new HashMap();
					List configHistoryReportContent = new ArrayList();
					// Each key reads "<instance>***<timestamp starting with a 10-character date> -
					// <server>###<index>". For "inst1***<date and time> - srv1###2" the loop
					// yields instance "inst1", server "srv1" and header "srv1 - inst1 (<formatted
					// date>)"; the index 2 is read later by sortKeysbasedOnIndex.
					List myKeyList = new ArrayList(inputMap.keySet());
					for (int i = 0; i < myKeyList.size(); i++) {
						String key = (String) myKeyList.get(i);
						int beginIndex = key.indexOf("***") + 3;
						int endIndex = key.indexOf("###");
						String instanceName = key.substring(0, (key.indexOf("***")));
						configHistoryReportKeys.add(key);
						configHistoryReportContent.add(inputMap.get(key));
						String timeStampServerName = key.substring(beginIndex, endIndex);
						String startDateString = timeStampServerName.substring(0, 10);
						DateFormat dateFormat = new SimpleDateFormat("yyyy-mm-dd");
						Date startDate = dateFormat.parse(startDateString);
						DateFormat displayDateFormat = new SimpleDateFormat("mm/dd/yyyy");
						String formattedStartDateString = displayDateFormat.format(startDate);
						beginIndex = timeStampServerName.indexOf(" - ") + 3;
						endIndex = timeStampServerName.length();
						String serverName = timeStampServerName.substring(beginIndex, endIndex);
						// substring never returns null here; the instance is empty when the key
						// starts with "***", and then the header is just "server - date".
						if ((instanceName != null) && (instanceName.length() > 0)) {
							headerMap.put(key, serverName + " - " + instanceName + " (" + formattedStartDateString + ")");
						} else {
							headerMap.put(key, serverName + " - " + formattedStartDateString);
						}
					}
					// The keys are reordered by their numeric suffix, so the sections appear in
					// index order whatever order the map iterates its keys in.
					configHistoryReportKeys = sortKeysbasedOnIndex(configHistoryReportKeys);
					context.put("confighistorykeys", configHistoryReportKeys);
					// The whole map goes to the template, which looks up each row through the
					// sorted key list and its header through headerMap.
					context.put("confighistorycontent", inputMap);
					context.put("headerMap", headerMap);
					context.put("deploymentReportHeader", sectionTitle);
					context.put("tableDescription",
							"This table lists configuration history of "
									+ "activities on the specified date and server combination.");
					template.merge(context, sw);
					reportContentBuffer.append(sw.getBuffer().toString());
					writer.append(sw.getBuffer().toString());
					writer.flush();
				}
			} else {
				// This throw is caught by the handler below, so the caller sees this message
				// wrapped inside the general parse message.
				throw new RegistryException("Unable to obtain velocity template " + templateFileName);
			}
		} catch (Throwable th) {
			throw new RegistryException("Unable to parse and write report content " + th.getMessage());
		}
	}

	/**
	 * This method is used to sort keys based on index
	 */
	private static List sortKeysbasedOnIndex(List keysList) {
		// Bubble sort on the integer after the first "###" in each key: suffixes 3, 1, 2 end as 1,
		// 2, 3. Swaps happen only when strictly greater, so equal indices keep their order, and a
		// non-numeric suffix throws NumberFormatException to the caller's handler.
		Object[] keysArray = keysList.toArray();
		int maxSize = keysList.size();
		Object temp = null;
		for (int i = 0; i < maxSize; i++) {
			// After pass i the i+1 largest indices are already at the end, so each pass stops one
			// element earlier.
			for (int j = 1; j < maxSize - i; j++) {
				String keyA = (String) keysArray[j - 1];
				String keyB = (String) keysArray[j];
				String indexA = keyA.substring((keyA.indexOf("###") + 3), keyA.length());
				String indexB = keyB.substring((keyB.indexOf("###") + 3), keyB.length());
				if (Integer.parseInt(indexA) > Integer.parseInt(indexB)) {
					temp = keysArray[j - 1];
					keysArray[j - 1] = keysArray[j];
					keysArray[j] = temp;
				}
			}
		}
		List sortedList = new ArrayList();
		for (int i = 0; i < keysArray.length; i++) {
			sortedList.add(keysArray[i]);
		}
		return sortedList;
	}
}
