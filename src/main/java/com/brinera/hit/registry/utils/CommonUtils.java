package com.brinera.hit.registry.utils;

import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.RegistryUtils;
import com.brinera.hit.registry.exceptions.RegistryException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.RuntimeMXBean;
import java.rmi.dgc.VMID;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Properties;

import org.apache.commons.lang.SystemUtils;

/**
 * This class contains the helper methods that can be used by the client or
 * framework to perform common tasks.
 */
public class CommonUtils {
    /**
     * Decides whether the platform MXBean can be cast to the com.sun.management subtype; any OS
     * other than AIX is assumed to support it.
     */
    private final static boolean isSun = !SystemUtils.IS_OS_AIX;

    /**
     * Copies data from input stream to output stream.
     *
     * @param is
     *            input source.
     * @param os
     *            output source.
     */
    public static void copy(InputStream is, OutputStream os) {
        try {
            int bytesRead = 0;
            byte[] buf = new byte[1024];
            // read returns -1 only at end of stream; bytesRead may be less than the buffer size, so
            // only that many bytes are written.
            while ((bytesRead = is.read(buf)) != -1) {
                os.write(buf, 0, bytesRead);
            }
        } catch (IOException e) {
            RegistryLogger.error (RegistryMessageKeys.EXCEPTION_WHEN_WRITING_TO_THE_STREAM, e);
        }
    }

    /**
     * Generates ID for the process.
     *
     * @return generated ID
     */
    public static String generateID() {
        // VMID text contains colons and hyphens; colons are removed and hyphens become S so the ID
        // holds no separator characters.
        return new VMID().toString().replaceAll(":", "").replaceAll("-", "S");
    }

    /**
     * Returns the component type.
     *
     * @param id
     *            component id
     * @return <code>ComponentType</code> associated
     */
    public static ComponentType getComponentTypeById(int id) {
        return new ComponentType(id);
    }

    /**
     * Returns the component ID, if the type is known.
     *
     * @return Component ID <code>int</code>
     * @param componentType
     *            Component Type
     */
    public static int getComponentTypeId(ComponentType componentType) {
        return componentType.value();
    }

    /**
     * Gets the config tool home location.
     *
     * @return - Config tool location
     */
    public static String getConfigToolHome() {
        return getHyperionHome() + File.separator +
        	"common" + 
            File.separator + "config" + File.separator + "11.1.2.0" + File.separator;
    }

    /**
     * Gets the shared reg.properties location, located under the parent
     * directory of the oracle instance.
     *
     * @return - Shared reg.properties location, or an empty string if it cannot be determined
     */
    public static String getSharedRegPropertiesLocation() {
        String oracleInstance = getOracleInstance();
        String instanceParentDirectory = "";
        if (oracleInstance == null) {
            return "";
        }

        int startIndex = 0;
        // Only used when the value ends in a separator, where it drops exactly that last
        // character.
        int endIndex = oracleInstance.length() - 1 ;

        // If ORACLE_INSTANCE ends with "/" or "\", let's chop the last character ("/" or "\")
        if (oracleInstance != null && oracleInstance.endsWith(File.separator)) {
            oracleInstance = oracleInstance.substring(startIndex, endIndex);
        }

        // Now, let's get the parent directory from oracle_instance
        startIndex = 0;
        endIndex = oracleInstance.lastIndexOf(File.separator);
        // Requires a separator after the first character; a one-level or separator-less instance
        // path such as /inst has no usable parent, so the empty string is returned.
        if (endIndex > 0) {
            instanceParentDirectory = oracleInstance.substring(startIndex, endIndex);
            String sharedRegPropertiesLocation = instanceParentDirectory + File.separator +
                "config" + File.separator + "foundation" + File.separator +
                "11.1.2.0" + File.separator;
            return sharedRegPropertiesLocation;
        }
        else {
            return "";
        }
    }

