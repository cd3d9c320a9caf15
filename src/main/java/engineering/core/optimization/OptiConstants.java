package engineering.core.optimization;

/**
 * Names of the real and integer parameters that an optimization strategy file may set;
 * OptiStrategy seeds each with zero before it reads the records.
 */
public interface OptiConstants {

	/**
	 * The order is fixed: index 0 is CT and index 1 is CTMIN, and index 2 of IPRMKEYS is ITMAX, as
	 * the tests read them.
	 */
	String[] RPRMKEYS = { "CT", "CTMIN", "DABOBJ", "DELOBJ", "DOBJ1", "DOBJ2", "DX1", "DX2",
			"FDCH", "FDCHM", "RMVLMZ", "DABSTR", "DELSTR", "XSAV" };

	String[] IPRMKEYS = { "IGRAD", "ISCAL", "ITMAX", "OLITMAX", "ITRMOP", "IWRITE", "NGMAX",
			"IGMAX", "JTMAX", "ITRMST", "JPRINT", "IPRNT1", "IPRNT2", "JWRITE", "MAXINT", "NSTORE",
			"IERROR", "NEWITR", "NGT" };
}
