/*
 * Turns a line-based optimization strategy, read from a file or a context node, into solver
 * parameters and ready-to-run expression evaluators. Each constructor first reads all lines into
 * dotRecArray. populateFields then parses the "key = value" records into the parameter tables, the
 * design-variable map and the expression maps. Evaluators are built only after that, so each one
 * sees every design variable wherever its record sits in the file. Objective and constraint maps
 * yield one evaluator per function, while gradient maps yield, per function, a table of evaluators
 * keyed by variable. getRPRMArray and getIPRMArray pack the parameter tables into fixed 20-slot
 * arrays.
 */
package engineering.core.optimization;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import sorcer.core.context.node.ContextNode;
import sorcer.core.context.node.ContextNodeException;
import sorcer.service.EvaluationException;
import sorcer.vfe.evaluator.ExpressionEvaluator;

/**
 * The Hashtable getters hand out the internal tables themselves, so a caller that changes one
 * changes this strategy.
 */
public class OptiStrategy implements OptiConstants, Serializable {
	private String info;

	private String method;

	private String iprint;

	private Integer ndv;

	private Integer ncon;

	private Double[] x;

	private Double[] xl;

	private Double[] xu;

	/**
	 * Design-variable name to a four-element Double array parsed from an X record; element 0 is
	 * the value each evaluator is given for that name.
	 */
	private Hashtable dVMap = new Hashtable();

	/**
	 * Objective name to expression text; objEvalMap holds the matching evaluators under the same
	 * names.
	 */
	private Hashtable objMap = new Hashtable();
	
	private Hashtable objEvalMap = new Hashtable();

	private Hashtable conMap = new Hashtable();

	private Hashtable conEvalMap = new Hashtable();

	/**
	 * Function name to a Hashtable of variable name to derivative expression text; objGradEvalMap
	 * has the same shape with evaluators in place of text.
	 */
	private Hashtable objGradMap = new Hashtable();
	
	private Hashtable objGradEvalMap = new Hashtable();

	private Hashtable conGradEvalMap = new Hashtable();

	private Hashtable conGradMap = new Hashtable();

	/**
	 * The eight *LoopEvalMap tables map a function name to the name of an evaluation routine,
	 * "evaluateExpression" unless a matching *LoopEval record sets another.
	 */
	private Hashtable objInnerLoopEvalMap = new Hashtable();

	private Hashtable objOuterLoopEvalMap = new Hashtable();

	private Hashtable objGradOuterLoopEvalMap = new Hashtable();

	private Hashtable objGradInnerLoopEvalMap = new Hashtable();

	private Hashtable conInnerLoopEvalMap = new Hashtable();

	private Hashtable conOuterLoopEvalMap = new Hashtable();

	private Hashtable conGradOuterLoopEvalMap = new Hashtable();

	private Hashtable conGradInnerLoopEvalMap = new Hashtable();

	private Double objValue;
	
	private String objName;
	
	private String minmax;

	private Double[] g;

	/**
	 * rprm and iprm are reused by each getRPRMArray or getIPRMArray call, so all callers hold the
	 * same array and a later call overwrites it.
	 */
	private Double[] rprm = new Double[20];

	private Integer[] iprm = new Integer[20];

	private Integer[] iwk;

	private Integer nriwk;

	private Double[] wk;

	private Integer nrwk;
	
	private String[] dotRecArray;

	private Integer ilitmax;

	/**
	 * Keyed by parameter name and seeded with zeros by populateFields, so a key in RPRMKEYS that
	 * no record sets reads as 0.
	 */
	private Hashtable rprmHT = new Hashtable();

	private Hashtable iprmHT = new Hashtable();
	
	/**
	 * Set only by the ContextNode constructor; the File constructor leaves it null.
	 */
	private ContextNode dotStrategyNode;

