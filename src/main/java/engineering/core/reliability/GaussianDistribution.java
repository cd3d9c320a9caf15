/*
 * Normal distribution whose mean and standard deviation live in a map keyed by Distribution.Type.
 * CDF, inverse CDF, density and sampling each build a fresh Commons Math NormalDistribution from
 * the current map values, so setDistParam changes take effect on the next call. The no-argument
 * draws use the stored seed, which starts at 0.0 and is truncated to a long, so repeated single
 * draws with one seed return the same number.
 */
package engineering.core.reliability;

import java.util.Hashtable;

import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.random.Well19937c;

import sorcer.vfe.randomness.Distribution;
import sorcer.vfe.randomness.DistributionException;

public class GaussianDistribution implements Distribution
{
	private Double seed;
	private Hashtable distNameValueHash = new Hashtable();
	private Double characteristicValue;

	public GaussianDistribution(Double mean, Double standardDeviation)
	{
		seed = new Double("0.0");		
		distNameValueHash.put(Distribution.Type.MEAN, mean);		
		distNameValueHash.put(Distribution.Type.STANDARD_DEVIATION, standardDeviation);
	}
	
	public GaussianDistribution(Double mean, Double standardDeviation, Double characteristicValue)
	{
		this(mean,standardDeviation);
		this.characteristicValue = characteristicValue;
	}

	
	@Override
	public Hashtable getDistNameValueMap()
	{
		return distNameValueHash;
	}

	
	/**
	 * CDF, inverse CDF, PDF and realizations come from the normal distribution of the mean and
	 * standard deviation in the map; draws are made with the given seed.
	 */
	private NormalDistribution normal(long seed)
	{
		// Commons Math rejects a standard deviation that is not strictly positive, so every method
		// that calls this throws when the deviation is 0 or less.
		return new NormalDistribution(new Well19937c(seed), getExpectedValue(), getStandardDeviation());
	}

	public Double getCDF(Double x)
	{
		// The seed only affects sampling; CDF, inverse CDF and density depend just on the mean and
		// standard deviation.
		return normal(seed.longValue()).cumulativeProbability(x);
	}

	public Double getCharacteristicValue()
	{
		return characteristicValue;
	}

	public Distribution.Type[] getDistParamNames()
	{
		Distribution.Type[] paramNames = {Distribution.Type.MEAN, Distribution.Type.STANDARD_DEVIATION};
		return paramNames;
	}

	public Double getExpectedValue()
	{
		return (Double)distNameValueHash.get(Distribution.Type.MEAN);
	}

	public Double getInverseCDF(Double cdf)
	{
		return normal(seed.longValue()).inverseCumulativeProbability(cdf);
	}

	/**
	 * The central moment: 0 for an odd order, sigma^k (k-1)!! for an even order k.
	 */
	public Double getMoment(Integer moment)
	{
		// Example: sd 2 and moment 4 give 2^4 = 16, times 3 in the loop, which is 48 = 3 sigma^4.
		// Moment 2 gives sigma^2, and moment 0 gives 1.
		if (moment % 2 == 1)
		{
			return new Double("0.0");
		}
		double value = Math.pow(getStandardDeviation(), moment);
		// Multiplies the odd factors k-1, k-3, ... down to 3 to form (k-1)!!.
		for (int i = moment - 1; i > 1; i -= 2)
		{
			value *= i;
		}
		return value;
	}

	public Double getPDF(Double x)
	{
		return normal(seed.longValue()).density(x);
	}

	public Double getRealization()
	{
		// A new generator is seeded on each call, so with seed 2.7 (used as 2) every call returns
		// the same draw.
		return normal(seed.longValue()).sample();
	}

	public Double getRealization(Integer seed)
	{
		// The parameter shadows the field, so this draw uses the caller's seed and leaves the
		// stored one unchanged.
		return normal(seed.longValue()).sample();
	}

	public Double[] getRealizationArray(Integer lengthOfArray)
	{
		Double[] values = new Double[lengthOfArray];
		// One generator serves the whole array, so the entries differ from one another, but the
		// whole array repeats for the same seed.
		NormalDistribution normal = normal(seed.longValue());
		for (int i = 0; i < values.length; i++)
		{
			values[i] = normal.sample();
		}
		return values;
	}

	public Double getStandardDeviation()
	{
		return (Double)distNameValueHash.get(Distribution.Type.STANDARD_DEVIATION);
	}

	public Double getVariance()
	{
		return new Double(Math.pow(getStandardDeviation().doubleValue(), 2));
	}

	public void setDistParam(String paramName, Object value) throws DistributionException
	{
		if(paramName.equals(Distribution.Type.MEAN.name()))
		{
			distNameValueHash.put(Distribution.Type.MEAN, value);	
		}
		else if(paramName.equals(Distribution.Type.STANDARD_DEVIATION.name()))
		{
			distNameValueHash.put(Distribution.Type.STANDARD_DEVIATION, value);		
		}
		else if(paramName.equals(Distribution.Type.REALIZATION.name()))
		{
			// REALIZATION is stored alongside the two parameters and returned by getDistParam;
			// getRealization samples instead of reading it.
			distNameValueHash.put(Distribution.Type.REALIZATION, value);			
		}
		else throw new DistributionException("Cannot set distribution parameter: \"" + paramName + "\" does not exist GaussianDistribution.");
	}
	
	
	public Object getDistParam(String paramName) throws DistributionException
	{
		if(paramName.equals(Distribution.Type.MEAN.name()))
		{
			return (Double)distNameValueHash.get(Distribution.Type.MEAN);	
		}
		else if(paramName.equals(Distribution.Type.STANDARD_DEVIATION.name()))
		{
			return (Double)distNameValueHash.get(Distribution.Type.STANDARD_DEVIATION);			
		}
		else if(paramName.equals(Distribution.Type.REALIZATION.name()))
		{
			return (Double)distNameValueHash.get(Distribution.Type.REALIZATION);			
		}
		else throw new DistributionException("Cannot get distribution parameter: \"" + paramName + "\" does not exist GaussianDistribution.");
	}
	

	public void setSeed(Double seed)
	{
		this.seed = seed;
	}

	public Double getSeed()
	{
		return seed;
	}

	public boolean isValidDistParam(String paramName)
	{
		if (paramName.equals(Distribution.Type.MEAN.name()))
		{
			return true;
		}
		else if (paramName.equals(Distribution.Type.STANDARD_DEVIATION.name()))
		{
			return true;
		}
		else if (paramName.equals(Distribution.Type.REALIZATION.name()))
		{
			return true;
		}
		else return false;
	}

	public String describe()
	{
		StringBuffer sb = new StringBuffer("Contents for GaussianDistribution");
		sb.append("\ndistNameValueHash = ").append(distNameValueHash.toString());
		sb.append("\ncharacteristicValue = ").append(characteristicValue);
		sb.append("\nseed = ").append(seed);

		return sb.toString();
	}

	@Override
	public String toString()
	{
		return describe();
	}
	
}
