/*
 * Exercises the provider's analysis data directory, its file polling and its analysis logger, with
 * settings passed through Sorcer's environment properties.
 */
package engineering.core.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import engineering.core.context.EngineeringContext;
import engineering.utils.Log;
import sorcer.service.ContextException;
import sorcer.util.Sorcer;

public class EngineeringProviderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The environment properties are static and outlive a test, so this removal keeps a bad
	 * webster.port from breaking the next test.
	 */
	@After
	public void clearSettings() {
		Sorcer.getEnvProperties().remove("data.root.dir");
		Sorcer.getEnvProperties().remove("webster.port");
	}

	/**
	 * An empty command line and a life cycle that accepts every call; the stub's constructor
	 * ignores both.
	 */
	private EngineeringProvider startProvider() throws Exception {
		return new EngineeringProvider(new String[0], impl -> true);
	}

	@Test
	public void analysisDataDirectoryIsRecordedOnTheContext() throws Exception {
		Sorcer.getEnvProperties().setProperty("data.root.dir", folder.getRoot().getPath());
		EngineeringProvider provider = startProvider();
		EngineeringContext context = new EngineeringContext();
		provider.new AnalysisDataDirectory(context, "Truss");

		// The expected layout is data.root.dir, then the provider name with -Scratch, then one new
		// directory per request.
		File scratch = new File(folder.getRoot(), "Truss-Scratch");
		File dir = new File(context.getAnalysisDataDir());
		assertTrue(dir.isDirectory());
		assertEquals(scratch.getAbsoluteFile(), dir.getParentFile());
		assertEquals("http://127.0.0.1:9000/Truss-Scratch/" + dir.getName(),
				context.getAnalysisDataDirURL().toString());
		assertFalse(context.getAnalysisHost().isEmpty());
		// The scratch directory is also expected to be published as provider.data.dir.
		assertEquals(scratch.getAbsolutePath(), Sorcer.getProperty("provider.data.dir", null));
		// A second directory for the same name must differ; this constructor takes no context.
		assertNotEquals(dir, provider.new AnalysisDataDirectory("Truss").getAnalysisDataDir());
	}

	@Test
	public void malformedURLIsReportedOnTheContext() throws Exception {
		Sorcer.getEnvProperties().setProperty("data.root.dir", folder.getRoot().getPath());
		// A port that is not a number makes the URL malformed. The provider is expected to throw
		// ContextException and to report exactly one exception, whose cause is the
		// MalformedURLException.
		Sorcer.getEnvProperties().setProperty("webster.port", "nine");
		EngineeringProvider provider = startProvider();
		EngineeringContext context = new EngineeringContext();
		assertThrows(ContextException.class, () -> provider.new AnalysisDataDirectory(context, "Truss"));
		assertEquals(1, context.getExceptions().size());
		assertTrue(context.getExceptions().get(0).getCause() instanceof MalformedURLException);
	}

	@Test
	public void checkIfFileExistPollsUntilItsTriesRunOut() throws Exception {
		List<LogRecord> misses = new ArrayList<LogRecord>();
		Logger logger = Logger.getAnonymousLogger();
		// Records go only to the collecting handler, so misses counts one entry per logged miss
		// and nothing reaches the console.
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				misses.add(record);
			}

			public void flush() {
			}

			public void close() {
			}
		});
		long start = System.currentTimeMillis();
		// An existing file with three tries of 5000 ms must answer true within 2 s and log
		// nothing, so the first check cannot wait first.
		assertTrue(EngineeringProvider.checkIfFileExist(folder.newFile(), logger, 3, 5000));
		assertTrue(System.currentTimeMillis() - start < 2000);
		assertTrue(misses.isEmpty());

		// Two tries of 10 ms on a missing file give false and exactly two log records.
		assertFalse(EngineeringProvider.checkIfFileExist(new File(folder.getRoot(), "missing"), logger, 2, 10));
		assertEquals(2, misses.size());
	}

	@Test
	public void analysisLoggerPrefersTheProviderLogger() throws Exception {
		// The stub's getProviderLogger answers null, so AnalysisLogger is expected to fall back to
		// Log's engineering.provider logger.
		assertSame(Log.getEngineeringProviderLog(), startProvider().new AnalysisLogger().getLogger());
		Logger own = Logger.getLogger("truss");
		// A provider whose getProviderLogger returns a logger is expected to hand that logger on.
		EngineeringProvider provider = new EngineeringProvider() {
			public Logger getProviderLogger() {
				return own;
			}
		};
		assertSame(own, provider.new AnalysisLogger().getLogger());
	}
}
