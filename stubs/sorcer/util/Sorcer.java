// Stand-in for the provider framework's environment: its properties fall back to the JVM's system
// properties, so each can be set on the command line with -D.
package sorcer.util;

import java.util.Properties;

public class Sorcer {

	private static final Properties envProperties = new Properties(System.getProperties());

	public static Properties getEnvProperties() {
		return envProperties;
	}

	public static String getProperty(String key, String defaultValue) {
		return envProperties.getProperty(key, defaultValue);
	}
}
