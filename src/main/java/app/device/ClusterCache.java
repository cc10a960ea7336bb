/*
 * Stores device-type display flags as "true"/"false" strings in a ClusterFactory. It writes
 * defaults when every device type reads as empty.
 */
package app.device;

public class ClusterCache implements DeviceTypes
{
	public final String TRUE_VALUE = "true";
	public final String FALSE_VALUE = "false";
	public final String EMPTY_VALUE = "";
	private ClusterFactory store = null;
	private ClusterManagerApp config;

	public ClusterCache(ClusterManagerApp config)
	{
		this.config = config;
	}

	public void setStore(ClusterFactory store)
	{
		this.store = store;
	}

	public boolean setFlags(String[] deviceKeys, boolean[] flags)
	{
		// In batch mode all pairs go to putAll in one call. Otherwise each key is written
		// separately and only the last putValue result is returned. deviceKeys indexes values, so
		// it must not be longer than flags.
		boolean batchMode = config.isBatchMode();
		boolean status = true;
		String[] values = new String[flags.length];

		for(int i = 0; i < flags.length; i++)
		{
			if(flags[i] == true)
				values[i] = TRUE_VALUE;
			else
				values[i] = FALSE_VALUE;
		}
		if(!batchMode)
		{
			for(int j = 0; j < deviceKeys.length; j++)
			{
				status = store.putValue(deviceKeys[j], values[j]);
			}
		}
		else
		{
			status = store.putAll(deviceKeys, values);
		}

		return status;
	}

	public boolean isTrue(String deviceKey)
	{
		boolean passed = false;
		// A missing key falls back to FALSE_VALUE, so it reads as false.
		if(store.get(deviceKey, FALSE_VALUE).equals(TRUE_VALUE))
		{
			passed = true;
		}
		return passed;
	}

	public void initialize(ClusterFactory store)
	{
		setStore(store);
		boolean cacheFilled = true;
		for(int i = 0; i < deviceTypes.length; i++)
		{
			// One non-empty device type is enough to skip the defaults, so existing settings are
			// never overwritten.
			if(!EMPTY_VALUE.equals(store.get(deviceTypes[i])))
			{
				cacheFilled = false;
				break;
			}
		}
		if(cacheFilled)
		{
			setDefaults();
		}
	}

	public void setDefaults()
	{
		store.put("IPPhone", TRUE_VALUE);
		store.put("AP", TRUE_VALUE);
		store.put("CPE", TRUE_VALUE);
		store.put("Candidate", TRUE_VALUE);
		store.put("Neighbor", TRUE_VALUE);
		store.put("HName", TRUE_VALUE);
	}
}
