package engineering.core.reliability;

import sorcer.vfe.Var;

public class RandomVariableSet
{
	private Var[] vars;

	/**
	 * Accepts the arguments but stores none of them, so vars stays null.
	 */
	public RandomVariableSet(Var[] vars,
					double[] characteristicValues,
					double[][] correlationMatrix
					)
	{
	}

}
