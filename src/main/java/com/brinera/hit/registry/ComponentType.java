/*
 * Defines a fixed set of numbered component kinds as constant instances of one class, each
 * carrying only an int, and derives their names when the class loads by reflecting over its own
 * fields. The static initializer builds typeNames so that index k holds the field name of the
 * constant numbered k + 1, then fills two maps from those names to display strings. toString turns
 * a number back into its name through typeNames; getFriendlyName and getServiceName look that name
 * up in the maps; valueOf goes the other way by scanning typeNames. Equality and hashing use the
 * number alone, so instances made by values() match the public constants. Grouping lists near the
 * end sort the constants into named categories.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * a helper object to abstract the ComponentType enum.
 *
 */

public class ComponentType {

    /**
     * Numbers must run 1, 2, 3 and so on without gaps, in declaration order. toString reads
     * typeNames[type - 1] and valueOf returns values()[i], which is numbered i + 1, so each
     * constant's number has to equal its position among the ComponentType fields plus one. Here
     * WORKSPACE_WEBAPP is field 0, its name goes to typeNames[0], and its number is 1.
     */
    public static final ComponentType WORKSPACE_WEBAPP                         = new ComponentType( 1);
    public static final ComponentType WORKSPACE_SERVICE                        = new ComponentType( 2);
    public static final ComponentType PLANNING_WEBAPP                          = new ComponentType( 3);
    public static final ComponentType CALC_WEBAPP                              = new ComponentType( 4);
    public static final ComponentType SHARED_SERVICES_WEBAPP                   = new ComponentType( 5);
    public static final ComponentType NATIVE_PROVIDER                          = new ComponentType( 6);
    /**
     * Database connections and the DB_TYPE constant further down each have their own
     * single-element grouping list, DATABASE_COMPONENTS and DB_TYPE_COMPONENTS, so a check against
     * one list does not accept the other.
     */
    public static final ComponentType DATABASE_CONN                            = new ComponentType( 7);
    public static final ComponentType APP_SERVER                               = new ComponentType( 8);
    /**
     * Not part of WEB_APP_COMPONENTS; the only list holding it is LOGICAL_WEB_APP_COMPONENTS,
     * which contains nothing else.
     */
    public static final ComponentType LOGICAL_WEB_APP                         = new ComponentType( 9);
    public static final ComponentType PROFITABILITY_WEB_APP                    = new ComponentType(10);
    public static final ComponentType ESSBASE_SERVER                           = new ComponentType(11);
    public static final ComponentType ESSBASE_CONN                             = new ComponentType(12);
    public static final ComponentType SHARED_SERVICES_PRODUCT                  = new ComponentType(13);
    public static final ComponentType WORKSPACE                                = new ComponentType(14);
    public static final ComponentType EPMA_PRODUCT                             = new ComponentType(15);
    public static final ComponentType PLANNING_PRODUCT                         = new ComponentType(16);
    public static final ComponentType FINANCIAL_MANAGEMENT_PRODUCT             = new ComponentType(17);
    public static final ComponentType STRATEGIC_FINANCE_PRODUCT                = new ComponentType(18);
    public static final ComponentType ENTERPRISE_ANALYTICS_PRODUCT             = new ComponentType(19);
    public static final ComponentType INTERACTIVE_REPORTING_PRODUCT            = new ComponentType(20);
    public static final ComponentType FINANCIAL_REPORTING_PRODUCT              = new ComponentType(21);
    public static final ComponentType WEBANALYSIS_PRODUCT                      = new ComponentType(22);
    public static final ComponentType PRODUCTION_REPORTING_PRODUCT             = new ComponentType(23);
    public static final ComponentType PERFORMANCE_SCORECARD_PRODUCT           = new ComponentType(24);
    public static final ComponentType FINANCIAL_DATAQUALITY_MANAGEMENT_PRODUCT = new ComponentType(25);
    public static final ComponentType MASTER_DATAMANAGEMENT_PRODUCT            = new ComponentType(26);
    public static final ComponentType DATA_INTEGRATION_MANAGEMENT_PRODUCT      = new ComponentType(27);
    public static final ComponentType PROFITABILITY_PRODUCT                    = new ComponentType(28);
    /**
     * PROJECT, and HOST two lines below, are in no grouping list and have no key in either map, so
     * getFriendlyName and getServiceName return their field names unchanged.
     */
    public static final ComponentType PROJECT                                  = new ComponentType(29);
    public static final ComponentType APPLICATION                              = new ComponentType(30);
    public static final ComponentType HOST                                     = new ComponentType(31);
    public static final ComponentType CONFIG_BEAN                              = new ComponentType(32);
    public static final ComponentType CONFIG_LIST                              = new ComponentType(33);
    public static final ComponentType SYSTEM9                                  = new ComponentType(34);
    public static final ComponentType WEBANALYSIS_WEB_APP                      = new ComponentType(35);
    public static final ComponentType FINANCIAL_REPORTING_WEB_APP              = new ComponentType(36);
    public static final ComponentType FOUNDATION_SERVICES_PRODUCT              = new ComponentType(37);
    public static final ComponentType SSX_WEB_APP                              = new ComponentType(38);
    public static final ComponentType WEB_REPORTS_WEB_APP                      = new ComponentType(39);
    public static final ComponentType ALERTER_WEB_APP                          = new ComponentType(40);
    public static final ComponentType FINANCIAL_MANAGEMENT_WEB_APP             = new ComponentType(41);
    public static final ComponentType EPMA_WEB_APP                             = new ComponentType(42);
    public static final ComponentType DB_TYPE                                  = new ComponentType(43);
    public static final ComponentType WEB_SERVER                               = new ComponentType(44);
    /**
     * The four FR_ service constants from here to number 48 all sit in SERVICES_COMPONENTS and
     * have entries in both maps.
     */
    public static final ComponentType FR_REPORT_SERVER_SERVICE                 = new ComponentType(45);
    public static final ComponentType FR_PRINT_SERVICE                         = new ComponentType(46);
    public static final ComponentType FR_SCHEDULER_SERVICE                     = new ComponentType(47);
    public static final ComponentType FR_COMMUNICATION_SERVICE                 = new ComponentType(48);
    public static final ComponentType AGENT                                    = new ComponentType(49);
    public static final ComponentType MANAGED_PROCESS                          = new ComponentType(50);
    public static final ComponentType RA_SETUP                                 = new ComponentType(51);
    public static final ComponentType RA_LSM                                   = new ComponentType(52);
    public static final ComponentType RA_SERVICE                               = new ComponentType(53);
    public static final ComponentType DAS_DSN                                  = new ComponentType(54);
    public static final ComponentType EVENT_MONITOR                            = new ComponentType(55);
    public static final ComponentType AGENT_MODULE                             = new ComponentType(56);
    public static final ComponentType FINANCIAL_MANAGEMENT_SERVER             = new ComponentType(57);
    public static final ComponentType ADMIN_SERVICES_WEB_APP                  = new ComponentType(58);
    public static final ComponentType PROVIDER_SERVICES_WEB_APP               = new ComponentType(59);
    public static final ComponentType DATA_SYNC                               = new ComponentType(60);
    public static final ComponentType EVENT_MANAGER                           = new ComponentType(61);
    public static final ComponentType PROCESS_MANAGER                         = new ComponentType(62);
    public static final ComponentType ENGINE_MANAGER                          = new ComponentType(63);
    public static final ComponentType STRATEGIC_FINANCE_SERVICE               = new ComponentType(64);
    public static final ComponentType ESSBASE_PRODUCT                         = new ComponentType(65);
    public static final ComponentType JOB_MANAGER                             = new ComponentType(66);
    public static final ComponentType NET_JNI_BRIDGE                          = new ComponentType(67);
    public static final ComponentType PROPERTY                                = new ComponentType(68);
    public static final ComponentType DIMENSION_SERVER_WEBSERVICE             = new ComponentType(69);
    public static final ComponentType CLUSTER                                 = new ComponentType(70);
    public static final ComponentType PUBLISHER_PRODUCT                       = new ComponentType(71);
    public static final ComponentType PUBLISHER_WEBAPP                        = new ComponentType(72);
    public static final ComponentType BIEE_PRODUCT                            = new ComponentType(73);
    public static final ComponentType BIEE_SERVER                             = new ComponentType(74);
    public static final ComponentType BIEE_WEBAPP                             = new ComponentType(75);
    public static final ComponentType FDM_PRODUCT                             = new ComponentType(76);
    public static final ComponentType FDM_SERVER                              = new ComponentType(77);
    public static final ComponentType FDM_WEBAPP                              = new ComponentType(78);
    public static final ComponentType STRATEGIC_FINANCE_WEBAPP                = new ComponentType(79);
    public static final ComponentType STRATEGIC_FINANCE_WEBSERVICE            = new ComponentType(80);
    public static final ComponentType STRATEGIC_FINANCE_CUBEDATA_WEBSERVICE   = new ComponentType(81);
    public static final ComponentType STRATEGIC_FINANCE_ENTITYDATA_WEBSERVICE = new ComponentType(82);
    public static final ComponentType STRATEGIC_FINANCE_SMARTVIEW_WEBSERVICE  = new ComponentType(83);
    public static final ComponentType CALC_MANAGER_PRODUCT                    = new ComponentType(84);
    public static final ComponentType BUSINESS_RULES_PRODUCT                  = new ComponentType(85);
    public static final ComponentType BUSINESS_RULES_WEBAPP                   = new ComponentType(86);
    public static final ComponentType STRATEGIC_FINANCE_SMARTVIEW_WEBAPP      = new ComponentType(87);
    public static final ComponentType SMART_SEARCH_WEBAPP                     = new ComponentType(88);
    /**
     * This constant is listed in both SERVICES_COMPONENTS and PRODUCT_COMPONENTS, so a membership
     * test against either list accepts it. A change to how one category is handled therefore
     * reaches this type twice.
     */
    public static final ComponentType ESSBASE_STUDIO_SERVER                   = new ComponentType(89);
    public static final ComponentType SMART_SPACE_PRODUCT                     = new ComponentType(90);
    public static final ComponentType SMART_SPACE_WEBAPP                      = new ComponentType(91);
    public static final ComponentType SMART_SPACE_WEBSERVICES                 = new ComponentType(92);
    public static final ComponentType SMART_SPACE_ADMIN_WEBAPP                = new ComponentType(93);
    public static final ComponentType SMARTVIEW_PROVIDER_WEBAPP               = new ComponentType(94);
    public static final ComponentType LCM_PROVIDER_WEBAPP                     = new ComponentType(95);
    public static final ComponentType SMART_SPACE_COLLABORATOR                = new ComponentType(96);
    public static final ComponentType SMART_SPACE_WEBSERVICES_WEBAPP          = new ComponentType(97);
    public static final ComponentType SMART_SPACE_WEBSERVICE                  = new ComponentType(98);
    public static final ComponentType HABNET_WEBAPP                           = new ComponentType(99);
    public static final ComponentType FINANCIAL_CLOSE_PROCESS_PRODUCT         = new ComponentType(100);
    public static final ComponentType FINANCIAL_CLOSE_PROCESS_WEB_APP         = new ComponentType(101);
    public static final ComponentType EPMI_PRODUCT                            = new ComponentType(102);
    public static final ComponentType EPMI_WEBAPP                             = new ComponentType(103);
    public static final ComponentType RA_PRODUCT                              = new ComponentType(104);
    public static final ComponentType RA_FRAMEWORK                            = new ComponentType(105);
    public static final ComponentType RA_FRAMEWORK_WEB_APP                    = new ComponentType(106);
    public static final ComponentType AIF_PRODUCT                             = new ComponentType(107);
    public static final ComponentType AIF_WEB_APP                             = new ComponentType(108);
    public static final ComponentType FUSION_GL_PRODUCT                       = new ComponentType(109);
    public static final ComponentType FUSION_GL_WEBAPP                        = new ComponentType(110);
    public static final ComponentType FUSION_FINANCIAL_PRODUCT                   = new ComponentType(111);
    public static final ComponentType FUSION_FINANCIAL_WEB_APP                   = new ComponentType(112);
    public static final ComponentType FINANCIAL_CLOSE_PRODUCT                 = new ComponentType(113);
    public static final ComponentType FINANCIAL_CLOSE_WEB_APP                 = new ComponentType(114);
    public static final ComponentType DISCLOSURE_MANAGEMENT_PRODUCT           = new ComponentType(115);
    public static final ComponentType DISCLOSURE_MANAGEMENT_WEB_APP           = new ComponentType(116);
    /**
     * Number 117 belongs to no grouping list; DAS_DSN_COMPONENTS holds only DAS_DSN.
     */
    public static final ComponentType EXTENDED_ANALYTICS_DSN                  = new ComponentType(117);
    public static final ComponentType ESSBASE_WEBSERVICE                      = new ComponentType(118);
    public static final ComponentType PLANNING_WEBSERVICE                     = new ComponentType(119);
    public static final ComponentType FINANCIAL_MANAGEMENT_WEBSERVICE         = new ComponentType(120);
    public static final ComponentType PROFITABILITY_WEBSERVICE                = new ComponentType(121);
    public static final ComponentType FDM_WEBSERVICE                          = new ComponentType(122);
    public static final ComponentType HSF_WEBSERVICE                          = new ComponentType(123);
    public static final ComponentType FR_WEBSERVICE                           = new ComponentType(124);
    public static final ComponentType BI_WEBSERVICE                           = new ComponentType(125);
    public static final ComponentType AIF_WEBSERVICE                          = new ComponentType(126);
    public static final ComponentType FOUNDATION_WEBSERVICE                   = new ComponentType(127);
    public static final ComponentType IOP_PRODUCT                             = new ComponentType(128);
    public static final ComponentType IOP_WEB_APP                             = new ComponentType(129);
    /**
     * Public numbering stops at 130 here, and the three private entries below fill 131 to 133.
     * Without them DISC_MAN_PRODUCT would be the field at position 130, its name would land in
     * typeNames[130], and toString on the constant numbered 134 would read index 133, a different
     * name.
     */
    public static final ComponentType ANNOTATION_PRODUCT                      = new ComponentType(130);

    
    // Dummy entries begin (their type names are left empty)
    private static final ComponentType DUMMY_01 = new ComponentType(131);
    /**
     * Although private, the dummies are still returned by getDeclaredFields. They are therefore
     * counted into typeNames and each gets a slot, and values() also builds an instance for each
     * of their numbers.
     */
    private static final ComponentType DUMMY_02 = new ComponentType(132);
    private static final ComponentType DUMMY_03 = new ComponentType(133);
    // Dummy entries end

