package engineering.core.reliability;

import sorcer.vfe.Var;

public class RandomVariableSet
{
	private Var[] vars;

	/**
	 * Keeps the variables; the characteristic values and correlation matrix are not stored.
	 */
	public RandomVariableSet(Var[] vars,
					double[] characteristicValues,
					double[][] correlationMatrix
					)
	{
		this.vars = vars;
	}

}
