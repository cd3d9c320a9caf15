// Stand-in for the provider framework's expression evaluator: it hands parsing and evaluation on
// to JEP.
package sorcer.vfe.evaluator;

import org.nfunk.jep.JEP;

import sorcer.service.EvaluationException;

public class ExpressionEvaluator {

	private final JEP jep = new JEP();

	public void addStandardConstants() {
		jep.addStandardConstants();
	}

	public void addStandardFunctions() {
		jep.addStandardFunctions();
	}

	public void setAllowUndeclared(boolean allow) {
		jep.setAllowUndeclared(allow);
	}

	public void setAllowAssignment(boolean allow) {
		jep.setAllowAssignment(allow);
	}

	public void addVar(String name, double value) {
		jep.addVariable(name, value);
	}

	public void setExpression(String expression) throws EvaluationException {
		jep.parseExpression(expression);
		if (jep.hasError()) {
			throw new EvaluationException(expression + ": " + jep.getErrorInfo());
		}
	}

	/**
	 * The expression's value at the variables' current values.
	 */
	public double getValue() throws EvaluationException {
		double value = jep.getValue();
		if (jep.hasError()) {
			throw new EvaluationException(jep.getErrorInfo());
		}
		return value;
	}
}
