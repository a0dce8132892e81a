/*
 * Holds one JDBC connection to the registry database and shares it through a static instance.
 * getInstance either replaces that instance using the given credentials or lazily creates it from
 * RegistryUtils. Callers use it to check for the HSS_COMPONENT table, to run a create, upgrade or
 * drop DDL script chosen by database product, to seed component type rows, and to write the
 * connection details and encrypted password to reg.properties. Every database method goes through
 * getConnection, which reopens a closed connection. createRegistry runs the script as one batch;
 * when a drop script's batch fails, it re-reads the file and runs the statements one by one.
 */
package com.brinera.hit.registry;

import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.hit.registry.utils.CommonUtils;
import com.brinera.hit.registry.utils.RegistryLogger;
import com.brinera.hit.registry.utils.RegistryUnicodeUtil;
import com.brinera.hit.registry.utils.RegistryMessageKeys;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * This class manages a connection to the registry.
 */

final class RegistryConnection {

    /**
     * The managed connection. getConnection replaces it with a fresh one from RegistryUtils when
     * it is found closed.
     */
    private Connection connection;
    /**
     * userName and password are set only by the three-argument constructor, so an instance built
     * by the lazy getInstance holds null for both.
     */
    private String userName;
    private String password;
    /**
     * The shared instance. Each credentialed getInstance call replaces it, and clearInstance
     * resets it to null.
     */
    private static RegistryConnection instance;

    static {
        // Logging is initialized once when the class loads, before any instance can log.
        RegistryLogger.initializeLog();
    }

    /**
     * Used by the lazy getInstance path. Only the connection is stored; the credentials stay null.
     */
    private RegistryConnection(Connection connection){
        try {
            if(this.connection != null && !this.connection.isClosed()){
                this.connection.close();
            }
        } catch (SQLException sqlEx) {
            RegistryLogger.fatal(RegistryMessageKeys.EXCEPTION_WHEN_CLOSING_CONNECTION, sqlEx);
        }
        this.connection = connection;
    }

    private RegistryConnection(Connection connection, String userName,
                               String password){
        this.connection = connection;
        this.userName = userName;
        this.password = password;
    }

    /**
     * Always builds a new instance and discards any earlier one, so the last caller's connection
     * and credentials are the ones kept.
     */
    static synchronized RegistryConnection getInstance(Connection connection, String username, String password){
        instance = new RegistryConnection(connection, username, password);
        return instance;
    }

    /**
     * Creates the instance only on first use or after clearInstance. When RegistryUtils returns no
     * connection, the instance stays null and null is returned, so the next call tries again.
     */
    static synchronized RegistryConnection getInstance() throws RegistryException {
        if(instance == null){
            Connection conn = RegistryUtils.createNewConnection();
            if(conn != null) {
                instance = new RegistryConnection(conn);
            } else{
                instance = null;
            }
        }
        return instance;
    }

    /**
     * Gets the count for the number of rows in the component table so that we know that it exists
     */

