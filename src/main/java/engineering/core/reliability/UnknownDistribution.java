/*
 * Placeholder distribution that holds at most a REALIZATION entry and refuses every statistical
 * query. Every Distribution method except the map, the parameter accessors, isValidDistParam and
 * describe throws DistributionException, setSeed and getSeed included. Callers must therefore
 * catch that exception rather than expect a numeric result. The realization can be set and read
 * only through setDistParam and getDistParam, or seen in getDistNameValueMap.
 */
package engineering.core.reliability;

import java.util.Hashtable;

import sorcer.vfe.randomness.Distribution;
import sorcer.vfe.randomness.DistributionException;

public class UnknownDistribution implements Distribution
{
	private double value;	
	private Hashtable distNameValueHash = new Hashtable();

	/**
	 * The no-argument form leaves the map empty, so getDistParam("REALIZATION") returns null until
	 * setDistParam fills it.
	 */
	public UnknownDistribution()
	{ }

	public UnknownDistribution(Double realization)
	{
		// Hashtable rejects null values, so a null realization throws NullPointerException here.
		distNameValueHash.put(Distribution.Type.REALIZATION, realization);	
	}

	@Override
	public Hashtable getDistNameValueMap()
	{
		return distNameValueHash;
	}

	public Double getCDF(Double x) throws DistributionException
	{
		// Fails even when a realization is stored; no method here derives statistics from it.
		throw new DistributionException("UnknownDistribution does not implement getCDF()");
	}

	public Double getCharacteristicValue() throws DistributionException
	{
		throw new DistributionException("UnknownDistribution does not implement getCharacteristicValue()");
	}

	public Distribution.Type[] getDistParamNames() throws DistributionException
	{
		throw new DistributionException("UnknownDistribution does not implement getDistParamNames()");
	}

	public Double getExpectedValue() throws DistributionException
	{
		throw new DistributionException("UnknownDistribution does not implement getExpectedValue()");
	}

	public Double getInverseCDF(Double cdf) throws DistributionException
	{
		throw new DistributionException("UnknownDistribution does not implement getInverseCDF()");
	}

	public Double getMoment(Integer moment) throws DistributionException
	{
		throw new DistributionException("UnknownDistribution does not implement getMoment()");
	}

	public Double getPDF(Double x) throws DistributionException
	{
		throw new DistributionException("UnknownDistribution does not implement getPDF()");
	}

	public Double getRealization() throws DistributionException
	{
		// Throws even when REALIZATION is set; the stored value is reachable through getDistParam
		// instead.
		throw new DistributionException("UnknownDistribution does not implement getRealization()");
	}

	public Double getRealization(Integer seed) throws DistributionException
	{
		throw new DistributionException("UnknownDistribution does not implement getRealization()");
	}

	public Double[] getRealizationArray(Integer lengthOfArray) throws DistributionException
	{
		throw new DistributionException("UnknownDistribution does not implement getRealizationArray()");
	}

	public Double getStandardDeviation() throws DistributionException
	{
		throw new DistributionException("UnknownDistribution does not implement getStandardDeviation()");
	}

	public Double getVariance() throws DistributionException
	{
		throw new DistributionException("UnknownDistribution does not implement getVariance()");
	}

	public void setDistParam(String paramName, Object value) throws DistributionException
	{
		if(paramName.equals(Distribution.Type.REALIZATION.name()))
		{
			// Stores any object unchecked; getDistParam casts it back to Double and throws
			// ClassCastException for other types.
			distNameValueHash.put(Distribution.Type.REALIZATION, value);	
		}
		else throw new DistributionException("Cannot set distribution parameter: \"" + paramName + "\" does not exist " + 
				"UnknownDistribution.");	
	}

	public Object getDistParam(String paramName) throws DistributionException
	{
		if(paramName.equals(Distribution.Type.REALIZATION.name()))
		{
			return (Double)distNameValueHash.get(Distribution.Type.REALIZATION);
		}
		else throw new DistributionException("Cannot get distribution parameter: \"" + paramName + "\" does not exist " + 
				"UnknownDistribution.");	
	}

	public void setSeed(Double seed) throws DistributionException
	{
		// No method here draws samples, and the seed is refused as well.
		throw new DistributionException("UnknownDistribution does not implement setSeed()");
	}

	public Double getSeed() throws DistributionException
	{
		throw new DistributionException("UnknownDistribution does not implement getSeed()");
	}

	public boolean isValidDistParam(String paramName)
	{
		// Only the exact upper-case enum name matches. Other names return false here and make the
		// parameter setter and getter throw.
		if (paramName.equals(Distribution.Type.REALIZATION.name()))
		{
			return true;
		}
		else return false;
	}

	public String describe()
	{
		StringBuffer sb = new StringBuffer("Contents for UnknownDistribution");
		// The dump contains only the map, as this class keeps no seed or characteristic value.
		sb.append("\ndistNameValueHash=").append(distNameValueHash.toString());

		return sb.toString();
	}

	@Override
	public String toString()
	{
		return describe();
	}
	
}