    public static final ComponentType DISC_MAN_PRODUCT    = new ComponentType(134);
    /**
     * Numbering resumes at 134. This field is at position 133 in the reflection array, so 133 + 1
     * keeps name and number in step.
     */
    public static final ComponentType DISC_MAN_WEB_APP    = new ComponentType(135);
    public static final ComponentType DISC_MAN_WEBSERVICE = new ComponentType(136);
    public static final ComponentType ESS_WEB_APP         = new ComponentType(137);
    
    public static final ComponentType FORECASTER_PRODUCT  = new ComponentType(138);
    public static final ComponentType FORECASTER_WEBAPP = new ComponentType(139);
    public static final ComponentType FORECASTER_SOA_WEBAPP = new ComponentType(140);
    
    public static final ComponentType FINANCIAL_MANAGEMENT_ASPNET_WEBSERVICE= new ComponentType(141);
    
    public static final ComponentType FINANCIAL_CLOSE_NOTIFICATION_WEB_APP=new ComponentType(142);
    
    public static final ComponentType ESSBASE_ANALYTICS_LINK_PRODUCT  = new ComponentType(143);
    
    public static final ComponentType EAL_SERVER  = new ComponentType(144);
    
    /**
     * Neither this constant nor the next one has a map entry or a grouping list, so
     * getFriendlyName on it returns INSTANCE_TASKS_CONFIGURATION itself.
     */
    public static final ComponentType INSTANCE_TASKS_CONFIGURATION  = new ComponentType(145);
    public static final ComponentType SYSTEM_TASKS_CONFIGURATION    = new ComponentType(146);
    
