/*
 * Builds a deployment report file from the registry: it first collects a list of section DTOs
 * describing the topology, then renders them through DeploymentReportProcessor with a topology
 * template, then adds one history section per configuration release version. The section builder
 * reads the registry through fresh Registry instances. It derives one row per host and instance by
 * taking instance names from each host's instance properties and keeping only the components whose
 * instance_home contains that name as a path segment. The processor calls run in a fixed order:
 * initialize, parseTemplateAndWriteContent once per section group, endReport, closeStream and
 * renameReportFile, and the returned file is then opened. The class holds no mutable state; its
 * static strings serve as display text, and two of them also serve as markers for recognizing the
 * app server type.
 */
package com.brinera.hit.registry.regedit;

import com.brinera.css.CSSSystem;
import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.DBType;
import com.brinera.hit.registry.DatabaseComponent;
import com.brinera.hit.registry.LogicalWebAppComponent;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.WebAppComponent;
import com.brinera.hit.registry.WebServerComponent;
import com.brinera.hit.registry.WebServerType;
import com.brinera.hit.registry.confighistory.ConfigHistoryParam;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.reports.ConfigHistoryDTO;
import com.brinera.hit.registry.reports.DeploymentReportDTO;
import com.brinera.hit.registry.reports.DeploymentReportProcessor;
import com.brinera.hit.registry.reports.css.CSSXMLDocument;
import com.brinera.hit.registry.reports.css.dto.DbDTO;
import com.brinera.hit.registry.reports.css.dto.ProviderDTO;
import com.brinera.hit.registry.ui.Console;
import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.io.File;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class DeploymentReportGenerator
{
	
	/**
	 * Shown in place of a port number for the two server types whose entries in this report list
	 * no numeric port.
	 */
	private static String dcomPort = "DCOM Ports";
	
	/**
	 * Serves both as display prefix and as the substring searched for in an app server's
	 * appServerName property to detect its type; it also starts the admin console entry text.
	 */
	private static String APP_SERVER_TYPE_WEBLOGIC = "WebLogic";
	
	/**
	 * When appServerName contains this text and not the first type's text, the web app rows use
	 * the DM profile name, or nothing, in the domain column.
	 */
	private static String APP_SERVER_TYPE_WEBSPHERE = "WebSphere";
	
	/**
	 * Prefix for every agent-module entry written under a host, followed by the module label and
	 * its port range.
	 */
	private static String RA_SERVICE_NAME = "Foundation Agent";
	
	/**
	 * 	This method accepts the final file name for the report as a command line argument
	 * 	and generates a deployment report.
	 * 	Sample file name: /home/oracle/archive/deployment_report.html
	 * 	The main report generation logic is called through this method.
	 * @param reportFileName
	 */
	public static void generateDeploymentReport(String reportFileName)
	{
		// Any Throwable raised anywhere in generation is caught at the end and only printed and
		// logged, so the caller receives no exception either way.
		try
		{
			RegistryLogger.info(RegistryMessageKeys.DEPLOYMENT_REPORT_GENERATION_STARTED);
			//	First create the reports folder if it is not there
			File reportsFileLocation = new File(CommonUtils.getRegistryReportsLocation());
			// mkdir creates only the final level of the reports path.
			if(!reportsFileLocation.exists())
			{	
				reportsFileLocation.mkdir();
			}
			System.out.println("\n\nGenerating deployment report.");
			RegistryLogger.info(RegistryMessageKeys.DEPLOYMENT_REPORT_GENERATING_REGISTRY_CONTENT);
			
			/**
			 * List of DTO's (DeploymentReportDTO)
			 */
			List dtoListForDeploymentReport = generateDTOContentForDeploymentReport();
			
			/**
			 * This is the velocity template that would be used for rendering the output 
			 */
			String templateFileNameWithPath = CommonUtils.getVelocityTemplateLocation() + File.separator + "deployment_report.vm";
			
			
			/**
			 * reportFileName passed as a command line parameter
			 */
			if(reportFileName== null || reportFileName.trim().length() == 0 )
			{
				// Use the default reportFileName
				reportFileName = CommonUtils.getOracleInstance() +  File.separator + "diagnostics" +  File.separator + "reports" +  File.separator + "deployment_report.html";
				
			}
			else 
			{
				// A supplied name is kept only if it contains the default file name somewhere; for
				// example '/tmp/out.html' is replaced by the default path under the instance root,
				// while '/tmp/deployment_report.html.bak' is kept as given.
				int index = reportFileName.indexOf("deployment_report.html");
				if ( index < 0) 
					{
						// Use the default reportFileName
						reportFileName = CommonUtils.getOracleInstance() + File.separator + "diagnostics" + File.separator + "reports" + File.separator + "deployment_report.html";
						
					}
			}
		
			
			/**
			 * Initialize the deploymentReportProcessor
			 * This method actually opens the output stream
			 * */
			DeploymentReportProcessor.initialize(reportFileName, templateFileNameWithPath);
			
			/**
			 * First write the deployment topology
			 */
			String templateFileName = "deployment_report.vm";
			String date = null;
			
			/**
			 * Method that writes to the outputstream and appends the results
			 * of the dtolist along with the template to a temp location
			 */
			DeploymentReportProcessor.parseTemplateAndWriteContent(dtoListForDeploymentReport, 
				"EPM Deployment Topology Report (Release 11.1.2.3)", 
				templateFileName);
			RegistryLogger.info(RegistryMessageKeys.DEPLOYMENT_REPORT_SUCCESSFULLY_GENERATED_REGISTRY_CONTENT);
			/**
			 * ***** Now write the depolyment history report *****
			 */
			String serverName = null;
			String key = null;
			String previousServer = "";
			String nextServer = "";
			String previousDate = "";
			String nextDate = "";
			String previousInstance = "";
			String nextInstance = "";
			// Declared outside the per-version loop, so the bucket counter keeps rising across
			// release versions: if the first version fills buckets 0 to 4, the second starts at 5,
			// and its first row always opens a new bucket because the new map lacks key '4'.
			int index = 0;
			RegistryLogger.info(RegistryMessageKeys.DEPLOYMENT_REPORT_GENERATING_HISTORY_CONTENT);
			// One history section is written per release version in this list, in list order; an
			// empty list writes no history section at all.
			List configHistoryVersionList = new Registry().getConfigHistoryReleaseVersions();
			Iterator configHistoryVersionListIterator = configHistoryVersionList.iterator();
			while(configHistoryVersionListIterator.hasNext())
			{
				// A fresh content map per release version, so each history section holds only that
				// version's buckets.
				Map contentMap = new HashMap();
				String configHistoryVersion = (String)configHistoryVersionListIterator.next();
				ConfigHistoryParam configHistory = new ConfigHistoryParam();
				configHistory.setReleaseVersion(configHistoryVersion);
				List configHistoryReport = new ArrayList();
				try
				{
					// A failing history lookup is swallowed and leaves the empty list, so that
					// version still gets a section, rendered from an empty content map.
					configHistoryReport = generateConfigHistoryReport(configHistory);
				}
				catch(Throwable th)
				{
					// Do nothing here
				}
				int size = configHistoryReport.size();
				Map configParamsMap = new HashMap();
				for(int i = 0; i < size; i++)
				{
					 ConfigHistoryParam myConfigHistory= (ConfigHistoryParam)configHistoryReport.get(i);				
					 nextServer = myConfigHistory.getServerName();
					 // The bucket date is the leading ten characters of the start date's string
					 // form, so two rows on the same day fall into the same bucket whatever their
					 // time of day.
					 nextDate = myConfigHistory.getStartDate().toString().substring(0, 10);
					 nextInstance = myConfigHistory.getInstance();
					 // A null instance compares as the empty string for this row.
					 if(nextInstance == null)
					 {
						 nextInstance = "";
					 }
					 // Consecutive history rows with the same server, the same first ten
					 // characters of the start date and the same instance (case-insensitive) go
					 // into one bucket. A row that differs from the row before it, or whose bucket
					 // belongs to the previous release version, opens a new bucket under the next
					 // index. The grouping therefore depends on the order in which the registry
					 // returns the rows.
					 if(nextServer.equals(previousServer) && nextDate.equals(previousDate) && nextInstance.equalsIgnoreCase(previousInstance) && configParamsMap.containsKey("" + (index - 1)))
					 {						
						if(configParamsMap.containsKey("" + (index - 1)))
						{
							List configParamsList = (List) configParamsMap.get("" + (index -1));
							configParamsList.add(convertToDTO(myConfigHistory));
						}
					 }
					 else
					 {
							// Bucket keys are the decimal strings of index, such as '0' or '1',
							// which is why the lookup above builds '' + (index - 1) to reach the
							// bucket opened by the previous row.
							List configParamsList = new ArrayList();
							configParamsList.add(convertToDTO(myConfigHistory));
							configParamsMap.put("" + index, configParamsList);
							index++; 
					 }
				 
					 // These become the comparison base for the next row and are read from the raw
					 // row, so the date again uses its first ten characters.
					 previousServer = myConfigHistory.getServerName();
					 previousDate = myConfigHistory.getStartDate().toString().substring(0, 10);
					 previousInstance = myConfigHistory.getInstance();
				}
				
				
				// Keys come out in HashMap order, not bucket order; each bucket's first DTO
				// supplies the instance, timestamp and server used in its label.
				List myKeyList = new ArrayList(configParamsMap.keySet());								
				for(int i = 0; i < myKeyList.size(); i++)
				{
					String configParamsMapKey = (String)myKeyList.get(i);
					List configParamsDtoList = (List)configParamsMap.get(configParamsMapKey);
					ConfigHistoryDTO myConfigHistoryDto = (ConfigHistoryDTO)configParamsDtoList.get(0);
					date = myConfigHistoryDto.getStartDate();
					serverName = myConfigHistoryDto.getServerName();
					String instance = myConfigHistoryDto.getInstance();
					// Example: instance 'inst1', timestamp T, server 'srv1' and bucket '3' give
					// 'inst1***T - srv1###3'; the trailing bucket index keeps two buckets with an
					// equal prefix from replacing each other in contentMap.
					key = instance + "***" + myConfigHistoryDto.getStartDateTimeStamp()+ " - " + serverName + "###" + configParamsMapKey;
					contentMap.put(key, configParamsDtoList);
				}
				templateFileName = "deployment_history_report.vm";
				// Each version is rendered with the history template and titled with its release
				// version string.
				DeploymentReportProcessor.parseTemplateAndWriteContent(contentMap, "EPM Deployment History Report (" + configHistoryVersion + ")", 
						templateFileName);
			}
			RegistryLogger.info(RegistryMessageKeys.DEPLOYMENT_REPORT_SUCCESSFULLY_GENERATED_HISTORY_REGISTRY_CONTENT);
			
			// The closing calls must follow every content write: endReport, then closeStream, then
			// renameReportFile, whose return value is the final path that is opened and printed.
			DeploymentReportProcessor.endReport();
			
			DeploymentReportProcessor.closeStream();
			String generatedReportFileName = DeploymentReportProcessor.renameReportFile();
			Console.openURL(generatedReportFileName);
			RegistryLogger.info(RegistryMessageKeys.DEPLOYMENT_REPORT_GENERATION_ENDED_SUCCESSFULLY);
			System.out.println("The report has been generated and saved to " + generatedReportFileName +". Please open it manually if it does not open up automatically.");
			System.out.println("\n\n\n");
		}
		
		catch(Throwable th)
		{
			th.printStackTrace();
			RegistryLogger.error(RegistryMessageKeys.DEPLOYMENT_REPORT_GENERATION_ENDED_UNSUCCESSFULLY,th);
		}
	}
	
	
	/**
	 * Cuts the last '/' and everything after it, e.g. 'a/b/c' becomes 'a/b', so web apps whose
	 * addresses differ only in their last segment are grouped under one base address.
	 */
	private static  String removeContextFromUrl(String url)
	{
		int lastIndex = url.lastIndexOf("/");
		return url.substring(0, lastIndex);
	}
	
	/**
	 * This method generates the deployment history based on user selection. 
	 * @param ConfigHistoryParam
	 * @return List
	 * @throws RegistryException
	 */
	private static List generateConfigHistoryReport(ConfigHistoryParam configHistory) throws RegistryException
	{
		// Uses a new Registry instance per call and returns the raw history rows for the release
		// version set on the parameter, in the order the registry gives them.
		Registry myRegistry = new Registry();
		return myRegistry.getConfigHistory(configHistory);
	}
	
	/**
	 * This method builds up the DTO contents for the deployment report based on deployed componenst in the system. 
	 * This accounts for parent child relations based on parent/child relationships.
	 * @return LisT
	 * @throws Exception
	 */
	private static List generateDTOContentForDeploymentReport() throws Exception
	{
		// Every failure in section building is logged, printed and rethrown as a plain Exception
		// carrying only the message, so the original exception type and stack do not reach the
		// caller.
		try
		{
			Registry myRegistry = new Registry();
			// Sections are appended to this list in a fixed order: logical web addresses,
			// application tier, database connections, user directories, data directories, instance
			// directories, homes.
			List deploymentReportDTOList = new ArrayList();
			DeploymentReportDTO lwaDeploymentReportDTO = new DeploymentReportDTO();
			lwaDeploymentReportDTO.setDisplayItemCategory("Logical Web Addresses");
			String description;
			lwaDeploymentReportDTO.setDescription("A Logical Web Address (LWA) is the address for the load balancer/web server that is used for server to server HTTP communication. Under standard deployment there is only one LWA address for a deployment.");
			List lwaList = myRegistry.lookupComponents(ComponentType.LOGICAL_WEB_APP);
			Iterator lwaListIterator = lwaList.iterator();
			List lwaDtoList = new ArrayList();
			while(lwaListIterator.hasNext())
			{
				DeploymentReportDTO lwaChild = null;
				LogicalWebAppComponent myLwa = (LogicalWebAppComponent)lwaListIterator.next();	
				// Logical web apps whose URLs share everything before the last '/' map to the same
				// child DTO, whose category is that base address.
				String webAppUrl = removeContextFromUrl(myLwa.getUrl().toString());
						
				// Now check whether such a DTO already exists in the lwaDTOList
				Iterator lwaDtoListIterator = lwaDtoList.iterator();
				// A linear search by category text, so each base address gets exactly one child
				// DTO.
				while(lwaDtoListIterator.hasNext())
				{
					DeploymentReportDTO lwaDto = (DeploymentReportDTO)lwaDtoListIterator.next();
					if(lwaDto.getDisplayItemCategory().equals(webAppUrl))
					{
						lwaChild = lwaDto;
						break;
					}
				}
				if(lwaChild == null)
				{
					lwaChild = new DeploymentReportDTO();
					lwaChild.setDisplayItemCategory(webAppUrl);
					lwaDtoList.add(lwaChild);
				}
			// Now get the physical web apps for this
				List pwaChildren = myLwa.getChildren();
				// Only children that are WebAppComponent instances contribute, and each friendly
				// type name is listed once per base address even when several logical web apps
				// share it.
				if(pwaChildren.size() > 0)
				{
					Iterator pwaIterator = pwaChildren.iterator();
					while(pwaIterator.hasNext())
					{
						Component myComponent = (Component)pwaIterator.next();
						if(myComponent instanceof WebAppComponent)
						{
							WebAppComponent mypwa = (WebAppComponent)myComponent;
							if(!(lwaChild.getDisplayItemNames().contains(mypwa.getComponentType().getFriendlyName())))
							{
								lwaChild.addDisplayItemName(mypwa.getComponentType().getFriendlyName());
							}
						}
					}
				}
			}
		
			// Now add the lwaDto lists to the main root of the report

			Iterator lwaDtoListIterator = lwaDtoList.iterator();
			while(lwaDtoListIterator.hasNext())
			{
				DeploymentReportDTO lwaDto = (DeploymentReportDTO)lwaDtoListIterator.next();
				lwaDeploymentReportDTO.addChildItem(lwaDto, true);
			}
			deploymentReportDTOList.add(lwaDeploymentReportDTO);
	
			//	******	Application Tier Components (Servers)	*********
			DeploymentReportDTO applicationServerDeploymentReportDTO = new DeploymentReportDTO();
			applicationServerDeploymentReportDTO.setDisplayItemCategory("Application Tier Components");
			description = "This section lists the components configured for each EPM Instance in this deployment. It lists the following attributes for different kind of components." +
			"<ul><li>Weblogic - &lt;Managed Server&gt;:&lt;Port&gt; - &lt;Domain&gt; - &lt;Java Web Application&gt;" +
			"<li>Websphere - &lt;Server&gt;:&lt;Port&gt; - &lt;Profile&gt; - &lt;Java Web Application&gt;" +
			"<li>IIS - &lt;IIS Web Application&gt;:&lt;Port&gt;" +
			"<li>&lt;Native Service&gt;&lt;(Cluster Name)&gt;:&lt;Port(s)&gt;</ul>";
			applicationServerDeploymentReportDTO.setDescription(description);
			List actualHostList = myRegistry.lookupComponents(ComponentType.HOST);
			/**
			 * Remove all hosts that are meant for only database. These hosts will not have anything other than database connections
			 * 
			 */
			actualHostList = removeDatabaseHosts(actualHostList);
			// Hosts are ordered by registry creation date, earliest first; this one list drives
			// the order of the application tier, instance directory and homes sections.
			List hostList = sortHostListBasedOnCreationDate(actualHostList);
			Iterator hostListIterator = hostList.iterator();
			// Keys have the form instance###host, e.g. 'inst1###srv1'; a host whose properties
			// name the same instance twice yields one key, since the second put replaces the
			// first.
			Map instanceServerMap = new HashMap();
			while(hostListIterator.hasNext())
			{
				Component hostComponent = (Component)hostListIterator.next();
				String hostName = hostComponent.getPropertyValue("host");
				
				// Hosts without a 'host' property contribute no rows in any later section.
				if(hostName == null || hostName.trim().equals(""))
				{
					continue;
				}
				List instanceList = getInstances(hostComponent);				
				for(int i = 0; i < instanceList.size(); i++)
				{
					String key = (String)instanceList.get(i);
					instanceServerMap.put(key + "###" +hostName, hostComponent);
				}
			}
	   
			List unsortedInstanceServerNamesList = new ArrayList(instanceServerMap.keySet());
			// The alphabetical sort fixes the order of instances within one host;
			// sortInstanceServerNameList then regroups the keys by host in creation-date order.
			Collections.sort(unsortedInstanceServerNamesList);
			List sortedInstanceServerNamesList = sortInstanceServerNameList(unsortedInstanceServerNamesList, hostList);
			int beginIndex = 0;
			int endIndex = 0;
			String instanceName = null;
			String key = null;
			String hostName = null;
			String hostOsName;
			String hostOsVersion;
			String hostOsArch;
			String numberOfCoresString;
			String totalPhysicalMemoryInMb;
			double totalPhysicalMemoryInGb = 0.0;
			long totalRoundedPhysicalMemoryInGb = 0;
			String friendlyOsNameAndVersion;
			String coresDisplay;
			Component hostComponent;
			int sortedInstanceServerNamesListSize = sortedInstanceServerNamesList.size();
			String adminServer = null;
			String adminHost = null;
			// Shared across every host and instance row: it ends with the value set by the last
			// app server that had both a domain name and an admin user, or stays true when none
			// did, and that final value decides whether a separate admin server entry is added
			// after the loop.
			boolean adminServerInOtherHost = true;
			for(int instanceServerIndex =0; instanceServerIndex < sortedInstanceServerNamesListSize; instanceServerIndex++)
			{
				key = (String)sortedInstanceServerNamesList.get(instanceServerIndex);
				beginIndex = 0;
				// The instance name is the text before the first '###'; the host name is read
				// again from the host component rather than from the key.
				endIndex = key.indexOf("###");
				instanceName = key.substring(beginIndex, endIndex);	
				hostComponent = (Component)instanceServerMap.get(key);
				hostName = hostComponent.getPropertyValue("host");
				if(hostName == null || hostName.trim().equals(""))
				{
					continue;
				}
				hostOsName = hostComponent.getPropertyValue("os.name");
				hostOsVersion = hostComponent.getPropertyValue("os.version");
				hostOsArch = hostComponent.getPropertyValue("os.arch");
				numberOfCoresString = hostComponent.getPropertyValue("numberOfCores");
				totalPhysicalMemoryInMb = hostComponent.getPropertyValue("totalPhysicalMemory");
				totalPhysicalMemoryInGb = 0.0;
				totalRoundedPhysicalMemoryInGb = 0;
				// The memory property is taken as megabytes and rounded to whole gigabytes, e.g.
				// 12000 MB gives 11.72 GB and shows as 12 GB; with no property the label shows 0
				// GB.
				if(totalPhysicalMemoryInMb != null)
				{
					double memoryInMb = Double.parseDouble(totalPhysicalMemoryInMb);
					totalPhysicalMemoryInGb = memoryInMb/1024d;
					totalRoundedPhysicalMemoryInGb = Math.round(totalPhysicalMemoryInGb);
				}
				DeploymentReportDTO hostDeploymentReportDTO = new DeploymentReportDTO();
				// This canonical name is matched later against each web app's host;
				// InetAddress.getByName throws UnknownHostException for a name that cannot be
				// resolved, which ends section building.
				InetAddress inetAddress = InetAddress.getByName(hostName);
				String canonicalHostName = inetAddress.getCanonicalHostName();
				friendlyOsNameAndVersion = CommonUtils.getFriendlyOsVersion(hostOsName, hostOsVersion);
				coresDisplay = "";
				// Example: '1' gives ' - 1 Core' and '8' gives ' - 8 Cores'; a missing or empty
				// value adds nothing to the label.
				if(numberOfCoresString != null && numberOfCoresString.length() >0)
				{
					int numberOfCoresInt = Integer.parseInt(numberOfCoresString);
					if(numberOfCoresInt == 1)
					{	
						coresDisplay = " - " + numberOfCoresString + " Core";
					}
					else
					{
						coresDisplay = " - " + numberOfCoresString + " Cores";
					}
				}
				// Without a friendly OS name the label is only host and instance, e.g. 'srv1
				// (inst1)', with no memory or core details.
				if(friendlyOsNameAndVersion == null || friendlyOsNameAndVersion.length() == 0)
				{
					hostDeploymentReportDTO.setDisplayItemCategory(hostName + " (" +instanceName +")");
		    	}
		    	else
		    	{
		    		// One exact OS name always gets an explicit ' x64' or ' x32' suffix. For other
		    		// names, 64-bit hosts get ' x64' unless the name contains both '2008' and
		    		// 'R2', and 32-bit hosts get no suffix. Example: 'srv1 (inst1 - NAME x64 - 16
		    		// GB - 8 Cores)'.
		    		if(friendlyOsNameAndVersion.trim().equals("Windows Server 2008"))
		    		{
		    			if(CommonUtils.is64BitsArch(hostOsArch))
		    			{
		    				
		    				hostDeploymentReportDTO.setDisplayItemCategory(hostName + " (" +instanceName +" - " +  friendlyOsNameAndVersion + " x64 - "  + totalRoundedPhysicalMemoryInGb + " GB" + coresDisplay +")");
		    			}
		    			else  
		    			{
		    				hostDeploymentReportDTO.setDisplayItemCategory(hostName + " (" +instanceName +" - " +  friendlyOsNameAndVersion + " x32 - "  + totalRoundedPhysicalMemoryInGb + " GB" + coresDisplay +")");
		    			}
		    		} 
		    		else
		    		{
	    				if(CommonUtils.is64BitsArch(hostOsArch)  && (friendlyOsNameAndVersion.contains("2008")) && (friendlyOsNameAndVersion.contains("R2")))
		    			{
	    					hostDeploymentReportDTO.setDisplayItemCategory(hostName + " (" +instanceName +" - " + friendlyOsNameAndVersion.trim() + " - "  + totalRoundedPhysicalMemoryInGb + " GB" +coresDisplay+ ")");
		    			}
		    			else if(CommonUtils.is64BitsArch(hostOsArch))
	    				{
		    				hostDeploymentReportDTO.setDisplayItemCategory(hostName + " (" +instanceName +" - " + friendlyOsNameAndVersion + " x64 - "  + totalRoundedPhysicalMemoryInGb + " GB" +coresDisplay  + ")");
	    				}
		    			else  // For all OS's except Windows Server 2008
		    			{
		    				hostDeploymentReportDTO.setDisplayItemCategory(hostName + " (" +instanceName +" - " + friendlyOsNameAndVersion.trim() + " - "  + totalRoundedPhysicalMemoryInGb + " GB" +coresDisplay+")");
		    			}
		    		}
		       }
				List raServiceChildrenList = hostComponent.getChildren(ComponentType.RA_SERVICE);
				Iterator raServiceChildrenListIterator = raServiceChildrenList.iterator();
				while(raServiceChildrenListIterator.hasNext())
				{
					Component raServiceComponent = (Component)raServiceChildrenListIterator.next();
					boolean doesRaServicePortsMatch = doesInstanceMatch(raServiceComponent, instanceName);
					if(!doesRaServicePortsMatch)
					{
						continue;
					}
					
				}
				
				List agentChildrenList = hostComponent.getChildren(ComponentType.AGENT);
				Iterator agentChildrenListIterator = agentChildrenList.iterator();
				// Holds the port, or 'port,rmiPort', of the last matching agent; the agent-module
				// loop below appends it to the framework entry, so this loop has to run first.
				String agentPortDisplay = "";
				while(agentChildrenListIterator.hasNext())
				{
					Component agentComponent = (Component)agentChildrenListIterator.next();
					boolean doesRaServicePortsMatch = doesInstanceMatch(agentComponent, instanceName);
					if(!doesRaServicePortsMatch)
					{
						continue;
					}
					String port = agentComponent.getPropertyValue("port");
					String rmiPort = agentComponent.getPropertyValue("rmiPort");
					agentPortDisplay = port;
					if(rmiPort != null)
					{
						agentPortDisplay = port + "," +rmiPort;
					}
				}
		
				List dasChildrenList = hostComponent.getChildren(ComponentType.AGENT_MODULE);
				Iterator dasChildrenListIterator = dasChildrenList.iterator();
				while(dasChildrenListIterator.hasNext())
				{
					Component dasComponent = (Component)dasChildrenListIterator.next();
					boolean doDasComponentPortsMatch = doesInstanceMatch(dasComponent, instanceName);
					if(!doDasComponentPortsMatch)
					{
						continue;
					}
					// Five module types are recognized by agentModuleType, ignoring case, and any
					// other type adds nothing. Commas in portRange become dashes, e.g. '6800,6805'
					// shows as '6800-6805'.
					if(dasComponent.getPropertyValue("agentModuleType")!= null && dasComponent.getPropertyValue("agentModuleType").equalsIgnoreCase("irjob"))
					{
						String portRange = dasComponent.getPropertyValue("portRange");
						if(portRange.contains(","))
						{
							portRange = portRange.replaceAll(",", "-");
						}
						
						hostDeploymentReportDTO.addDisplayItemName(RA_SERVICE_NAME + " - " +"Interactive Reporting Job Service:"  + portRange);
						
						
					}
					if(dasComponent.getPropertyValue("agentModuleType")!= null && dasComponent.getPropertyValue("agentModuleType").equalsIgnoreCase("irdas"))
					{
						String portRange = dasComponent.getPropertyValue("portRange");
						if(portRange.contains(","))
						{
							portRange = portRange.replaceAll(",", "-");
						}
						hostDeploymentReportDTO.addDisplayItemName(RA_SERVICE_NAME + " - " +"Interactive Reporting Data Access Service:"  + portRange);
						
					}
					if(dasComponent.getPropertyValue("agentModuleType")!= null && dasComponent.getPropertyValue("agentModuleType").equalsIgnoreCase("irbi"))
					{
						String portRange = dasComponent.getPropertyValue("portRange");
						if(portRange.contains(","))
						{
							portRange = portRange.replaceAll(",", "-");
						}
						
						hostDeploymentReportDTO.addDisplayItemName(RA_SERVICE_NAME +" - " +"Interactive Reporting Intelligence Service:"  + portRange);
						
					}
					if(dasComponent.getPropertyValue("agentModuleType")!= null && dasComponent.getPropertyValue("agentModuleType").equalsIgnoreCase("irlog"))
					{
						String portRange = dasComponent.getPropertyValue("portRange");
						if(portRange.contains(","))
						{
							portRange = portRange.replaceAll(",", "-");
						}
						
						hostDeploymentReportDTO.addDisplayItemName(RA_SERVICE_NAME +" - " + "Interactive Reporting Log Service:"  + portRange);
						
					}
					if(dasComponent.getPropertyValue("agentModuleType")!= null && dasComponent.getPropertyValue("agentModuleType").equalsIgnoreCase("workspace"))
					{
						String portRange = dasComponent.getPropertyValue("portRange");
						if(portRange.contains(","))
						{
							portRange = portRange.replaceAll(",", "-");
						}
						
						// Unlike the other module types, this entry also carries the agent ports;
						// portRange '4000' with agent ports '4001,4002' ends in ':4000,4001,4002'.
						hostDeploymentReportDTO.addDisplayItemName(RA_SERVICE_NAME + " - " + "Reporting and Analysis Framework:"  + portRange + "," + agentPortDisplay);
						
					}
				}
			
				List dimensionServerList = hostComponent.getChildren(ComponentType.DIMENSION_SERVER_WEBSERVICE);
				// Only the first child of this type is checked; the two ports come from the
				// registry-wide product component, and the entry is added only when both ports are
				// set.
				if(dimensionServerList != null && dimensionServerList.size() > 0)
				{
					Component dimensionServerComp = (Component)dimensionServerList.get(0);
					boolean doComponentPortsMatch = doesInstanceMatch(dimensionServerComp, instanceName);
					if(doComponentPortsMatch)
					{
						Component epmaProduct = myRegistry.lookupComponent(ComponentType.EPMA_PRODUCT);
						String epmaDimensionServerPort = epmaProduct.getPropertyValue("epmaServicePort");
						String epmaNetJniPort = epmaProduct.getPropertyValue("epmaNetJniPort");
						if(epmaDimensionServerPort != null && epmaNetJniPort != null)
						{
							hostDeploymentReportDTO.addDisplayItemName(ComponentType.PROCESS_MANAGER.getFriendlyName() + ":" + epmaDimensionServerPort + "," + epmaNetJniPort);
						}
					}
				}
				
				List essbaseServerChildrenList = hostComponent.getChildren(ComponentType.ESSBASE_SERVER);
				Iterator essbaseServerChildrenListIterator = essbaseServerChildrenList.iterator();
				while(essbaseServerChildrenListIterator.hasNext())
				{
					Component essbaseServerComponent = (Component)essbaseServerChildrenListIterator.next();
					boolean doComponentPortsMatch = doesInstanceMatch(essbaseServerComponent, instanceName);
					if(!doComponentPortsMatch)
					{
						continue;
					}
					// Servers without a cluster parent add nothing. With one, the first cluster's
					// name labels the entry, and the agent range is appended when both start and
					// stop ports exist, e.g. ':1423,30000-30100'.
					List clusterParentList = essbaseServerComponent.getParents(ComponentType.CLUSTER);
					if(clusterParentList != null && clusterParentList.size() > 0)
					{
						Component essbaseClusterComponent = (Component)clusterParentList.get(0);
						String agentPortRange = essbaseServerComponent.getPropertyValue("agent_StartPort");
						String agentPortMax = essbaseServerComponent.getPropertyValue("agent_StopPort");
						if(agentPortRange != null && agentPortMax != null)
						{	
							hostDeploymentReportDTO.addDisplayItemName("Essbase (" + essbaseClusterComponent.getName() +  "):" + getComponentPort(essbaseServerComponent) + ","  + agentPortRange + "-" + agentPortMax);
						}
						else
						{
							hostDeploymentReportDTO.addDisplayItemName("Essbase (" + essbaseClusterComponent.getName() +  "):" + getComponentPort(essbaseServerComponent));	
						}
						
					}
				}
			
				List essbaseStudioServerChildrenList = hostComponent.getChildren(ComponentType.ESSBASE_STUDIO_SERVER);
				Iterator essbaseStudioServerChildrenListIterator = essbaseStudioServerChildrenList.iterator();
				while(essbaseStudioServerChildrenListIterator.hasNext())
				{
					Component essbaseStudioServerComponent = (Component)essbaseStudioServerChildrenListIterator.next();
					boolean doComponentPortsMatch = doesInstanceMatch(essbaseStudioServerComponent, instanceName);
					if(!doComponentPortsMatch)
					{
						continue;
					}
					String essbaseStudioServerTransportPort = essbaseStudioServerComponent.getPropertyValue("transport.port");
					String essbaseStudioServerPort = essbaseStudioServerComponent.getPropertyValue("server.httpPort");
					// With a transport port the entry reads type:transport,http; without one, only
					// the type name appears, even when the http port is set.
					if(essbaseStudioServerTransportPort != null && essbaseStudioServerTransportPort.length() > 0)
					{	
						hostDeploymentReportDTO.addDisplayItemName(ComponentType.ESSBASE_STUDIO_SERVER.getFriendlyName() + ":" + essbaseStudioServerTransportPort + "," + essbaseStudioServerPort);
					}
					else
					{
						hostDeploymentReportDTO.addDisplayItemName(ComponentType.ESSBASE_STUDIO_SERVER.getFriendlyName());	
					}
				}
				
				List strategicFinanceServerChildrenList = hostComponent.getChildren(ComponentType.STRATEGIC_FINANCE_SERVICE);
				Iterator strategicFinanceServerChildrenListIterator = strategicFinanceServerChildrenList.iterator();
				while(strategicFinanceServerChildrenListIterator.hasNext())
				{
					Component strategicFinanceServerComponent = (Component)strategicFinanceServerChildrenListIterator.next();
					boolean doComponentPortsMatch = doesInstanceMatch(strategicFinanceServerComponent, instanceName);
					if(!doComponentPortsMatch)
					{
						continue;
					}
					String strategicFinanceServerPort = strategicFinanceServerComponent.getPropertyValue("port");
					if(strategicFinanceServerPort != null && strategicFinanceServerPort.length() > 0)
					{	
						hostDeploymentReportDTO.addDisplayItemName(ComponentType.STRATEGIC_FINANCE_SERVICE.getFriendlyName() + ":" + strategicFinanceServerPort);
					}
					else
					{
						hostDeploymentReportDTO.addDisplayItemName(ComponentType.STRATEGIC_FINANCE_SERVICE.getFriendlyName());	
					}
				}
				
				List essbaseIntegrationServerChildren = hostComponent.getChildren(ComponentType.ESSBASE_INTEGRATION_SERVER);
				Iterator essbaseIntegrationServerChildrenListIterator = essbaseIntegrationServerChildren.iterator();
				while(essbaseIntegrationServerChildrenListIterator.hasNext())
				{
					Component essbaseIntegrationServer = (Component)essbaseIntegrationServerChildrenListIterator.next();
					boolean doEssbaseIntegrationServerPortsMatch = doesInstanceMatch(essbaseIntegrationServer, instanceName);
					// The break keeps at most one entry of this type per host and instance, taken
					// from the first matching child.
					if(doEssbaseIntegrationServerPortsMatch)
					{
						hostDeploymentReportDTO.addDisplayItemName(ComponentType.ESSBASE_INTEGRATION_SERVER.getFriendlyName() + ":" + essbaseIntegrationServer.getPropertyValue("eisPort"));
						break;
					}
				}
			
				List fdmServerChildrenList = hostComponent.getChildren(ComponentType.FDM_SERVER);
				Iterator fdmServerChildrenListIterator = fdmServerChildrenList.iterator();
				while(fdmServerChildrenListIterator.hasNext())
				{
					Component fdmServerComponent = (Component)fdmServerChildrenListIterator.next();
					boolean doComponentPortsMatch = doesInstanceMatch(fdmServerComponent, instanceName);
					// As above, only the first matching child is listed, and it shows the fixed
					// port label rather than a number.
					if(doComponentPortsMatch)
					{
						hostDeploymentReportDTO.addDisplayItemName(ComponentType.FDM_SERVER.getFriendlyName() + ":" + dcomPort);
						break;
					}
				}
			
				
				List rmiRegistryChildrenList = hostComponent.getChildren(ComponentType.PLANNING_RMI_REGISTRY);
				Iterator rmiRegistryChildrenListIterator = rmiRegistryChildrenList.iterator();
				while(rmiRegistryChildrenListIterator.hasNext())
				{
					Component rmiRegistryComponent = (Component)rmiRegistryChildrenListIterator.next();
					boolean doRmiRegistryChildrenPortsMatch = doesInstanceMatch(rmiRegistryComponent, instanceName);
					// At most one registry entry per host and instance, from the first matching
					// child.
					if(doRmiRegistryChildrenPortsMatch)
					{
						hostDeploymentReportDTO.addDisplayItemName(ComponentType.PLANNING_RMI_REGISTRY.getFriendlyName() + ":" + getComponentPort(rmiRegistryComponent));
						break;
					}
				}
				
				
				Component sharedServicesProduct = new Registry().lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
				String hfmCallBackPortRange = "";
				if(sharedServicesProduct != null)
				{
					hfmCallBackPortRange = sharedServicesProduct.getPropertyValue("hfmCallBackPortRange");
					if(hfmCallBackPortRange != null)
					{
						hfmCallBackPortRange = ", " + hfmCallBackPortRange;
					}
					else
					{
						hfmCallBackPortRange= "";
					}
				}
				List hfmServerChildrenList = hostComponent.getChildren(ComponentType.FINANCIAL_MANAGEMENT_SERVER);
				Iterator hfmServerChildrenListIterator = hfmServerChildrenList.iterator();
				while(hfmServerChildrenListIterator.hasNext())
				{
					Component hfmServerComponent = (Component)hfmServerChildrenListIterator.next();
					boolean doComponentPortsMatch = doesInstanceMatch(hfmServerComponent, instanceName);
					if(!doComponentPortsMatch)
					{
						continue;
					}
					String dmeListenerPort = hfmServerComponent.getPropertyValue("dmeListenerPort");
					String admHandlerPort = hfmServerComponent.getPropertyValue("admHandlerPort");
					// The listener entry appears only when the listener port is set; the handler
					// port follows after a comma when present, e.g. ':10001,10002'.
					String portString = dmeListenerPort ;
					if(admHandlerPort != null)
					{
						portString = portString + "," + admHandlerPort ;
					}
					if(dmeListenerPort != null)
					{
						hostDeploymentReportDTO.addDisplayItemName("Financial Management DME Listener" + ":" + portString);
					}
					List clusterParentsList = hfmServerComponent.getParents(ComponentType.CLUSTER);
					String clusterParentNames = "";
					Iterator clusterParentsListIterator = clusterParentsList.iterator();
					while(clusterParentsListIterator.hasNext())
					{
						Component clusterComponent = (Component)clusterParentsListIterator.next();
						// Every name is prefixed with ', ' and the first two characters are cut
						// afterwards, e.g. clusters A and B give ', A, B' and then 'A, B'.
						clusterParentNames = clusterParentNames + ", " + clusterComponent.getName();
					}
					if(clusterParentNames.length() > 0)
					{	
						clusterParentNames = clusterParentNames.substring(2);
						hostDeploymentReportDTO.addDisplayItemName(ComponentType.FINANCIAL_MANAGEMENT_SERVER.getFriendlyName() + " (" + clusterParentNames + "):" + dcomPort);
					}
					else
					{
						hostDeploymentReportDTO.addDisplayItemName(ComponentType.FINANCIAL_MANAGEMENT_SERVER.getFriendlyName() + ":" +dcomPort);
					}
				}
				
				List appServerChildrenList = hostComponent.getChildren(ComponentType.APP_SERVER);
				Iterator appServerChildrenListIterator = appServerChildrenList.iterator();
				
				while(appServerChildrenListIterator.hasNext())
				{
				
					Component appServerServerComponent = (Component)appServerChildrenListIterator.next();
					boolean doComponentPortsMatch = doesInstanceMatch(appServerServerComponent, instanceName);
					if(!doComponentPortsMatch)
					{
						continue;
					}
				
					String adminUserName = appServerServerComponent.getPropertyValue("adminUser");
					String domainName = appServerServerComponent.getPropertyValue("domainName");
					adminHost = appServerServerComponent.getPropertyValue("adminHost");
					
					
					// Only app servers with both a domain name and an admin user describe an admin
					// server.
					if(domainName != null && domainName.length() > 0 && adminUserName != null && adminUserName.length() > 0)
					{
						String adminServerPort = appServerServerComponent.getPropertyValue("adminPort");

						adminServer = APP_SERVER_TYPE_WEBLOGIC + " - " + "AdminServer:" + adminServerPort + " - " + domainName + " - " + "Console";
						
						String machineName = hostName;
						// Host names are compared on the part before the first dot, ignoring case,
						// so 'ab.cd' and 'AB' match; a missing or blank admin host counts as this
						// host.
						if(hostName.contains("."))
						{
							machineName = hostName.substring(0,hostName.indexOf("."));
						}
						String machineNameadminHost = adminHost;
						if(adminHost != null && adminHost.contains("."))
						{
							machineNameadminHost = adminHost.substring(0,adminHost.indexOf("."));
						}
						
						if(adminHost == null || adminHost.trim().equals("") || (machineName !=null && machineName.equalsIgnoreCase(machineNameadminHost)))
						{	
							hostDeploymentReportDTO.addDisplayItemName(adminServer);
							adminServerInOtherHost = false;
						}
						else
						{
							adminServerInOtherHost = true;
						}
					}
				}
			
				
				Iterator webAppComponentsIterator = ComponentType.WEB_APP_COMPONENTS.iterator();
				String hssWebAppManagedServer = null;
			    String hssWebAppPort = null;
			    String hssWebAppDomain = null;
			    String hssWebAppServerType = null; 
			    
			    // This first value is replaced after the web server loop, where the entry count is
			    // checked again.
			    boolean noDeployments = (hostDeploymentReportDTO.getDisplayItemNames().size() == 0); 
				while(webAppComponentsIterator.hasNext())
				{
					ComponentType webAppComponentType = (ComponentType)webAppComponentsIterator.next();
					// Web apps are looked up registry-wide for each type in the web app type set,
					// then narrowed to this instance and to the host whose canonical name equals
					// this host's.
					List pwaList = myRegistry.lookupComponents(webAppComponentType);
				
					Iterator pwaListIterator = pwaList.iterator();
					while(pwaListIterator.hasNext())
					{
						WebAppComponent myWebAppComponent = (WebAppComponent)pwaListIterator.next();
						boolean doComponentPortsMatch = doesInstanceMatch(myWebAppComponent, instanceName);
						if(doComponentPortsMatch)
						{
							if(myWebAppComponent != null && myWebAppComponent.getHost() != null && myWebAppComponent.getHost().getCanonicalHostName().equals(canonicalHostName))
							{	
								// Types listed in isIisDeployment appear as 'IIS - type:port'; all
								// other types appear as server type - server:port - domain - type.
								if(isIisDeployment(myWebAppComponent.getComponentType()))
								{	
									hostDeploymentReportDTO.addDisplayItemName("IIS - " + myWebAppComponent.getComponentType().getFriendlyName() + ":" + getComponentPort(myWebAppComponent));
								}
								else
								{
									noDeployments = false;
									// These default texts remain visible in the report when the
									// web app has no app server child or the matching properties
									// are absent.
									String domainName = "Unable to determine WebLogic domain";
									String appServerType = "Unable to determine app server type";
									List appServerChildren = myWebAppComponent.getChildren(ComponentType.APP_SERVER);
									if(appServerChildren != null && appServerChildren.size() > 0)
									{
										Component appServer = (Component)appServerChildren.get(0);
										String propertyValue = appServer.getPropertyValue("appServerName");
										if(propertyValue != null)
										{
											if(propertyValue.contains(APP_SERVER_TYPE_WEBLOGIC))
											{
												appServerType = APP_SERVER_TYPE_WEBLOGIC;
											}
											else if(propertyValue.contains(APP_SERVER_TYPE_WEBSPHERE))
											{
												appServerType = APP_SERVER_TYPE_WEBSPHERE;
											}
										}
										propertyValue = appServer.getPropertyValue("domainName");
										if(propertyValue != null)
										{
											domainName = propertyValue;
										}
										// For the second app server type the domain column shows
										// the DM profile name, or is left empty when that property
										// is absent.
										if(appServerType.equals(APP_SERVER_TYPE_WEBSPHERE))
										{
											propertyValue = appServer.getPropertyValue("DMProfileName");
											if(propertyValue != null)
											{
												domainName = propertyValue;
											}
											else
											{
												domainName = "";
											}
										}
									}
									// Records the shared services web app details so that a proxy
									// web server found on this host later can be listed with them;
									// the web app loop must therefore run before the web server
									// loop.
									if(myWebAppComponent.getComponentType().equals(ComponentType.SHARED_SERVICES_WEBAPP))
									{
										hssWebAppManagedServer = myWebAppComponent.getPropertyValue("serverName");
										hssWebAppPort = myWebAppComponent.getPropertyValue("port");
										hssWebAppDomain = domainName;
										hssWebAppServerType = appServerType;
									}
									hostDeploymentReportDTO.addDisplayItemName(appServerType + " - " +myWebAppComponent.getPropertyValue("serverName") + ":" + myWebAppComponent.getPropertyValue("port") + " - " + domainName + 
																			   " - " + myWebAppComponent.getComponentType().getFriendlyName());
								}
							}
						}
					}
				}
				
				List webServerChildrenList = hostComponent.getChildren(ComponentType.WEB_SERVER);
				Iterator webServerChildrenListIterator = webServerChildrenList.iterator();
				while(webServerChildrenListIterator.hasNext())
				{
					WebServerComponent webServerComponent = (WebServerComponent)webServerChildrenListIterator.next();
					boolean doComponentPortsMatch = doesInstanceMatch(webServerComponent, instanceName);
					if(!doComponentPortsMatch)
					{
						continue;
					}
					// Three web server types produce entries. A proxy entry is written only when
					// the shared services web app was found for this host and instance; otherwise
					// it adds nothing.
					if(webServerComponent.getWebServerType().equals(WebServerType.ORACLE_HTTP))
					{
						hostDeploymentReportDTO.addDisplayItemName("OHS:" + getComponentPort(webServerComponent));
					}
					if(webServerComponent.getWebServerType().equals(WebServerType.IIS))
					{
						hostDeploymentReportDTO.addDisplayItemName("IIS:" + getComponentPort(webServerComponent));
					}
					if(webServerComponent.getWebServerType().equals(WebServerType.PROXY))
					{
						if(hssWebAppManagedServer != null && hssWebAppPort != null && hssWebAppDomain != null && hssWebAppServerType != null)
						{	
							hostDeploymentReportDTO.addDisplayItemName(hssWebAppServerType + " - " +hssWebAppManagedServer + ":" + hssWebAppPort + " - " + hssWebAppDomain + " - " + "HTTP Proxy Web Application");
						}
					}
				}
				// A row with no entries is dropped entirely when every child of the host is a
				// database connection or a database type; otherwise it gets a placeholder line.
				noDeployments = (hostDeploymentReportDTO.getDisplayItemNames().size() == 0);
				if(noDeployments)
				{
					// Check whether this is a database host. If it is then it need not be in the list of hosts
					if(isDatabaseHost(hostComponent))
					{
						continue;
					}
					hostDeploymentReportDTO.addDisplayItemName("No Deployments on the instance " + instanceName + " on this server");
					applicationServerDeploymentReportDTO.addChildItem(hostDeploymentReportDTO, false);
				}
				else
				{
					applicationServerDeploymentReportDTO.addChildItem(hostDeploymentReportDTO, false);
				}
			}
			
			//Add admin server in other host if any
			if(adminServerInOtherHost)
			{
				List appServerList = myRegistry.lookupComponents(ComponentType.APP_SERVER);
				if(appServerList != null && appServerList.size() > 0)
				{
					Component appServerComponent = (Component)appServerList.get(0);
					DeploymentReportDTO adminServerHostDTO = new DeploymentReportDTO();
					String adminServerPort = appServerComponent.getPropertyValue("adminPort");
					String domainName = appServerComponent.getPropertyValue("domainName");
					adminServer = APP_SERVER_TYPE_WEBLOGIC + " - " + "AdminServer:" + adminServerPort + " - " + domainName + " - " + "Console";
					adminServerHostDTO.setDisplayItemCategory(appServerComponent.getPropertyValue("adminHost"));
					adminServerHostDTO.addDisplayItemName(adminServer);
					applicationServerDeploymentReportDTO.addChildItem(adminServerHostDTO, false);
				}
			}
			
			deploymentReportDTOList.add(applicationServerDeploymentReportDTO);
			
			// *******  Database Connection  ******
			// This is the root entry
			DeploymentReportDTO databaseDeploymentReportDTO = new DeploymentReportDTO();
			databaseDeploymentReportDTO.setDisplayItemCategory("Database Connections");
			description = "This section lists all the products and the database connection for their relational repository.";
			databaseDeploymentReportDTO.setDescription(description);
			List dbConnList = myRegistry.lookupComponents(ComponentType.DATABASE_CONN);
			Iterator dbConnListIterator = dbConnList.iterator();
			while(dbConnListIterator.hasNext())
			{
				DatabaseComponent myDatabaseConnectionComponent = (DatabaseComponent)dbConnListIterator.next();
				// Connections without properties are skipped, and so are connections without
				// parent components, through the areProductsLinked check below.
				if(myDatabaseConnectionComponent.getProperties().isEmpty())
				{
					continue;
				}
				String dbName 			=  myDatabaseConnectionComponent.getDbName();
				String userName 		=  myDatabaseConnectionComponent.getUserName();
				String dbServer 		=  myDatabaseConnectionComponent.getDatabaseHostName();
				String dbPort 			= getComponentPort(myDatabaseConnectionComponent);
				List databaseConnectionParentComponents = myDatabaseConnectionComponent.getParents();
				boolean areProductsLinked = ( databaseConnectionParentComponents != null &&  databaseConnectionParentComponents.size() > 0);
				if(areProductsLinked)
				{	
				   String dbType = "";
				   if(myDatabaseConnectionComponent.getDbType() != null)
				   {	
					   dbType 	= myDatabaseConnectionComponent.getDbType().getFriendlyName();
				   }
				   /**
				    * Get the database size for this database
					*/
				   String databaseJdbcUrl = myDatabaseConnectionComponent.getJdbcUrl();
				   String databaseUserName = myDatabaseConnectionComponent.getUserName();
				   String databasePassword = myDatabaseConnectionComponent.getPassword();
				   String databaseName = myDatabaseConnectionComponent.getDbName();
				   String databaseType = null;
				   String databaseDriver = null;
				   if(myDatabaseConnectionComponent.getDbType() != null)
				   {
					   databaseType = myDatabaseConnectionComponent.getDbType().getFriendlyName();
					   List dbTypeChildrenList = myDatabaseConnectionComponent.getChildren(ComponentType.DB_TYPE);
					   // The JDBC driver class is read from the first database type child of the
					   // connection.
					   Component dbTypeComponent = (Component)dbTypeChildrenList.get(0);
					   databaseDriver = dbTypeComponent.getPropertyValue("dbJDBCDriverProperty");
				   }
				   String databaseSizeString = "";
				   // The size query runs only when URL, user, password, driver and type are all
				   // known; a size of zero or less leaves the size text empty.
				   if(databaseJdbcUrl != null && databaseUserName != null && databasePassword != null && 
						   databaseDriver != null && databaseType != null)
				   {
					   int databaseSizeInMb = CommonUtils.getDatabaseSizeInMb(databaseJdbcUrl, databaseName, databaseUserName, databasePassword,
							   databaseDriver, databaseType);
					   int roundedDoubleValue = databaseSizeInMb;
					   if(roundedDoubleValue > 0)
					   {
						   databaseSizeString = " " + roundedDoubleValue+ " MB";
					   }
				   }
				   String databaseProductVersion = myDatabaseConnectionComponent.getPropertyValue("dbProductVersion");
				   DeploymentReportDTO databaseChild = new DeploymentReportDTO();
				   if(dbType.equalsIgnoreCase("Oracle"))
				   { 
					   String jdbcUrl = myDatabaseConnectionComponent.getJdbcUrl();
					   boolean isLdapUrl = isLdapUrl(jdbcUrl);
					   StringBuffer displayNameBuffer = new StringBuffer();
					   displayNameBuffer.append(userName);
					   displayNameBuffer.append("@");
					   if(isLdapUrl)
						   displayNameBuffer.append("ldap://");
					   displayNameBuffer.append(dbServer);
					   displayNameBuffer.append(":");
					   displayNameBuffer.append(dbPort);
					   displayNameBuffer.append("/");
					   displayNameBuffer.append(dbName);
					   if(isLdapUrl)
					   {
						   displayNameBuffer.append(",");
						   displayNameBuffer.append(myDatabaseConnectionComponent.getLdapParameters());
					   }
					   displayNameBuffer.append(" (" + dbType );
					   if( (databaseProductVersion != null) && (databaseProductVersion.length() > 0))
					   {
						   // The version is the third space-separated token of the product version
						   // text, e.g. 'A B C D' gives 'C'.
						   StringTokenizer st = new StringTokenizer(databaseProductVersion, " ");
						   String databaseVersion = "";
						   if(st.hasMoreElements())
						   {
							   /* Sample entry is shown below . extract the 3rd item
							    * Oracle Database 12c Enterprise Edition Release 12.1.0.2.0
							   */  
							   st.nextToken();
							   st.nextToken(); 
							   databaseVersion = st.nextToken(); 
						   }
						   //databaseVersion contains 12c
						   if(databaseVersion.length() > 0)
						   {	
							 displayNameBuffer.append(" ");
							 displayNameBuffer.append(databaseVersion);
						   }
						   String databaseMinorVersion = myDatabaseConnectionComponent.getPropertyValue("dbMinorVersion");
						   if(databaseMinorVersion != null && databaseMinorVersion.length() > 0)
						   {	
							   displayNameBuffer.append(" R");
							   displayNameBuffer.append(databaseMinorVersion);
						   }
					   }
					   if(jdbcUrl != null && jdbcUrl.length() > 0 )
					   {
						   // The marker is appended when 'host=' appears anywhere after the first
						   // character of the lower-cased URL.
						   if((jdbcUrl.toLowerCase().indexOf("host=")) > 0) // 0 is the start index. -1 if not found
						   {
							   displayNameBuffer.append(" ");
							   displayNameBuffer.append("RAC");
						   }
					   }
					   
					   displayNameBuffer.append(")");
					   displayNameBuffer.append(databaseSizeString);
					   databaseChild.setDisplayItemCategory(displayNameBuffer.toString());
				   }
				   else
				   {
				    	    // Other types show name@server:port followed by the product version in
				    	    // parentheses. One type name, matched ignoring case, shows the version
				    	    // alone, while the others prefix it with the type name. Without a
				    	    // version, only the type and the size appear.
				    	    if( (databaseProductVersion != null) && (databaseProductVersion.length() > 0))
				    	    {	
				    	    	if(dbType.equalsIgnoreCase("SQL Server"))
				    	    	{	
				    	    		 databaseChild.setDisplayItemCategory(dbName + "@" + dbServer + ":" + dbPort + " (" + databaseProductVersion + ") " + databaseSizeString);

				    	    	}
				    	    	else
				    	    	{
				    	    		databaseChild.setDisplayItemCategory(dbName + "@" + dbServer + ":" + dbPort + " (" + dbType + " " + databaseProductVersion  + ") " + databaseSizeString);
				    	    	}
				    	    }
				    	    else
				    	    {
				    	    	databaseChild.setDisplayItemCategory(dbName + "@" + dbServer + ":" + dbPort + " (" + dbType + databaseSizeString+")");
				    	    }
				    }
				   Iterator databaseConnectionParentComponentsIterator = databaseConnectionParentComponents.iterator();
				   while(databaseConnectionParentComponentsIterator.hasNext())
				   {
						Component databaseConnectionParentComponent = (Component)databaseConnectionParentComponentsIterator.next();
						// Each product parent other than the foundation product adds the friendly
						// names of its logical web app children, obtained by passing their
						// webAppType to ComponentType.valueOf. A parent of the studio server type
						// adds its own name once for each database connection child it has.
						if(ComponentType.PRODUCT_COMPONENTS.contains(databaseConnectionParentComponent.getComponentType()))
						{
							if(!databaseConnectionParentComponent.getComponentType().equals(ComponentType.FOUNDATION_SERVICES_PRODUCT))
							{	
								List databaseConnectionSiblingsList = databaseConnectionParentComponent.getChildren();
								Iterator databaseConnectionSiblingsListIterator = databaseConnectionSiblingsList.iterator();
									
								while(databaseConnectionSiblingsListIterator.hasNext())
								{
									Component databaseConnectionSibling = (Component)databaseConnectionSiblingsListIterator.next();
									if(databaseConnectionSibling.getComponentType().equals(ComponentType.LOGICAL_WEB_APP))	
									{
										String webAppType = databaseConnectionSibling.getPropertyValue("webAppType");
										if(webAppType != null && webAppType.length() > 0)
										{	
											databaseChild.addDisplayItemName(ComponentType.valueOf(webAppType).getFriendlyName());
										}
									}
									else if(databaseConnectionSibling.getComponentType().equals(ComponentType.DATABASE_CONN) && databaseConnectionParentComponent.getComponentType().equals(ComponentType.ESSBASE_STUDIO_SERVER))
									{
										databaseChild.addDisplayItemName(databaseConnectionParentComponent.getComponentType().getFriendlyName());
									}
								}
							}	
							else
							{
								// For the foundation product parent, the workspace name is added
								// when this connection is the registry database, and the cluster
								// product name when at least one cluster exists under that
								// product.
								String isRegistryDb = myDatabaseConnectionComponent.getPropertyValue("isRegistryDB");
								if(isRegistryDb != null && isRegistryDb.equalsIgnoreCase("true"))
								{
									databaseChild.addDisplayItemName(ComponentType.WORKSPACE_WEBAPP.getFriendlyName());
								}
								Component essbaseProduct = myRegistry.lookupComponent(ComponentType.ESSBASE_PRODUCT);
								if(essbaseProduct != null)
								{
									List essbaseClusterChildrenList = essbaseProduct.getChildren(ComponentType.CLUSTER);
									if(essbaseClusterChildrenList != null && essbaseClusterChildrenList.iterator().hasNext())
									{
										//Only if an Essbase cluster is present, add it to the dtoList
										databaseChild.addDisplayItemName(ComponentType.ESSBASE_PRODUCT.getFriendlyName());
									}
								}
							}
						}
					}	
				    databaseDeploymentReportDTO.addChildItem(databaseChild, true);
				}
			}
			deploymentReportDTOList.add(databaseDeploymentReportDTO);
			 
			
			/************************ User Directories ******************************/
			/**
			 * This is the property that would be used for display. Not all providers in the artifact.
			 * The order of this list determines the SSO and search order. Examine it to determine.
			 */
			DeploymentReportDTO userDirectoriesDeploymentReportDTO = new DeploymentReportDTO();
			boolean ableToDetermineUserDirectories = true;
			String ssoMode = "SSO Not Enabled";
			// The whole directory block runs under one catch. Any failure, including reading the
			// security document, clears every entry and leaves 'Unable to determine.', but keeps
			// any SSO mode text already set.
			try
			{
				CSSXMLDocument xmlDoc = new CSSXMLDocument();
				String[] providerNames = xmlDoc.getSearhOrderProviderNames();
				Map<String,ProviderDTO> providersMap = xmlDoc.getAllProviders();
				StringBuffer str = null ;
				// The mode stays 'SSO Not Enabled' unless the security agent name is non-empty, in
				// which case it becomes 'agent - sso value'.
				if(xmlDoc.getSecurityAgentName() != null && xmlDoc.getSecurityAgentName().length() != 0){
					
					ssoMode = xmlDoc.getSecurityAgentName() + " - " + xmlDoc.getSsoValue();
			
				}
				
				// Providers are listed in search order from the security document, and each name
				// is then looked up in the provider map.
				for(int i=0;i < providerNames.length;i++){
					
					ProviderDTO provider = providersMap.get(providerNames[i]);
					str = new StringBuffer();
					String providerName = providerNames[i];
					String providerType = provider.getStrProviderType().toUpperCase();
					String usersAndGroupsString = "";
					
					long groupCount = -1;
					long userCount = -1;
					// Counts come from the security API. If either call fails, the counts are left
					// out of that provider's line but the line is still added; when both succeed
					// it ends like ' (120 users 15 groups)'.
					try{
						
					  groupCount = CSSSystem.getCSSSystem().getCSSAPI().getGroupCountFromProvider(new HashMap(), providerName);
					  userCount = CSSSystem.getCSSSystem().getCSSAPI().getUserCountFromProvider(new HashMap(), providerName);
					  usersAndGroupsString = " (" + userCount + " users " + groupCount + " groups)";
					  
					}catch(Throwable cssTn){
						groupCount = -1;
						userCount = -1;
						usersAndGroupsString = "";
						
					}
					
					// Four provider types produce lines, matched on the type ignoring case; a
					// provider of any other type adds nothing.
					if(provider.getStrProviderType().equalsIgnoreCase("ldap")){
						
						userDirectoriesDeploymentReportDTO.addDisplayItemName(provider.getStrUrl() + " (" + providerType  + " - " +  providerName +")" + usersAndGroupsString,false);
					}
					if(provider.getStrProviderType().equalsIgnoreCase("msad")){
						StringBuffer displayItemNameBuffer = new StringBuffer();
						// The URL is preferred, and the DNS URL is used only when the URL is
						// empty; with neither, the line starts directly with ' ('.
						if(provider.getStrUrl() != null && provider.getStrUrl().length() > 0){
							
							displayItemNameBuffer.append(provider.getStrUrl());
							
						}
						else if(provider.getStrDNSUrl() != null && provider.getStrDNSUrl().length() > 0){
							displayItemNameBuffer.append(provider.getStrDNSUrl());
						}
						displayItemNameBuffer.append(" (");
						displayItemNameBuffer.append(providerType);
						displayItemNameBuffer.append(" - ");
						displayItemNameBuffer.append(providerName);
						displayItemNameBuffer.append(")");
						displayItemNameBuffer.append(usersAndGroupsString);
						userDirectoriesDeploymentReportDTO.addDisplayItemName(displayItemNameBuffer.toString(),false);
					}
					
					if(provider.getStrProviderType().equalsIgnoreCase("db")){
						
							StringBuffer displayItemNameBuffer = new StringBuffer();
							String databaseType = "";
							DbDTO dbDto = (DbDTO)provider;
							// Vendor text is matched by substring in this order, so a vendor
							// containing both 'oracle' and 'sql' maps to the first type. An
							// unmatched vendor leaves the type blank and uses the name@server:port
							// form.
							String dbVendor = dbDto.getDbVendor().toLowerCase();
							if(dbVendor.contains("oracle")){
								databaseType = DBType.ORACLE.getFriendlyName();
								
							}
							else if(dbVendor.contains("sql")){
								databaseType = DBType.MS_SQL_SERVER.getFriendlyName();
							}
							else if(dbVendor.contains("db2")){
								databaseType = DBType.IBM_DB2.getFriendlyName();
							}
							
							String databaseUrl = "";
							String userName = dbDto.getUsername();
							String dbServer = dbDto.getHostname();
							String dbPort = dbDto.getPort();
							String dbName = dbDto.getDbOrSid();
							if(databaseType.equals(DBType.ORACLE.getFriendlyName()))
							 {
								databaseUrl = userName + "@" + dbServer + ":" + dbPort + "/" + dbName;
								
							 }
							 else
							 {
								databaseUrl = dbName + "@" + dbServer + ":"  + dbPort;
							 }
							displayItemNameBuffer.append(databaseUrl);
							displayItemNameBuffer.append(" (");
							displayItemNameBuffer.append(databaseType);
							displayItemNameBuffer.append(" - ");
							displayItemNameBuffer.append(providerName);
							displayItemNameBuffer.append(")");
							displayItemNameBuffer.append(usersAndGroupsString);
							userDirectoriesDeploymentReportDTO.addDisplayItemName(displayItemNameBuffer.toString(),false);
					}
					
					if(provider.getStrProviderType().equalsIgnoreCase("native")){
						
						userDirectoriesDeploymentReportDTO.addDisplayItemName("Native - " + providerName +usersAndGroupsString,false);
						
					}
					
				}
				
			}catch(Throwable th){
				th.printStackTrace();
				ableToDetermineUserDirectories = false;
			}
		 	        
			// Code if there are no user directories
			userDirectoriesDeploymentReportDTO.setDisplayItemCategory("User Directories - " + ssoMode);
			description = "This section lists all the user directories in the correct search order defined in Shared Services. The SSO mode and SSO Header value are shown in the title.";
			userDirectoriesDeploymentReportDTO.setDescription(description);
			// Entries gathered before the failure are cleared, so the section shows the single
			// fallback line.
			if(!ableToDetermineUserDirectories){
				
				userDirectoriesDeploymentReportDTO.getDisplayItemNames().clear();
				userDirectoriesDeploymentReportDTO.addDisplayItemName("Unable to determine.");
			}
			
			deploymentReportDTOList.add(userDirectoriesDeploymentReportDTO);
			////////// Section "User Directories" ends here//////////
			
			
			// ********** Data Directories ******************
			
			//Shared Services LCM import-export location
			DeploymentReportDTO dataDirectoriesDeploymentReportDTO = new DeploymentReportDTO();
			// The report timestamp is attached to this section's DTO in month/day/year 24-hour
			// form.
			DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			Date date = new Date();
			dataDirectoriesDeploymentReportDTO.setReportTimeStamp(dateFormat.format(date));
			dataDirectoriesDeploymentReportDTO.setDisplayItemCategory("Data Directories");
			description = "On a clustered deployment, the following directories need to be on a shared file system.";
			dataDirectoriesDeploymentReportDTO.setDescription(description);
			
			DeploymentReportDTO lcmDeploymentReportDTO = new DeploymentReportDTO();
			lcmDeploymentReportDTO.setDisplayItemCategory("Shared Services LCM Import-Export Location");
			String lcmPath = "Not Configured";
			Component sharedServicesProduct = new Registry().lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
			// This child is added only when the shared services product exists, and it then shows
			// 'Not Configured' if the path property is empty.
			if(sharedServicesProduct != null)
			{
				String  filePathProperty = sharedServicesProduct.getPropertyValue("filesystem.artifact.path");
				if(filePathProperty != null && filePathProperty.length() > 0)
				{
					double folderSizeInMb = CommonUtils.getFolderSizeInMb(getHostNameForComponent(sharedServicesProduct), filePathProperty);
					DecimalFormat twoDForm = new DecimalFormat("#");
					// DecimalFormat with '#' rounds to a whole number in its default half-even
					// mode, e.g. 1536.6 gives 1537 and 2.5 gives 2; a rounded value of -1 or lower
					// leaves the size text out.
					int roundedDoubleValue =Integer.valueOf(twoDForm.format(folderSizeInMb));
					String folderSizeString ="";
					if(roundedDoubleValue > -1)
					{ 
					  folderSizeString = " (" + roundedDoubleValue + " MB)";
					}
					// Path and size are escaped for markup, e.g. 'a<b (5 MB)' becomes 'a&lt;b (5
					// MB)'.
					lcmPath = resolveEntityReferences(filePathProperty + folderSizeString);
				}
				lcmDeploymentReportDTO.addDisplayItemName(lcmPath);
				dataDirectoriesDeploymentReportDTO.addChildItem(lcmDeploymentReportDTO, true);
			}
		
			//Reporting and Analysis Framework Repository location
			DeploymentReportDTO rafDeploymentReportDTO = new DeploymentReportDTO();
			rafDeploymentReportDTO.setDisplayItemCategory("Reporting & Analysis Framework Repository");
			String raFrameworkPath = "Not Configured";
			// Only the first service component whose name property is 'Repository' is used.
			List raServiceComponenList = new Registry().lookupComponents(ComponentType.RA_SERVICE, "name", "Repository");
			if(raServiceComponenList != null && raServiceComponenList.size() > 0)
			{
				Component raServiceComponent = (Component)raServiceComponenList.get(0);
				String  propertyValue = raServiceComponent.getPropertyValue("dataFileLocation");
				if(propertyValue != null && propertyValue.length() > 0)
				{
					double folderSizeInMb = CommonUtils.getFolderSizeInMb(getHostNameForComponent(raServiceComponent), propertyValue);
					DecimalFormat twoDForm = new DecimalFormat("#");
					int roundedDoubleValue = Integer.valueOf(twoDForm.format(folderSizeInMb));
					String folderSizeString ="";
					if(roundedDoubleValue > -1)
					{ 
					  folderSizeString = " (" + roundedDoubleValue + " MB)";
					}
					raFrameworkPath = resolveEntityReferences(propertyValue + folderSizeString);
				}
				rafDeploymentReportDTO.addDisplayItemName(raFrameworkPath);
				dataDirectoriesDeploymentReportDTO.addChildItem(rafDeploymentReportDTO, true);
			}	
			

			Component essbaseProduct = new Registry().lookupComponent(ComponentType.ESSBASE_PRODUCT);
			if(essbaseProduct != null)
			{
				String clusterName = null;
				// Clusters are ordered by name for a stable listing, and each entry shows the path
				// of the cluster's first server.
				List clusterChildrenList = sortClusterList(essbaseProduct.getChildren(ComponentType.CLUSTER));
				Iterator clusterChildrenListIterator = clusterChildrenList.iterator();

				while(clusterChildrenListIterator.hasNext())
				{
					Component essbaseClusterComponent = (Component)clusterChildrenListIterator.next();
					clusterName = essbaseClusterComponent.getName();
					DeploymentReportDTO arborPathDeploymentReportDTO = new DeploymentReportDTO();
					arborPathDeploymentReportDTO.setDisplayItemCategory("Essbase ARBORPATH (" + clusterName + ")");
					String arborPathForServers = "Not Configured";
					List essbaseServerList = essbaseClusterComponent.getChildren(ComponentType.ESSBASE_SERVER);
					if(essbaseServerList != null && essbaseServerList.size() > 0)
					{
						Component myEssbaseServerComponent = (Component)essbaseServerList.get(0);
						String  propertyValue = myEssbaseServerComponent.getPropertyValue("arborPath");
						if(propertyValue != null)
						{
							double folderSizeInMb = CommonUtils.getFolderSizeInMb(getHostNameForComponent(myEssbaseServerComponent),  propertyValue);
							DecimalFormat twoDForm = new DecimalFormat("#");
							int roundedDoubleValue = Integer.valueOf(twoDForm.format(folderSizeInMb));
							String folderSizeString ="";
							if(roundedDoubleValue > -1)
							{ 
							  folderSizeString = " (" + roundedDoubleValue + " MB)";
							}
							arborPathForServers = resolveEntityReferences(propertyValue + folderSizeString);
						}
					}
					arborPathDeploymentReportDTO.addDisplayItemName(arborPathForServers);
					dataDirectoriesDeploymentReportDTO.addChildItem(arborPathDeploymentReportDTO, true);
				}
			}
			//Essbase Studio Server Data Directory
			List studioServerChildren = new Registry().lookupComponents(ComponentType.ESSBASE_STUDIO_SERVER);
			Iterator  studioServerChildrenIterator = studioServerChildren.iterator();
			while(studioServerChildrenIterator.hasNext())
			{
				Component studioServerComponent = (Component)studioServerChildrenIterator.next();
				String essbaseStudioDataDirectory = "Not Configured";
				String propertyValue = studioServerComponent.getPropertyValue("server.datafile.dir");
				String instanceHome = studioServerComponent.getOracleInstanceHome();
				String studioInstanceName = getInstanceNameFromInstanceHome(instanceHome);
				// Unlike the entries above, this one is added only when the directory property is
				// set; its label uses the instance name derived from the server's instance home.
				if(propertyValue != null && propertyValue.length() > 0)
				{
					double folderSizeInMb = CommonUtils.getFolderSizeInMb(getHostNameForComponent(studioServerComponent),  propertyValue);
					DecimalFormat twoDForm = new DecimalFormat("#");
					int roundedDoubleValue =Integer.valueOf(twoDForm.format(folderSizeInMb));
					String folderSizeString ="";
					if(roundedDoubleValue > -1)
					{ 
					  folderSizeString = " (" + roundedDoubleValue + " MB)";
					}
					essbaseStudioDataDirectory = resolveEntityReferences(propertyValue + folderSizeString);
			
					DeploymentReportDTO studioServerDataDirectoryDto = new DeploymentReportDTO();
					studioServerDataDirectoryDto.setDisplayItemCategory("Essbase Studio Data Directory (" + studioInstanceName + ")");
					studioServerDataDirectoryDto.addDisplayItemName(essbaseStudioDataDirectory);
					dataDirectoriesDeploymentReportDTO.addChildItem(studioServerDataDirectoryDto, true);
				}
			}
			
			//Erpi Archive and inbox
			Component erpiLwaComponent =  new Registry().getWebApplication(ComponentType.AIF_WEB_APP);
			// The archive and inbox entries are each added only when their own property is set, so
			// either one can appear without the other.
			if(erpiLwaComponent != null)
			{
				String erpiArchiveDirectory = "Not Configured";
				String propertyValue = erpiLwaComponent.getPropertyValue("archiveDirectory");
				if(propertyValue != null && propertyValue.length() > 0)
				{

					double folderSizeInMb = CommonUtils.getFolderSizeInMb(getHostNameForComponent(erpiLwaComponent), propertyValue);
					DecimalFormat twoDForm = new DecimalFormat("#");
					int roundedDoubleValue = Integer.valueOf(twoDForm.format(folderSizeInMb));
					String folderSizeString ="";
					if(roundedDoubleValue > -1)
					{ 
					  folderSizeString = " (" + roundedDoubleValue + " MB)";
					}
					erpiArchiveDirectory = resolveEntityReferences(propertyValue + folderSizeString);
					DeploymentReportDTO erpiArchiveDirectoryDeploymentReportDTO = new DeploymentReportDTO();
					erpiArchiveDirectoryDeploymentReportDTO.setDisplayItemCategory("FDM Archive");
					erpiArchiveDirectoryDeploymentReportDTO.addDisplayItemName(erpiArchiveDirectory);
					dataDirectoriesDeploymentReportDTO.addChildItem(erpiArchiveDirectoryDeploymentReportDTO, true);
				}

				propertyValue = erpiLwaComponent.getPropertyValue("ftpDirectory");
				String erpiInbox = "Not Configured";
				if( propertyValue != null && propertyValue.length() > 0)
				{
					double folderSizeInMb = CommonUtils.getFolderSizeInMb(getHostNameForComponent(erpiLwaComponent), propertyValue);
					DecimalFormat twoDForm = new DecimalFormat("#");
					int roundedDoubleValue = Integer.valueOf(twoDForm.format(folderSizeInMb));
					String folderSizeString ="";
					if(roundedDoubleValue > -1)
					{ 
					  folderSizeString = " (" + roundedDoubleValue + " MB)";
					}
					erpiInbox = resolveEntityReferences(propertyValue + folderSizeString);
					DeploymentReportDTO erpiInboxDirectoryDeploymentReportDTO = new DeploymentReportDTO();
					erpiInboxDirectoryDeploymentReportDTO.setDisplayItemCategory("FDM Inbox");
					erpiInboxDirectoryDeploymentReportDTO.addDisplayItemName(erpiInbox);
					dataDirectoriesDeploymentReportDTO.addChildItem(erpiInboxDirectoryDeploymentReportDTO, true);
				}
			}
			// Only the first component of this type in the registry is used, and its entry is
			// added only when the data path is set.
			Component strategicFinanceServiceComponent = new Registry().lookupComponent(ComponentType.STRATEGIC_FINANCE_SERVICE);
			if(strategicFinanceServiceComponent != null)
			{
				String  propertyValue = strategicFinanceServiceComponent.getPropertyValue("DataPath");
				String strategicFinanceServiceDataDirectory = "Not Configured";
				if(propertyValue != null && propertyValue.length() > 0)
				{	

					double folderSizeInMb =  CommonUtils.getFolderSizeInMb(getHostNameForComponent(strategicFinanceServiceComponent), propertyValue);
					DecimalFormat twoDForm = new DecimalFormat("#");
					int roundedDoubleValue = Integer.valueOf(twoDForm.format(folderSizeInMb));
					String folderSizeString ="";
					if(roundedDoubleValue > -1)
					{ 
					  folderSizeString = " (" + roundedDoubleValue + " MB)";
					}
					strategicFinanceServiceDataDirectory = resolveEntityReferences(propertyValue + folderSizeString);
					DeploymentReportDTO hsfDataDirectoryDeploymentReportDTO = new DeploymentReportDTO();
					hsfDataDirectoryDeploymentReportDTO.setDisplayItemCategory("Strategic Finance Data Directory");
					hsfDataDirectoryDeploymentReportDTO.addDisplayItemName(strategicFinanceServiceDataDirectory);
					dataDirectoriesDeploymentReportDTO.addChildItem(hsfDataDirectoryDeploymentReportDTO, true);
				}
			}
	
			deploymentReportDTOList.add(dataDirectoriesDeploymentReportDTO);
			/**************** Data Directories Ends ****************************/
			
			
			
			/************* Instance Directories **********************/
			
			DeploymentReportDTO instanceDirectoriesDeploymentReportDTO = new DeploymentReportDTO();
			instanceDirectoriesDeploymentReportDTO.setDisplayItemCategory("Instance Directories");
			description = "This section lists the location of instance directories for each instance.";
			instanceDirectoriesDeploymentReportDTO.setDescription(description);
			
			// Walks the same host and instance keys, in the same order, as the application tier
			// section.
			for(int instanceServerIndex =0; instanceServerIndex < sortedInstanceServerNamesListSize; instanceServerIndex++)		
			{
				key = (String)sortedInstanceServerNamesList.get(instanceServerIndex);
				beginIndex = 0;
				endIndex = key.indexOf("###");
				instanceName = key.substring(beginIndex, endIndex);	
				hostComponent = (Component)instanceServerMap.get(key);
				hostName = hostComponent.getPropertyValue("host");
				if(hostName == null || hostName.trim().equals(""))
				{
					continue;
				}
				DeploymentReportDTO instanceDirectoryReportDTO = new DeploymentReportDTO();
				instanceDirectoryReportDTO.setDisplayItemCategory(hostName + " - " + instanceName);
				Map hostProperties = hostComponent.getProperties();
				Iterator hostPropertiesKeySetIterator = hostProperties.keySet().iterator();
				String instanceDirectoryName = "";
				String instanceDirectoryOwnerDisplay = "";
				// When the properties map has no 'host' entry, '***' is passed as the host to the
				// folder size lookup.
				String instanceDirectoryHostName = "***";
				if(hostProperties.get("host") != null)
				{
					instanceDirectoryHostName = (String)hostProperties.get("host");
				}
				while(hostPropertiesKeySetIterator.hasNext())
				{
				
					String hostPropertiesKey = (String)hostPropertiesKeySetIterator.next();
					String hostPropertiesValue = (String)hostProperties.get(hostPropertiesKey);
					
					// This takes the first epmOracleInstance* property whose value has the
					// instance name as a path segment. Owner keys also start with
					// "epmOracleInstance", so an owner value containing the name can match too.
					if(hostPropertiesKey.indexOf("epmOracleInstance") < 0 || ("/" + hostPropertiesValue.replace('\\', '/') + "/").indexOf("/" + instanceName + "/") < 0 )
					{
						continue;
					}
					 instanceDirectoryName = hostPropertiesValue;
					 // Get the starting index of the identifier for this instance
					 int startIndex = hostPropertiesKey.indexOf("epmOracleInstance") + 17;
					 // The 17 added above is the length of the instance key prefix, so
					 // 'epmOracleInstance2' yields '2' and the owner is read from the owner key
					 // ending in that same suffix.
					 int lastIndex = hostPropertiesKey.length();
					 // Extract the index of the instance, e.g. "1" in epmOracleInstance1
					 String index = hostPropertiesKey.substring(startIndex, lastIndex);
					 // Now append the index to epmOracleInstanceOwner
					 String propertyName = "epmOracleInstanceOwner" + index;
					 if(hostProperties.get(propertyName) != null)
					 {
						 instanceDirectoryOwnerDisplay = " (" + (String)hostProperties.get(propertyName) + ")";
					 }
					
					break;
				}
				
				
				// If no property matched, the directory name stays empty and the size is still
				// requested for it.
				double folderSizeInMb = CommonUtils.getFolderSizeInMb(instanceDirectoryHostName, instanceDirectoryName);
				DecimalFormat twoDForm = new DecimalFormat("#");
				int roundedDoubleValue = Integer.valueOf(twoDForm.format(folderSizeInMb));
				String folderSizeString ="";
				if(roundedDoubleValue > -1)
				{ 
				  folderSizeString= " (" + roundedDoubleValue + " MB)";
				}
			
				// The size text is either empty or starts with ' (', so this test is true only
				// when the size was left out.
				if(folderSizeString.trim().length() == 0)
				{
					instanceDirectoryReportDTO.addDisplayItemName(instanceDirectoryName + instanceDirectoryOwnerDisplay);
				}
				else
				{
					instanceDirectoryReportDTO.addDisplayItemName(instanceDirectoryName+ folderSizeString + instanceDirectoryOwnerDisplay);
				}
				instanceDirectoriesDeploymentReportDTO.addChildItem(instanceDirectoryReportDTO, true);
			}
			deploymentReportDTOList.add(instanceDirectoriesDeploymentReportDTO);
			
			/******************** Instance Directories Ends **********************/
			
			
			
			/******************** FMW Homes Starts ********************************/
			
			// This is the root entry
			DeploymentReportDTO fmwHomesDeploymentReportDTO = new DeploymentReportDTO();
			fmwHomesDeploymentReportDTO.setDisplayItemCategory("FMW Homes");
			description = "This section lists the location of FMW Homes for each instance.";
			fmwHomesDeploymentReportDTO.setDescription(description);
			// Uses the filtered, date-sorted host list, so database-only hosts are not listed;
			// each instance home child of a host produces one entry with its home path.
			Iterator hostComponentsListIterator = hostList.iterator();
			
			while(hostComponentsListIterator.hasNext())
			{
				Component myHostComponent = (Component)hostComponentsListIterator.next();
				String fmwHostName =myHostComponent.getPropertyValue("host");
				List instanceHomeChildrenList = myHostComponent.getChildren(ComponentType.INSTANCE_HOME);
				Iterator instanceHomeChildrenListIterator = instanceHomeChildrenList.iterator();
				while(instanceHomeChildrenListIterator.hasNext())
				{
					Component  instanceHomeChild  = (Component)instanceHomeChildrenListIterator.next();
					String fmwHome = instanceHomeChild.getPropertyValue("fmw_home");
					String instanceHome = instanceHomeChild.getPropertyValue("instance_home");
					String fmwInstanceName = getInstanceNameFromInstanceHome(instanceHome);
					DeploymentReportDTO fmwHomeReportDTO = new DeploymentReportDTO();
					fmwHomeReportDTO.setDisplayItemCategory(fmwHostName + " - " + fmwInstanceName);
					fmwHomeReportDTO.addDisplayItemName(fmwHome);
					fmwHomesDeploymentReportDTO.addChildItem(fmwHomeReportDTO, true);
				}
			}
			// When no host has instance home children, one placeholder child is added so the
			// section still has content.
			if(fmwHomesDeploymentReportDTO.getChildItems().size() == 0 )
			{
				DeploymentReportDTO fmwHomeReportDTO = new DeploymentReportDTO();
				fmwHomeReportDTO.setDisplayItemCategory("No FMW Homes configured.");
				fmwHomesDeploymentReportDTO.addChildItem(fmwHomeReportDTO, true);
			}
			deploymentReportDTOList.add(fmwHomesDeploymentReportDTO);
			
			/******************* FMW Homes Ends ************************************/
			
			return deploymentReportDTOList;
		}
		catch(Throwable th)
		{
			RegistryLogger.error(RegistryMessageKeys.EXCEPTION_OCCURRED,th);
			th.printStackTrace();
			throw new Exception(th.getMessage());
		}
	}

	/**
	 * This method basically replaces avoids characters so that they do not become part of the XML
	 * @param myString
	 * @return
	 */
	private static String resolveEntityReferences(String myString)
	{
		// Null passes through unchanged.
		if(myString != null)
		{
			// "&" is replaced first. Otherwise the "&" inside the "&lt;" and "&gt;" added below
			// would be escaped again.
			myString = myString.replace("&", "&amp;");
			myString = myString.replace("<", "&lt;");
			myString = myString.replace(">", "&gt;");
		}
		return myString;
	}
	
	/**
	 * This method determines if IIS has been used for a specific web application component
	 * This is used when the IIS deployment report is generated.
	 * @param webAppComponentType
	 * @return boolean.
	 */
	private static boolean isIisDeployment(ComponentType webAppComponentType)
	{
		// Eight component types are treated as served through the web server rather than an app
		// server; every other type returns false.
		if(webAppComponentType.equals(ComponentType.FINANCIAL_MANAGEMENT_WEB_APP) || 
		   webAppComponentType.equals(ComponentType.SMARTVIEW_PROVIDER_WEBAPP) || 
		   webAppComponentType.equals(ComponentType.LCM_PROVIDER_WEBAPP) ||
		   webAppComponentType.equals(ComponentType.FINANCIAL_MANAGEMENT_ASPNET_WEBSERVICE) ||
		   webAppComponentType.equals(ComponentType.DIMENSION_SERVER_WEBSERVICE) || 
		   webAppComponentType.equals(ComponentType.FDM_SERVER) || 
		   webAppComponentType.equals(ComponentType.FDM_WEBAPP) || 
		   webAppComponentType.equals(ComponentType.STRATEGIC_FINANCE_WEBSERVICE))
		{	
			return true;
		}
		return false;
	}
	
	/**
	 * Regroups the keys by host: hosts follow the order of hostList, and within one host the keys
	 * keep their incoming order. The text after '###' is compared with each host property,
	 * ignoring case. Example: hosts [b, a] with keys [i1###a, i1###b, i2###b] give [i1###b,
	 * i2###b, i1###a]; keys whose host is not in hostList are not returned.
	 */
	private static List sortInstanceServerNameList(List unsortedInstanceServerNamesList, List hostList)
	{
		List sortedInstanceServerNamesList = new ArrayList();
		
		int hostListSize = hostList.size();
		for(int i =0; i < hostListSize; i++)
		{
			Component hostComponent = (Component)hostList.get(i);
			String hostProperty = hostComponent.getPropertyValue("host");
			Iterator unsortedInstanceServerNamesListIterator = unsortedInstanceServerNamesList.iterator();
			while(unsortedInstanceServerNamesListIterator.hasNext())
			{
				String instanceServerName = (String)unsortedInstanceServerNamesListIterator.next();
				int beginIndex = (instanceServerName.indexOf("###")) + 3;
				int endIndex = instanceServerName.length();
				String hostNameInTheList = instanceServerName.substring(beginIndex, endIndex);
				if(hostProperty.equalsIgnoreCase(hostNameInTheList))
				{
					sortedInstanceServerNamesList.add(instanceServerName);
				}
			}
		}
		return sortedInstanceServerNamesList;
	}
	
	/**
	 * This method removes all hosts in the input list that are meant only for database.
	 * A database host is one that can have only dabase component as children
	 * @param hostList
	 * @return
	 */
	private static List removeDatabaseHosts(List hostList)
	{
		// A host is kept only when it has more children than database connection children: 4
		// children with 3 connections is kept, 3 with 3 is dropped, and a host with no children is
		// dropped.
		List allNonDatabaseHosts = new ArrayList();
		Iterator hostListIterator = hostList.iterator();
		while(hostListIterator.hasNext())
		{
			Component hostComponent = (Component)hostListIterator.next();
			List allChildrenList = hostComponent.getChildren();
			List databaseConnChildrenList = hostComponent.getChildren(ComponentType.DATABASE_CONN);
			if(allChildrenList == null || databaseConnChildrenList == null || allChildrenList.size() <= 0 ||
			(allChildrenList.size() <= databaseConnChildrenList.size()))
			{
				continue;
			}
			allNonDatabaseHosts.add(hostComponent);
		}
		return allNonDatabaseHosts;
	}
	
	/**
	 * This method performs a bubble sort based on registry created date
	 * @param hostList
	 * @return
	 */
	private static List sortHostListBasedOnCreationDate(List hostList)
	{
		// Sorts on a copy of the list, swapping neighbors whenever the left one was created
		// strictly later, so the earliest comes first and equal times keep their input order; the
		// input list is left unchanged.
		Object[] hostArray = hostList.toArray();
		int maxSize = hostList.size();
		Object temp = null;
		for(int i =0; i < maxSize; i++)
		{
			for(int j =1; j < (maxSize - i); j++)
			{
				 Component componentA = (Component)hostArray[j -1];
				 Component componentB = (Component)hostArray[j];
				 if(componentA.getCreateDateTime().after(componentB.getCreateDateTime()))
				 {	
				   temp = hostArray[j -1];
				   hostArray[j -1] = hostArray[j];
				   hostArray[j] = temp;
				 }	
			}
		}
		List sortedList = new ArrayList();
		for(int i=0;i <hostArray.length;i++){
			
			sortedList.add(hostArray[i]);
		}
		return sortedList;
	}
	
	/**
	 * Determines whether a host is a database host or not
	 * @param hostComponent
	 * @return
	 */
	private static boolean isDatabaseHost(Component hostComponent)
	{
		// True when every child is a database connection or a database type; a host with no
		// children also counts as a database host.
		List hostComponentChildrenList = hostComponent.getChildren();	
		Iterator hostComponentChildrenListIterator = hostComponentChildrenList.iterator();
		boolean isDatabaseHost = true;
		while(hostComponentChildrenListIterator.hasNext())
		{
			Component childComponent = (Component)hostComponentChildrenListIterator.next();
			if(!(childComponent.getComponentType().equals(ComponentType.DATABASE_CONN) || childComponent.getComponentType().equals(ComponentType.DB_TYPE)))
			{
				isDatabaseHost = false;
				break;
			}
		}
		return isDatabaseHost;
		
	}
	/**
	 * 
	 * @param component
	 * @param instanceName
	 * @return
	 */
	private static boolean doesInstanceMatch(Component component, String instanceName)
	{
		boolean instanceMatches = false;
		// Example: instance_home 'D:\apps\Epm1' is turned into '/D:/apps/Epm1/', which matches the
		// name 'EPM1' but not 'epm'.
		String instanceHome = component.getPropertyValue("instance_home");
		// The match is a case-insensitive test for the instance name as a whole path segment of
		// instance_home. Components without an instance_home never match.
		if(instanceHome != null && ("/" + instanceHome.replace('\\', '/') + "/").toUpperCase().contains("/" + instanceName.toUpperCase() + "/"))
		{
			instanceMatches = true;
		}
		return instanceMatches;
	}
	
	/**
	 * 
	 * @param hostComponent
	 * @return
	 */
	private static List getInstances(Component hostComponent)
	{
		// Each property whose key has the instance prefix, but not the owner prefix, contributes
		// the last path segment of its value. The value is split on '/' when it contains one, and
		// on '\' otherwise. Empty segments are skipped, so '/u01/inst1/' gives 'inst1'.
		List instanceList = new ArrayList();
				
		Map hostProperties = hostComponent.getProperties();
		Map sortedHostProperties = new HashMap();
		List hostPropertiesKeysList = new ArrayList(hostProperties.keySet());
		Collections.sort(hostPropertiesKeysList);
		Iterator hostPropertiesKeysListIterator = hostPropertiesKeysList.iterator();
		while(hostPropertiesKeysListIterator.hasNext())
		{
			String key =(String)hostPropertiesKeysListIterator.next();
			String value = (String)hostProperties.get(key);
			sortedHostProperties.put(key, value);
		}
		Iterator propertiesIterator = sortedHostProperties.keySet().iterator();
		while(propertiesIterator.hasNext())
		{
			String key = (String)propertiesIterator.next();
			String value = (String)sortedHostProperties.get(key);
			if(key.startsWith("epmOracleInstance") && !key.startsWith("epmOracleInstanceOwner"))
			{
				String instanceName ="";
				String delimiter = "\\";
				if(value.contains("/"))
				{
					delimiter = "/";
				}
				StringTokenizer st = new StringTokenizer(value, delimiter);
				while(st.hasMoreTokens())
				{
					instanceName = st.nextToken();
				}
				instanceList.add(instanceName);
			}
		}
		// The final sort sets the returned order; duplicate names stay in the list.
		Collections.sort(instanceList);
		return instanceList;
	}
	
	/**
	 * 
	 * @param configHistoryParam
	 * @return
	 * @throws ParseException
	 */
	private static ConfigHistoryDTO convertToDTO(ConfigHistoryParam configHistoryParam) throws ParseException
	{
		// The display date is derived from the first ten characters of the start date's string
		// form, while the full start date is also kept as the timestamp.
		ConfigHistoryDTO configHistoryDTO = new ConfigHistoryDTO();
		String date = configHistoryParam.getStartDate().toString().substring(0, 10);
		DateFormat dateFormat = new SimpleDateFormat("yyyy-mm-dd");
		java.util.Date startDate = dateFormat.parse(date);
		DateFormat displayDateFormat = new SimpleDateFormat("mm/dd/yyyy");
		String dateString = displayDateFormat.format(startDate);
		configHistoryDTO.setStartDate(dateString);
		configHistoryDTO.setServerName(configHistoryParam.getServerName());	
		configHistoryDTO.setStartDateTimeStamp(configHistoryParam.getStartDate());
		configHistoryDTO.setToolName(configHistoryParam.getToolName());
		configHistoryDTO.setAction(configHistoryParam.getAction());
		configHistoryDTO.setInstance(configHistoryParam.getInstance());
		if(configHistoryParam.getComponent() != null)
		{
			configHistoryDTO.setComponent(configHistoryParam.getComponent());
		}
		else
		{
			 configHistoryDTO.setComponent("");
		}
		// The duration in seconds becomes mm:ss with two-digit padding, e.g. 125 gives '02:05' and
		// 3725 gives '62:05'; minutes are never split into hours.
		long durationInSeconds = configHistoryParam.getDuration();
		long minutes = (durationInSeconds/60);
		long seconds = durationInSeconds%60;
		String minutesString = "" + minutes;
		if(minutes < 10)
		{
			minutesString = "0" + minutes;
		}
		String secondsString = "" +seconds;
		if(seconds < 10)
		{
			secondsString = "0" + seconds;
		}
		configHistoryDTO.setDuration(minutesString + ":" + secondsString);
		if(configHistoryParam.getComment() != null)
		{	
			configHistoryDTO.setComment(configHistoryParam.getComment());
		}
		else
		{
			configHistoryDTO.setComment("");
		}
		String dateTime = configHistoryParam.getStartDate().toString();
		// Characters 11 to 15 of the start date's string form; for text shaped 'YYYY-MM-DD
		// hh:mm:ss' that is 'hh:mm'.
		configHistoryDTO.setStartTime(dateTime.substring(11,16));
		// Only status 1 counts as successful; every other value is shown as unsuccessful.
		if(configHistoryParam.getStatus() == 1)
		{
			configHistoryDTO.setIsSuccessful(true);
		}
		else
		{
			configHistoryDTO.setIsSuccessful(false);
		}
		return configHistoryDTO;
	}
		
	
	/**
	 * This method sorts the cluster components in 
	 * alphabetical order. This is a simple temporary solution to arrive at a consistent 
	 * order of the cluster components.
	 * @param clusterChildrenList
	 * @return
	 */
	private static List sortClusterList(List clusterChildrenList) 
	{
	    // Sorts a copy ascending by name with String.compareTo, which is case-sensitive, so 'Z'
	    // sorts before 'a'. Each pass swaps position i with every later element whose name sorts
	    // before it; the input list is left unchanged.
	    Object[] clusterArray = clusterChildrenList.toArray();
	    int maxSize = clusterChildrenList.size();
	    Object temp = null;
	    
	    for(int i=0; i< maxSize; i++)
	    {
	    	for(int j= (i+1); j < maxSize; j++) 
	    	{
	    		Component componentA = (Component)clusterArray[i]; 
	    		Component componentB = (Component)clusterArray[j]; 
	    		
	    		if(componentB.getName().compareTo(componentA.getName()) < 0) 
	    		{
		    		temp = clusterArray[i];
		    		clusterArray[i] = clusterArray[j];
		    		clusterArray[j] = temp;
	    		}
	    	}
	    }
	    List sortedList = new ArrayList();
	    for(int i=0;i < clusterArray.length;i++)
	    {	
	    	sortedList.add(clusterArray[i]);
	    }
	    return sortedList;
	}
	
	/**
	 * 
	 * @param myComponent
	 * @return
	 */
	private static String getComponentPort(Component myComponent)
	{
		String portString = null;
		
		try
		{
			// Any failure reading the port is printed and yields null instead of stopping the
			// report.
			portString = "" + myComponent.getPort();
		}
		catch(Throwable th)
		{	
			th.printStackTrace();
			portString = null;
		}
		return portString;
	}
	
	/***
	 * 
	 * @param instanceHome
	 * @return
	 */
	private static String getInstanceNameFromInstanceHome(String instanceHome)
	{
		// Removes one trailing separator, then takes the text after the last '/', or after the
		// last '\' when there is no '/'; e.g. '/u01/inst2/' gives 'inst2' and 'C:\x\inst3' gives
		// 'inst3'.
		if(instanceHome.endsWith("/") || instanceHome.endsWith("\\"))
		{
			int startIndex = 0;
			int endIndex = instanceHome.length() - 1;
			instanceHome = instanceHome.substring(startIndex, endIndex);
		}
		int beginIndex = instanceHome.lastIndexOf("/") + 1;
		int endIndex = instanceHome.length();
		if( (beginIndex == -1) || (beginIndex == 0) )
		{
			beginIndex = instanceHome.lastIndexOf("\\") + 1; 
		}
		String instanceName = instanceHome.substring(beginIndex, endIndex);
		return instanceName;
	}
	
	/**
	 * This method determies whether a custom Essbase Java agent is configured with
	 * LDAP connection mode or not
	 * @param jdbcUrl
	 * @return
	 */
	private static boolean isLdapUrl(String jdbcUrl)
	{
		boolean isLdapUrl = false;
		// True only when the lower-cased URL contains both 'ldap' and 'cn='.
		if(jdbcUrl.toLowerCase().contains("ldap") && jdbcUrl.toLowerCase().contains("cn="))
		{ 
			isLdapUrl = true;
		}
		return isLdapUrl;
	}
	
	private static String getHostNameForComponent(Component registryComponent)
	{
		String componentHostName = null;
		try
		{
			// Null is returned when the component has no host or the lookup fails; the folder size
			// calls then receive null as the host name.
			componentHostName = registryComponent.getHost().getCanonicalHostName();
		}
		catch(Throwable th)
		{
			componentHostName = null;
		}
		return componentHostName;
	}
}
