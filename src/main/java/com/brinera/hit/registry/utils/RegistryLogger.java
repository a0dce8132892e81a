package com.brinera.hit.registry.utils;

import com.brinera.hit.registry.exceptions.RegistryException;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dms.context.ExecutionContext;

/**
 * This utility class provides various logging methods that can be used
 */
public class RegistryLogger {
	private static Logger logger = null;
	private static final String FQCN;
	
	static {

		String propertiesFile = "logging.xml";
		// The registry resources folder under the config tool home is preferred. Only when it does
		// not exist is the folder named by the registryLogConfigLocation system property used.
		String registryLoggerPropDir = CommonUtils.getConfigToolHome() + "resources" + File.separator + "registry" + File.separator;
		if (!(new File(registryLoggerPropDir)).exists()) {
			registryLoggerPropDir = System.getProperty("registryLogConfigLocation") + File.separator;
		}
		String confFile = registryLoggerPropDir + propertiesFile;
		String registryLogDirectory = CommonUtils.getHyperionHome() + File.separator + "logs" + File.separator + "registry";
		
		// Use the ODL logging configuration unless one is already set.
		String odlClass = System.getProperty("java.util.logging.config.class");
	    // The JDK LogManager reads java.util.logging.config.class when it first initializes, so
	    // these properties must be set before the first Logger call below. A value set by the
	    // launching process wins; this block only fills in blanks.
	    if (odlClass == null || odlClass.length() == 0) {
	        System.setProperty("java.util.logging.config.class",
	                "oracle.core.ojdl.logging.LoggingConfiguration");
	    }
	    
	    String logConfigFile = System.getProperty("oracle.core.ojdl.logging.config.file");
	    // An explicit ODL config file from the command line is kept; otherwise logging.xml in the
	    // chosen folder is used.
	    if (logConfigFile == null || logConfigFile.length() == 0) {
	    	System.setProperty("oracle.core.ojdl.logging.config.file", confFile);
	    }
		
	    
		// All registry output goes through this single named logger, so its level set by
		// setLogLevel controls every method here.
		logger = Logger.getLogger("oracle.EPMREG.REG");
		FQCN = RegistryLogger.class.getName();
	}
	
	private static String ERROR_KEY_PREFIX = "EPMREG-";
	private static String ERROR_ARG_PREFIX = "error.reg.arg.";
	
	public static final int TRACE_LEVEL = Level.FINEST.intValue();
	public static final int DEBUG_LEVEL = Level.FINE.intValue();
	public static final int INFO_LEVEL = Level.INFO.intValue();
	public static final int CONFIG_LEVEL = Level.CONFIG.intValue();
	public static final int WARN_LEVEL = Level.WARNING.intValue();
	public static final int ERROR_LEVEL = Level.SEVERE.intValue();
	/**
	 * FATAL sits just above SEVERE. With SEVERE at 1000, FATAL is 1100, so any handler that passes
	 * SEVERE also passes FATAL.
	 */
	public static final int FATAL_LEVEL = Level.SEVERE.intValue() + 100;
	
	/**
	 * This has the same numeric value as FATAL_LEVEL, so logger.isLoggable and setLogLevel treat
	 * the two alike.
	 */
	public static final Level REGISTRY_FATAL_LEVEL = new RegistryLevel("FATAL", FATAL_LEVEL);
	
	/**
	 * This value is read only by isEnabledFor and is not consulted by the logger's own isLoggable
	 * checks.
	 */
	private static int registryLogLevel = INFO_LEVEL;
	
	
	
