// Stand-in for the provider framework's distribution exception.
package sorcer.vfe.randomness;

public class DistributionException extends Exception {

	public DistributionException(String message) {
		super(message);
	}
}
