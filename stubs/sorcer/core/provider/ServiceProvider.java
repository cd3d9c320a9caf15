// Stand-in for the provider framework's base class of service providers; the framework itself is
// not served by any registry here. It holds only what this project calls.
package sorcer.core.provider;

import java.rmi.RemoteException;
import java.util.logging.Logger;

import com.sun.jini.start.LifeCycle;

public class ServiceProvider {

	public ServiceProvider() throws RemoteException {
	}

	/**
	 * The host's starter creates a provider with its command line and life cycle.
	 */
	public ServiceProvider(String[] args, LifeCycle lifeCycle) throws Exception {
	}

	/**
	 * This stand-in configures no provider logger, so it answers null.
	 */
	public Logger getProviderLogger() {
		return null;
	}
}