	/**
	 * This is the log initialization method that can be used by configuration utilities
	 */
	public static void initializeLog() {
	}
	
		
	public static boolean isTraceEnabled() {
		return logger.isLoggable(Level.FINEST);
	}
	public static boolean isDebugEnabled() {
		return logger.isLoggable(Level.FINE);
	}
	public static boolean isInfoEnabled() {
		return logger.isLoggable(Level.INFO);
	}
	public static boolean isConfigEnabled() {
		return logger.isLoggable(Level.CONFIG);
	}
	public static boolean isWarnEnabled() {
		return logger.isLoggable(Level.WARNING);
	}
	public static boolean isErrorEnabled() {
		return logger.isLoggable(Level.SEVERE);
	}
	public static boolean isFatalEnabled() {
		return logger.isLoggable(REGISTRY_FATAL_LEVEL);
	}
	
	
	/**
	 * The check compares against registryLogLevel, the last level setLogLevel accepted, not
	 * against the logger's level. For example, with INFO (800) set, WARN (900) is enabled and
	 * DEBUG (500) is not.
	 */
	public static boolean isEnabledFor(int logLevel) {
		boolean enabled = false;
		if (registryLogLevel <= logLevel) {
			enabled = true;
		}
		return enabled;
	}
	
	
	/**
	 * This logging method logs the throwable object according to the level passed
	 * 
	 * @param logLevel
	 */
	public static void log(String callerFQCN, int logLevel, Throwable throwable) {
		
		// Only the seven public level constants are mapped; any other int is silently dropped. The
		// same holds for the three overloads below.
		if ( TRACE_LEVEL == logLevel) {
			log(callerFQCN, Level.FINEST, throwable);
		} else if (DEBUG_LEVEL == logLevel) {
			log(callerFQCN, Level.FINE, throwable);
		} else if (INFO_LEVEL == logLevel) {
			log(callerFQCN, Level.INFO, throwable);
		} else if (CONFIG_LEVEL == logLevel) {
			log(callerFQCN, Level.CONFIG, throwable);
		} else if (WARN_LEVEL == logLevel) {
			log(callerFQCN, Level.WARNING, throwable);
		} else if (ERROR_LEVEL == logLevel) {
			log(callerFQCN, Level.SEVERE, throwable);
		} else if (FATAL_LEVEL == logLevel) {
			log(callerFQCN, REGISTRY_FATAL_LEVEL, throwable);
		}
	}
	
	
	/**
	 * This logging method logs the message key according to the log level passed
	 * 
	 * @param logLevel
	 */
	public static void log(String callerFQCN, int logLevel, Object obj) { 
		
		
		// TRACE and DEBUG pass this class's name instead of callerFQCN. The caller name is not
		// used downstream either way, because the source is taken from the stack.
		if ( TRACE_LEVEL == logLevel) {
			log(FQCN, Level.FINEST, obj);
		} else if (DEBUG_LEVEL == logLevel) {
			log(FQCN, Level.FINE, obj);
		} else if (INFO_LEVEL == logLevel) {
			log(callerFQCN, Level.INFO, obj);
		} else if (CONFIG_LEVEL == logLevel) {
			log(callerFQCN, Level.CONFIG, obj);
		} else if (WARN_LEVEL == logLevel) {
			log(callerFQCN, Level.WARNING, obj);
		} else if (ERROR_LEVEL == logLevel) {
			log(callerFQCN, Level.SEVERE, obj);
		} else if (FATAL_LEVEL == logLevel) {
			log(callerFQCN, REGISTRY_FATAL_LEVEL, obj);
		}
	}
	
	
	/**
	 * This logging method logs the message key and arguments according to the log level passed
	 * 
	 * @param logLevel
	 * @param obj
	 * @param args
	 */
	public static void log(String callerFQCN, int logLevel, Object obj, Object[] args) {
		
		if ( TRACE_LEVEL == logLevel) {
			log(FQCN, Level.FINEST, obj, args);
		} else if (DEBUG_LEVEL == logLevel) {
			log(FQCN, Level.FINE, obj, args);
		} else if (INFO_LEVEL == logLevel) {
			log(callerFQCN, Level.INFO, obj, args);
		} else if (CONFIG_LEVEL == logLevel) {
			log(callerFQCN, Level.CONFIG, obj, args);
		} else if (WARN_LEVEL == logLevel) {
			log(callerFQCN, Level.WARNING, obj, args);
		} else if (ERROR_LEVEL == logLevel) {
			log(callerFQCN, Level.SEVERE, obj, args);
		} else if (FATAL_LEVEL == logLevel) {
			log(callerFQCN, REGISTRY_FATAL_LEVEL, obj, args);
		}
	}
	
	
	/**
	 * This logging method logs the message key and an error according to the log level passed
	 * 
	 * @param logLevel
	 * @param obj
	 * @param throwable
	 */
	public static void log(String callerFQCN, int logLevel, Object obj, Throwable throwable) {
		
		if ( TRACE_LEVEL == logLevel) {
			log(callerFQCN, Level.FINEST, obj, throwable);
		} else if (DEBUG_LEVEL == logLevel) {
			log(callerFQCN, Level.FINE, obj, throwable);
		} else if (INFO_LEVEL == logLevel) {
			log(callerFQCN, Level.INFO, obj, throwable);
		} else if (CONFIG_LEVEL == logLevel) {
			log(callerFQCN, Level.CONFIG, obj, throwable);
		} else if (WARN_LEVEL == logLevel) {
			log(callerFQCN, Level.WARNING, obj, throwable);
		} else if (ERROR_LEVEL == logLevel) {
			log(callerFQCN, Level.SEVERE, obj, throwable);
		} else if (FATAL_LEVEL == logLevel) {
			log(callerFQCN, REGISTRY_FATAL_LEVEL, obj, throwable);
		}
	}
	
	
	/**
	 * This logging method logs the throwable object according to the level passed
	 * 
	 * @param logLevel
	 */
	private static void log(String callerFQCN, Level logLevel, Throwable throwable) {
		
		if (logger.isLoggable(logLevel)) {
			// Frame 0 is this method and frame 1 is the public wrapper, so frame 2 is the user's
			// code. This only holds while exactly one wrapper sits between the caller and here;
			// adding another layer shifts the reported source.
			StackTraceElement trace[] = (new Throwable()).getStackTrace();
			String className = trace[2].getClassName();
		    String methodName = trace[2].getMethodName();				
			
			// WARNING (900) and above use the error bundle, and INFO (800) and below use the debug
			// bundle. No standard level falls between them, so the last branch is reached only by
			// custom levels from 801 to 899. CONFIG (700) therefore goes to the debug bundle.
			if (logLevel.intValue() >= WARN_LEVEL) {
				logger.logrb(logLevel, className, methodName, RegistryMessageKeys.errorMessageBundleName, ERROR_KEY_PREFIX + RegistryMessageKeys.GENERAL_EXCEPTION, throwable);
			} else if (logLevel.intValue() <= INFO_LEVEL) {
				logger.logrb(logLevel, className, methodName, RegistryMessageKeys.debugMessageBundleName, ERROR_KEY_PREFIX + RegistryMessageKeys.UNEXPECTED_EXCEPTION, throwable);
			} else {
				logger.logrb(logLevel, className, methodName, RegistryMessageKeys.logMessageBundleName, ERROR_KEY_PREFIX + RegistryMessageKeys.GENERAL_EXCEPTION, throwable);
			}
		}
	}
	
	
	private static void log(String callerFQCN, Level logLevel, Object obj, Throwable throwable) {

		if (logger.isLoggable(logLevel)) {
			StackTraceElement trace[] = (new Throwable()).getStackTrace();
			String className = trace[2].getClassName();
		    String methodName = trace[2].getMethodName();
			// Keys are prefixed and trimmed, so " 52000 " becomes "EPMREG-52000". A null msgKey
			// throws NullPointerException here.
			String message = ERROR_KEY_PREFIX + obj.toString().trim();	
			
			if (logLevel.intValue() >= WARN_LEVEL) {
				logger.logrb(logLevel, className, methodName, RegistryMessageKeys.errorMessageBundleName, message, throwable);
			} else if (logLevel.intValue() <= INFO_LEVEL) {
				logger.logrb(logLevel, className, methodName, RegistryMessageKeys.debugMessageBundleName, message, throwable);
			} else {
				logger.logrb(logLevel, className, methodName, RegistryMessageKeys.logMessageBundleName, message, throwable);
			}
		}
	}
		
	
	private static void log(String callerFQCN, Level logLevel, Object obj) {

		
		// Unlike the throwable overloads, this one logs with no level check; the public wrappers do
		// the level gating.
		StackTraceElement trace[] = (new Throwable()).getStackTrace();
		
		String className = trace[2].getClassName();
		
	    String methodName = trace[2].getMethodName();
		
	    String message = ERROR_KEY_PREFIX + obj.toString().trim();	
		
		
		// The bundle is chosen the same way as for throwables: WARNING and up use
		// RegistryLogMessages, INFO and below use RegistryDebugMessages.
		if (logLevel.intValue() >= WARN_LEVEL) {
			logger.logrb(logLevel, className, methodName, RegistryMessageKeys.errorMessageBundleName, message);
		} else if (logLevel.intValue() <= INFO_LEVEL) {
			logger.logrb(logLevel, className, methodName, RegistryMessageKeys.debugMessageBundleName, message);
		} else {
			logger.logrb(logLevel, className, methodName, RegistryMessageKeys.logMessageBundleName, message);
		}

	}
	
	
	private static void log(String callerFQCN, Level logLevel, Object obj, Object[] args) {

		
		StackTraceElement trace[] = (new Throwable()).getStackTrace();
		
		String className = trace[2].getClassName();
		
	    String methodName = trace[2].getMethodName();
		
	    String message = ERROR_KEY_PREFIX + obj.toString().trim();	
		
		
		if (logLevel.intValue() >= WARN_LEVEL) {
			// The args fill the {n} placeholders of the bundle text for the key.
			logger.logrb(logLevel, className, methodName, RegistryMessageKeys.errorMessageBundleName, message, args);
		} else if (logLevel.intValue() <= INFO_LEVEL) {
			logger.logrb(logLevel, className, methodName, RegistryMessageKeys.debugMessageBundleName, message, args);
		} else {
			logger.logrb(logLevel, className, methodName, RegistryMessageKeys.logMessageBundleName, message, args);
		}
	}
	
	
	/**
	 * This method can be used to set the log level to the integer value passed
	 * 
	 * @param logLevel
	 * @throws RegistryException
	 */
	public static void setLogLevel(int logLevel) throws RegistryException {
		
		boolean allowedLevel = true;
		
		// Only the seven exact constants are accepted. For example, 850 or the -1 from
		// getLogLevelAsInt raises "Illegal Log Level".
		if ( !( (logLevel == TRACE_LEVEL) || (logLevel == DEBUG_LEVEL) || (logLevel == INFO_LEVEL) || (logLevel == CONFIG_LEVEL) 
				|| (logLevel == WARN_LEVEL) || (logLevel == ERROR_LEVEL) || (logLevel == FATAL_LEVEL) ) ) {
			allowedLevel = false;
		}
		
		if (! allowedLevel) {
			throw new RegistryException("Illegal Log Level");
		}
		
		registryLogLevel = logLevel;
		
		// The logger level is changed only after validation passes, so an illegal value leaves the
		// logger level unchanged.
		if ( TRACE_LEVEL == logLevel) {
			logger.setLevel(Level.FINEST);
		} else if (DEBUG_LEVEL == logLevel) {
			logger.setLevel(Level.FINE);
		} else if (INFO_LEVEL == logLevel) {
			logger.setLevel(Level.INFO);
		} else if (CONFIG_LEVEL == logLevel) {
			logger.setLevel(Level.CONFIG);
		} else if (WARN_LEVEL == logLevel) {
			logger.setLevel(Level.WARNING);
		} else if (ERROR_LEVEL == logLevel) {
			logger.setLevel(Level.SEVERE);
		} else if (FATAL_LEVEL == logLevel) {
			logger.setLevel(REGISTRY_FATAL_LEVEL);
		}
	}
	