	/**
	 * Reads the whole file before any parsing; try-with-resources closes the stream, and a read
	 * failure surfaces as a RemoteException wrapping the IOException. EvaluationException from
	 * building evaluators propagates unchanged.
	 */
	public OptiStrategy(File dotFile) throws RemoteException, EvaluationException {
		try (InputStream iStream = new FileInputStream(dotFile)) {
			LineNumberReader reader = new LineNumberReader(new BufferedReader(
					new InputStreamReader(iStream)));
			readDotRecords(reader);
		} catch (IOException iOe) {
			throw new RemoteException("Error reading file: " + dotFile, iOe);
		}

		/* assuming that all info is available to the dot strategy */
		populateFields();
		/*
		 * read the objective,constraint and gradient expressions into an
		 * evalHash
		 */
		constructEvaluators(objMap, objEvalMap);
		constructEvaluators(conMap, conEvalMap);
		// Gradient maps nest one table per function, so they go through the three-argument
		// overload, which builds a table of evaluators per function name.
		if (!objGradMap.isEmpty()) {
			constructEvaluators(objGradMap, objGradEvalMap, objGradMap.keySet());
		}
		if (!conGradMap.isEmpty()) {
			constructEvaluators(conGradMap, conGradEvalMap, conGradMap.keySet());
		}

	}

	/**
	 * Same pipeline as the File constructor, but it reads from the node's stream and keeps the
	 * node; a ContextNodeException from opening it is wrapped the same way as read errors.
	 */
	public OptiStrategy(ContextNode dotStrategyNode) throws RemoteException, EvaluationException {
		this.dotStrategyNode = dotStrategyNode;
		try (LineNumberReader reader = new LineNumberReader(new BufferedReader(
					new InputStreamReader(dotStrategyNode.openStream())))) {
			readDotRecords(reader);
		} catch (IOException iOe) {
			throw new RemoteException("Error reading contextNode: " + dotStrategyNode, iOe);
		} catch (ContextNodeException cNe) {
			throw new RemoteException("Error reading contextNode: " + dotStrategyNode, cNe);
		}

		/* assuming that all info is available to the dot strategy */
		populateFields();
		/*
		 * read the objective,constraint and gradient expressions into an
		 * evalHash
		 */

		if (!objMap.isEmpty()) {
			constructEvaluators(objMap, objEvalMap);
		}
		if (!conMap.isEmpty()) {
			constructEvaluators(conMap, conEvalMap);
		}
		if (!objGradMap.isEmpty()) {
			constructEvaluators(objGradMap, objGradEvalMap, objGradMap.keySet());
		}
		if (!conGradMap.isEmpty()) {
			constructEvaluators(conGradMap, conGradEvalMap, conGradMap.keySet());
		}

	}

	/**
	 * Walks gradkeys, looks up each function's variable-to-expression table in gradMap, and stores
	 * under that name a fresh Hashtable of evaluators built by the two-argument overload. Example:
	 * gradMap f -> {x1: "2*x1"} gives destMap f -> {x1: evaluator of 2*x1}. Callers pass gradMap's
	 * own keySet, so every key has a table.
	 */
	private Map constructEvaluators(Map gradMap, Map destMap, Set gradkeys) throws RemoteException, EvaluationException {

		Iterator itergrad = gradkeys.iterator();
		while (itergrad.hasNext()) {
			String gradName = (String) itergrad.next();
			System.out.println("Function Name " + gradName);
			Map exphash = (Hashtable) gradMap.get(gradName);
			destMap.put(gradName, constructEvaluators(exphash, new Hashtable()));
		}

		return destMap;

	}

	/**
	 * Builds a separate evaluator instance per expression, each with the standard constants and
	 * functions, undeclared names and assignments allowed, and every design variable bound to
	 * element 0 of its dVMap array. dVMap must already be filled, which is why construction
	 * follows populateFields.
	 */
	private Map constructEvaluators(Map<String, String> expMap, Map destMap) throws RemoteException, EvaluationException {
		Set<String> expkeys = expMap.keySet();
		Set dvkeys = dVMap.keySet();
		ExpressionEvaluator expEvaluator;
		Iterator<String> iterexp = expkeys.iterator();
		while (iterexp.hasNext()) {
			String expName = iterexp.next();
			System.out.println("expName = " + expName);
			System.out.println("Expression = " + expMap.get(expName));
			expEvaluator = new ExpressionEvaluator();
			expEvaluator.addStandardConstants();
			expEvaluator.addStandardFunctions();
			expEvaluator.setAllowUndeclared(true);
			expEvaluator.setAllowAssignment(true);
			// Each expression receives every design variable, whether its text uses it or not.
			Iterator iterV = dvkeys.iterator();
			while (iterV.hasNext()) {
				String dvName = (String) iterV.next();
				Double[] dvValues = (Double[]) dVMap.get(dvName);
				expEvaluator.addVar(dvName, dvValues[0].doubleValue());
			}
			expEvaluator.setExpression(expMap.get(expName));
			destMap.put(expName, expEvaluator);
		}
		return destMap;

	}

