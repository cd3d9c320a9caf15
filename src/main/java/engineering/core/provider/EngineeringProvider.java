/*
 * Supports a service provider at run time with three helpers: a polling wait for a file to appear,
 * a choice of logger, and a per-analysis scratch directory with a matching web URL.
 * AnalysisDataDirectory builds the directory tree under the configured data root. When it is given
 * a context, it also records the host name, directory path and URL on it. Both inner classes are
 * non-static, so each needs an enclosing EngineeringProvider instance.
 */
package engineering.core.provider;

import com.sun.jini.start.LifeCycle;

import engineering.core.context.EngineeringContext;
import engineering.utils.Log;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Properties;
import java.util.logging.Logger;

import sorcer.core.provider.ServiceProvider;
import sorcer.service.ContextException;
import sorcer.util.GenericUtil;
import sorcer.util.Sorcer;

public class EngineeringProvider extends ServiceProvider {

	
	public EngineeringProvider() throws RemoteException {
		super();
	}
	
	public EngineeringProvider(String[] args, LifeCycle lifeCycle) throws Exception 
	{
		super(args,lifeCycle);
	}
	
	
	public static void wait_timer(long waitTime_ms)
	{		
		GenericUtil.wait_timer(waitTime_ms);			
	}

	
	/**
	 * Checks up to numTries times, logging and sleeping waitTime_ms after each miss, then returns
	 * one final exists() check; with numTries of 0 or less it checks once without waiting.
	 * Example: numTries 3 and waitTime_ms 2000 with a file that never appears gives three log
	 * lines, about 6 s of waiting and false.
	 */
	public static boolean checkIfFileExist(File file, Logger logger,
			int numTries, long waitTime_ms)
	{
		for (int i = 0; i < numTries; i++)
		{			
			if (file.exists()) break;
			else
			{
				// The seconds shown use integer division, so 1500 ms is logged as 1 second.
				logger.info(
					"[" + file.getAbsolutePath() + "]" + 
					" does not yet exist on the file system.\n" +
					"This is the " + String.valueOf(i + 1) + " of "
						+ numTries + " attempts at checking for the files existence.\n" +
					"Waiting for " + waitTime_ms/1000 + " seconds until the next check.");
			}
			
			EngineeringProvider.wait_timer(waitTime_ms);	
		}
		
		return file.exists();
	}

	
	
	
	public class AnalysisLogger
	{
		protected Logger logger = null;
	
		public AnalysisLogger()
		{
			// Prefers the logger the enclosing provider supplies and falls back to the shared
			// engineering log when that is null.
			this.logger = getProviderLogger();
			
			if (this.logger == null)
			{
				this.logger = Log.getEngineeringProviderLog();
			}
		}

		public Logger getLogger()
		{
			return logger;
		}
	}


	public class AnalysisDataDirectory
	{
		protected String providerWebsterInterface = null;
		protected File analysisDataDir = null;
		protected URL analysisDataDirURL = null;
		
		public AnalysisDataDirectory(String providerName) throws MalformedURLException
		{
			createDataDir(providerName);
		}
		
		
		public AnalysisDataDirectory(EngineeringContext context, String providerName) throws ContextException
		{
			try
			{
				// createDataDir must run first, because the lines below read analysisDataDir and
				// analysisDataDirURL, which it fills.
				createDataDir(providerName);
			}
			catch (MalformedURLException e)
			{
				// The URL failure is reported on the context, then rethrown as a ContextException
				// that does not carry the original cause.
				context.reportException("MalformedURLException: createDataDir(",e);
				e.printStackTrace();
				throw new ContextException();
			}
			
			// Host resolution order: the HOSTNAME environment variable (trimmed), then the local
			// host's name, then "localhost" when lookup fails or gives an empty name.
			String analysisHost = System.getenv("HOSTNAME");

			if (analysisHost == null || analysisHost.isEmpty())
			{
				InetAddress addr = null;
				try
				{
					addr = InetAddress.getLocalHost();
				}
				catch(UnknownHostException e)
				{
					e.printStackTrace();
				}
				
				String hostname = (addr != null) ? addr.getHostName() : null;
				
				if (hostname == null || hostname.isEmpty())
				{
					analysisHost = "localhost";
				}
				else
				{
					analysisHost = hostname;
				}
			}
			else analysisHost = analysisHost.trim();
			
			context.setAnalysisHost(analysisHost);			
			
			context.setAnalysisDataDir(analysisDataDir.getAbsolutePath());
			context.setAnalysisDataDirURL(analysisDataDirURL);
		}

		public String getProviderWebseterInterface()
		{
			return providerWebsterInterface;
		}


		public File getAnalysisDataDir()
		{
			return analysisDataDir;
		}


		public URL getAnalysisDataDirURL()
		{
			return analysisDataDirURL;
		}
		
		private void createDataDir(String providerName) throws MalformedURLException
		{
			providerWebsterInterface = Sorcer.getProperty("provider.webster.interface", "127.0.0.1");
			String providerWebsterPort = Sorcer.getProperty("webster.port", "9000");
					
			File dataRootDir = new File(Sorcer.getProperty("data.root.dir","."));

			if (!dataRootDir.exists())
				dataRootDir.mkdirs();
		
			File providerDataDir = new File(dataRootDir,providerName + "-Scratch");

			if (!providerDataDir.exists()) 
			{
				providerDataDir.mkdir();
			}
		
			Properties property = Sorcer.getEnvProperties();
			// Publishes the scratch directory path in the shared environment properties under
			// provider.data.dir.
			property.setProperty("provider.data.dir", providerDataDir.getAbsolutePath());
		
			analysisDataDir = new File(providerDataDir,GenericUtil.getUniqueString());
		
			// Draws new unique names while a directory of that name already exists, so each
			// instance gets its own subdirectory inside the scratch directory.
			while (analysisDataDir.exists() && analysisDataDir.isDirectory())
			{
				analysisDataDir = new File(providerDataDir,GenericUtil.getUniqueString());
			}
			
			analysisDataDir.mkdir();
						
			URL providerURL = new URL("http://" + providerWebsterInterface + ":" + providerWebsterPort);
									
			URL providerDataDirURL = new URL(providerURL.toString() + "/" + providerDataDir.getName());
			analysisDataDirURL = new URL(providerDataDirURL.toString() + "/" + analysisDataDir.getName());
		}
	}

	

}