    public static final ComponentType FINANCIAL_MANAGEMENT_ADF_WEBAPP   =new ComponentType(147);
      
    public static final ComponentType ACCOUNT_RECONCILIATION_WEB_APP    =new ComponentType(148);
    
    public static final ComponentType ARM_CLOSE_WEB_APP    =new ComponentType(149);
    
    public static final ComponentType DATA_RELATIONSHIP_MANAGEMENT_PRODUCT = new ComponentType(150);
    
    public static final ComponentType ACCOUNT_RECONCILIATION_PRODUCT = new ComponentType(151);
    
    public static final ComponentType ESSBASE_STUDIO_WEBAPP    =new ComponentType(152);
    
    public static final ComponentType ESSBASE_STUDIO_PRODUCT   =new ComponentType(153);
    
    public static final ComponentType ESSBASE_ADMINISTRATION_SERVICES_PRODUCT=new ComponentType(154);
    
    /**
     * Held in SERVICES_COMPONENTS, and present in both maps with the same display string.
     */
    public static final ComponentType PLANNING_RMI_REGISTRY    = new ComponentType(155);
    
    /**
     * Like HOST, number 156 appears in no grouping list and in neither map.
     */
    public static final ComponentType INSTANCE_HOME                  = new ComponentType(156);

    public static final ComponentType ESSBASE_INTEGRATION_SERVER_PRODUCT = new ComponentType(157);

    /**
     * Like the constant numbered 89, this one is in both SERVICES_COMPONENTS and
     * PRODUCT_COMPONENTS.
     */
    public static final ComponentType ESSBASE_INTEGRATION_SERVER = new ComponentType(158);
    
    /**
     * Last constant, number 159 at reflection position 158. A new constant goes after it with
     * number 160, still above typeNames so that the static block finds it among the leading
     * fields. It also needs map entries if a display string other than its field name is wanted.
     */
    public static final ComponentType ESSBASE_AGENT_WEB_APP = new ComponentType(159);
    
    /**
     * Indexed by number minus one. It is null until the static block below replaces it. toString,
     * valueOf and values all read it, and class initialization runs that block before any of them
     * can be called from another class.
     */
    static String[] typeNames = null;

    /**
     * Maps a constant's field name, as toString returns it, to a display string. The map uses raw
     * types, so getFriendlyName casts the value back to String. Lookups are case-sensitive, so
     * keys must match field names exactly.
     */
    static Map friendlyNamesMap = new HashMap(); 
    
    /**
     * Keyed by field name like friendlyNamesMap, but read only by getServiceName. A name missing
     * here falls back to the field name even when friendlyNamesMap has an entry for it.
     */
    static Map serviceNamesMap = new HashMap();

    /**
     * default constructor, used to reach the class for reflection
     */
    public ComponentType() {
    }

    /**
     * constructor
     */

    public ComponentType(int type) {
    	// Only stores the number. Nothing here checks that it lies between 1 and typeNames.length,
    	// yet toString and both name getters index typeNames with it.
    	this.type = type;
    }
    
