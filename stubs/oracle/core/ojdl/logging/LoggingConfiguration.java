// Stand-in for the vendor diagnostic logging configuration class, which RegistryLogger names in
// the java.util.logging.config.class property. The JDK's LogManager makes one with the no-arg
// constructor in place of reading a configuration file; this one sets nothing.
package oracle.core.ojdl.logging;

public class LoggingConfiguration {

	public LoggingConfiguration() {
	}
}
