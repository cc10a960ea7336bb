package app.device;

/** The tab of the QoS maps that sets the device's maps back to their defaults. */
public class QoSDefaultTask extends BasePage
{
    private static final String[] MAPS = { "cos-dscp", "dscp-cos", "ip-prec-dscp", "policed-dscp" };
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
        defaultsButton.addCellListener(this);
        addComponent(defaultsButton);
    }

    /** A click sends "no mls qos map" for each map, then the page reads them again; the device's answer to a refused one is shown. */
    public void onCellAdded(BaseComponent2 c)
    {
        if (c != defaultsButton)
            return;
        Device device = (Device) deviceAware.getDevice();
        for (int i = 0; i < MAPS.length; i++) {
            String reply = device.getConsole().executeCommand(device.getCliPrefix(),
                "/configure/no/mls/qos/map/" + MAPS[i] + "/CR")[0];
            if (!checkResponse(reply)) {
                showError(reply);
                return;
            }
        }
        ((BasePage) deviceAware).startAsync();   // the map tabs show the maps again
    }
}
