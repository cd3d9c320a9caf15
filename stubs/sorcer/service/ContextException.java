// Stand-in for the provider framework's context exception.
package sorcer.service;

public class ContextException extends Exception {

	public ContextException() {
	}
}