    /**
     * Gets the directory location of reg.properties.
     *
     * @return - reg.properties directory location
     */
    public static String getRegPropertiesLocation() {
        // First, let's check if EPM_REG_PROPERTIES_PATH is defined
        String propertiesLocationForFusion = System.getProperty("EPM_REG_PROPERTIES_PATH");
        // Guarantees a trailing separator so callers can append reg.properties directly.
        if (propertiesLocationForFusion != null && !propertiesLocationForFusion.endsWith(File.separator)) {
            propertiesLocationForFusion = propertiesLocationForFusion + File.separator;
        }

        // If EPM_REG_PROPERTIES_PATH is defined, then let's have it used for reg.properties
        if (propertiesLocationForFusion != null) {
            return propertiesLocationForFusion;
        }

        // If EPM_REG_PROPERTIES_PATH is not defined, let's check in the instance's parent directory under config/foundation/<product version>, if reg.properties exists there
        String sharedRegPropertiesLocation = getSharedRegPropertiesLocation();
        // If the shared location is empty this checks a relative reg.properties in the working
        // directory.
        File regPropertiesFile = new File(sharedRegPropertiesLocation + "reg.properties");
        if (regPropertiesFile.exists()) {
            return sharedRegPropertiesLocation;
        }
        else {
            // if there is no shared reg.properties, let's construct the reg.properties location pointing to ORACLE_INSTANCE
            // and config/foundation/<product version>
            String instanceRegPropertiesLocation = getOracleInstance() + File.separator + "config" +
                File.separator + "foundation" + File.separator + "11.1.2.0" + File.separator;
            return instanceRegPropertiesLocation;
        }
    }

    /**
     * Gets the Hyperion home location.
     *
     * @return - hyperion home location
     */
    public static String getHyperionHome() {
        /*
         * Get EPM_ORACLE_HOME
         */
        String epmOracleHome = getEpmOracleHome();
        // Lookup order is EPM_ORACLE_HOME, then ORACLE_HOME, then HYPERION_HOME; a blank or
        // whitespace-only value is skipped in favour of the next one.
        if (epmOracleHome != null && epmOracleHome.trim().length() > 0) {
            return epmOracleHome;
        }

        /*
         * Get ORACLE_HOME
         */
        String oracleHome = getOracleHome();
        if (oracleHome != null && oracleHome.trim().length() > 0) {
            return oracleHome;
        }

        /*
         * Get HYPERION_HOME
         */
        String hypHome = getActualHyperionHome();
        if (hypHome != null && hypHome.trim().length() > 0) {
            return hypHome;
        }

        // Throws only when all three are undefined; if any is defined but blank, null is returned
        // instead.
        if ((hypHome == null) && (oracleHome == null) && (epmOracleHome == null)) {
            /*
             * Issue an error saying that HYPERION_HOME is expected and not
             * defined.
             */
            System.out.println("EPM_ORACLE_HOME, ORACLE_HOME or HYPERION_HOME is neither defined as an environment variable nor passed as a system argument.");
            throw new IllegalStateException(
                "ORACLE_HOME, EPM_ORACLE_HOME or HYPERION_HOME is neither defined as an environment variable nor passed as a system argument.");
        }
        return null;
    }

    /**
     * Gets the ORACLE home location.
     *
     * @return - oracle home location
     */
    private static String getOracleHome() {
        /*
         * Get ORACLE_HOME
         */
        String oracleHome = System.getProperty("ORACLE_HOME");
        // System properties take precedence over the environment, and the dotted lower-case
        // spelling over the capitalised one.
        if (oracleHome == null) {
            oracleHome = System.getProperty("oracle.home") != null ? System
                .getProperty("oracle.home") : System.getProperty("Oracle.Home");
        }
        if (oracleHome == null) {
            oracleHome = getEnvVar("ORACLE_HOME");
        }

        return oracleHome;
    }

