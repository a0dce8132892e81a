/*
 * Renders report data through Apache Velocity templates and writes the text to a file or stream.
 * saveResultsToFile opens the file and hands off to saveResultsToStream, which configures the
 * Velocity engine once through initVelocity, then asks parseTemplate for the rendered string and
 * writes it. parseTemplate picks one of two templates by name and, for the deployment report,
 * reshapes a map keyed by encoded strings into a title, ordered history keys and display headers
 * before merging. A failed template load or merge is logged, not thrown, and yields empty output.
 */
package com.brinera.hit.registry.reports;

import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
* Saves the data to the file 
* 
*/
public class ReportProcessor {
    /**
     * Static flag shared by all callers; initVelocity sets it after its first attempt whether or
     * not Velocity.init succeeded, so the engine is configured at most once and a failed setup is
     * not retried.
     */
    private static boolean isVelocityInit = false;

    public ReportProcessor() {
    }

    /**
     * Any exception from opening the file, rendering or writing is logged with the file name and
     * not rethrown, so callers get no signal of failure.
     */
    public static void saveResultsToFile(String fileName, Object results, String templateFileName) {
        try (OutputStream stream = new FileOutputStream(fileName)) {
            ReportProcessor.saveResultsToStream(stream, results, templateFileName);
        } catch(Exception e) {
            String[] args = {fileName};
            RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_SAVING_REPORT_RESULTS, args, e);
        }
    }

    /**
     * Initialisation must come before parseTemplate, since Velocity.getTemplate resolves names
     * against the loader path set there; templateFileName is used both to locate the template
     * directory on the first call and to choose which template is rendered.
     */
    public static void saveResultsToStream(OutputStream os, Object data, String templateFileName) throws Exception {
        initVelocity(templateFileName);
                
        // data.toString() runs before anything is written, so null data throws a
        // NullPointerException here.
        String[] args = { data.toString(), templateFileName };
        RegistryLogger.debug(RegistryMessageKeys.TRYING_REPORT_GENRATION, args);
         
        // The writer uses the platform default charset; closing it also closes os, so the caller
        // cannot keep writing to that stream.
        OutputStreamWriter writer = new OutputStreamWriter(os);
        String reportContent = parseTemplate(templateFileName, data);
        writer.write(reportContent);
        writer.flush();
        writer.close();
        RegistryLogger.debug(RegistryMessageKeys.REPORT_GENERATED_SUCCESSFULLY, args);
    }
    
    /**
     * Sets Velocity's global file resource loader to a single directory; later calls with a
     * different templateFileName do not change it because of the flag check.
     */
    private static void initVelocity(String templateFileName) {
         
        if(!isVelocityInit) {
            try{
                 
                String templateFilePath = CommonUtils.getVelocityTemplateLocation();
                boolean filePathPresent = false;
                
                // The configured template directory is preferred when it holds registry.vm.
                // Otherwise the directory is the one holding templateFileName. For example,
                // "/a/b/registry.vm" or "/a/b/deployment_report.vm" gives "/a/b".
                if(new File(templateFilePath+File.separator+"registry.vm").exists()){
                    templateFilePath = CommonUtils.getVelocityTemplateLocation();
                    filePathPresent =true;
                }else if( new File(templateFileName).exists()){
                    templateFilePath = new File(templateFileName).getAbsoluteFile().getParent();
                    filePathPresent = true;
                } 
                // When neither location holds a template, only an error is logged and the loader
                // still points at the configured location, so the later getTemplate call fails and
                // is logged in parseTemplate.
                if(!filePathPresent)
                    RegistryLogger.error(RegistryMessageKeys.TEMPLATE_DOES_NOT_EXIST);
                 
                Velocity.setProperty("resource.loader", "file");
                Velocity.setProperty("file.resource.loader.class", "org.apache.velocity.runtime.resource.loader.FileResourceLoader");
                Velocity.setProperty("file.resource.loader.path", templateFilePath);
                // Velocity's own log goes under diagnostics/logs/registry/velocity beneath the
                // directory CommonUtils returns.
                String velocityLogLocation = CommonUtils.getOracleInstance() +
                                             "/diagnostics/logs/registry/velocity/velocity.log";
                Velocity.setProperty("runtime.log", velocityLogLocation);
                Velocity.init();
                
            }catch(Exception e) {
                RegistryLogger.error(RegistryMessageKeys.TEMPLATE_ENGINE_INITIALIZATION_FAILED, e);
            }
            isVelocityInit = true;
        }
    }

    /**
     * Returns the rendered text, or an empty string when the template cannot be loaded or merging
     * fails, because every exception is logged and the StringWriter is returned as it stands.
     */
    private static String parseTemplate(String templateFileName, Object data) {
        String[] args = { templateFileName };
        RegistryLogger.debug(RegistryMessageKeys.TRYING_TO_PARSE_TEMPLATE, args);
         
        Template template = null;         
        try {
            // Only the bare file name is resolved against the loader path; any name not containing
            // deployment_report.vm renders registry.vm.
            if(templateFileName.contains("deployment_report.vm")){
                template = Velocity.getTemplate("deployment_report.vm");
            }else{
                template = Velocity.getTemplate("registry.vm");
            }
            
        } catch(ResourceNotFoundException rnfe) {
            RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_GENERATING_TEMPLATE_FROM_FILE, args, rnfe);
        } catch(ParseErrorException pee) {
            RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_GENERATING_TEMPLATE_FROM_FILE, pee);
        } catch (MethodInvocationException mie) {
            RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_GENERATING_TEMPLATE_FROM_FILE, mie);
        } catch(Exception e) {
            RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_GENERATING_TEMPLATE_FROM_FILE, e);
        }
        
        // A null template is only logged; the merge below then throws a NullPointerException,
        // which its catch-all logs, so an empty string is returned.
        if(template == null) {
            RegistryLogger.error(RegistryMessageKeys.TEMPLATE_COULD_NOT_BE_OBTAINED);
        }
        VelocityContext context = new VelocityContext();
        if(templateFileName.contains("deployment_report.vm")){
            StringWriter sw = new StringWriter();
            try{            
                // The deployment report expects a Map with string keys: one containing Topology
                // holds the main report data, and every other key is encoded as
                // instance***timestamp - server###index.
                Map inputMap = (Map)data;
                String deploymentReportTitle = "" ;
                List configHistoryReportKeys = new ArrayList();
                Map headerMap = new HashMap();
                List configHistoryReportContent = new ArrayList(); 
                List myKeyList = new ArrayList(inputMap.keySet());
                for(int i=0;i<myKeyList.size();i++){
                    String key = (String)myKeyList.get(i);
                    if(key.contains("Topology")){
                        // If several keys contain Topology, the last one in the map's iteration
                        // order wins; with none, the title stays empty.
                        deploymentReportTitle = key;
                    }else{
                        // Example: for inst1***2013-04-05 10:20 - srv01###3, instanceName is inst1
                        // and timeStampServerName is 2013-04-05 10:20 - srv01. A key lacking ***
                        // makes substring throw, which aborts the whole loop before the merge and
                        // leaves the output empty.
                        int beginIndex = key.indexOf("***")+3;
                        int endIndex = key.indexOf("###");
                        String instanceName = key.substring(0,key.indexOf("***"));
                        configHistoryReportKeys.add(key);
                        configHistoryReportContent.add(inputMap.get(key));
                        // timeStampServerName has dateTime at the start and server at the end
                        // its format is <yyyy-mm-dd time - serverName>
                        String timeStampServerName = key.substring(beginIndex,endIndex);
                        // The first ten characters are taken as the date, so 2013-04-05 prints as
                        // 04/05/2013 through the two formats; text that does not parse throws and
                        // is logged by the catch-all.
                        String startDateString = timeStampServerName.substring(0,10);
                        DateFormat inputDateFormat = new SimpleDateFormat("yyyy-mm-dd");
                        Date startDate = inputDateFormat.parse(startDateString);
                        DateFormat displayDateFormat = new SimpleDateFormat("mm/dd/yyyy");
                        String formattedStartDateString = displayDateFormat.format(startDate);
                        // Everything after the first " - " is the server name, srv01 in the
                        // example above.
                        beginIndex = timeStampServerName.indexOf(" - ")+3; // shift by length of " - ", +3
                        endIndex = timeStampServerName.length();
                        String serverName = timeStampServerName.substring(beginIndex,endIndex);
                        
                        // instanceName is never null here, so the branch depends only on whether
                        // the key starts with ***; the header becomes srv01 - inst1 (04/05/2013)
                        // or srv01 - 04/05/2013.
                        if(instanceName!=null && instanceName.length()>0){
                            System.out.println("Instance is recorded");
                            headerMap.put(key,serverName+" - "+instanceName+" ("+formattedStartDateString+")");
                        }else{
                            System.out.println("No instance is recorded");
                            headerMap.put(key, serverName+" - "+formattedStartDateString);
                        }
                    }
                }                
                context.put("title",deploymentReportTitle);
                context.put("data",inputMap.get(deploymentReportTitle));
                // Removing the title entry leaves only history entries for confighistorycontent;
                // the caller's map is changed by this call.
                inputMap.remove(deploymentReportTitle);
                System.out.println("Config History report keys "+configHistoryReportKeys);
                // History keys arrive in the map's iteration order, so they are put in order of
                // their numeric ###index before the template walks them.
                configHistoryReportKeys = sortKeysbasedOnIndex(configHistoryReportKeys);
                System.out.println("Config History report keys after sorting "+configHistoryReportKeys);
                context.put("confighistorykeys",configHistoryReportKeys);
                context.put("confighistorycontent", inputMap);
                context.put("headerMap",headerMap);
                
                context.put("deploymentReportHeader","EPM Deployment History Report (11.1.2.3)");
                context.put("tableDescription","This table lists configuration history of activities on the specified date and server combination.");
                
                template.merge(context, sw);
        }catch(ResourceNotFoundException rfne) {
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_MERGING_CONTENTS_AND_TEMPLATE, rfne);
            } catch(ParseErrorException pee) {
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_MERGING_CONTENTS_AND_TEMPLATE, pee);
            } catch (MethodInvocationException mie) {
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_MERGING_CONTENTS_AND_TEMPLATE, mie);
            } catch(Exception e) {
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_MERGING_CONTENTS_AND_TEMPLATE, e);
            }
            try {
                sw.close();
            } catch(IOException e) {
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_PARSING_TEMPLATE_FILE, e);
            }
            return sw.getBuffer().toString();
        }else{
            // Any other template receives data unchanged under the name data.
            context.put("data", data);
            StringWriter sw = new StringWriter();
            try {
                template.merge(context, sw);
            }catch(ResourceNotFoundException rfne) {
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_MERGING_CONTENTS_AND_TEMPLATE, rfne);
            } catch(ParseErrorException pee) {
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_MERGING_CONTENTS_AND_TEMPLATE, pee);
            } catch (MethodInvocationException mie) {
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_MERGING_CONTENTS_AND_TEMPLATE, mie);
            } catch(Exception e) {
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_MERGING_CONTENTS_AND_TEMPLATE, e);
            }
            try {
                sw.close();
            } catch(IOException e) {
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_PARSING_TEMPLATE_FILE, e);
            }
            return sw.getBuffer().toString();
        }
    }
    /**
     * Bubble-sorts a copy of the keys in ascending order of the integer after the first ###,
     * returning a new list and leaving keysList unchanged. Comparison is numeric, so ###2 comes
     * before ###10, and keys with equal indices keep their order because only a strict
     * greater-than swaps. A suffix that is not an integer throws NumberFormatException, which
     * parseTemplate's catch-all logs.
     */
    private static List sortKeysbasedOnIndex(List keysList){        
        Object [] keysArray = keysList.toArray();

        int maxSize = keysList.size();
        Object temp = null;
        for(int i = 0; i < maxSize; i++)
        {        
            // Each pass moves the largest remaining index to position maxSize-1-i, so the inner
            // bound shrinks by one per pass; an empty or single-key list skips the swaps entirely.
            for(int j = 1; j < (maxSize-i); j++)
            {
                String keyA = (String)keysArray[j-1];                
                String keyB = (String)keysArray[j];                
                String indexA = keyA.substring(keyA.indexOf("###")+3,keyA.length());                
                String indexB = keyB.substring(keyB.indexOf("###")+3,keyB.length());                
                if(Integer.parseInt(indexA)>Integer.parseInt(indexB))
                {
                    temp = keysArray[j-1];
                    keysArray[j-1] = keysArray[j];
                    keysArray[j] = temp;
                }
            }
        }
        List sortedList = new ArrayList();
        for(int i=0;i<keysArray.length;i++){
            sortedList.add(keysArray[i]);
        }
        return sortedList;
    }
}
