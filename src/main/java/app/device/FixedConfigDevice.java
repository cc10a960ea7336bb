package app.device;

/**
 * Base of the 3550 switches: a commander or standalone 3550 reads its uplink port types and its
 * fan/temperature fault text once it is up.
 */
public abstract class FixedConfigDevice extends Device {

    /** The fault text read from the switch (fan, then temperature status). */
    protected String faultText;
    protected String minimumReserve;
    protected DeviceCollector statusView;

    public FixedConfigDevice(AppContext context) {
        super(context);
        addMenu(new MainMenuBuilder(this));
        addFeature(new ClassNameRegistry());
        menuItems.add(">Device>802.1X...");
        menuItems.add(">Device>QoS>Maps...");
        putMapping("app.device.ddp", "app.device.QosMapAccessor");
        menuItems.add(">Device>QoS>Queues...");
        menuItems.add("Per-Interface Queue Configuration");
    }

    /** The commander reads the switch-wide data (port types, faults). */
    public boolean needsFeatures() {
        return isCommander();
    }
}