	/**
	 * This method can be used to set the log level to the string value passed
	 * 
	 * @param logLevel
	 * @throws RegistryException
	 */
	public static void setLogLevel(String logLevel) throws RegistryException {
		// An unknown or null name maps to -1, which setLogLevel rejects with RegistryException.
		int level = getLogLevelAsInt(logLevel);
		setLogLevel(level);
	}
	
	/**
	 * This method returns the equivalent integer value of the string passed as logLevel
	 * 
	 * @param logLevel
	 * @return
	 */
	public static int getLogLevelAsInt(String logLevel) {
		// -1 matches no level constant, so it signals an unrecognized name. Matching ignores case,
		// so "warn" and "WARN" both give 900.
		int logInt = -1;
		
		if (null != logLevel) {
			if ( logLevel.equalsIgnoreCase("TRACE") ) {
				logInt = TRACE_LEVEL;
			} else if (logLevel.equalsIgnoreCase("DEBUG")) {
				logInt = DEBUG_LEVEL;
			} else if (logLevel.equalsIgnoreCase("INFO")) {
				logInt = INFO_LEVEL;
			} else if (logLevel.equalsIgnoreCase("CONFIG")) {
				logInt = CONFIG_LEVEL;
			} else if (logLevel.equalsIgnoreCase("WARN")) {
				logInt = WARN_LEVEL;
			} else if (logLevel.equalsIgnoreCase("ERROR")) {
				logInt = ERROR_LEVEL;
			} else if (logLevel.equalsIgnoreCase("FATAL")) {
				logInt = FATAL_LEVEL;
			}
			
		}
		return logInt;
		
	}
	
