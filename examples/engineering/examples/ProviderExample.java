package engineering.examples;

import java.io.File;
import java.util.logging.Logger;

import com.sun.jini.start.LifeCycle;

import engineering.core.context.EngineeringContext;
import engineering.core.provider.EngineeringProvider;

/**
 * Does the host's part: creates the provider as the starter does, then makes an analysis directory
 * for the provider name in args[0] and polls for each file named after it.
 */
public class ProviderExample {

	public static void main(String[] args) throws Exception {
		// The life cycle answers true to every unregister call, so the provider runs without a
		// starter behind it.
		LifeCycle lifeCycle = impl -> true;
		EngineeringProvider provider = new EngineeringProvider(args, lifeCycle);
		EngineeringContext context = new EngineeringContext();
		// AnalysisDataDirectory is an inner class, so it needs this provider. It records the host,
		// directory and URL on the context.
		provider.new AnalysisDataDirectory(context, args[0]);
		System.out.println("host = " + context.getAnalysisHost());
		System.out.println("directory = " + context.getAnalysisDataDir());
		System.out.println("URL = " + context.getAnalysisDataDirURL());
		Logger logger = provider.new AnalysisLogger().getLogger();
		logger.info("analysis directory made for " + args[0]);
		for (int i = 1; i < args.length; i++) {
			File file = new File(args[i]);
			// Each argument after the first is polled for two tries. A file still missing logs one
			// miss per try and prints false.
			System.out.println(file + " exists: " + EngineeringProvider.checkIfFileExist(file, logger, 2, 1000));
		}
	}
}
