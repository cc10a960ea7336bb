package app.device;

import java.util.Iterator;

/**
 * Base of the fixed-configuration IOS switches (2950, 2955, LRE and CIESM models). Each model
 * caches the CLI client of its own kind in one of the client fields.
 */
public abstract class CommonSwitch extends Device {

    protected ConfigParser cliParser;
    protected DeviceBase cliCache;
    protected DeviceBase cliConnection;

    public CommonSwitch(AppContext context) {
        super(context);
        addMenu(new MainMenuBuilder(this));
        addFeature(new ClassNameRegistry());
        // Port Settings as the 2955's feature gives it (the same table, PortLookup's CommonSwitch
        // branch); the 2955 and CIESM features map their own over these.
        getMenuItemSet().addItem("app.device.PortSettingsTab");
        putMapping("app.device.avf", "app.device.PortWindow");
        putMapping("app.device.PortAccess", "app.device.IosPortStatus");
        putMapping("app.device.PowerDataSource", "app.device.FlowControlAccess");
        putMapping("app.device.PortfastBase", "app.device.PortfastStatusCollector");
        putMapping("app.device.InterfaceValueProvider", "app.device.PriorityInterfaceProvider");
    }

    /**
     * A set made for this device becomes its item set; the items of a set made for no device (the
     * feature menu sets) are added to the current set.
     */
    public void addMenuSet(dua set) {
        dua current = getMenuItemSet();
        if (current == null || set.getDevice() != null) {
            super.addMenuSet(set);
            return;
        }
        for (Iterator it = set.getItems().iterator(); it.hasNext();)
            current.addItem((String) it.next());
    }

    /** Whether this switch is a cluster member (not the commander, not standalone). */
    public boolean isMember() {
        return deviceRole == MEMBER;
    }

    /** Whether this switch heads its cluster. */
    public boolean isStack() {
        return isCommander();
    }

    public boolean isWarning() {
        return hasWarnings();
    }

    public String getEnablePassword() {
        return password;
    }

}