    int getRowCount() throws RegistryException {
        // Any SQLException, including one from a missing table, is reported as zero rows. An empty
        // table and an absent one therefore give the same result.
        ResultSet rs = null;
        Statement stmt = null;

        try {
            Connection conn = getConnection();
            stmt = conn.createStatement();

            // The literal is upper-cased before it runs, so the table name sent to the database is
            // HSS_COMPONENT.
            rs = stmt.executeQuery( "select count(*) from hss_component".toUpperCase() );

            // A count(*) query returns exactly one row, so next() is called without checking its
            // result.
            rs.next();
            return rs.getInt(1);
        } catch (SQLException e) {
            RegistryLogger.trace(RegistryMessageKeys.REGISTRY_DOES_NOT_EXIST);
            return 0;

        } finally {
            // Failures while closing are only logged, so the count (or the zero) already chosen is
            // still returned.
            try {
                if ( rs!=null) rs.close();
                if ( stmt!=null) stmt.close();

            } catch (SQLException e) {
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CHECKING_REGISTRY_EXISTS, e);
            }
        }
    }

     /**
      * Returns true whenever the count query succeeds, because a count is never negative. Any
      * SQLException from the query gives false.
      */
     boolean checkRegistryExists() throws RegistryException {
        ResultSet rs = null;
        Statement stmt = null;

        try {
            Connection conn = getConnection();
            stmt = conn.createStatement();

            rs = stmt.executeQuery( "select count(*) from hss_component".toUpperCase() );

            rs.next();
            int rowCount = rs.getInt(1);

            if(rowCount >= 0){
                return true;
            }else {
                return false;
            }
        } catch (SQLException e) {
            RegistryLogger.trace(RegistryMessageKeys.REGISTRY_DOES_NOT_EXIST);
            return false;

        } finally {
            try {
                if ( rs!=null) rs.close();
                if ( stmt!=null) stmt.close();

            } catch (SQLException e) {
                RegistryLogger.error(RegistryMessageKeys.EXCEPTION_WHEN_CHECKING_REGISTRY_EXISTS, e);
            }
        }
    }

    /**
     * Create the registry
     * @param mode used for our whether to create/upgrade/drop a sql file (values 1,2,3 respectively)
     */
    void createRegistry(int mode) throws RegistryException {
        // The mode is logged, then getDDLScript maps it to a script path. The same mode constants
        // choose the verb used in the info message.
        String[] args = {mode + ""};
        RegistryLogger.debug(RegistryMessageKeys.CREATE_REGISTRY_START, args);
        // getDDLScript throws for an unsupported database product, so nothing below runs in that
        // case.
        String ddlScript = getDDLScript(mode);
        // Set only when a drop script's batch fails. It triggers the second,
        // statement-by-statement pass further down.
        boolean deleteBatchFailed = false;
        String regMode = "Creating";
        if(mode == RegistryConstants.SCHEMA_MODE_UPGRADE) regMode = "Upgrading";
        if(mode == RegistryConstants.SCHEMA_MODE_DELETE) regMode = "Dropping";
        String[] args1 = {regMode, ddlScript};
        RegistryLogger.info(RegistryMessageKeys.CREATING_REGISTRY_USING_DDL_FILE, args1);

        Connection conn = getConnection();

        // Start reading the create script
        try {
            // A missing script file surfaces here as FileNotFoundException, which the outer
            // handler rethrows as a RegistryException.
            InputStream is = new FileInputStream(ddlScript);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            // Zero means the whole script is read. For upgrades it is set from the stored schema
            // version so that earlier sections are skipped.
            int baseSchemaVersion = 0;
            int currentSchemaVersion = Integer.parseInt(RegistryConstants.SCHEMA_VERSION_VALUE);
            Statement stmt = null;

            try {

                //Check for schema version changes when upgrading
                if(ddlScript.indexOf("upgrade") > 0){
                    // For an upgrade path, the registry itself is queried for the schemaVersion
                    // property of the shared services product component. If the property is
                    // absent, the base stays zero and the whole script runs.
                    Registry registryLocalInstance = new Registry();
                    Component sharedServicesProductComponent =
                            registryLocalInstance.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
                    String schemaVersionProperty = sharedServicesProductComponent.getPropertyValue("schemaVersion");
                    if(schemaVersionProperty!= null){
                        // A non-numeric property value throws NumberFormatException, which is not
                        // caught in this method.
                        baseSchemaVersion = Integer.parseInt(schemaVersionProperty);
                    }
                }

                String[] arg = {"" + currentSchemaVersion, " " + baseSchemaVersion};
                RegistryLogger.debug(RegistryMessageKeys.SCHEMA_VERSION, arg);

                // Auto-commit is switched off only if it was on, so the batch commits or rolls
                // back as a unit. If the caller already had it off, commit and rollback are left
                // to the caller.
                boolean originalAutoCommitValue = conn.getAutoCommit();

                if ( originalAutoCommitValue ) {
                     conn.setAutoCommit( false );
                }

                stmt = conn.createStatement();
                StringBuffer sb = new StringBuffer();
                String line;
                // Stays false until the section header for the next schema version is seen. It has
                // no effect when the base version is zero.
                boolean isTheFileLocationReached = false;

                if (br != null) {
                    while (br.ready()) {
                        line = br.readLine().trim();
                        if (line == null) {
                            break;
                        }

                        //Read files with create statements for tables newer than the current schema version
                        if( !isTheFileLocationReached && baseSchemaVersion > 0){
                            // Example: with base version 3, every line is skipped until one
                            // starting with #####4. From that line on, all later lines are
                            // processed, including later ##### sections.
                            if(line.startsWith("#####" + (baseSchemaVersion + 1))){
                                isTheFileLocationReached = true;
                            }else{
                                continue;
                            }
                        }

                        // Section headers begin with at least four # signs, so they are dropped
                        // like -- comment lines once the starting section is reached.
                        if (line.startsWith("--") || line.startsWith("####")) {  // ignore comment lines
                            continue;
                        } else if (line.equals("/") || line.equalsIgnoreCase("go") || line.equals(";")) {
                            // A line holding only /, go (any case) or ; ends a statement. The
                            // lines gathered so far, each followed by a space, are decoded by
                            // RegistryUnicodeUtil and added to the batch.
                            String sqlStatement = RegistryUnicodeUtil.decode(sb.toString());
                            String[] args2 = {sqlStatement, "" + sqlStatement.length()};
                            RegistryLogger.trace(RegistryMessageKeys.SCRIPT_LINE_BEING_EXECUTED, args2);
                            // add the sql statement to the batch
                            try {
                                // An addBatch failure is fatal only when the path does not contain
                                // "drop". Otherwise the statement is skipped and the buffer is
                                // still reset.
                                stmt.addBatch(sqlStatement);
                            } catch (SQLException e) {
                                String[] args3 = {ddlScript};
                                RegistryLogger.debug(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTIONG_SCRIPTS, args3, e);
                                // if its a drop script we will just log and continue
                                if(ddlScript.indexOf("drop") < 0){
                                    throw new RegistryException("Unable to create registry.", e);
                                }
                            }
                            sb = new StringBuffer();
                            continue;
                        }
                        // Terminator lines are never appended, so statements are sent without
                        // their trailing / or go. Text after the last terminator is never added to
                        // the batch.
                        sb.append(line).append(" ");
                    }

                    // execute all the statements
                    try {
                        // Nothing reaches the database until this call, so a failure here leaves
                        // every statement of the script uncommitted.
                        stmt.executeBatch();
                    } catch (SQLException e) {
                        RegistryLogger.trace(RegistryMessageKeys.BATCH_ERROR, new String[]{e.getMessage()}, e);
                        // if its a drop script we will just log and continue
                        if(ddlScript.indexOf("drop") < 0){
                            // When auto-commit was originally on, the batch is rolled back and
                            // auto-commit is restored before the exception is thrown. When it was
                            // off, the caller's transaction is left as it is.
                            if ( originalAutoCommitValue ) {
                                conn.rollback();
                                conn.setAutoCommit( true );
                            }
                            throw new RegistryException("Unable to create registry.", e);
                        }
                        // A drop script is rolled back and goes on. Auto-commit is turned back
                        // on here, so the later commit block does nothing further for this
                        // connection. The flag then sends execution to the second pass below,
                        // which runs each statement on its own.
                        if(ddlScript.indexOf("drop") > 0){
                            conn.rollback();
                            conn.setAutoCommit( true );
                            deleteBatchFailed = true;
                            RegistryLogger.debug(RegistryMessageKeys.BATCH_FLAG);

                        }
                    }
                }


                if ( originalAutoCommitValue ) {
                    conn.commit();
                    conn.setAutoCommit( true );
                }
                stmt.close();
                RegistryLogger.info(RegistryMessageKeys.SUCCESSFUL_SCRIPT_EXECUTION);
            } catch (IOException e) {
                String[] argsEx = {ddlScript};
                RegistryLogger.error(RegistryMessageKeys.IO_ERROR_WHEN_EXECUTIONG_SCRIPTS, argsEx, e);
                throw new RegistryException("Problem reading ..." + ddlScript);
            } catch (SQLException e) {
                String[] argsNew = {ddlScript};
                RegistryLogger.debug(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTIONG_SCRIPTS, argsNew, e);
                throw new RegistryException("Unable to create registry.", e);
            } finally {
                try {
                    // The reader, stream and statement are closed here. An exception thrown while
                    // closing replaces any exception already in flight.
                    br.close();

                    is.close();
                    if ( stmt!=null ) stmt.close();
                } catch (IOException e) {
                    throw new RegistryException(e);
                } catch (SQLException e) {
                    throw new RegistryException(e);
                }
            }
        } catch (FileNotFoundException e) {
            String[] argsEx = {ddlScript};
            RegistryLogger.info(RegistryMessageKeys.DDL_FILE_NOT_FOUND, argsEx);
            throw new RegistryException("File[" + ddlScript + "] not found.");
        }

        // Re-reads the script from the start with the same section-skipping rules, but runs each
        // statement immediately. A failing drop statement therefore does not stop the ones after
        // it.
        if(deleteBatchFailed){
            RegistryLogger.debug(RegistryMessageKeys.SQL_EXCUTE);
            try {
                InputStream is = new FileInputStream(ddlScript);
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                int baseSchemaVersion = 0;
                int currentSchemaVersion = Integer.parseInt(RegistryConstants.SCHEMA_VERSION_VALUE);

                try {
                    String line;

                    //Check for schema version changes when upgrading
                    if(ddlScript.indexOf("upgrade") > 0){
                        Registry registryLocalInstance = new Registry();
                        Component sharedServicesProductComponent =
                                registryLocalInstance.lookupComponent(ComponentType.SHARED_SERVICES_PRODUCT);
                        String schemaVersionProperty = sharedServicesProductComponent.getPropertyValue("schemaVersion");
                        if(schemaVersionProperty!= null){
                            baseSchemaVersion = Integer.parseInt(schemaVersionProperty);
                        }
                    }

                    // The first pass turned auto-commit back on before setting the flag, so this
                    // pass switches it off again and commits all successful statements at the end.
                    boolean originalAutoCommitValue = conn.getAutoCommit();

                    if ( originalAutoCommitValue ) {
                        conn.setAutoCommit( false );
                    }
                    Statement stmt = conn.createStatement();
                    boolean isTheFileLocationReached = false;
                    StringBuffer sb = new StringBuffer();

                    if (br != null) {
                        while (br.ready()) {
                            line = br.readLine().trim();

                            if (line == null) {
                                break;
                            }

                            //Read files with create statements for tables newer than the current schema version
                            if( !isTheFileLocationReached && baseSchemaVersion > 0){
                                if(line.startsWith("#####" + (baseSchemaVersion + 1))){
                                    isTheFileLocationReached = true;
                                }else{
                                    continue;
                                }
                            }

                            if (line.startsWith("--") || line.startsWith("####")) {  // ignore comment lines
                                continue;
                            } else if (line.equals("/") || line.equalsIgnoreCase("go") || line.equals(";")) {
                                // The statement text is built and decoded exactly as in the batch
                                // pass, so both passes send the same SQL.
                                String sqlStatement = RegistryUnicodeUtil.decode(sb.toString());
                                String[] argsStatement = {sqlStatement, "" + sqlStatement.length()};
                                RegistryLogger.debug(RegistryMessageKeys.SCRIPT_LINE_BEING_EXECUTED, argsStatement);
                                // execute the sql statement
                                try {
                                    // A failing statement is logged with its text, and the loop
                                    // continues with the next one.
                                    stmt.execute(sqlStatement);
                                } catch (SQLException e) {
                                    String[] args2 = {ddlScript};
                                    RegistryLogger.debug(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTIONG_SCRIPTS, args2, e);
                                    // if its a drop script we will just log and continue
                                    if(ddlScript.indexOf("drop") < 0){
                                        throw new RegistryException("Unable to create registry.", e);
                                    } else {
                                        String[] arg2 = {sqlStatement};
                                        RegistryLogger.debug(RegistryMessageKeys.SQL_EXCUTE_FAILED, arg2);
                                    }
                                }
                                sb = new StringBuffer();
                                continue;
                            }
                            sb.append(line).append(" ");
                        }
                    }
                    // Every statement that succeeded in this pass is committed together here.
                    if ( originalAutoCommitValue ) {
                        conn.commit();
                        conn.setAutoCommit( true );
                    }
                    stmt.close();
                    RegistryLogger.debug(RegistryMessageKeys.SUCCESSFUL_SCRIPT_EXECUTION);
                } catch (IOException e) {
                    String[] argsEx = {ddlScript};
                    RegistryLogger.error(RegistryMessageKeys.IO_ERROR_WHEN_EXECUTIONG_SCRIPTS, argsEx, e);
                    throw new RegistryException("Problem reading create.sql");
                } catch (SQLException e) {
                    String[] argsEx = {ddlScript};
                    RegistryLogger.debug(RegistryMessageKeys.SQL_EXCEPTION_WHEN_EXECUTIONG_SCRIPTS, argsEx, e);
                    throw new RegistryException("Unable to create registry.", e);
                } finally {
                    try {
                        br.close();
                        is.close();
                    } catch (IOException e) {
                        throw new RegistryException(e);
                    }
                }
            } catch (FileNotFoundException e) {
                String[] argsEx = {ddlScript};
                RegistryLogger.info(RegistryMessageKeys.DDL_FILE_NOT_FOUND, argsEx);
                throw new RegistryException("File[" + ddlScript + "] not found.");
            }
        }

         //Add component types when creating or upgrading
        if (mode == RegistryConstants.SCHEMA_MODE_CREATE || mode == RegistryConstants.SCHEMA_MODE_UPGRADE) {
            // Component types are seeded after a create or an upgrade but not after a drop, and
            // only if the script ran without throwing.
            createComponentTypes();
        }
    }

    /**
     * Returns the DDL script for creating the database, depending on the type of server to which we are connecting
     * @throws RegistryException
     */
    private String getDDLScript(int mode) throws RegistryException {
        // The script path is the config tool home, then resources/registry, then the prefix and a
        // database suffix. For example, an upgrade on Oracle gives
        // resources/registry/upgrade_oracle.sql. Any mode other than upgrade or delete uses the
        // create prefix.
        try {
            String resHome = CommonUtils.getConfigToolHome() + "resources" + File.separator + "registry" + File.separator;
            // The product name is matched by substring, tested in the order Oracle, DB2, MySQL,
            // SQL Server; the first match wins.
            String dbName = connection.getMetaData().getDatabaseProductName();
            String prefix = "create";
            if(mode == RegistryConstants.SCHEMA_MODE_UPGRADE) prefix = "upgrade";
            if(mode == RegistryConstants.SCHEMA_MODE_DELETE) prefix = "drop";

            if ( dbName.indexOf("Oracle")>-1 ) {
                return resHome + prefix + "_oracle.sql";
            } else if ( dbName.indexOf("DB2")>-1 ) {
                return resHome + prefix + "_db2.sql";
            } else if ( dbName.indexOf("MySQL")>-1 ) {
                // MySQL is given the same _sqlserver.sql file as SQL Server.
                return resHome + prefix + "_sqlserver.sql";
            } else if ( dbName.indexOf("SQL Server")>-1 ) {
                return resHome + prefix + "_sqlserver.sql";
            } else {
                throw new RegistryException("Unsupported database type,  no DDL script available.");
            }
        } catch (SQLException e) {
            RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_DETERMINING_DDL_SCRIPT, e);
            throw new RegistryException("SQL Exception trying to determine the DDL script for execution. " + e.getMessage());
        } catch (Throwable th) {
            // Every other failure is caught here and rewrapped with its message only, including
            // the unsupported-database RegistryException thrown above.
            RegistryLogger.error(RegistryMessageKeys.EXCEPTION_DETERMINING_DDL_SCRIPT,  th);
            throw new RegistryException("Unexpected Exception trying to determine the DDL script for execution. " + th.getMessage());
        }
    }

    /**
     * Store off the generated connection information into our properties file.
     */
    void store() throws RegistryException {
        RegistryLogger.debug(RegistryMessageKeys.WRITING_PROPERTIES_FILE);
        Properties props = new Properties();
        FileOutputStream fos = null;
        String driver = null;

        try {
            // The key used to encrypt the password is always generated
            String securityEncryptionKey = RegistryUtils.generateSecurityKey();
            RegistryLogger.trace(RegistryMessageKeys.SECURITY_KEY_GENERATED);

            // A null or blank key stops the method before anything is written to the file.
            if(securityEncryptionKey == null || securityEncryptionKey.trim().length() == 0){
                RegistryLogger.error(RegistryMessageKeys.SECURITY_KEY_COULD_NOT_BE_GENERATED);
                throw new RegistryException("Security Key could not be generated for encryption of the password");
            }
            // The URL comes from the live connection's metadata. The driver class is the one
            // DriverManager resolves for that URL.
            props.setProperty("jdbc.url", connection.getMetaData().getURL());
            driver = DriverManager.getDriver(connection.getMetaData().getURL()).getClass().getName();
            props.setProperty("jdbc.driver", driver);
            props.setProperty("username", userName);
            // The key is written to the same file as the password it encrypts, under local.value.
            props.setProperty("local.value", securityEncryptionKey);
            props.setProperty("password", Encrypter.encrypt(password,
                      securityEncryptionKey));
            // This message is logged at debug level before the file is written. The info message
            // near the end follows the actual write.
            RegistryLogger.debug(RegistryMessageKeys.SUCCESSFULLY_WRITTEN_REG_PROPERTIES_FILE);
            // getPersistenceFile makes sure the directory and the reg.properties file exist before
            // the stream opens.
            fos = new FileOutputStream(getPersistenceFile());

            props.store(fos, "");
            fos.close();
            // Credentials go to the secure store only when SecurityUtils reports it is
            // initialized. Failures there are logged without their cause and do not stop store.
            if(SecurityUtils.isCsfInitialized){
                try {
                String jdbcurl = connection.getMetaData().getURL();
                int port = RegistryUtils.getPortFromUrl(jdbcurl);
                SecurityUtils.storeRegistryDataSourceCredentials(jdbcurl, port, userName, password);
                } catch (Throwable th) {
                    RegistryLogger.error(RegistryMessageKeys.SECURITY_CRED_FAILED);
                }
            }

            // The data source is set up last, using the driver class found above and only after
            // the properties file has been written.
            RegistryUtils.initializeDataSource(driver);
            RegistryLogger.info(RegistryMessageKeys.SUCCESSFULLY_WRITTEN_REG_PROPERTIES_FILE);
        } catch (SQLException e) {
            RegistryLogger.info(RegistryMessageKeys.SQL_EXCEPTION_WRITING_TO_REG_PROPERTIES_FILE, e);
            throw new RegistryException(e);
        } catch (Throwable th) {
            RegistryLogger.info(RegistryMessageKeys.EXCEPTION_WRITING_TO_REG_PROPERTIES_FILE, th);
            throw new RegistryException(th);
        }

    }

    /**
     * Returns the file-based reference for this configuration
     */
    private static File getPersistenceFile(){
        // if the <shared_config_if_specified>/registry directory doesn't exist, create it
        String regPropertiesLocation = CommonUtils.getSharedRegPropertiesLocation();
        // reg.properties is appended to the location with no separator, so the location must end
        // with one for the file to land inside the directory.
        File f = new File(regPropertiesLocation);
        String[] args = {regPropertiesLocation};
        if (!f.exists()){

            // Failures to create the directory or the file are only logged, and a File for the
            // path is returned anyway.
            boolean wasDirectoryCreated = f.mkdirs();
            if(wasDirectoryCreated){
                RegistryLogger.debug(RegistryMessageKeys.SUCCESSFULLY_CREATED_DIRECTORY_FOR_REG_PROPERTIES, args);
            }else{
                RegistryLogger.fatal(RegistryMessageKeys.UNABLE_TO_CREATE_DIRECTORY_FOR_REG_PROPERTIES, args);
            }
        } else {
            RegistryLogger.debug(RegistryMessageKeys.REG_PROPERTIES_DIRECTORY_ALREADY_EXISTS, args);
        }

        // if the <shared_config_if_specified>/registry/reg.properties file doesn't exist, create it
        File regpropertiesFile = new File(CommonUtils.getSharedRegPropertiesLocation() + "reg.properties");
        if (!regpropertiesFile.exists()){

            try {
                boolean wasTheFileCreated = regpropertiesFile.createNewFile();
                if(wasTheFileCreated){
                    RegistryLogger.debug(RegistryMessageKeys.SUCCESSFULLY_CREATED_REG_PROPERTIES, args);
                }else{
                    RegistryLogger.fatal(RegistryMessageKeys.UNABLE_TO_CREATE_REG_PROPERTIES, args);
                }
            } catch (IOException ioException) {
                RegistryLogger.fatal(RegistryMessageKeys.UNABLE_TO_CREATE_REG_PROPERTIES, args, ioException);
            }
        } else {
            RegistryLogger.debug(RegistryMessageKeys.REG_PROPERTIES_ALREADY_EXISTS, args);
        }

        // The location is fetched from CommonUtils again rather than reusing
        // regPropertiesLocation.
        return new File(CommonUtils.getSharedRegPropertiesLocation() + "reg.properties");
    }

    /**
     * Returns the connection instance we are managing.
     */
    public Connection getConnection() {
        // A closed connection is replaced by a fresh one from RegistryUtils. Errors are logged
        // rather than thrown, so callers can still receive a closed or null connection.
        try {
            if(connection.isClosed()){
                connection = RegistryUtils.createNewConnection();
            }
        } catch (Throwable e) {
            RegistryLogger.fatal(RegistryMessageKeys.EXCEPTION_WHEN_OBTAINING_NEW_CONNECTION, e);
        }
        if(connection == null) {
            RegistryLogger.fatal(RegistryMessageKeys.NEW_CONNECTION_NOT_OBTAINED);
        }
        return connection;
    }

    /**
     * Removes the instance of this class
     */
    public static void clearInstance(){
         // The next no-argument getInstance builds a new instance from a fresh connection. The old
         // instance's connection is not closed here.
         instance = null;
    }

    String getUserName(){
         return userName;
    }

    String getPassword(){
        return password;
    }

    /**
     * Inserts a row into HSS_COMPONENT_TYPES for each non-blank name in ComponentType.typeNames
     * that is not already stored. Running it after every create or upgrade therefore adds only the
     * missing types.
     */
    void createComponentTypes() throws RegistryException{
        String sqlInsertStatement = null;

        Connection conn = getConnection();
        Statement stmt = null;
        ResultSet rs = null;

        List componentTypeList = new ArrayList();

        try {
            stmt = conn.createStatement();
            //Retrieve already existing component types. This is to ensure that component types are not created multiple times
            rs = stmt.executeQuery("SELECT TYPE_NAME FROM HSS_COMPONENT_TYPES");
            while(rs.next()){
                componentTypeList.add(rs.getString(1));
            }

            String[] componentTypeNames = ComponentType.typeNames;
            String componentTypeName = null;
            // The id is the name's array position plus one, so blank entries leave gaps. For
            // example, the third name always gets id 3, whatever the earlier entries are.
            for(int i = 0, typesLength = componentTypeNames.length; i < typesLength; i++){
                componentTypeName = componentTypeNames[i];
                if(componentTypeName.trim().equals("")){
                    continue;
                }
                // Names are compared with List.contains, so they must equal the stored TYPE_NAME
                // values exactly, including case.
                if(!componentTypeList.contains(componentTypeName)){
                    sqlInsertStatement = "INSERT INTO " +
                                         "HSS_COMPONENT_TYPES(COMPONENT_TYPE_ID, TYPE_NAME) " +
                                         "VALUES(" + (i+1) + ", '" + componentTypeName + "')";
                    String[] args1 = {sqlInsertStatement, "" + sqlInsertStatement.length()};
                    RegistryLogger.trace(RegistryMessageKeys.SCRIPT_LINE_BEING_EXECUTED, args1);
                    // Each insert runs on its own, under whatever auto-commit setting the
                    // connection currently has.
                    stmt.execute(sqlInsertStatement);
                }
            }
            stmt.close();
            RegistryLogger.info("RegistryConnection: The component types supported by Registry are created successfully.");
        } catch (SQLException e) {
            RegistryLogger.error(RegistryMessageKeys.COMP_TYPE_CREATION_FAILED,e);
            throw new RegistryException("Unable to create component types in Registry", e);
        } finally {
            try {
                if ( rs!=null) rs.close();
                if ( stmt!=null) stmt.close();
            } catch (SQLException e) {
                RegistryLogger.error(RegistryMessageKeys.SQL_EXCEPTION_AUTO_COMMIT,e);
                throw new RegistryException("exception when setting auto commit option on the connection "+e.getMessage());
            }
        }
    }
}
