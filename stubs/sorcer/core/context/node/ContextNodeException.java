// Stand-in for the provider framework's context node exception.
package sorcer.core.context.node;

public class ContextNodeException extends Exception {

	public ContextNodeException(String message) {
		super(message);
	}
}
