package engineering.utils;

import java.util.logging.Logger;

/**
 * Shared loggers of the engineering code.
 */
public class Log {

	/**
	 * Kept in a static field so that every caller, AnalysisLogger among them, gets this same
	 * instance.
	 */
	private static final Logger engineeringProviderLog = Logger.getLogger("engineering.provider");

	public static Logger getEngineeringProviderLog() {
		return engineeringProviderLog;
	}
}