	/**
	 * This method is used to initialize the execution context.
	 */
	public static void initializeExecutionContext() {
		// The call is made for its side effect of creating the DMS execution context on the
		// current thread; the return value is not needed.
		ExecutionContext.get();
	}
	
	
	// ------------------------------------------TRACE METHODS-------------------------------------------------------------------------//

	/**
	 * This method can be used to log a trace message with the message key passed
	 * 
	 * @param msgKey
	 */
	public static void trace(Object msgKey) {
		if (isTraceEnabled()) {
			log(FQCN, Level.FINEST, msgKey);	
		}
	}
	
	
	/**
	 * This method can be used to log a trace message with the message key and arguments passed
	 * 
	 * @param msgKey
	 * @param args
	 */
	public static void trace(Object msgKey, Object[] args) {
		if (isTraceEnabled()) {
			log(FQCN, Level.FINEST, msgKey, args);
		}
	}
	
	
	
	/**
	 * This method can be used to log a trace message with the message key, arguments and error object passed
	 * 
	 * @param msgKey
	 * @param args
	 * @param throwable
	 */
	public static void trace(Object msgKey, Object[] args, Throwable throwable) {
		// The keyed message and the throwable are written as two separate records. Here the
		// throwable goes through trace(Throwable), which logs its message text as the key.
		if (isTraceEnabled()) {
			log(FQCN, Level.FINEST, msgKey, args);
			trace(throwable);
		}
	}
	
	
	/**
	 * This method can be used to log an error to the trace log that was raised
	 * 
	 * @param throwable
	 */
	public static void trace(Throwable throwable) {
		// The message key is the throwable's own getMessage(), which is looked up in the debug
		// bundle and may be null or not a key at all.
		if (isTraceEnabled()) {
			StackTraceElement trace[] = (new Throwable()).getStackTrace();
			String className = "";
			String methodName = "";
			// Frame 2 is the caller of the public method. When the stack is shorter, frame 1 is
			// used so indexing cannot fail.
			if (trace.length >= 3) {	
				className = trace[2].getClassName();
			    methodName = trace[2].getMethodName();
			} else {
				className = trace[1].getClassName();
			    methodName = trace[1].getMethodName();
			}
			logger.logrb(Level.FINEST, className, methodName, 
					RegistryMessageKeys.debugMessageBundleName, throwable.getMessage(), throwable);
        }
	}
	
	
	/**
	 * This method can be used to log a trace message with the message key and an error that was raised for the operation
	 * 
	 * @param msgKey
	 * @param throwable
	 */
	public static void trace(Object msgKey, Throwable throwable) {
		if (isTraceEnabled()) {
			log(FQCN, Level.FINEST, msgKey, throwable);
		}
	}
	