	static {
        // The Class is reached through a throwaway instance from the no-arg constructor, with type
        // 0, which is not kept. By now every constant above has been assigned and both maps exist,
        // because static initializers run in textual order. If this block were moved above the map
        // fields, the first put call would throw NullPointerException.
        Class cls = new ComponentType().getClass();

    	// getDeclaredFields returns every field declared in this class, including the private
    	// dummies and the instance field type, but not inherited ones. Both loops below rely on
    	// the constants occupying the first entries of this array, in numeric order.
    	Field[] myFields = cls.getDeclaredFields();
    	int myFieldsLen = myFields.length;
    	// Counts the fields whose declared type is exactly ComponentType. With the fields declared
    	// here that is 159: the 156 public constants and the 3 dummies. The vals field is excluded
    	// because its canonical name ends in [], and the Collection, Map and int fields have other
    	// types.
    	int typenamessize = 0;
    	
        // First pass only sizes the array; no names are stored yet.
        for (int i =0;i<myFieldsLen;i++) {
                Field myField = myFields[i];
                
                // Compares canonical names as strings. A field typed as a subclass, or as an array
                // of this class, does not match.
                if ((myField.getType().getCanonicalName()).equals("com.brinera.hit.registry.ComponentType"))
                {
                    typenamessize = typenamessize + 1;
                }
        }

        // Sized to the count, so the valid indexes are 0 to 158 and toString accepts numbers 1 to
        // 159.
        typeNames = new String[typenamessize];
        // Second pass writes at i, the field's position in myFields, not at a running count of
        // matches. A non-ComponentType field declared above or among the constants would shift
        // every later name by one and push the last write past the array's end.
        for (int i =0;i<myFieldsLen;i++) {
            Field myField = myFields[i];
            
            if ((myField.getType().getCanonicalName()).equals("com.brinera.hit.registry.ComponentType"))
            {
            
                // Fields whose names start with DUMMY are not stored under their own names. As a
                // result valueOf("DUMMY_01") finds nothing and throws, and toString for numbers
                // 131 to 133 does not return the DUMMY names.
                if (myField.getName().startsWith("DUMMY"))
                        typeNames[i] = "";
                else
                   typeNames[i] = myField.getName();
            }
        }
		
        // Keys are the field names that toString returns. A misspelled key, or a constant left
        // out, makes getFriendlyName return the raw field name instead. Order of the puts does not
        // matter for a HashMap, but a repeated key would replace the earlier value.
        friendlyNamesMap.put("ACCOUNT_RECONCILIATION_PRODUCT","Account Reconciliation Management");
        friendlyNamesMap.put("ACCOUNT_RECONCILIATION_WEB_APP","Account Reconciliation Web Application");
        friendlyNamesMap.put("ADMIN_SERVICES_WEB_APP","Essbase Administration Services Web Application");
        friendlyNamesMap.put("AGENT","Reporting and Analysis Agent");
        friendlyNamesMap.put("AGENT_MODULE","Reporting and Analysis Agent Module");
        friendlyNamesMap.put("AIF_PRODUCT","FDM Enterprise Edition");
        friendlyNamesMap.put("AIF_WEBSERVICE","FDM Enterprise Edition Web Service");
        friendlyNamesMap.put("AIF_WEB_APP","FDM Enterprise Edition Web Application");
        friendlyNamesMap.put("ALERTER_WEB_APP","Performance Scorecard Alerter Web Application");
        friendlyNamesMap.put("APP_SERVER","Application Server");
        // Maps to the same string as ACCOUNT_RECONCILIATION_WEB_APP nine lines up. Display text
        // alone cannot tell numbers 148 and 149 apart; compare with equals or value() when they
        // must be distinguished.
        friendlyNamesMap.put("ARM_CLOSE_WEB_APP","Account Reconciliation Web Application");
        friendlyNamesMap.put("BIEE_PRODUCT","Oracle BIEE");
        friendlyNamesMap.put("CALC_MANAGER_PRODUCT","Calculation Manager");
        friendlyNamesMap.put("CALC_WEBAPP","Calculation Manager Web Application");
        friendlyNamesMap.put("DATABASE_CONN","Database Connection");
        friendlyNamesMap.put("DATA_INTEGRATION_MANAGEMENT_PRODUCT","DIM");
        friendlyNamesMap.put("DATA_RELATIONSHIP_MANAGEMENT_PRODUCT","Data Relationship Management");
        friendlyNamesMap.put("DATA_SYNC","EPMA Data Synchronizer Web Application");
        friendlyNamesMap.put("DIMENSION_SERVER_WEBSERVICE","EPMA WebService");
        friendlyNamesMap.put("DISCLOSURE_MANAGEMENT_PRODUCT","Disclosure Management");
        friendlyNamesMap.put("DISCLOSURE_MANAGEMENT_WEB_APP","Disclosure Management Web Application");
        // DISC_MAN_PRODUCT (134) and DISCLOSURE_MANAGEMENT_PRODUCT (115) share one friendly
        // string, and so do the two matching web app keys.
        friendlyNamesMap.put("DISC_MAN_PRODUCT","Disclosure Management");
        friendlyNamesMap.put("DISC_MAN_WEBSERVICE","Disclosure Management Web Service");
        friendlyNamesMap.put("DISC_MAN_WEB_APP","Disclosure Management Web Application");
        friendlyNamesMap.put("EPMA_PRODUCT","EPMA");
        friendlyNamesMap.put("EPMA_WEB_APP","EPMA Web Application");
        friendlyNamesMap.put("EPMI_WEBAPP","EPMI Web App");
        friendlyNamesMap.put("ESSBASE_ADMINISTRATION_SERVICES_PRODUCT","Essbase Administration Services Product");
        friendlyNamesMap.put("ESSBASE_PRODUCT","Essbase");
        friendlyNamesMap.put("ESSBASE_SERVER","Essbase Server");
        friendlyNamesMap.put("ESSBASE_STUDIO_PRODUCT","Essbase Studio Product");
        friendlyNamesMap.put("ESSBASE_STUDIO_SERVER","Essbase Studio Server");
        friendlyNamesMap.put("ESSBASE_STUDIO_WEBAPP","Essbase Studio Web Application");
        friendlyNamesMap.put("ESSBASE_WEBSERVICE","Essbase Web Service");
        friendlyNamesMap.put("FDM_PRODUCT","Financial Data Quality");
        friendlyNamesMap.put("FDM_SERVER","Financial Data Quality Server");
        friendlyNamesMap.put("FDM_WEBAPP","Financial Data Quality Web Application");
        friendlyNamesMap.put("FDM_WEBSERVICE","Financial Data Quality Web Service");
        friendlyNamesMap.put("FINANCIAL_CLOSE_NOTIFICATION_WEB_APP","Financial Close Notification Web Application");
        friendlyNamesMap.put("FINANCIAL_CLOSE_PROCESS_PRODUCT","Financial Close");
        friendlyNamesMap.put("FINANCIAL_CLOSE_PROCESS_WEB_APP","Financial Close Web Application");
        // FINANCIAL_CLOSE_PRODUCT gets the same string as FINANCIAL_CLOSE_PROCESS_PRODUCT two
        // lines up, so numbers 113 and 100 display identically.
        friendlyNamesMap.put("FINANCIAL_CLOSE_PRODUCT","Financial Close");
        friendlyNamesMap.put("FINANCIAL_CLOSE_WEB_APP","Financial Close Web Application");
        friendlyNamesMap.put("FINANCIAL_DATAQUALITY_MANAGEMENT_PRODUCT","Financial Data Quality");
        friendlyNamesMap.put("FINANCIAL_MANAGEMENT_ADF_WEBAPP","Financial Management ADF Web Application");
        friendlyNamesMap.put("FINANCIAL_MANAGEMENT_ASPNET_WEBSERVICE","Financial Management ASPNet Web Service");
        friendlyNamesMap.put("FINANCIAL_MANAGEMENT_PRODUCT","Financial Management");
        friendlyNamesMap.put("FINANCIAL_MANAGEMENT_SERVER","Financial Management Server");
        friendlyNamesMap.put("FINANCIAL_MANAGEMENT_WEBSERVICE","Financial Management Web Service");
        friendlyNamesMap.put("FINANCIAL_MANAGEMENT_WEB_APP","Financial Management Web Application");
        friendlyNamesMap.put("FINANCIAL_REPORTING_PRODUCT","Financial Reporting");
        friendlyNamesMap.put("FINANCIAL_REPORTING_WEB_APP","Financial Reporting Web Application");
        friendlyNamesMap.put("FORECASTER_SOA_WEBAPP","Forcaster SOA Web App");
        friendlyNamesMap.put("FOUNDATION_SERVICES_PRODUCT","Foundation Services");
        friendlyNamesMap.put("FOUNDATION_WEBSERVICE","Foundation Web Service");
        friendlyNamesMap.put("FR_COMMUNICATION_SERVICE","FR Communication Service (Not there anymore)");
        friendlyNamesMap.put("FR_PRINT_SERVICE","Financial Reporting Print Service (Not in registry anymore)");
        friendlyNamesMap.put("FR_REPORT_SERVER_SERVICE","FR Service (Not there anymore)");
        friendlyNamesMap.put("FR_SCHEDULER_SERVICE","FR Scheduler (Not there anymore)");
        friendlyNamesMap.put("FR_WEBSERVICE","Financial Reporting Web Service");
        friendlyNamesMap.put("FUSION_FINANCIAL_PRODUCT","Fusion Financial");
        friendlyNamesMap.put("FUSION_FINANCIAL_WEB_APP","Fusion Financial Web Application");
        friendlyNamesMap.put("FUSION_GL_PRODUCT","Fusion General Ledger");
        friendlyNamesMap.put("FUSION_GL_WEBAPP","Fusion General Ledger Web Application");
        friendlyNamesMap.put("HSF_WEBSERVICE","Strategic Finance Web Services");
        friendlyNamesMap.put("INTERACTIVE_REPORTING_PRODUCT","Reporting & Analysis");
        friendlyNamesMap.put("LCM_PROVIDER_WEBAPP","Financial Management Lifecycle Management Web Application");
        friendlyNamesMap.put("LOGICAL_WEB_APP","Logical Web Application");
        friendlyNamesMap.put("MASTER_DATAMANAGEMENT_PRODUCT","Master Data Management");
        friendlyNamesMap.put("NET_JNI_BRIDGE","EPMA Net JNI Bridge");
        friendlyNamesMap.put("PERFORMANCE_SCORECARD_PRODUCT","Performance Scorecard");
        friendlyNamesMap.put("PLANNING_PRODUCT","Planning");
        friendlyNamesMap.put("PLANNING_RMI_REGISTRY","Planning RMI Registry");
        friendlyNamesMap.put("PLANNING_WEBAPP","Planning Web Application");
        friendlyNamesMap.put("PLANNING_WEBSERVICE","Planning Web Service");
        friendlyNamesMap.put("PROCESS_MANAGER","EPMA Dimension Server");
        friendlyNamesMap.put("PRODUCTION_REPORTING_PRODUCT","Production Reporting");
        friendlyNamesMap.put("PROFITABILITY_PRODUCT","Profitability");
        friendlyNamesMap.put("PROFITABILITY_WEBSERVICE","Profitability Web Service");
        friendlyNamesMap.put("PROFITABILITY_WEB_APP","Profitability Web Application");
        friendlyNamesMap.put("PROVIDER_SERVICES_WEB_APP","Essbase Provider Services Web Application");
        friendlyNamesMap.put("PUBLISHER_PRODUCT","BIEE Publisher");
        friendlyNamesMap.put("PUBLISHER_WEBAPP","BIEE Publisher Web Application");
        // RA_FRAMEWORK, RA_PRODUCT and INTERACTIVE_REPORTING_PRODUCT all share one friendly
        // string, so three numbers map to a single display text.
        friendlyNamesMap.put("RA_FRAMEWORK","Reporting & Analysis");
        friendlyNamesMap.put("RA_FRAMEWORK_WEB_APP","Reporting & Analysis Web Application");
        friendlyNamesMap.put("RA_PRODUCT","Reporting & Analysis");
        friendlyNamesMap.put("RA_SERVICE","Reporting & Analysis Service");
        friendlyNamesMap.put("SHARED_SERVICES_PRODUCT","Shared Services");
        friendlyNamesMap.put("SHARED_SERVICES_WEBAPP","Shared Services Web Application");
        friendlyNamesMap.put("SMARTVIEW_PROVIDER_WEBAPP","Financial Management SmartView Web Application");
        friendlyNamesMap.put("STRATEGIC_FINANCE_CUBEDATA_WEBSERVICE","Strategic Finance Cubedata Web Service");
        friendlyNamesMap.put("STRATEGIC_FINANCE_ENTITYDATA_WEBSERVICE","Strategic Finance Entitydata Web Service");
        friendlyNamesMap.put("STRATEGIC_FINANCE_PRODUCT","Strategic Finance");
        friendlyNamesMap.put("STRATEGIC_FINANCE_SERVICE","Strategic Finance Server");
        friendlyNamesMap.put("STRATEGIC_FINANCE_SMARTVIEW_WEBAPP","Strategic Finance SmartView Web Application");
        friendlyNamesMap.put("STRATEGIC_FINANCE_SMARTVIEW_WEBSERVICE","Strategic Finance SmartView Web Service");
        friendlyNamesMap.put("STRATEGIC_FINANCE_WEBAPP","Strategic Finance Web Application");
        friendlyNamesMap.put("STRATEGIC_FINANCE_WEBSERVICE","Strategic Finance Web Service");
        friendlyNamesMap.put("SYSTEM9","EPM System");
        friendlyNamesMap.put("WEBANALYSIS_PRODUCT","Web Analysis");
        friendlyNamesMap.put("WEBANALYSIS_WEB_APP","Web Analysis Web Application");
        friendlyNamesMap.put("WEB_REPORTS_WEB_APP","Performance Scorecard Web Reports Web Application");
        friendlyNamesMap.put("WORKSPACE","Workspace");
        friendlyNamesMap.put("WORKSPACE_WEBAPP","Workspace Web Application");
        friendlyNamesMap.put("ESSBASE_INTEGRATION_SERVER_PRODUCT","Essbase Integration Services product");
        friendlyNamesMap.put("ESSBASE_INTEGRATION_SERVER","Essbase Integration Services");
        // Last friendly entry. Constants without a key here, such as HOST, CONFIG_BEAN or the two
        // task-configuration types, display under their field names.
        friendlyNamesMap.put("ESSBASE_AGENT_WEB_APP","Essbase Agent Web Application");

        // service names map
        serviceNamesMap.put("ACCOUNT_RECONCILIATION_PRODUCT","Account Reconciliation Management");
        // Several service names drop a suffix that the friendly name keeps.
        // ACCOUNT_RECONCILIATION_WEB_APP gives Account Reconciliation from getServiceName but
        // Account Reconciliation Web Application from getFriendlyName.
        serviceNamesMap.put("ACCOUNT_RECONCILIATION_WEB_APP","Account Reconciliation");
        serviceNamesMap.put("ADMIN_SERVICES_WEB_APP","Essbase Administration Services");
        serviceNamesMap.put("AGENT","Reporting and Analysis Agent");
        serviceNamesMap.put("AGENT_MODULE","Reporting and Analysis Agent Module");
        serviceNamesMap.put("AIF_PRODUCT","FDM Enterprise Edition");
        serviceNamesMap.put("AIF_WEBSERVICE","FDM Enterprise Edition Web Service");
        serviceNamesMap.put("AIF_WEB_APP","FDM Enterprise Edition Web Application");
        serviceNamesMap.put("ALERTER_WEB_APP","Performance Scorecard Alerter");
        serviceNamesMap.put("APP_SERVER","Application Server");
        serviceNamesMap.put("ARM_CLOSE_WEB_APP","Account Reconciliation");
        serviceNamesMap.put("BIEE_PRODUCT","Oracle BIEE");
        serviceNamesMap.put("CALC_MANAGER_PRODUCT","Calculation Manager");
        serviceNamesMap.put("CALC_WEBAPP","Calculation Manager");
        serviceNamesMap.put("DATABASE_CONN","Database Connection");
        serviceNamesMap.put("DATA_INTEGRATION_MANAGEMENT_PRODUCT","DIM");
        serviceNamesMap.put("DATA_RELATIONSHIP_MANAGEMENT_PRODUCT","Data Relationship Management");
        serviceNamesMap.put("DATA_SYNC","EPMA Data Synchronizer");
        serviceNamesMap.put("DIMENSION_SERVER_WEBSERVICE","EPMA WebService");
        serviceNamesMap.put("DISCLOSURE_MANAGEMENT_PRODUCT","Disclosure Management");
        serviceNamesMap.put("DISCLOSURE_MANAGEMENT_WEB_APP","Disclosure Management");
        serviceNamesMap.put("DISC_MAN_PRODUCT","Disclosure Management");
        serviceNamesMap.put("DISC_MAN_WEBSERVICE","Disclosure Management Web Service");
        serviceNamesMap.put("DISC_MAN_WEB_APP","Disclosure Management");
        serviceNamesMap.put("EPMA_PRODUCT","EPMA");
        serviceNamesMap.put("EPMA_WEB_APP","EPMA");
        serviceNamesMap.put("EPMI_WEBAPP","EPMI");
        serviceNamesMap.put("ESSBASE_ADMINISTRATION_SERVICES_PRODUCT","Essbase Administration Services");
        serviceNamesMap.put("ESSBASE_PRODUCT","Essbase");
        serviceNamesMap.put("ESSBASE_SERVER","Essbase Server");
        serviceNamesMap.put("ESSBASE_STUDIO_PRODUCT","Essbase Studio Product");
        serviceNamesMap.put("ESSBASE_STUDIO_SERVER","Essbase Studio Server");
        serviceNamesMap.put("ESSBASE_STUDIO_WEBAPP","Essbase Studio");
        serviceNamesMap.put("ESSBASE_WEBSERVICE","Essbase Web Service");
        serviceNamesMap.put("FDM_PRODUCT","Financial Data Quality");
        serviceNamesMap.put("FDM_SERVER","Financial Data Quality Server");
        serviceNamesMap.put("FDM_WEBAPP","Financial Data Quality IIS Web Application");
        serviceNamesMap.put("FDM_WEBSERVICE","Financial Data Quality Web Service");
        serviceNamesMap.put("FINANCIAL_CLOSE_NOTIFICATION_WEB_APP","Financial Close Notification Web Application");
        serviceNamesMap.put("FINANCIAL_CLOSE_PROCESS_PRODUCT","Financial Close");
        serviceNamesMap.put("FINANCIAL_CLOSE_PROCESS_WEB_APP","Financial Close Web Application");
        serviceNamesMap.put("FINANCIAL_CLOSE_PRODUCT","Financial Close");
        serviceNamesMap.put("FINANCIAL_CLOSE_WEB_APP","Financial Close Web Application");
        serviceNamesMap.put("FINANCIAL_DATAQUALITY_MANAGEMENT_PRODUCT","Financial Data Quality");
        serviceNamesMap.put("FINANCIAL_MANAGEMENT_ADF_WEBAPP","Financial Management Web Application");
        serviceNamesMap.put("FINANCIAL_MANAGEMENT_ASPNET_WEBSERVICE","Financial Management IIS Web Service");
        serviceNamesMap.put("FINANCIAL_MANAGEMENT_PRODUCT","Financial Management");
        serviceNamesMap.put("FINANCIAL_MANAGEMENT_SERVER","Financial Management Server");
        serviceNamesMap.put("FINANCIAL_MANAGEMENT_WEBSERVICE","Financial Management Web Service");
        serviceNamesMap.put("FINANCIAL_MANAGEMENT_WEB_APP","Financial Management");
        serviceNamesMap.put("FINANCIAL_REPORTING_PRODUCT","Financial Reporting");
        serviceNamesMap.put("FINANCIAL_REPORTING_WEB_APP","Financial Reporting Web Application");
        serviceNamesMap.put("FORECASTER_SOA_WEBAPP","Forcaster SOA Web App");
        serviceNamesMap.put("FOUNDATION_SERVICES_PRODUCT","Foundation Services");
        serviceNamesMap.put("FOUNDATION_WEBSERVICE","Foundation Web Service");
        serviceNamesMap.put("FR_COMMUNICATION_SERVICE","FR Communication Service (Not there anymore)");
        serviceNamesMap.put("FR_PRINT_SERVICE","Financial Reporting Print Service (Not in registry anymore)");
        serviceNamesMap.put("FR_REPORT_SERVER_SERVICE","FR Service (Not there anymore)");
        serviceNamesMap.put("FR_SCHEDULER_SERVICE","FR Scheduler (Not there anymore)");
        serviceNamesMap.put("FR_WEBSERVICE","Financial Reporting Web Service");
        serviceNamesMap.put("FUSION_FINANCIAL_PRODUCT","Fusion Financial");
        serviceNamesMap.put("FUSION_FINANCIAL_WEB_APP","Fusion Financial");
        serviceNamesMap.put("FUSION_GL_PRODUCT","Fusion General Ledger");
        serviceNamesMap.put("FUSION_GL_WEBAPP","Fusion General Ledger Web Application");
        serviceNamesMap.put("HSF_WEBSERVICE","Strategic Finance Web Services");
        serviceNamesMap.put("INTERACTIVE_REPORTING_PRODUCT","Reporting & Analysis");
        serviceNamesMap.put("LCM_PROVIDER_WEBAPP","Financial Management Lifecycle Management");
        serviceNamesMap.put("LOGICAL_WEB_APP","Logical Web Application");
        serviceNamesMap.put("MASTER_DATAMANAGEMENT_PRODUCT","Master Data Management");
        serviceNamesMap.put("NET_JNI_BRIDGE","EPMA Net JNI Bridge");
        serviceNamesMap.put("PERFORMANCE_SCORECARD_PRODUCT","Performance Scorecard");
        serviceNamesMap.put("PLANNING_PRODUCT","Planning");
        serviceNamesMap.put("PLANNING_RMI_REGISTRY","Planning RMI Registry");
        // PLANNING_WEBAPP and PLANNING_WEBSERVICE on the next line both give Planning here, while
        // getFriendlyName keeps them apart as Planning Web Application and Planning Web Service. A
        // service name is therefore not a unique key back to a constant.
        serviceNamesMap.put("PLANNING_WEBAPP","Planning");
        serviceNamesMap.put("PLANNING_WEBSERVICE","Planning");
        serviceNamesMap.put("PROCESS_MANAGER","EPMA Dimension Server");
        serviceNamesMap.put("PRODUCTION_REPORTING_PRODUCT","Production Reporting");
        serviceNamesMap.put("PROFITABILITY_PRODUCT","Profitability");
        serviceNamesMap.put("PROFITABILITY_WEBSERVICE","Profitability");
        serviceNamesMap.put("PROFITABILITY_WEB_APP","Profitability Web Application");
        serviceNamesMap.put("PROVIDER_SERVICES_WEB_APP","Essbase Provider Services");
        serviceNamesMap.put("PUBLISHER_PRODUCT","BIEE Publisher");
        serviceNamesMap.put("PUBLISHER_WEBAPP","BIEE Publisher");
        serviceNamesMap.put("RA_FRAMEWORK","Reporting & Analysis");
        serviceNamesMap.put("RA_FRAMEWORK_WEB_APP","Reporting & Analysis");
        serviceNamesMap.put("RA_PRODUCT","Reporting & Analysis");
        serviceNamesMap.put("RA_SERVICE","Reporting & Analysis Service");
        serviceNamesMap.put("SHARED_SERVICES_PRODUCT","Shared Services");
        serviceNamesMap.put("SHARED_SERVICES_WEBAPP","Shared Services");
        serviceNamesMap.put("SMARTVIEW_PROVIDER_WEBAPP","Financial Management SmartView IIS");
        serviceNamesMap.put("STRATEGIC_FINANCE_CUBEDATA_WEBSERVICE","Strategic Finance Cubedata Web Service");
        serviceNamesMap.put("STRATEGIC_FINANCE_ENTITYDATA_WEBSERVICE","Strategic Finance Entitydata Web Service");
        serviceNamesMap.put("STRATEGIC_FINANCE_PRODUCT","Strategic Finance");
        serviceNamesMap.put("STRATEGIC_FINANCE_SERVICE","Strategic Finance Server");
        serviceNamesMap.put("STRATEGIC_FINANCE_SMARTVIEW_WEBAPP","Strategic Finance SmartView");
        serviceNamesMap.put("STRATEGIC_FINANCE_SMARTVIEW_WEBSERVICE","Strategic Finance SmartView Web Service");
        serviceNamesMap.put("STRATEGIC_FINANCE_WEBAPP","Strategic Finance");
        serviceNamesMap.put("STRATEGIC_FINANCE_WEBSERVICE","Strategic Finance IIS Web Service");
        serviceNamesMap.put("SYSTEM9","EPM System");
        serviceNamesMap.put("WEBANALYSIS_PRODUCT","Web Analysis");
        serviceNamesMap.put("WEBANALYSIS_WEB_APP","Web Analysis");
        serviceNamesMap.put("WEB_REPORTS_WEB_APP","Performance Scorecard Web Reports");
        serviceNamesMap.put("WORKSPACE","Workspace");
        serviceNamesMap.put("WORKSPACE_WEBAPP","Workspace");
        serviceNamesMap.put("ESSBASE_INTEGRATION_SERVER_PRODUCT","Essbase Integration Services product");
        serviceNamesMap.put("ESSBASE_INTEGRATION_SERVER","Essbase Integration Services");

        // Last service entry. HOST, for one, has a key in neither map, so both getters return
        // HOST.
        serviceNamesMap.put("ESSBASE_AGENT_WEB_APP","Essbase Agent");
    }


