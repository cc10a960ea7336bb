package app.device;

/** The tab of the QoS maps that sets the device's maps back to their defaults. */
public class QoSDefaultTask extends BasePage
{
    private static final String[] MAPS = { "cos-dscp", "dscp-cos", "ip-prec-dscp" };
    private final DeviceAware deviceAware;
    private LabeledButton defaultsButton;

    public QoSDefaultTask(AppContext ctx, DeviceAware dev)
    {
        super(ctx);
        deviceAware = dev;
    }

    protected void buildComponents()
    {
        setTitle("Defaults");
        defaultsButton = new LabeledButton("Restore Default Maps");
        defaultsButton.setSequenceListener(this);
        addComponent(defaultsButton);
    }

    /** Sends "no mls qos map" for each map; false (with the device's answer shown) on an error. */
    public boolean onSequenceSave(BaseComponent2 c)
    {
        if (c != defaultsButton)
            return true;
        Device device = (Device) deviceAware.getDevice();
        for (int i = 0; i < MAPS.length; i++) {
            String reply = device.getConsole().executeCommand(device.getCliPrefix(),
                "/configure/no/mls/qos/map/" + MAPS[i] + "/CR")[0];
            if (!checkResponse(reply))
                return false;
        }
        return true;
    }
}
