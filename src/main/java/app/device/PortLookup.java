/*
 * Picks the port table model for a device by testing its type in a fixed order, and for some types
 * its software version. The first matching branch wins, so a device that matches several types
 * gets the earliest model.
 */
package app.device;

public class PortLookup {
	public PortLookup() {
	}
	public BasePortTableModel createPortTask(Device device) {
		if (device instanceof AbstractSwitchPanel) {
			return new InterfaceConfigPage(device);
		} else if (device instanceof LegacySwitch) {
			return new PortConfigModel(device);
		} else if (
			device instanceof FastPort || device instanceof AbstractSwitch) {
			// Any compareTo result other than -1 selects GigPortSettings; only -1 falls back to
			// FastPortConfigModel.
			if (DeviceVersionUtil.versionOf(device).compareTo("12.0(1)WC")
				!= -1) {
				return new GigPortSettings(device);
			}
			return new FastPortConfigModel(device);
		} else if (device instanceof StandaloneDevice) {
			if (DeviceVersionUtil.versionOf(device).compareTo("12.0(1)WC")
				!= -1) {
				return new GigPortSettings(device);
			}
			return new FastPortConfigModel(device);
		} else if (device instanceof FixedConfigDevice) {
			return new PortTableModel(device);
		} else if (device instanceof CommonSwitch5) {
			return new PowerDataSourceLookup(device);
		} else if (device instanceof CommonSwitch3) {
			return new LrePortSettings(device);
		} else if (device instanceof CommonSwitch) {
			if (DeviceVersionUtil.versionOf(device).compareTo("12.1(4)EA1")
				!= -1) {
				return new PortFilterBase(device);
			}
			return new FastPortSettings(device);
		} else if (
			device instanceof CommonSwitch2 || device instanceof CommonSwitch6) {
			return new PortAdminSettings(device);
		} else {
			// A device that matches none of the types gets DefaultPortSettings.
			return new DefaultPortSettings(device);
		}

	}

}
