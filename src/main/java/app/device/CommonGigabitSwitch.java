package app.device;

/**
 * Base of the 2970 gigabit switch; it caches its collector in deviceCollector.
 */
public abstract class CommonGigabitSwitch extends Device {

    protected DeviceCollector deviceCollector;

    public CommonGigabitSwitch(AppContext context) {
        super(context);
        addMenu(new MainMenuBuilder(this));
        addFeature(new ClassNameRegistry());
        menuItems.add(">VLAN>Voice VLAN...");
    }
}
