package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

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

	/**
	 * One entry per port of "show interfaces switchport" (/exec/show/interfaces/switchport/CR):
	 * the "Voice VLAN" line gives the id (dot1p is "Native VLAN", none "None", untagged
	 * "Untagged"), the administrative mode and encapsulation give the mode. Port fast is
	 * "Enabled" or "Disabled" as the layer-2 port read gives it ("Not Available" for a port it does
	 * not list); the "Appliance trust" line that follows gives the CoS ("Trust", a CoS number or "None").
	 */
	static List read(Device device) throws ConfigException3
	{
		String reply = device.getConsole().executeCommand(device.getDeviceId(), "/exec/show/interfaces/switchport/CR")[0];
		if (reply == null) {
			throw new ConfigException3("show interfaces switchport failed");
		}
		List entries = new ArrayList();
		String name = null, mode = "", encapsulation = "";
		VlanEntry entry = null;
		device.getConsole().beginEdit();   // the port fast states are one read for all ports
		StringTokenizer lines = new StringTokenizer(reply, "\r\n");
		while (lines.hasMoreTokens()) {
			String line = lines.nextToken();
			int colon = line.indexOf(':');
			if (colon == -1) {
				continue;
			}
			String key = line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
			if (key.equals("Name")) {
				name = value.startsWith("Po") ? null : value;
				entry = null;
			} else if (key.equals("Appliance trust") && entry != null) {
				entry.setCos(value.startsWith("trusted") ? "Trust" : value.startsWith("none") ? "None" : value);
			} else if (name == null) {
				continue;
			} else if (key.equals("Administrative Mode")) {
				mode = value;
			} else if (key.equals("Administrative Trunking Encapsulation")) {
				encapsulation = value;
			} else if (key.equals("Voice VLAN")) {
				String id = value.startsWith("dot1p") ? "Native VLAN" : value.startsWith("none") ? "None"
					: value.startsWith("untagged") ? "Untagged" : value;
				String label = mode.equals("static access") ? "Static Access" : mode.equals("dynamic auto") ? "Dynamic Auto"
					: mode.equals("dynamic desirable") ? "Dynamic Desirable"
					: mode.equals("trunk") ? (encapsulation.equals("isl") ? "ISL Trunk" : "802.1Q Trunk") : mode;
				String portFast = device.getConsole().getPortFast(device.getDeviceId(), name);
				entry = new VlanEntry(name, id, label, "None", portFast == null ? "Not Available"
					: portFast.equals("checked") ? "Enabled" : "Disabled", name);
				entries.add(entry);
				name = null;
			}
		}
		device.getConsole().endEdit();
		return entries;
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