    /**
     * Gets the oracle instance location.
     *
     * @return - Oracle instance location
     */
    public static String getOracleInstance() {
        String epmOracleInstance = getEpmOracleInstance();
        // EPM_ORACLE_INSTANCE wins when non-blank; otherwise ORACLE_INSTANCE is looked up as
        // properties, then the environment.
        if (epmOracleInstance != null && epmOracleInstance.trim().length() > 0) {
            return epmOracleInstance;
        }

        /*
         * Get ORACLE_INSTANCE
         */
        String instance = System.getProperty("ORACLE_INSTANCE");
        if (instance == null) {
            instance = System.getProperty("oracle.instance") != null ? System
                .getProperty("oracle.instance") : System.getProperty("Oracle.Instance");
        }

        if (instance == null) {
            instance = getEnvVar("ORACLE_INSTANCE");
        }

        // Only a warning is printed; callers receive null and must handle it.
        if (instance == null) {
            System.out.println("Oracle Instance is not defined. It has to be passed as a system argument.");
        }

        return instance;
    }

    /**
     * Gets the EPM ORACLE home location.
     *
     * @return - EPM oracle home location
     */
    private static String getEpmOracleHome() {
        /*
         * Get EPM_ORACLE_HOME
         */
        String oracleHome = System.getProperty("EPM_ORACLE_HOME");
        if (oracleHome == null) {
            oracleHome = getEnvVar("EPM_ORACLE_HOME");
        }
        return oracleHome;
    }

    /**
     * Gets the EPM oracle instance location.
     *
     * @return - EPM Oracle instance location
     */
    private static String getEpmOracleInstance() {
        /*
         * Get EPM_ORACLE_INSTANCE
         */
        String instance = System.getProperty("EPM_ORACLE_INSTANCE");
        if (instance == null) {
            instance = getEnvVar("EPM_ORACLE_INSTANCE");
        }
        return instance;
    }

    /**
     * Gets the hyperion home location.
     *
     * @return - hyperion home location
     */
    private static String getActualHyperionHome() {
        /*
         * Get HYPERION_HOME
         */
        String hypHome = System.getProperty("HYPERION_HOME");
        if (hypHome == null) {
            hypHome = System.getProperty("hyperion.home") != null ? System
                .getProperty("hyperion.home") : System.getProperty("Hyperion.Home");
        }
        if (hypHome == null) {
            hypHome = getEnvVar("HYPERION_HOME");
        }
        return hypHome;
    }

    /**
     * Gets the hyperion home ID.
     *
     * @return - hyperion home ID
     */
    public static String getHyperionHomeId() {
        /*
         * Get Hyperion Home Id
         */
        String hypHomeId = System.getProperty("HYPERION_HOME_ID");
        if (hypHomeId == null) {
            hypHomeId = System.getProperty("hyperion.home.id") != null ? System
                .getProperty("hyperion.home.id") : System.getProperty("Hyperion.Home.Id");
            // Unlike the home lookups this never consults the environment and never returns null.
            if (hypHomeId == null) {
                hypHomeId = "";
            }
        }
        return hypHomeId;
    }

