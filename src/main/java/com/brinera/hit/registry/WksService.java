/*
 * Component with a text log level and a boolean run type, each kept as a named property.
 */
package com.brinera.hit.registry;

public interface WksService extends Component
{
	static public final String RUN_TYPE_PROPERTY = "runType";
	static public final String LOG_LEVEL_PROPERTY = "logLevel";

	String getLogLevel();

	boolean getRunType();

	void setLogLevel(String value);

	void setRunType(boolean value);
}
