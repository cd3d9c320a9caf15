/*
 * Checks that OptiStrategy reads NAME = value records, from a file or from a context node, into
 * its method, info, real and integer settings, design variables and objective and constraint
 * expressions with their gradients. The expressions are expected to be evaluated at the design
 * variables' starting values. Further tests pin how settings default, match case and override, and
 * which evaluator name each loop gets.
 */
package engineering.core.optimization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sorcer.core.context.node.ContextNode;
import sorcer.vfe.evaluator.ExpressionEvaluator;

public class OptiStrategyTest {

	/**
	 * Each X record gives a name and four numbers, and the first number is the one used in
	 * evaluation: with x1 = 1.0 and x2 = 2.0, f = 1 + 2 = 3, g1 = 1 + 2 - 4 = -1, and df/dx1 = 2 *
	 * 1 = 2. The lowercase ct is expected to set CT.
	 */
	private static final String[] TRUSS = { "INFO = two-bar truss", "METHOD = 1", "ct = -0.03",
			"ITMAX = 40", "X = x1, 1.0, 0.0, 10.0, 1.0", "X = x2, 2.0, 0.0, 10.0, 1.0",
			"objGradInnerLoopEval = f = myGrad", "objExpression = f = x1*x1 + x2",
			"objGradExpression = f = x1 = 2*x1", "objGradExpression = f = x2 = 1",
			"conExpression = g1 = x1 + x2 - 4", "conGradExpression = g1 = x1 = 1" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each argument becomes one line of a new file in a folder that the rule deletes after each
	 * test.
	 */
	private File write(String... records) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), Arrays.asList(records));
		return file;
	}

	private static double value(Map evaluators, String name) throws Exception {
		return ((ExpressionEvaluator) evaluators.get(name)).getValue();
	}

	/**
	 * Index 0 of the real settings is CT and index 2 of the integer settings is ITMAX, following
	 * the order of OptiConstants.
	 */
	private static void assertTruss(OptiStrategy strategy) throws Exception {
		assertEquals("two-bar truss", strategy.getInfo());
		assertEquals("1", strategy.getOptiMethod());
		assertEquals(-0.03, strategy.getRPRMArray()[0], 0);
		assertEquals(Integer.valueOf(40), strategy.getIPRMArray()[2]);
		assertArrayEquals(new Double[] { 1.0, 0.0, 10.0, 1.0 }, (Double[]) strategy.getDvHash().get("x1"));
		assertEquals(3.0, value(strategy.getObjJEPHash(), "f"), 0);
		assertEquals(-1.0, value(strategy.getConJEPHash(), "g1"), 0);
		// Gradient tables are nested: the function name maps to a table from variable name to
		// evaluator.
		Map dF = (Map) strategy.getObjGradJEPHash().get("f");
		assertEquals(2.0, value(dF, "x1"), 0);
		assertEquals(1.0, value(dF, "x2"), 0);
		assertEquals(1.0, value((Map) strategy.getConGradJEPHash().get("g1"), "x1"), 0);
	}

	@Test
	public void readsAndEvaluatesAStrategyFile() throws Exception {
		assertTruss(new OptiStrategy(write(TRUSS)));
		// A missing file is expected to surface as RemoteException, not as an I/O exception.
		assertThrows(RemoteException.class, () -> new OptiStrategy(new File(folder.getRoot(), "missing")));
	}

	@Test
	public void readsAndEvaluatesAStrategyFromAContextNode() throws Exception {
		assertTruss(new OptiStrategy(new ContextNode("strategy", write(TRUSS).toURI().toURL())));
		// A node holding a String makes ContextNode.openStream throw ContextNodeException, which
		// is expected to arrive as RemoteException.
		assertThrows(RemoteException.class, () -> new OptiStrategy(new ContextNode("strategy", "no file")));
	}

	@Test
	public void settingsDefaultToZeroMatchAnyCaseAndTakeTheLaterRecord() throws Exception {
		// The comment line and the misspelled CTMINN leave CTMIN at index 1 at 0.0, and OLITMAX,
		// never given, stays 0. The records itmax = 10 and ITMAX = 20 both match ITMAX, and the
		// later one wins.
		OptiStrategy strategy = new OptiStrategy(write("# no record", "CTMINN = 5", "itmax = 10",
				"ITMAX = 20"));
		assertEquals(0.0, strategy.getRPRMArray()[1], 0);
		assertEquals(0, strategy.getOLITMAX());
		assertEquals(Integer.valueOf(20), strategy.getIPRMArray()[2]);
		// A non-numeric real setting is expected to throw NumberFormatException unwrapped.
		File bad = write("CT = small");
		assertThrows(NumberFormatException.class, () -> new OptiStrategy(bad));
	}

	@Test
	public void loopMethodsFollowTheRecordOrder() throws Exception {
		// myEval is given before objExpression, yet the object expression's inner loop is expected
		// to be evaluateExpression. myGrad and myConGrad, given before their gradient expressions,
		// are expected to stay, while the gradient's outer loop becomes evaluateExpression.
		OptiStrategy strategy = new OptiStrategy(write(TRUSS[4], TRUSS[5], TRUSS[6],
				"objInnerLoopEval = f = myEval", TRUSS[7], TRUSS[8],
				"conGradInnerLoopEval = g1 = myConGrad", TRUSS[10], TRUSS[11]));
		assertEquals("myGrad", strategy.getobjGradInnerLoopEvalHash().get("f"));
		assertEquals("evaluateExpression", strategy.getobjGradOuterLoopEvalHash().get("f"));
		assertEquals("evaluateExpression", strategy.getobjInnerLoopEvalHash().get("f"));
		assertEquals("myConGrad", strategy.getconGradInnerLoopEvalHash().get("g1"));
	}
}