	// --------------------------------------------------------
    // Collection instances
    // --------------------------------------------------------

    /**
     * Web application technologies
     */
    public static final Collection WEB_APP_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            WORKSPACE_WEBAPP,
            PLANNING_WEBAPP,
            CALC_WEBAPP,
            SHARED_SERVICES_WEBAPP,
            PROFITABILITY_WEB_APP,
            FINANCIAL_REPORTING_WEB_APP,
            WEBANALYSIS_WEB_APP,
            SSX_WEB_APP,
            WEB_REPORTS_WEB_APP,
            EPMA_WEB_APP,
            ALERTER_WEB_APP,
            FINANCIAL_MANAGEMENT_WEB_APP,
            DIMENSION_SERVER_WEBSERVICE,
            PUBLISHER_WEBAPP,
            BIEE_WEBAPP,
            FDM_WEBAPP,
            STRATEGIC_FINANCE_WEBAPP,
            STRATEGIC_FINANCE_WEBSERVICE,
            STRATEGIC_FINANCE_CUBEDATA_WEBSERVICE,
            STRATEGIC_FINANCE_ENTITYDATA_WEBSERVICE,
            BUSINESS_RULES_WEBAPP,
            STRATEGIC_FINANCE_SMARTVIEW_WEBAPP,
            ADMIN_SERVICES_WEB_APP,
            PROVIDER_SERVICES_WEB_APP,
            STRATEGIC_FINANCE_SMARTVIEW_WEBSERVICE,
            SMART_SEARCH_WEBAPP,
            DATA_SYNC,
            SMART_SPACE_WEBAPP,
            SMART_SPACE_WEBSERVICES,
            SMART_SPACE_ADMIN_WEBAPP,
            SMART_SPACE_COLLABORATOR,
            SMARTVIEW_PROVIDER_WEBAPP,
            SMART_SPACE_WEBSERVICES_WEBAPP,
            LCM_PROVIDER_WEBAPP,
            HABNET_WEBAPP,
            FINANCIAL_CLOSE_PROCESS_WEB_APP,
            EPMI_WEBAPP,
            RA_FRAMEWORK_WEB_APP,
            AIF_WEB_APP,
            FUSION_GL_WEBAPP,
            FUSION_FINANCIAL_WEB_APP,
            FINANCIAL_CLOSE_WEB_APP,
            DISCLOSURE_MANAGEMENT_WEB_APP,
            ESSBASE_WEBSERVICE,
            PLANNING_WEBSERVICE,
            FINANCIAL_MANAGEMENT_WEBSERVICE,
            PROFITABILITY_WEBSERVICE,
            FDM_WEBSERVICE,
            HSF_WEBSERVICE,
            FR_WEBSERVICE,
            BI_WEBSERVICE,
            AIF_WEBSERVICE,
            FOUNDATION_WEBSERVICE,
            IOP_WEB_APP,
            DISC_MAN_WEB_APP,
            DISC_MAN_WEBSERVICE,
            FORECASTER_WEBAPP,
            FORECASTER_SOA_WEBAPP,
            FINANCIAL_MANAGEMENT_ASPNET_WEBSERVICE,
            FINANCIAL_CLOSE_NOTIFICATION_WEB_APP,
            FINANCIAL_MANAGEMENT_ADF_WEBAPP,
            ACCOUNT_RECONCILIATION_WEB_APP,
            ARM_CLOSE_WEB_APP,
            ESSBASE_STUDIO_WEBAPP,
            ESSBASE_AGENT_WEB_APP
        }
    );

    /**
     * Database connection technologies
     */
    public static final Collection DATABASE_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            DATABASE_CONN
        }
    );

    /**
     * Native Services technologies
     */
    public static final Collection SERVICES_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            NATIVE_PROVIDER,
            WORKSPACE_SERVICE,
            FR_COMMUNICATION_SERVICE,
            FR_PRINT_SERVICE,
            FR_REPORT_SERVER_SERVICE,
            FR_SCHEDULER_SERVICE,
            BIEE_SERVER,
            FDM_SERVER,
            ESSBASE_STUDIO_SERVER,
            STRATEGIC_FINANCE_SERVICE,
            PROCESS_MANAGER,
            EVENT_MANAGER,
            ENGINE_MANAGER,
            JOB_MANAGER,
            NET_JNI_BRIDGE,
            EAL_SERVER,
            PLANNING_RMI_REGISTRY,
            ESSBASE_INTEGRATION_SERVER
        }
    );

    /**
     * Application server technologies
     */
    public static final Collection APP_SERVER_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            APP_SERVER
        }
    );

    /**
     * Logical web application technologies
     */
    public static final Collection LOGICAL_WEB_APP_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            LOGICAL_WEB_APP
        }
    );

    /**
     * Product suites
     */
    public static final Collection PRODUCT_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            SHARED_SERVICES_PRODUCT,
            WORKSPACE,
            EPMA_PRODUCT,
            PLANNING_PRODUCT,
            FINANCIAL_MANAGEMENT_PRODUCT,
            ENTERPRISE_ANALYTICS_PRODUCT,
            INTERACTIVE_REPORTING_PRODUCT,
            FINANCIAL_REPORTING_PRODUCT,
            WEBANALYSIS_PRODUCT,
            PRODUCTION_REPORTING_PRODUCT,
            PERFORMANCE_SCORECARD_PRODUCT,
            FINANCIAL_DATAQUALITY_MANAGEMENT_PRODUCT,
            MASTER_DATAMANAGEMENT_PRODUCT,
            DATA_INTEGRATION_MANAGEMENT_PRODUCT,
            PROFITABILITY_PRODUCT,
            FOUNDATION_SERVICES_PRODUCT,
            PUBLISHER_PRODUCT,
            BIEE_PRODUCT,
            FDM_PRODUCT,
            CALC_MANAGER_PRODUCT,
            BUSINESS_RULES_PRODUCT,
            ESSBASE_PRODUCT,
            SMART_SPACE_PRODUCT,
            FINANCIAL_CLOSE_PROCESS_PRODUCT,
            EPMI_PRODUCT,
            RA_PRODUCT,
            RA_FRAMEWORK,
            FUSION_GL_PRODUCT,
            AIF_PRODUCT,
            FUSION_FINANCIAL_PRODUCT,
            FINANCIAL_CLOSE_PRODUCT,
            DISCLOSURE_MANAGEMENT_PRODUCT,
            IOP_PRODUCT,
            ANNOTATION_PRODUCT,
            DISC_MAN_PRODUCT,
            FORECASTER_PRODUCT,
            ESSBASE_ANALYTICS_LINK_PRODUCT,
            STRATEGIC_FINANCE_PRODUCT,
            DATA_RELATIONSHIP_MANAGEMENT_PRODUCT,
            ACCOUNT_RECONCILIATION_PRODUCT,
            ESSBASE_STUDIO_SERVER,
            ESSBASE_STUDIO_PRODUCT,
            ESSBASE_ADMINISTRATION_SERVICES_PRODUCT,
            ESSBASE_INTEGRATION_SERVER_PRODUCT,
            ESSBASE_INTEGRATION_SERVER

        }
    );

    /**
     * ESS Base Connection technologies
     */
    public static final Collection ESS_BASE_CONN_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            ESSBASE_CONN
        }
    );

    /**
     * ESS Base Server technologies
     */
    public static final Collection ESS_BASE_SERVER_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            ESSBASE_SERVER
        }
    );

    /**
     * Configuration bean technologies
     */
    public static final Collection CONFIG_BEAN_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            CONFIG_BEAN
        }
    );

    /**
     * Configuration list technologies
     */
    public static final Collection CONFIG_LIST_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            CONFIG_LIST
        }
    );

    /**
     * System technologies
     */
    public static final Collection SYSTEM_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            SYSTEM9
        }
    );

    /**
     * Database technologies
     */
    public static final Collection DB_TYPE_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            DB_TYPE
        }
    );

    /**
     * Web server technologies
     */
    public static final Collection WEB_SERVER_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            WEB_SERVER
        }
    );

    /**
     * Agent technologies
     */
    public static final Collection AGENT_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            AGENT
        }
    );

    /**
     * Managed process technologies
     */
    public static final Collection MANAGED_PROCESS_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            MANAGED_PROCESS
        }
    );

    /**
     * Workspace Setup technologies
     */
    public static final Collection WKS_SETUP_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            RA_SETUP
        }
    );

    /**
     * Workspace LSM technologies
     */
    public static final Collection WKS_LSM_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            RA_LSM
        }
    );

    /**
     * Workspace Service technologies
     */
    public static final Collection WKS_SERVICE_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            RA_SERVICE
        }
    );

    /**
     * DAS DSN technologies
     */
    public static final Collection DAS_DSN_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            DAS_DSN
        }
    );

    /**
     * Event monitor technologies
     */
    public static final Collection EVENT_MONITOR_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            EVENT_MONITOR
        }
    );

    /**
     * Agent module technologies
     */
    public static final Collection AGENT_MODULE_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            AGENT_MODULE
        }
    );

    /**
     * Financial Management Server
     */
    public static final Collection FINANCIAL_MANAGEMENT_SERVER_COMPONENTS =
        Arrays.asList(new ComponentType[] {
            FINANCIAL_MANAGEMENT_SERVER
        }
    );

    /**
     * Property technologies
     */
    public static final Collection PROPERTY_COMPONENTS =
        Arrays.asList(new ComponentType[] {
        		PROPERTY
        }
    );
    
    /**
     * Cluster technologies
     */
    public static final Collection CLUSTER_COMPONENTS =
        Arrays.asList(new ComponentType[] {
        		CLUSTER
        }
    );
    
    /**
     * Smart Space technologies
     */
    public static final Collection SMART_SPACE_WEBSERVICE_COMPONENTS =
        Arrays.asList(new ComponentType[] {
        		SMART_SPACE_WEBSERVICE
        }
    );
    
    /**
     * Single-element group for APPLICATION. Like the other lists here it comes from Arrays.asList,
     * so it has a fixed size and add or remove throw UnsupportedOperationException. contains finds
     * any instance carrying the same number through equals. All the lists are declared after the
     * constants, so they capture initialized instances; a list placed above a constant it names
     * would hold null in that slot.
     */
    public static final Collection APPLICATION_COMPONENTS =
        Arrays.asList(new ComponentType[] {
        		APPLICATION
        }
    );
    
    
    // for smart enum type

    private static ComponentType[] vals = null;

    /**
     * The number passed to the constructor and the only per-instance state; equals, hashCode and
     * toString all derive from it. The no-arg constructor leaves it at 0.
     */
    private int type;

    /**
     * gets an object instance based on its name
     * @param typeName the type name, compared ignoring case
     * @return the matching instance
     */
    public static ComponentType valueOf(String typeName)
            throws RegistryException
    {
    	// A linear scan over the names, so a lookup costs up to 159 string comparisons.
    	int size = typeNames.length;
        for (int i = 0; i < size; ++i) {
            // equalsIgnoreCase returns false for a null argument, so a null name falls through to
            // the exception. Example: valueOf("planning_webapp") matches PLANNING_WEBAPP at i = 2.
            if (typeNames[i].equalsIgnoreCase(typeName)) {
                // Returns the instance at the same index in the values() cache, numbered i + 1,
                // which is 3 in the example. It is a different object from the public constant but
                // equal to it with the same hashCode, so callers must compare with equals, not ==.
                return values()[i];
            }
        }
        // The rejected name is the only argument passed along with the message key.
        String[] args = new String[1] ;
        args[0] = typeName;
        // The failure is logged at debug level with the rejected name before the exception leaves
        // the method.
        RegistryLogger.debug(RegistryMessageKeys.COMPONENENT_TYPE_NAME_NOT_VALID, args);

        // Any name not found ends here, including a DUMMY field name and any string that differs
        // from every stored name other than by letter case. Callers must handle RegistryException.
        throw new RegistryException("Invalid component type's name " +
                typeName + ". ");

    }

    /**
     * get one instance per type name, in type order
     * @return the instances
     */
    public static ComponentType[] values()
    {
        // Built on the first call and kept in vals; every later call returns that same array
        // object.
        if (vals == null) {
            // Equal to the number of ComponentType fields counted in the static block, 159 here.
            int size = typeNames.length;
            vals = new ComponentType[size];
            for (int i = 0; i < size; ++i) {
                // Creates new instances numbered 1 to size rather than reusing the public
                // constants. Equality by number makes them interchangeable with the constants
                // under equals and hashCode, but not under ==.
                vals[i] = new ComponentType(i+1);
            }
        }

        // The cached array itself is handed out, so a caller that writes into it changes what
        // valueOf returns from then on.
        return vals;
    }

    /**
     * return the value
     * @return the numeric type
     */
    public int value() {
        // The number given to the constructor: 1 to 159 for the declared constants, 0 for a no-arg
        // instance.
        return this.type;
    }

    /**
     * Two instances are equal when their numbers match, whatever their identity. This lets results
     * of values() and valueOf stand in for the public constants, for example in contains on the
     * grouping lists.
     */
    @Override
    public boolean equals(Object oth) {
        if (this == oth) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false without a separate check. An
        // instance of a subclass with the same number also counts as equal.
        if (!(oth instanceof ComponentType)) {
            return false;
        }

        ComponentType type = (ComponentType) oth;

        // Only the numbers are compared; nothing else about the two objects is consulted.
        return type.value() == this.value();
    }

    /**
     * if there is a friendly name, return it otherwise return the 
     * default name
     * @return the friendly name
     */
    public String getFriendlyName() {
    	// The lookup goes by field name, not by number, so renaming a constant means renaming its
    	// map keys too.
    	String key = this.toString();
        Object value = friendlyNamesMap.get(key); 
        // HashMap.get returns null for a missing key, and the method then falls back to the field
        // name. CONFIG_BEAN yields CONFIG_BEAN, while WORKSPACE_WEBAPP yields Workspace Web
        // Application.
        if ( value != null )
        	return (String)value;
        else
        	return key;
    }
    /**
     * if there is a service name, return it otherwise return the 
     * default name
     * @return the service name
     */
    public String getServiceName() {
    	// Same lookup as getFriendlyName but against serviceNamesMap. The key comes from toString,
    	// so an out-of-range number throws before the map is read.
    	String key = this.toString();
        Object value = serviceNamesMap.get(key); 
        // Falls back to the field name on a miss. WORKSPACE_WEBAPP yields Workspace here, and
        // PROJECT, with no entry, yields PROJECT.
        if ( value != null )
        	return (String)value;
        else
        	return key;
    }

    @Override
    public String toString() {
    	// The index is the number minus one: PLANNING_WEBAPP, numbered 3, reads typeNames[2]. A
    	// number outside 1 to 159, such as the 0 left by the no-arg constructor, throws
    	// ArrayIndexOutOfBoundsException here. getFriendlyName and getServiceName call this first
    	// and throw the same way.
    	return ComponentType.typeNames[this.type - 1];
    }

    @Override
    public int hashCode() {
        // The number itself, which is consistent with equals: equal instances land in the same
        // HashMap or HashSet bucket, and distinct declared constants never share a hash code.
        return this.type;
    }

}
