// Stand-in for the provider framework's distribution contract: the methods this project's
// distributions implement, and the names of their parameters.
package sorcer.vfe.randomness;

import java.util.Hashtable;

public interface Distribution {

	enum Type {
		MEAN, STANDARD_DEVIATION, REALIZATION
	}

	Hashtable getDistNameValueMap();

	Double getCDF(Double x) throws DistributionException;

	Double getCharacteristicValue() throws DistributionException;

	Type[] getDistParamNames() throws DistributionException;

	Double getExpectedValue() throws DistributionException;

	Double getInverseCDF(Double cdf) throws DistributionException;

	Double getMoment(Integer moment) throws DistributionException;

	Double getPDF(Double x) throws DistributionException;

	Double getRealization() throws DistributionException;

	Double getRealization(Integer seed) throws DistributionException;

	Double[] getRealizationArray(Integer lengthOfArray) throws DistributionException;

	Double getStandardDeviation() throws DistributionException;

	Double getVariance() throws DistributionException;

	void setDistParam(String paramName, Object value) throws DistributionException;

	Object getDistParam(String paramName) throws DistributionException;

	void setSeed(Double seed) throws DistributionException;

	Double getSeed() throws DistributionException;

	boolean isValidDistParam(String paramName);

	String describe();
}