	// ------------------------------------------DEBUG METHODS-------------------------------------------------------------------------//


	/**
	 * This method can be used to log a debug message with the message key passed
	 * 
	 * @param msgKey
	 */
	public static void debug(Object msgKey) {
		if (isDebugEnabled()) {
			log(FQCN, Level.FINE, msgKey);	
		}
	}
	
	
	/**
	 * This method can be used to log a debug message with the message key and arguments passed
	 * 
	 * @param msgKey
	 * @param arguments
	 */
	public static void debug(Object msgKey, Object[] arguments) {
		if (isDebugEnabled()) {
			log(FQCN, Level.FINE, msgKey, arguments);
		}
	}
	
	
	/**
	 * This method can be used to log a debug message with the message key, arguments and error object passed
	 * 
	 * @param msgKey
	 * @param args
	 * @param throwable
	 */
	public static void debug(Object msgKey, Object[] args, Throwable throwable) {
		if (isDebugEnabled()) {
			log(FQCN, Level.FINE, msgKey, args);
			debug(throwable);
		}
	}
	
	
	/**
	 * This method can be used to log an error to the debug log that was raised
	 * 
	 * @param throwable
	 */
	public static void debug(Throwable throwable) {
		if (isDebugEnabled()) {
			StackTraceElement trace[] = (new Throwable()).getStackTrace();
			String className = "";
			String methodName = "";
			if (trace.length >= 3) {	
				className = trace[2].getClassName();
			    methodName = trace[2].getMethodName();
			} else {
				className = trace[1].getClassName();
			    methodName = trace[1].getMethodName();
			}
			logger.logrb(Level.FINE, className, methodName, 
					RegistryMessageKeys.debugMessageBundleName, throwable.getMessage(), throwable);
        }
	}
	
	
	/**
	 * This method can be used to log a debug message with the message key and an error that was raised for the operation
	 * 
	 * @param msgKey
	 * @param throwable
	 */
	public static void debug(Object msgKey, Throwable throwable) {
		if (isDebugEnabled()) {
			log(FQCN, Level.FINE, msgKey, throwable);
		}
	}
	
