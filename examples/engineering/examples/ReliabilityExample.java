/*
 * Builds a Gaussian from args[0] and args[1] and prints its variance, its CDF and PDF at args[2],
 * its 97.5% quantile and three draws. It then prints a deterministic distribution placed at
 * args[3] and sets the Gaussian parameter named in args[4] to that value.
 */
package engineering.examples;

import java.util.Arrays;

import engineering.core.reliability.DeterministicDistribution;
import engineering.core.reliability.GaussianDistribution;
import sorcer.vfe.randomness.DistributionException;

/**
 * Usage: mean standardDeviation point value parameterName. Prints the Gaussian's statistics, the
 * deterministic distribution of the value, and sets the named Gaussian parameter to the value.
 */
public class ReliabilityExample {

	public static void main(String[] args) throws Exception {
		// new Double throws NumberFormatException on a non-numeric argument, and fewer than four
		// arguments fail here, before anything is printed; args[4] is read only at the end.
		GaussianDistribution gaussian = new GaussianDistribution(new Double(args[0]), new Double(args[1]));
		Double point = new Double(args[2]);
		Double value = new Double(args[3]);
		System.out.println("variance = " + gaussian.getVariance());
		System.out.println("CDF(" + point + ") = " + gaussian.getCDF(point));
		System.out.println("PDF(" + point + ") = " + gaussian.getPDF(point));
		// For mean 10 and standard deviation 2, DistributionTest expects about 13.92, that is 10 +
		// 1.96 * 2.
		System.out.println("inverse CDF(0.975) = " + gaussian.getInverseCDF(0.975));
		System.out.println("draws with seed " + gaussian.getSeed() + " = "
				+ Arrays.toString(gaussian.getRealizationArray(3)));
		DeterministicDistribution deterministic = new DeterministicDistribution(value);
		// DistributionTest expects this CDF to be 0 at the value itself and 1 just above it, so
		// passing the same number as point and value prints 0.0.
		System.out.println("deterministic expected value = " + deterministic.getExpectedValue()
				+ ", CDF(" + point + ") = " + deterministic.getCDF(point));
		// Only DistributionException is caught, so a refused parameter name prints its message
		// after the earlier output instead of ending the run with a stack trace.
		try {
			gaussian.setDistParam(args[4], value);
			System.out.println(args[4] + " = " + gaussian.getDistParam(args[4]));
		} catch (DistributionException e) {
			System.out.println(e.getMessage());
		}
	}
}