	/**
	 * Replaces dotRecArray with all lines of the reader, blank ones included; populateFields reads
	 * that array, so this must run first. The reader is not closed here.
	 */
	public void readDotRecords(LineNumberReader reader) throws IOException {
		String record;
		Vector dotRecs = new Vector();
		while ((record = reader.readLine()) != null) {
			dotRecs.add(record);
		}
		dotRecs.trimToSize();
		dotRecArray = new String[dotRecs.size()];
		dotRecs.copyInto(dotRecArray);
	}

	/**
	 * Parses dotRecArray one record at a time, splitting each line at its first "=" and matching
	 * the trimmed key case-insensitively; lines matching no key, blank ones included, are ignored.
	 * A repeated key keeps its last value. A malformed number throws NumberFormatException, and a
	 * matched key on a line without "=" has no sr[1] and throws ArrayIndexOutOfBoundsException.
	 */
	public void populateFields() {
		// Seed each known parameter with 0 before parsing, so records only override defaults.
		for (int j = 0; j < RPRMKEYS.length; j++) {
			this.rprmHT.put(RPRMKEYS[j], new Double(0));
		}
		for (int j = 0; j < IPRMKEYS.length; j++) {
			this.iprmHT.put(IPRMKEYS[j], new Integer(0));
		}
		for (int i = 0; i < dotRecArray.length; i++) {

			// split at the first "="
			String[] sr = dotRecArray[i].split("=", 2);
			// Example: "ct = -0.03" splits into "ct " and " -0.03", matches CT regardless of case,
			// and stores -0.03 under "CT".
			if (sr[0].trim().equalsIgnoreCase("CT")) {
				rprmHT.put("CT", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("CTMIN")) {
				rprmHT.put("CTMIN", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("DABOBJ")) {
				rprmHT.put("DABOBJ", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("DELOBJ")) {
				rprmHT.put("DELOBJ", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("DOBJ1")) {
				rprmHT.put("DOBJ1", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("DOBJ2")) {
				rprmHT.put("DOBJ2", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("DX1")) {
				rprmHT.put("DX1", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("DX2")) {
				rprmHT.put("DX2", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("FDCH")) {
				rprmHT.put("FDCH", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("FDCHM")) {
				rprmHT.put("FDCHM", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("RMVLMZ")) {
				rprmHT.put("RMVLMZ", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("DABSTR")) {
				rprmHT.put("DABSTR", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("DELSTR")) {
				rprmHT.put("DELSTR", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("XSAV")) {
				rprmHT.put("XSAV", new Double(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("IGRAD")) {
				iprmHT.put("IGRAD", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("ISCAL")) {
				iprmHT.put("ISCAL", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("ITMAX")) {
				iprmHT.put("ITMAX", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("OLITMAX")) {
				iprmHT.put("OLITMAX", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("ITRMOP")) {
				iprmHT.put("ITRMOP", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("IWRITE")) {
				iprmHT.put("IWRITE", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("NGMAX")) {
				iprmHT.put("NGMAX", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("IGMAX")) {
				iprmHT.put("IGMAX", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("JTMAX")) {
				iprmHT.put("JTMAX", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("ITRMST")) {
				iprmHT.put("ITRMST", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("JPRINT")) {
				iprmHT.put("JPRINT", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("IPRNT1")) {
				iprmHT.put("IPRNT1", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("IPRNT2")) {
				iprmHT.put("IPRNT2", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("JWRITE")) {
				iprmHT.put("JWRITE", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("MAXINT")) {
				iprmHT.put("MAXINT", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("NSTORE")) {
				iprmHT.put("NSTORE", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("IERROR")) {
				iprmHT.put("IERROR", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("NEWITR")) {
				iprmHT.put("NEWITR", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("NGT")) {
				iprmHT.put("NGT", new Integer(sr[1].trim()));
			}
			if (sr[0].trim().equalsIgnoreCase("MINMAX")) {
				this.minmax = sr[1].trim();
			}
			if (sr[0].trim().equalsIgnoreCase("INFO")) {
				this.info = sr[1].trim();
			}
			if (sr[0].trim().equalsIgnoreCase("METHOD")) {
				this.method = sr[1].trim();
			}
			if (sr[0].trim().equalsIgnoreCase("IPRINT")) {
				this.iprint = sr[1].trim();
			}
			if (sr[0].trim().equalsIgnoreCase("NDV")) {
				this.ndv = new Integer(sr[1].trim());
			}
			if (sr[0].trim().equalsIgnoreCase("NCON")) {
				this.ncon = new Integer(sr[1].trim());
			}

			if (sr[0].trim().equalsIgnoreCase("objName")) {
				this.objName = sr[1].trim();
			}

			// ILITMAX gets no seeded default, unlike the parameter tables, so getILITMAX depends
			// on this record.
			if (sr[0].trim().equalsIgnoreCase("ILITMAX")) {
				this.ilitmax = new Integer(sr[1].trim());
			}

			// Example: "X = x1, 1.0, 0.0, 10.0, 2.0" splits at commas into name "x1" and fields 1
			// to 4, stored as {1.0, 0.0, 10.0, 2.0}. At least five fields are needed; with limit
			// 6, a sixth field and anything after it stay unparsed.
			if (sr[0].trim().equalsIgnoreCase("X")) {

				// name, value, lower bound, upper bound
				String[] dvv = sr[1].split(",", 6);
				Double[] xxlxu = { new Double(dvv[1]), new Double(dvv[2]),
						new Double(dvv[3]), new Double(dvv[4]) };
				dVMap.put(dvv[0].trim(), xxlxu);

			}
			// Example: "objExpression = f = x1^2 + x2" yields name "f" and text "x1^2 + x2". The
			// routine defaults are written unconditionally, so an objInnerLoopEval or
			// objOuterLoopEval record for f placed earlier in the file is overwritten, while one
			// placed later wins.
			if (sr[0].trim().equalsIgnoreCase("objExpression")) {

				String[] objExp = sr[1].split("=", 2);
				objMap.put(objExp[0].trim(), objExp[1].trim());
				objInnerLoopEvalMap.put(objExp[0].trim(), "evaluateExpression");
				objOuterLoopEvalMap.put(objExp[0].trim(), "evaluateExpression");

			}
			// Split limit 3 gives function, variable and expression, so the expression itself may
			// contain "=". Example: "objGradExpression = f = x1 = 2*x1" adds x1 -> "2*x1" to f's
			// table, creating that table on f's first gradient record.
			if (sr[0].trim().equalsIgnoreCase("objGradExpression")) {
				String[] gradExp = sr[1].split("=", 3);
				gradExp[0] = gradExp[0].trim();
				System.out.println("objective gradient " + gradExp[0] + " "
						+ gradExp[1] + " " + gradExp[2]);

				if (objGradMap.containsKey(gradExp[0])) {
					Hashtable dFdVhash = (Hashtable) objGradMap.get(gradExp[0]);
					dFdVhash.put(gradExp[1].trim(), gradExp[2].trim());
				} else {
					Hashtable dFdVhash = new Hashtable();
					dFdVhash.put(gradExp[1].trim(), gradExp[2].trim());
					objGradMap.put(gradExp[0], dFdVhash);
				}

				// Defaults go in only when absent, so an objGradInnerLoopEval record for the same
				// function survives whether it comes before or after.
				if (!objGradInnerLoopEvalMap.containsKey(gradExp[0])) {
					objGradInnerLoopEvalMap.put(gradExp[0].trim(),
							"evaluateExpression");

				}
				if (!objGradOuterLoopEvalMap.containsKey(gradExp[0])) {
					objGradOuterLoopEvalMap.put(gradExp[0].trim(),
							"evaluateExpression");
				}
			}

			// Overrides the routine name for one objective: "objInnerLoopEval = f = r1" maps f to
			// "r1".
			if (sr[0].trim().equalsIgnoreCase("objInnerLoopEval")) {
				String[] objILE = sr[1].split("=", 2);
				objInnerLoopEvalMap
						.put(objILE[0].trim(), objILE[1].trim());

			}

			if (sr[0].trim().equalsIgnoreCase("objOuterLoopEval")) {
				String[] objILE = sr[1].split("=", 2);
				objOuterLoopEvalMap
						.put(objILE[0].trim(), objILE[1].trim());

			}
			if (sr[0].trim().equalsIgnoreCase("objGradInnerLoopEval")) {
				String[] objILE = sr[1].split("=", 2);
				objGradInnerLoopEvalMap.put(objILE[0].trim(), objILE[1].trim());

			}
			if (sr[0].trim().equalsIgnoreCase("objGradOuterLoopEval")) {
				String[] objILE = sr[1].split("=", 2);
				objGradOuterLoopEvalMap.put(objILE[0].trim(), objILE[1].trim());

			}

			// The con* routine records work like the obj* ones above.
			if (sr[0].trim().equalsIgnoreCase("conInnerLoopEval")) {
				String[] conILE = sr[1].split("=", 2);
				conInnerLoopEvalMap
						.put(conILE[0].trim(), conILE[1].trim());

			}

			if (sr[0].trim().equalsIgnoreCase("conOuterLoopEval")) {
				String[] conILE = sr[1].split("=", 2);
				conOuterLoopEvalMap
						.put(conILE[0].trim(), conILE[1].trim());

			}
			if (sr[0].trim().equalsIgnoreCase("conGradInnerLoopEval")) {
				String[] conILE = sr[1].split("=", 2);
				conGradInnerLoopEvalMap.put(conILE[0].trim(), conILE[1].trim());

			}
			if (sr[0].trim().equalsIgnoreCase("conGradOuterLoopEval")) {
				String[] conILE = sr[1].split("=", 2);
				conGradOuterLoopEvalMap.put(conILE[0].trim(), conILE[1].trim());

			}

			// Same parsing and default rules as objExpression, including the unconditional
			// overwrite of conInnerLoopEval and conOuterLoopEval entries for that name.
			if (sr[0].trim().equalsIgnoreCase("conExpression")) {
				String[] conExp = sr[1].split("=", 2);
				System.out.println("constraint" + conExp[0] + " " + conExp[1]);
				conMap.put((conExp[0]).trim(), conExp[1].trim());
				conInnerLoopEvalMap.put(conExp[0].trim(), "evaluateExpression");
				conOuterLoopEvalMap.put(conExp[0].trim(), "evaluateExpression");

			}
			// Mirrors objGradExpression: one table per constraint, variable to derivative text,
			// with routine defaults only where none exist yet.
			if (sr[0].trim().equalsIgnoreCase("conGradExpression")) {
				String[] conExp = sr[1].split("=", 3);
				conExp[0] = conExp[0].trim();
				System.out.println("constraint gradient " + conExp[0] + " "
						+ conExp[1] + " " + conExp[2]);
				if (conGradMap.containsKey(conExp[0])) {
					Hashtable dGdVhash = (Hashtable) conGradMap.get(conExp[0]);
					dGdVhash.put(conExp[1].trim(), conExp[2].trim());
				} else {
					Hashtable dGdVhash = new Hashtable();
					dGdVhash.put(conExp[1].trim(), conExp[2].trim());
					conGradMap.put(conExp[0], dGdVhash);
				}

				if (!conGradInnerLoopEvalMap.containsKey(conExp[0])) {
					conGradInnerLoopEvalMap.put(conExp[0].trim(),
							"evaluateExpression");

				}
				if (!conGradOuterLoopEvalMap.containsKey(conExp[0])) {
					conGradOuterLoopEvalMap.put(conExp[0].trim(),
							"evaluateExpression");
				}

			}

		}
		// to make sure the keys exist : takes care of any junk
		Set rkeys = rprmHT.keySet();
		Iterator iter = rkeys.iterator();
		while (iter.hasNext()) {
			Object ckey = iter.next();
			if (rprmHT.get(ckey) == null) {
				rprmHT.put(ckey, new Double(0));
			}
		}
		Set ikeys = iprmHT.keySet();
		iter = ikeys.iterator();
		while (iter.hasNext()) {
			Object ckey = iter.next();
			if (iprmHT.get(ckey) == null) {
				iprmHT.put(ckey, new Integer(0));
			}
		}

	}

	/**
	 * Packs the integer parameters into a fixed 20-slot order. Slots 15 and 16 are always 0, and
	 * OLITMAX is not in the array but is read through getOLITMAX. A key neither seeded nor set by
	 * a record comes out as null.
	 */
	public Integer[] getIPRMArray() {
		iprm[0] = (Integer) iprmHT.get("IGRAD");
		iprm[1] = (Integer) iprmHT.get("ISCAL");
		iprm[2] = (Integer) iprmHT.get("ITMAX");
		iprm[3] = (Integer) iprmHT.get("ITRMOP");
		iprm[4] = (Integer) iprmHT.get("IWRITE");
		iprm[5] = (Integer) iprmHT.get("NGMAX");
		iprm[6] = (Integer) iprmHT.get("IGMAX");
		iprm[7] = (Integer) iprmHT.get("JTMAX");
		iprm[8] = (Integer) iprmHT.get("ITRMST");
		iprm[9] = (Integer) iprmHT.get("JPRINT");
		iprm[10] = (Integer) iprmHT.get("IPRNT1");
		iprm[11] = (Integer) iprmHT.get("IPRNT2");
		iprm[12] = (Integer) iprmHT.get("JWRITE");
		iprm[13] = (Integer) iprmHT.get("MAXINT");
		iprm[14] = (Integer) iprmHT.get("NSTORE");
		iprm[15] = new Integer(0);
		iprm[16] = new Integer(0);
		iprm[17] = (Integer) iprmHT.get("IERROR");
		iprm[18] = (Integer) iprmHT.get("NEWITR");
		iprm[19] = (Integer) iprmHT.get("NGT");
		return iprm;

	}

	/**
	 * Same packing for the real parameters: XSAV goes to slot 15, and slots 13, 14 and 16 to 19
	 * are always 0.
	 */
	public Double[] getRPRMArray() {
		rprm[0] = (Double) rprmHT.get("CT");
		rprm[1] = (Double) rprmHT.get("CTMIN");
		rprm[2] = (Double) rprmHT.get("DABOBJ");
		rprm[3] = (Double) rprmHT.get("DELOBJ");
		rprm[4] = (Double) rprmHT.get("DOBJ1");
		rprm[5] = (Double) rprmHT.get("DOBJ2");
		rprm[6] = (Double) rprmHT.get("DX1");
		rprm[7] = (Double) rprmHT.get("DX2");
		rprm[8] = (Double) rprmHT.get("FDCH");
		rprm[9] = (Double) rprmHT.get("FDCHM");
		rprm[10] = (Double) rprmHT.get("RMVLMZ");
		rprm[11] = (Double) rprmHT.get("DABSTR");
		rprm[12] = (Double) rprmHT.get("DELSTR");
		rprm[13] = new Double(0);
		rprm[14] = new Double(0);
		rprm[15] = (Double) rprmHT.get("XSAV");
		rprm[16] = new Double(0);
		rprm[17] = new Double(0);
		rprm[18] = new Double(0);
		rprm[19] = new Double(0);
		return rprm;

	}

	public String getInfo() {
		return info;
	}

	public String getOptiMethod() {
		return method;
	}

	public String getIprint() {
		return iprint;
	}

	public String getMinMax() {
		return minmax;
	}

	/**
	 * Returns the boxed value, which is null if NGT was neither seeded nor set.
	 */
	public Integer getNgt() {
		return (Integer) iprmHT.get("NGT");
	}

	/**
	 * Appends a space and a backslash unless the text already ends with a backslash: "a" becomes
	 * "a \", and "a\" is returned unchanged.
	 */
	public String addBackSlash(String rec) {
		if (rec.endsWith("\\")) {
			return rec;
		} else {
			return rec + " " + "\\";
		}
	}

	/**
	 * Entries map each name to the four-value array from its X record.
	 */
	public Hashtable getDvHash() {
		return dVMap;
	}

	public Hashtable getObjHash() {

		return objMap;
	}

	/**
	 * Objective name to evaluator, built once at construction with the design variables' start
	 * values.
	 */
	public Hashtable getObjJEPHash() {

		return objEvalMap;
	}

	public Hashtable getConJEPHash() {

		return conEvalMap;
	}

	/**
	 * Nested: function name to a table of variable name to evaluator.
	 */
	public Hashtable getObjGradJEPHash() {

		return objGradEvalMap;
	}

	public Hashtable getConGradJEPHash() {

		return conGradEvalMap;
	}

	public Hashtable getConHash() {
		return conMap;
	}

	public Hashtable getrparmHash() {
		return rprmHT;
	}

	public Hashtable getiparmHash() {
		return iprmHT;
	}

	/**
	 * Unboxes the stored Integer, so OLITMAX must be seeded from IPRMKEYS or set by a record, or a
	 * NullPointerException follows.
	 */
	public int getOLITMAX() {
		return (Integer) iprmHT.get("OLITMAX");
	}

	/**
	 * Unboxes ilitmax, which only an ILITMAX record sets; without one this throws
	 * NullPointerException.
	 */
	public int getILITMAX() {
		return this.ilitmax;
	}
	
	
	public String getObjName() {
		return this.objName;
	}

	/**
	 * Routine-name tables; values default to "evaluateExpression".
	 */
	public Hashtable getobjOuterLoopEvalHash() {
		return this.objOuterLoopEvalMap;
	}

	public Hashtable getobjInnerLoopEvalHash() {
		return this.objInnerLoopEvalMap;
	}

	public Hashtable getobjGradInnerLoopEvalHash() {
		return this.objGradInnerLoopEvalMap;
	}

	public Hashtable getobjGradOuterLoopEvalHash() {
		return this.objGradOuterLoopEvalMap;
	}

	public Hashtable getconOuterLoopEvalHash() {
		return this.conOuterLoopEvalMap;
	}

	public Hashtable getconInnerLoopEvalHash() {
		return this.conInnerLoopEvalMap;
	}

	public Hashtable getconGradInnerLoopEvalHash() {
		return this.conGradInnerLoopEvalMap;
	}

	public Hashtable getconGradOuterLoopEvalHash() {
		return this.conGradOuterLoopEvalMap;
	}
	
	
	

	/**
	 * Reads the strategy file named by args[0] and prints its settings, its design variables and
	 * the value of each expression at the design variables' start values.
	 */
	public static void main(String[] args) throws Exception {
		// args[0] must name a readable strategy file; read errors arrive as RemoteException.
		OptiStrategy strategy = new OptiStrategy(new File(args[0]));
		System.out.println("info = " + strategy.getInfo() + ", method = " + strategy.getOptiMethod());
		System.out.println("RPRM = " + Arrays.toString(strategy.getRPRMArray()));
		System.out.println("IPRM = " + Arrays.toString(strategy.getIPRMArray()));
		// Element 0 of each array is the start value bound into every evaluator.
		for (Object dvName : strategy.getDvHash().keySet()) {
			System.out.println("X " + dvName + " = " + ((Double[]) strategy.getDvHash().get(dvName))[0]);
		}
		printValues("objective ", strategy.getObjJEPHash());
		printValues("constraint ", strategy.getConJEPHash());
		printValues("objective gradient ", strategy.getObjGradJEPHash());
		printValues("constraint gradient ", strategy.getConGradJEPHash());
	}

	/**
	 * A gradient map holds a table of evaluators under each function name.
	 */
	private static void printValues(String label, Map evaluators) throws EvaluationException {
		// Recurses into nested gradient tables and extends the label, so f's derivative 2*x1 with
		// x1 at 1 prints as "objective gradient f wrt x1 = 2.0".
		for (Object name : evaluators.keySet()) {
			Object evaluator = evaluators.get(name);
			if (evaluator instanceof Map) {
				printValues(label + name + " wrt ", (Map) evaluator);
			} else {
				// getValue evaluates at the values bound during construction.
				System.out.println(label + name + " = " + ((ExpressionEvaluator) evaluator).getValue());
			}
		}
	}

}