	//--------------------------------INFO LEVEL LOG METHODS-------------------------------------------------------------------------//
	
	/**
	 * This method can be used to log a info message with the message key passed
	 * 
	 * @param msgKey
	 */
	public static void info(Object msgKey) {
		if (isInfoEnabled()) {
			log(FQCN, Level.INFO, msgKey);	
		}
	}
	
	
	/**
	 * This method can be used to log a info message with the message key and arguments passed
	 * 
	 * @param msgKey
	 * @param arguments
	 */
	public static void info(Object msgKey, Object[] arguments) {
		if (isInfoEnabled()) {
			log(FQCN, Level.INFO, msgKey, arguments);
		}
	}
	
	
	/**
	 * This method can be used to log a info message with the message key, arguments and error object passed
	 * 
	 * @param msgKey
	 * @param args
	 * @param throwable
	 */
	public static void info(Object msgKey, Object[] args, Throwable throwable) {
		if (isInfoEnabled()) {
			log(FQCN, Level.INFO, msgKey, args);
			log(FQCN, Level.INFO, throwable);
		}
	}
	
	
	/**
	 * This method can be used to log an error to the info log that was raised
	 * 
	 * @param throwable
	 */
	public static void info(Throwable throwable) {
		if (isInfoEnabled()) {
			log(FQCN, Level.INFO, throwable);
        }
	}
	
	
	/**
	 * This method can be used to log a info message with the message key and an error that was raised for the operation
	 * 
	 * @param msgKey
	 * @param throwable
	 */
	public static void info(Object msgKey, Throwable throwable) {
		if (isInfoEnabled()) {
			log(FQCN, Level.INFO, msgKey, throwable);
		}
	}
	
	
	//--------------------------------CONFIG LEVEL LOG METHODS-------------------------------------------------------------------------//
	
