/*
 * Models a fixed value as a distribution. The realization stored in the map is returned as the
 * mean, the inverse CDF and every draw, and all spread measures are zero. The map holds only
 * REALIZATION, which setDistParam can replace. The seed and characteristic value are only stored,
 * returned and printed.
 */
package engineering.core.reliability;

import java.util.Arrays;
import java.util.Hashtable;

import sorcer.vfe.randomness.Distribution;
import sorcer.vfe.randomness.DistributionException;

public class DeterministicDistribution implements Distribution
{
	/**
	 * Keyed by Distribution.Type; the constructors and setDistParam put only REALIZATION in it.
	 * Hashtable rejects null values, so a null realization throws NullPointerException.
	 */
	private Hashtable distNameValueHash = new Hashtable();
	private Double characteristicValue;
	private Double seed;

	public DeterministicDistribution(Double realization)
	{
		distNameValueHash.put(Distribution.Type.REALIZATION, realization);	
	}

	public DeterministicDistribution(Double realization, Double characteristicValue)
	{
		this(realization);
		this.characteristicValue = characteristicValue;
	}

	@Override
	public Hashtable getDistNameValueMap()
	{
		return distNameValueHash;
	}

	
	public Double getCDF(Double x)
	{
		// A step at the realization: 0.0 for x at or below it, 1.0 above. Example: realization 5.0
		// gives 0.0 for x = 5.0 and 1.0 for x = 5.1.
		if(x <= (Double)distNameValueHash.get(Distribution.Type.REALIZATION))
		{
			return new Double("0.0");
		}
		else
		{
			return new Double("1.0");
		}
	}

	public Double getCharacteristicValue()
	{
		return characteristicValue;
	}

	/**
	 * REALIZATION is the only name that setDistParam and getDistParam accept.
	 */
	public Distribution.Type[] getDistParamNames()
	{
		Distribution.Type[] paramNames = {Distribution.Type.REALIZATION};
		return paramNames;
	}

	/**
	 * The expected value, the inverse CDF and every draw are the realization.
	 */
	public Double getExpectedValue()
	{
		return (Double)distNameValueHash.get(Distribution.Type.REALIZATION);
	}

	public Double getInverseCDF(Double cdf)
	{
		return getRealization();
	}

	/**
	 * Every moment, like the variance and the PDF, is reported as 0.0 regardless of order.
	 */
	public Double getMoment(Integer moment)
	{
		return new Double("0.0");
	}

	public Double getPDF(Double x)
	{
		return new Double("0.0");
	}

	public Double getRealization()
	{
		return (Double)distNameValueHash.get(Distribution.Type.REALIZATION);
	}

	public Double getRealization(Integer seed)
	{
		return getRealization();
	}

	public Double[] getRealizationArray(Integer lengthOfArray)
	{
		// A zero length gives an empty array; a negative length throws NegativeArraySizeException.
		Double[] values = new Double[lengthOfArray];
		Arrays.fill(values, getRealization());
		return values;
	}

	public Double getStandardDeviation()
	{
		return new Double("0.0");
	}

	public Double getVariance()
	{
		return new Double("0.0");
	}

	/**
	 * The value is stored unchecked as an Object. getRealization and the other getters cast it to
	 * Double, so a non-Double value fails there with ClassCastException.
	 */
	public void setDistParam(String paramName, Object value) throws DistributionException
	{
		// The parameter is named as the type's name gives it.
		if(paramName.equals(Distribution.Type.REALIZATION.name()))
		{
			distNameValueHash.put(Distribution.Type.REALIZATION, value);	
		}
		else throw new DistributionException("Cannot set distribution parameter: \"" + paramName + "\" does not exist in DeterministicDistribution.");	
	}

	public Object getDistParam(String paramName) throws DistributionException
	{
		if(paramName.equals(Distribution.Type.REALIZATION.name()))
		{
			return (Double)distNameValueHash.get(Distribution.Type.REALIZATION);
		}
		else throw new DistributionException("Cannot get distribution parameter: \"" + paramName + "\" does not exist in DeterministicDistribution.");	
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
		// Matches the exact enum name, so a lower-case "realization" is rejected.
		if (paramName.equals(Distribution.Type.REALIZATION.name()))
		{
			return true;
		}
		else return false;
	}

	public String describe()
	{
		StringBuffer sb = new StringBuffer("Contents for DeterministicDistribution");
		sb.append("\ndistNameValueHash=").append(distNameValueHash.toString());
		sb.append("\ncharacteristicValue=").append(characteristicValue);
		sb.append("\nseed=").append(seed);

		return sb.toString();
	}

	@Override
	public String toString()
	{
		return describe();
	}
	
}