    /**
     * Reads all bytes from the input stream.
     *
     * @param is
     *            input source
     * @return bytes read from the stream
     */
    public static byte[] load(InputStream is) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        copy(is, os);
        return os.toByteArray();
    }

    /**
     * Prints a generated ID.
     *
     * @param args
     */
    public static void main(String[] args) {
        System.out.println(generateID());
    }

    /**
     * Returns the value of an environment variable.
     *
     * @param varName
     *            name of the environment variable to be retrieved.
     * @return String value of the variable, or null if it is not defined
     */
    public static String getEnvVar(String varName) {
        String value = "";
        // Any failure reading the environment is logged and swallowed, leaving the empty-string
        // default, so callers see an empty string instead of null.
        try {
            value = System.getenv(varName);
        } catch (java.lang.Throwable th) {
            System.out.println("Environment variable [" + varName +
                "] cannot be accessed using System.getenv( ). Java Version used is " + SystemUtils.getJavaVersion());
        }

        return value;
    }

    /**
     * Gets the Registry Report location.
     *
     * @return - Registry report file location
     */
    public static String getRegistryReportsLocation() {
        return getOracleInstance() + File.separator + "diagnostics" + File.separator +
            "reports";
    }

  
    /**
     * Gets the Velocity Template location.
     *
     * @return - Velocity template file location
     */
    public static String getVelocityTemplateLocation() {
        return getHyperionHome() + File.separator + "common" + 
        	File.separator +
        	"config" + File.separator + "11.1.2.0" + File.separator +
            "resources" + File.separator + "registry";
    }

    /**
     * Determines if a processor architecture is 64 bits and returns true or
     * false.
     *
     * @param arch
     *            Processor architecture
     * @return true if the architecture is 64 bits
     */
    public static boolean is64BitsArch(String arch) {
        // Matching is case-insensitive; the sparc, power_rs, power_pc and ppc prefixes count as
        // 64-bit even without 64 in the name.
        if (arch != null && arch.length() > 0) {
            arch = arch.toLowerCase(Locale.ENGLISH);
            return arch.startsWith("ia64") || arch.startsWith("sparc") ||
                arch.startsWith("x86_64") || arch.startsWith("amd64") ||
                arch.startsWith("power_rs") || arch.startsWith("power_pc") ||
                arch.startsWith("ppc") || arch.contains("64");
        } else {
            return false;
        }
    }

    /**
     * Builds a friendly string which describes the operating system and
     * version.
     *
     * @param osName
     *            Name of the OS
     * @param osVersion
     *            Version of the OS
     * @return Friendly string which describes the operating system
     */
    public static String getFriendlyOsVersion(String osName, String osVersion) {
        String friendlyOsName = osName;
        String friendlyOsVersion = "";

        // Any null or empty input yields the empty string rather than a partial name.
        if (osName == null || osVersion == null || osName.length() == 0 || osVersion.length() == 0) {
            return "";
        }

        if (friendlyOsName.equalsIgnoreCase("SunOS")) {
            friendlyOsName = "Solaris";
        }

        // Version 6.1 on a 2008 name without R2 is labelled R2.
        if (osName.contains("2008") && osVersion.equals("6.1") &&
            !osName.contains("R2")) {
            friendlyOsVersion = "R2";
        }

        if (osName.contains("AIX")) {
            friendlyOsVersion = osVersion;
        }

        if (friendlyOsName.equals("HP-UX")) {
            if (osVersion.contains("11.11")) {
                friendlyOsVersion = "11i v1";
            }
            if (osVersion.contains("11.11")) {
                friendlyOsVersion = "11i v1";
            }
            if (osVersion.contains("11.20")) {
                friendlyOsVersion = "11i v1.5";
            }
            if (osVersion.contains("11.22")) {
                friendlyOsVersion = "11i v1.6";
            }
            if (osVersion.contains("11.23")) {
                friendlyOsVersion = "11i v2";
            }
            if (osVersion.contains("11.31")) {
                friendlyOsVersion = "11i v3";
            }

        }

        if (friendlyOsName.equals("Solaris")) {
            if (osVersion.contains("5.10")) {
                friendlyOsVersion = "10";
            }
            if (osVersion.contains("5.11")) {
                friendlyOsVersion = "11";
            }
        }

        // When no rule matches the result ends with a trailing space, e.g. Linux with any version
        // gives "Linux ".
        return friendlyOsName + " " + friendlyOsVersion;
    }

    /**
     * Gets the reg.properties file, creating its directory and the file if
     * they do not exist.
     *
     * @return File name of reg.properties
     * @throws RegistryException
     */
    public static File getPersistenceFile() throws RegistryException {
        String regPropertiesLocation = getRegPropertiesLocation();
        File f = new File(regPropertiesLocation);
        String[] args = { regPropertiesLocation };

        // A failed mkdirs is logged as fatal but not thrown; the file creation below then fails or
        // throws.
        if (!f.exists()) {
            boolean wasDirectoryCreated = f.mkdirs();
            if (wasDirectoryCreated) {
                RegistryLogger.debug (RegistryMessageKeys.SUCCESSFULLY_CREATED_DIRECTORY_FOR_REG_PROPERTIES, args);
            } else {
                RegistryLogger.fatal (RegistryMessageKeys.UNABLE_TO_CREATE_DIRECTORY_FOR_REG_PROPERTIES, args);
            }
        } else {
            RegistryLogger.debug (RegistryMessageKeys.REG_PROPERTIES_DIRECTORY_ALREADY_EXISTS, args);
        }

        // The location is recomputed rather than reused, so a system property changed in between
        // can point at a different directory.
        File regpropertiesFile = new File(getRegPropertiesLocation() + "reg.properties");
        if (!regpropertiesFile.exists()) {
            try {
                boolean wasTheFileCreated = regpropertiesFile.createNewFile();
                if (wasTheFileCreated) {
                    RegistryLogger.debug (RegistryMessageKeys.SUCCESSFULLY_CREATED_REG_PROPERTIES, args);
                } else {
                    RegistryLogger.fatal (RegistryMessageKeys.UNABLE_TO_CREATE_REG_PROPERTIES, args);
                }
            } catch (IOException  ioException) {
                RegistryLogger.fatal (RegistryMessageKeys.UNABLE_TO_CREATE_REG_PROPERTIES, args, ioException);
                throw new RegistryException(ioException);
            }
        } else {
            RegistryLogger.debug (RegistryMessageKeys.REG_PROPERTIES_ALREADY_EXISTS, args);
        }
        return new File(getRegPropertiesLocation() + "reg.properties");
    }

    /**
     * Returns a Properties object that contains the property names and values
     * specified within the "reg.properties" file.
     *
     * @return instance of <code>java.util.Properties</code>.
     * @throws RegistryException
     */
    public static Properties readPropertiesFromFile() throws RegistryException {
        Properties props = new Properties();
        InputStream is = null;
        try {
            File regPropertiesFile =  new File(getRegPropertiesLocation() + "reg.properties");
            // The file on disk wins; only when it is absent is reg.properties read from the class
            // path.
            if (regPropertiesFile.exists()) {
                is = new FileInputStream(regPropertiesFile);
            } else {
                is = RegistryUtils.class.getClassLoader().getResourceAsStream("reg.properties");
            }

            // Neither source found returns empty properties rather than an error.
            if (is == null) {
                RegistryLogger.info (RegistryMessageKeys.REG_PROPERTIES_FILE_NOT_FOUND_INFO);
            } else {
                props.load(is);
                RegistryLogger.debug (RegistryMessageKeys.PROPERTIES_FILE_PROPERLY_READ);
            }
        } catch (FileNotFoundException e) {
            RegistryLogger.info (RegistryMessageKeys.REG_PROPERTIES_FILE_NOT_FOUND_INFO);
            throw new RegistryException(e);
        } catch (IOException e) {
            RegistryLogger.error (RegistryMessageKeys.IO_ERROR_READING_FROM_REG_PROPERTIES_FILE, e);
            throw new RegistryException(e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                RegistryLogger.error (RegistryMessageKeys.IO_ERROR_CLOSING_STREAM_AFTER_ACCESSING_REG_PROPERTIES_FILE, e);
                throw new RegistryException(e);
            }
        }

        return props;
    }

    /**
     * Returns the total physical memory size in bytes, or 0 if it is not available.
     */
    public static long getTotalPhysicalMemorySize(){
        OperatingSystemMXBean bean = ManagementFactory.getOperatingSystemMXBean();
        // On AIX the cast is skipped and 0 is returned, so callers must treat 0 as unknown rather
        // than as a real size.
        if (isSun) {
            return ( (com.sun.management.OperatingSystemMXBean)bean).getTotalPhysicalMemorySize();
        } else{
            return 0;
        }
    }

    public static String getCurrentJavaProcessId() {
        // jvmName format is PID@host
        String processId = "";
        RuntimeMXBean bean = ManagementFactory.getRuntimeMXBean();
        String jvmName = bean.getName();
        // RuntimeMXBean names look like PID@host, e.g. 4312@node1 gives 4312; an index of 0 or -1
        // means no PID prefix, so the empty string is returned.
        if ((jvmName != null) && (jvmName.indexOf("@") > 0)) {
            int startIndex = 0;
            int endIndex = jvmName.indexOf("@");
            processId = jvmName.substring(startIndex, endIndex);
        } else {
            processId = "";
        }
        return processId;
    }

    /**
     * Returns the size of the database in megabytes.
     *
     * @param jdbcUrl
     *            Jdbc Connection URL for the database.
     * @param userName
     *            UserID.
     * @param databaseType
     *            (ORACLE, DB2 or SQL Server).
     * @return Total space occupied by all DataFiles(s) for the database
     *
     */
    public static int getDatabaseSizeInMb(String jdbcUrl, String databaseName, String userName, String password,
        String driver, String databaseType) {
        // -1 marks failure and is also what any unmatched databaseType returns, since no branch
        // changes it.
        double databaseSizeInMB = -1;
        Connection conn = null;

        try {
            Class.forName(driver);
            Properties myProps = new Properties();
            myProps.setProperty("user", userName);
            myProps.setProperty("password", password);
            myProps.setProperty("time", "20");
            conn = DriverManager.getConnection(jdbcUrl, myProps);

            if (databaseType.equalsIgnoreCase("ORACLE")){
                Statement statement = conn.createStatement();
                ResultSet rs = statement.executeQuery("select sum(bytes)/(1024*1024) from user_segments");
                // The query always returns one aggregate row, but on an empty schema the sum is
                // NULL and getDouble reads it as 0.
                rs.next();
                databaseSizeInMB = rs.getDouble(1);
                rs.close();
                statement.close();
            } else if (databaseType.equalsIgnoreCase("SQL Server")) {
                // The size column counts 8 KB pages, so multiplying by 8192 and dividing by
                // 1048576 gives megabytes, e.g. 1280 pages * 8192 / 1048576 = 10.00.
                PreparedStatement statement = conn.prepareStatement("select db_name(dbid),str(convert(dec(15),sum(size))* 8192/ 1048576,10,2) as Size from sys.sysaltfiles where db_name(dbid)=? group by dbid");
                statement.setString(1, databaseName);
                ResultSet rs = statement.executeQuery();
                rs.next();
                databaseSizeInMB = rs.getDouble(2);
                rs.close();
                statement.close();
            } else if (databaseType.equalsIgnoreCase("DB2")) {
                CallableStatement callableStmt = conn.prepareCall("call GET_DBSIZE_INFO (?,?,?,0)");
                callableStmt.registerOutParameter(1, java.sql.Types.VARCHAR);
                callableStmt.registerOutParameter(2, java.sql.Types.DOUBLE);
                callableStmt.registerOutParameter(3, java.sql.Types.INTEGER);
                callableStmt.executeUpdate();
                // The procedure reports the size in bytes
                databaseSizeInMB = callableStmt.getDouble(2);
                // Bytes to megabytes, e.g. 52,428,800 / 1024 / 1024 = 50.0; this is floating-point
                // division, so the fraction survives until the final int cast.
                databaseSizeInMB = databaseSizeInMB / 1024 / 1024;
                callableStmt.close();
            }
        } catch (Throwable th) {
            databaseSizeInMB = -1;
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (Throwable connectionCloseException) {
                    // Ignore exception caught in closing the connection.
                }
            }
        }
        // The cast truncates toward zero, so 12.9 MB is reported as 12; the -1 failure value stays
        // -1.
        return (int) databaseSizeInMB;
    }

    /**
     * Returns the size of the folder in megabytes.
     *
     * @param folder
     * @return Size of folder (including all the sub-directories) in Mb.
     *
     */
    public static double getFolderSizeInMb(String folder){
        RegistryLogger.info (RegistryMessageKeys.FOLDER_SIZE_CALCULATING_FOR_DIRECTORY, new String[]{folder});
        double folderSizeInMb = -1;
        try {
            long size = org.apache.commons.io.FileUtils.sizeOfDirectory(new File(folder));
            //Commons file util provides size in byte.. So doing the conversion to mb below:
            folderSizeInMb = (size / 1024 / 1024);
        } catch (Throwable th) {
            folderSizeInMb = -1;
        }
        DecimalFormat wholeNumberFormat = new DecimalFormat("#");
        // DecimalFormat("#") rounds half-even to a whole number, so the result carries no
        // fraction; the -1 failure value passes through unchanged as -1.0.
        double roundedDoubleValue = Double.valueOf(wholeNumberFormat.format(folderSizeInMb));
        RegistryLogger.info (RegistryMessageKeys.FOLDER_SIZE_CALCULATED, new String[]{""+roundedDoubleValue});
        return roundedDoubleValue;
    }

    /**
     * Returns the size of the folder in megabytes.
     *
     * @param host
     * @param folder
     * @return Size of folder (including all the sub-directories) in Mb.
     *
     */
    public static double getFolderSizeInMb(String host, String folder){
        RegistryLogger.info (RegistryMessageKeys.FOLDER_SIZE_CALCULATING_FOR_HOST_AND_DIRECTORY, new String[]{host, folder});
        // With no host, the local overload measures the path directly.
        if ((host == null) || (host.length() == 0)) {
            return getFolderSizeInMb(folder);
        }
        double folderSizeInMb = -1;
        try {
            // A path holding both a drive colon and a backslash is treated as a Windows path and
            // reached through the administrative share, e.g. D:\A\B on host h becomes \\h\D$\A\B.
            if ((folder.indexOf(":")> 0) && (folder.indexOf("\\") > 0)) {
                //D:\\A\\B\\C add the folder name.
                folder = folder.replace(":", "$");
                String winPath = "\\\\" + host + "\\"+folder;
                RegistryLogger.info (RegistryMessageKeys.FOLDER_SIZE_CALCULATING_WINDOWS, new String[]{winPath});
                long size = org.apache.commons.io.FileUtils.sizeOfDirectory(new File(winPath));
                //Commons file util provides size in byte.. So doing the conversion to mb below:
                folderSizeInMb = (size / 1024 / 1024);
            } else if ((folder.startsWith("/") && !folder.startsWith("/net/") && !folder.startsWith("//"))) {
                String unixPath = "/net/"+host+folder ;
                RegistryLogger.info (RegistryMessageKeys.FOLDER_SIZE_CALCULATING_UNIX, new String[]{unixPath});
                long size = org.apache.commons.io.FileUtils.sizeOfDirectory(new File(unixPath));
                //Commons file util provides size in byte.. So doing the conversion to mb below:
                folderSizeInMb = (size / 1024 / 1024);
            } else {
                //The folder may already be a mounted path, e.g. /net/mntHost/..., so it is used as is.
                RegistryLogger.info (RegistryMessageKeys.FOLDER_SIZE_CALCULATING_SHARED, new String[]{folder});
                long size = org.apache.commons.io.FileUtils.sizeOfDirectory(new File(folder));
                //Commons file util provides size in byte.. So doing the conversion to mb below:
                folderSizeInMb = (size / 1024 / 1024);
            }
        } catch (Throwable th) {
            folderSizeInMb = -1;
        }
        DecimalFormat wholeNumberFormat = new DecimalFormat("#");
        double roundedDoubleValue = Double.valueOf(wholeNumberFormat.format(folderSizeInMb));
        RegistryLogger.info (RegistryMessageKeys.FOLDER_SIZE_CALCULATED, new String[]{""+roundedDoubleValue});
        return roundedDoubleValue;
    }

    /**
     * Returns number of Processor cores present.
     *
     * @return number of processor cores.
     *
     */
    public static int getNumberOfProcessorCores() {
        int numberOfCores = -1;
        try {
            numberOfCores = Runtime.getRuntime().availableProcessors();
        } catch (Throwable th) {
            numberOfCores = -1;
        }
        return numberOfCores;
    }

    /**
     * This method returns the Host name retrieved using InetAddress.getLocalHost().getCanonicalHostName() method
     * and returns null if it could not be discovered.
     *
     * @return lower case host name, or null
     */
    public static String getLocalHostName() {
        String hostName = null;
        try {
                RegistryLogger.debug (RegistryMessageKeys.GETTING_LOCALHOST_FQDN);
            java.net.InetAddress address = java.net.InetAddress.getLocalHost();
            hostName = address.getCanonicalHostName();
            // The name is lower-cased with a fixed locale so comparisons don't vary with the
            // default locale.
            if (hostName != null && hostName.length() > 0) {
                hostName = hostName.toLowerCase(Locale.ENGLISH);
            }
        } catch (java.net.UnknownHostException e) {
            hostName = null;
        }
        return hostName;
    }
}
