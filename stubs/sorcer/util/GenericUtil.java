// Stand-in for the provider framework's utility class: only the members this project calls.
package sorcer.util;

import java.util.UUID;

public class GenericUtil {

	public static void wait_timer(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * A new unique string on every call.
	 */
	public static String getUniqueString() {
		return UUID.randomUUID().toString();
	}
}
