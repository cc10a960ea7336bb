/*
 * Builds a tabbed MAC address dialog whose dynamic-address tab is always present and whose
 * static-entry and secure-MAC tabs follow the device's capabilities. buildComponents creates all
 * three panels but adds only the first. Each onSequenceLoad then adds or removes the other two,
 * and the two flags record what macTable currently holds, so no tab is added twice or removed when
 * absent.
 */
package app.device;

public class MacAddressPanel extends AbstractDeviceDialog
{
	protected Device device;
	protected TabbedSectionPane macTable;
	private DynamicAddressPanel staticMacPanel;
	private StaticMacEntriesPanel staticMacEntries;
	private SecureMacPanel secureMacPanel;
	/**
	 * True while the secure panel is in macTable; the next flag tracks the static panel in the
	 * same way.
	 */
	private boolean secureMacShown = false;
	private boolean staticMacShown = false;

	public void buildComponents()
	{
		setPageTitle("MAC Addresses");
		setHelpKey("macaddr");
		macTable = new TabbedSectionPane();
		addComponent(macTable);
		staticMacPanel = new DynamicAddressPanel(appContext, this);
		macTable.addGroup(staticMacPanel);
		staticMacEntries = new StaticMacEntriesPanel(appContext, this);
		secureMacPanel = new SecureMacPanel(appContext, this);
		macTable.addSequenceListener(this);
		macTable.addCellListener(this);
	}

	public void onSequenceLoad(BaseComponent2 basecomponent2)
	{
		device = (Device)getDevice();
		if (device.hasCapability("Static_Mac_Address") && !staticMacShown)
		{
			// Removing and re-adding the secure tab keeps the static tab ahead of it.
			if (secureMacShown)
			{
				macTable.removePanel(secureMacPanel);
				macTable.addGroup(staticMacEntries);
				macTable.addGroup(secureMacPanel);
			}
			else
			{
				macTable.addGroup(staticMacEntries);
			}
			staticMacShown = true;
		}
		if (!device.hasCapability("Static_Mac_Address") && staticMacShown)
		{
			macTable.removePanel(staticMacEntries);
			staticMacShown = false;
		}
		if (device.hasCapability("Secure_Mac_Address") && !secureMacShown)
		{
			macTable.addGroup(secureMacPanel);
			secureMacShown = true;
		}
		if (!device.hasCapability("Secure_Mac_Address") && secureMacShown)
		{
			macTable.removePanel(secureMacPanel);
			secureMacShown = false;
		}
	}

	public void cleanup(BaseComponent2 basecomponent2)
	{
	}
}
