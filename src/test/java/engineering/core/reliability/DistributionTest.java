/*
 * Checks the numbers and parameter handling of the Gaussian, deterministic and unknown
 * distributions.
 */
package engineering.core.reliability;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sorcer.vfe.randomness.Distribution;
import sorcer.vfe.randomness.DistributionException;

public class DistributionTest {

	@Test
	public void gaussianStatisticsAndDraws() throws Exception {
		// Mean 10, standard deviation 2: the PDF at the mean is 1 / (2 * sqrt(2 * pi)), about
		// 0.1995.
		GaussianDistribution gaussian = new GaussianDistribution(10.0, 2.0);
		assertEquals(0.5, gaussian.getCDF(10.0), 1e-12);
		assertEquals(1 / (2 * Math.sqrt(2 * Math.PI)), gaussian.getPDF(10.0), 1e-12);
		assertEquals(13.92, gaussian.getInverseCDF(0.975), 0.01);
		assertEquals(4.0, gaussian.getVariance(), 0);
		// These are central moments: sigma squared = 4, 0 for the third, and 3 * sigma^4 = 3 * 16
		// = 48. A raw second moment would be 104.
		assertEquals(4.0, gaussian.getMoment(2), 1e-12);
		assertEquals(0.0, gaussian.getMoment(3), 0);
		assertEquals(48.0, gaussian.getMoment(4), 1e-12);
		// The same seed must give the same draw, and a different seed a different draw.
		assertEquals(gaussian.getRealization(7), gaussian.getRealization(7));
		assertNotEquals(gaussian.getRealization(7), gaussian.getRealization(8));
		// The array's first draw is expected to equal a later unseeded draw, so both are expected
		// to start from the same state.
		assertEquals(gaussian.getRealizationArray(5)[0], gaussian.getRealization());
		assertEquals(5, gaussian.getRealizationArray(5).length);

		// After MEAN is set to 0, CDF(0) = 0.5 confirms that the new mean is used.
		gaussian.setDistParam("MEAN", 0.0);
		assertEquals(0.0, (Double) gaussian.getDistParam("MEAN"), 0);
		assertTrue(gaussian.isValidDistParam("STANDARD_DEVIATION"));
		assertEquals(0.5, gaussian.getCDF(0.0), 1e-12);
	}

	@Test
	public void deterministicIsAPointMassAtItsRealization() throws Exception {
		DeterministicDistribution deterministic = new DeterministicDistribution(5.0);
		// At the point itself the CDF is 0 and just above it 1, so the mass is counted only
		// strictly below x.
		assertEquals(0.0, deterministic.getCDF(5.0), 0);
		assertEquals(1.0, deterministic.getCDF(5.1), 0);
		assertEquals(5.0, deterministic.getExpectedValue(), 0);
		// Every probability maps back to the single realization.
		assertEquals(5.0, deterministic.getInverseCDF(0.3), 0);
		assertArrayEquals(new Double[] { 5.0, 5.0, 5.0 }, deterministic.getRealizationArray(3));
		assertArrayEquals(new Distribution.Type[] { Distribution.Type.REALIZATION },
				deterministic.getDistParamNames());

		deterministic.setDistParam("REALIZATION", 6.0);
		assertEquals(6.0, (Double) deterministic.getDistParam("REALIZATION"), 0);
		assertTrue(deterministic.isValidDistParam("REALIZATION"));
		assertFalse(deterministic.isValidDistParam("MEAN"));
		// Names other than REALIZATION are refused, and the message quotes the name.
		DistributionException refused = assertThrows(DistributionException.class,
				() -> deterministic.setDistParam("MEAN", 1.0));
		assertTrue(refused.getMessage().contains("\"MEAN\" does not exist"));
	}

	@Test
	public void unknownHoldsARealizationAndRefusesStatistics() throws Exception {
		// An unknown distribution can hold a realization but answers no statistic; both CDF and
		// MEAN throw.
		UnknownDistribution unknown = new UnknownDistribution();
		unknown.setDistParam("REALIZATION", 2.0);
		assertEquals(2.0, (Double) unknown.getDistParam("REALIZATION"), 0);
		assertTrue(unknown.isValidDistParam("REALIZATION"));
		assertThrows(DistributionException.class, () -> unknown.getCDF(1.0));
		assertThrows(DistributionException.class, () -> unknown.getDistParam("MEAN"));
	}
}
