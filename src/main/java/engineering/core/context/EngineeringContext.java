package engineering.core.context;

import java.io.Serializable;
import java.net.URL;
import java.util.Vector;

/**
 * The context of an analysis request: the provider records on it where the analysis data lives,
 * and reports the exceptions it meets, so that the requester can read both back.
 */
public class EngineeringContext implements Serializable {

	private String analysisHost;

	private String analysisDataDir;

	private URL analysisDataDirURL;

	/**
	 * Starts empty, so a context with no reports answers an empty list, never null. Every field
	 * must stay serializable for the context to reach the requester.
	 */
	private Vector<Exception> exceptions = new Vector<Exception>();

	/**
	 * Keeps the exception as the cause of one that carries the message.
	 */
	public void reportException(String message, Throwable e) {
		// The original exception stays reachable through getCause().
		exceptions.add(new Exception(message, e));
	}

	/**
	 * Answers the live list, not a copy.
	 */
	public Vector<Exception> getExceptions() {
		return exceptions;
	}

	public String getAnalysisHost() {
		return analysisHost;
	}

	public void setAnalysisHost(String analysisHost) {
		this.analysisHost = analysisHost;
	}

	public String getAnalysisDataDir() {
		return analysisDataDir;
	}

	public void setAnalysisDataDir(String analysisDataDir) {
		this.analysisDataDir = analysisDataDir;
	}

	public URL getAnalysisDataDirURL() {
		return analysisDataDirURL;
	}

	public void setAnalysisDataDirURL(URL analysisDataDirURL) {
		this.analysisDataDirURL = analysisDataDirURL;
	}
}
