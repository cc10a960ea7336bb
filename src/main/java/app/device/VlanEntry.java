package app.device;

/**
 * Voice VLAN settings of one port: device name, VLAN id, mode, CoS and port fast.
 */
class VlanEntry extends ValueRecord
{
	private VlanEntry(String deviceName,
							 	String vlanId,
								String mode,
								String cos,
								String portFast,
								String devString)
	{
		// Field order is fixed: 0 name, 1 VLAN id, 2 mode, 3 CoS, 4 port fast, 5 device string.
		// The accessors below depend on these indexes.
		super(new String[]{
			deviceName,
			vlanId,
			mode,
			cos,
			portFast,
 			devString},
		new int[]{
			0,
		});
	}

	public String getDeviceName()
	{
		return ((String)getField(0));
	}

	public String getVlanId()
	{
		return ((String)getField(1));
	}
	
	public void setVlanId(String vlanId)
	{
		setField(1, vlanId);
		return;
	}
	
	public String getMode()
	{
		return ((String)getField(2));
	}
	
	public void setMode(String newMode)
	{
		setField(2, newMode);
		return;
	}
	
	public String getCos()
	{
		return ((String)getField(3));
	}

	public void setCos(String newCos)
	{
		setField(3, newCos);
		return;
	}
	
	public String getPortFast()
	{
		return ((String)getField(4));
	}
	
	public void setPortFast(String newPortFast)
	{
		setField(4, newPortFast);
		return;
	}
}