	/**
	 * This method can be used to log a config message with the message key passed
	 * 
	 * @param msgKey
	 */
	public static void config(Object msgKey) {
		if (isConfigEnabled()) {
			log(FQCN, Level.CONFIG, msgKey);	
		}
	}
	
	
	/**
	 * This method can be used to log a config message with the message key and arguments passed
	 * 
	 * @param msgKey
	 * @param arguments
	 */
	public static void config(Object msgKey, Object[] arguments) {
		if (isConfigEnabled()) {
			log(FQCN, Level.CONFIG, msgKey, arguments);
		}
	}
	
	
	/**
	 * This method can be used to log a config message with the message key, arguments and error object passed
	 * 
	 * @param msgKey
	 * @param args
	 * @param throwable
	 */
	public static void config(Object msgKey, Object[] args, Throwable throwable) {
		if (isConfigEnabled()) {
			log(FQCN, Level.CONFIG, msgKey, args);
			log(FQCN, Level.CONFIG, throwable);
		}
	}
	
	
	/**
	 * This method can be used to log an error to the config log that was raised
	 * 
	 * @param throwable
	 */
	public static void config(Throwable throwable) {
		if (isConfigEnabled()) {
			log(FQCN, Level.CONFIG, throwable);
        }
	}
	
	
	/**
	 * This method can be used to log a config message with the message key and an error that was raised for the operation
	 * 
	 * @param msgKey
	 * @param throwable
	 */
	public static void config(Object msgKey, Throwable throwable) {
		if (isConfigEnabled()) {
			log(FQCN, Level.CONFIG, msgKey, throwable);
		}
	}
	
	
	//--------------------------------WARN LEVEL LOG METHODS-------------------------------------------------------------------------//
	
	/**
	 * This method can be used to log a warn message with the message key passed
	 * 
	 * @param msgKey
	 */
	public static void warn(Object msgKey) {
		if (isWarnEnabled()) {
			log(FQCN, Level.WARNING, msgKey);	
		}
	}
	
	
	/**
	 * This method can be used to log a warn message with the message key and arguments passed
	 * 
	 * @param msgKey
	 * @param arguments
	 */
	public static void warn(Object msgKey, Object[] arguments) {
		if (isWarnEnabled()) {
			log(FQCN, Level.WARNING, msgKey, arguments);
		}
	}
	
	
	/**
	 * This method can be used to log a warn message with the message key, arguments and error object passed
	 * 
	 * @param msgKey
	 * @param args
	 * @param throwable
	 */
	public static void warn(Object msgKey, Object[] args, Throwable throwable) {
		if (isWarnEnabled()) {
			log(FQCN, Level.WARNING, msgKey, args);
			log(FQCN, Level.WARNING, throwable);
		}
	}
	
	
	/**
	 * This method can be used to log an error to the warn log that was raised
	 * 
	 * @param throwable
	 */
	public static void warn(Throwable throwable) {
		if (isWarnEnabled()) {
			log(FQCN, Level.WARNING, throwable);
        }
	}
	
	
	/**
	 * This method can be used to log a warn message with the message key and an error that was raised for the operation
	 * 
	 * @param msgKey
	 * @param throwable
	 */
	public static void warn(Object msgKey, Throwable throwable) {
		if (isWarnEnabled()) {
			log(FQCN, Level.WARNING, msgKey, throwable);
		}
	}
	
	
	
	//--------------------------------ERROR LEVEL LOG METHODS-------------------------------------------------------------------------//
	
