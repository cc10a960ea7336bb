package app.device;

/**
* <code>InterfaceMatcher</code> that checks if a device contains a
* certain feature.
*/
public class FeatureMatcher implements InterfaceMatcher
{
	private String featureName;

	/**
	 * featureName is the feature key passed to Device.hasFeature.
	 */
	public FeatureMatcher(String featureName)
	{
		this.featureName = featureName;
	}

	/** Is this acceptable? */
	public boolean matches(Device device)
	{
		return device.hasFeature(this.featureName);
	}
}
