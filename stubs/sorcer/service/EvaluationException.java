// Stand-in for the provider framework's evaluation exception.
package sorcer.service;

public class EvaluationException extends Exception {

	public EvaluationException(String message) {
		super(message);
	}
}