	/**
	 * This method can be used to log a error message with the message key passed
	 * 
	 * @param msgKey
	 */
	public static void error(Object msgKey) {
		// ERROR and FATAL methods do not check the level first; filtering is left to the logger
		// and handlers.
		log(FQCN, Level.SEVERE, msgKey);	
	}
	
	
	/**
	 * This method can be used to log a error message with the message key and arguments passed
	 * 
	 * @param msgKey
	 * @param arguments
	 */
	public static void error(Object msgKey, Object[] arguments) {
		log(FQCN, Level.SEVERE, msgKey, arguments);
	}
	
	
	/**
	 * This method can be used to log a error message with the message key, arguments and error object passed
	 * 
	 * @param msgKey
	 * @param args
	 * @param throwable
	 */
	public static void error(Object msgKey, Object[] args, Throwable throwable) {
		log(FQCN, Level.SEVERE, msgKey, args);
		log(FQCN, Level.SEVERE, throwable);
	}
	
	
	/**
	 * This method can be used to log an error to the error log that was raised
	 * 
	 * @param throwable
	 */
	public static void error(Throwable throwable) {
			log(FQCN, Level.SEVERE, throwable);
	}
	
	
	/**
	 * This method can be used to log a error message with the message key and an error that was raised for the operation
	 * 
	 * @param msgKey
	 * @param throwable
	 */
	public static void error(Object msgKey, Throwable throwable) {
		log(FQCN, Level.SEVERE, msgKey, throwable);
	}
	
	
	//--------------------------------FATAL LEVEL LOG METHODS-------------------------------------------------------------------------//
	
	/**
	 * This method can be used to log a fatal message with the message key passed
	 * 
	 * @param msgKey
	 */
	public static void fatal(Object msgKey) {
		log(FQCN, REGISTRY_FATAL_LEVEL, msgKey);	
	}
	
	
	/**
	 * This method can be used to log a fatal message with the message key and arguments passed
	 * 
	 * @param msgKey
	 * @param arguments
	 */
	public static void fatal(Object msgKey, Object[] arguments) {
		log(FQCN, REGISTRY_FATAL_LEVEL, msgKey, arguments);
	}
	
	
	/**
	 * This method can be used to log a fatal message with the message key, arguments and error object passed
	 * 
	 * @param msgKey
	 * @param args
	 * @param throwable
	 */
	public static void fatal(Object msgKey, Object[] args, Throwable throwable) {
		log(FQCN, REGISTRY_FATAL_LEVEL, msgKey, args);
		log(FQCN, REGISTRY_FATAL_LEVEL, throwable);
	}
	
	
	/**
	 * This method can be used to log an error to the fatal log that was raised
	 * 
	 * @param throwable
	 */
	public static void fatal(Throwable throwable) {
			log(FQCN, REGISTRY_FATAL_LEVEL, throwable);
	}
	
	
	/**
	 * This method can be used to log a fatal message with the message key and an error that was raised for the operation
	 * 
	 * @param msgKey
	 * @param throwable
	 */
	public static void fatal(Object msgKey, Throwable throwable) {
		log(FQCN, REGISTRY_FATAL_LEVEL, msgKey, throwable);
	}
	
	
	
	//--------------------------------STANDARD LOG METHODS-------------------------------------------------------------------------//

	
	public static void logWriteOp(String operationType, String componentName, String propertyName, String propertyValue) {
		if ( isInfoEnabled() ) {
			// The key is "52000", logged as EPMREG-52000 with one argument built from the
			// operation, component, property name and masked value.
			log(FQCN, Level.INFO, RegistryMessageKeys.WRITE_OP,
					new String[] { operationType + ": Component- " + componentName + ", Property Name- " + propertyName + ", Property Value- " + shadowPassword(propertyName, propertyValue) } );
		}
	}
	
	
	/**
	 * Any property name containing "key" or "password", in any case (e.g. "DbPassword", "apiKey"),
	 * has its value replaced with asterisks. A null name leaves the value unmasked.
	 */
	private static String shadowPassword(String key, String value) {
		if ( null != key && 
				( key.toLowerCase().contains("key") || key.toLowerCase().contains("password") ) ) {
			return "************";
		}
		return value;
	}

}
