package app.device;

/**
 * The IGMP report view (Reports>Multicast>IGMP Report...) named by its menu item as its handler:
 * the devices offering the report and the multicast MAC addresses of the chosen one.
 */
public class IgmpReportView extends BasePage
{
    private Network devices;
    private MulticastMacPanel report;

    public IgmpReportView(AppContext ctx)
    {
        super(ctx);
    }

    public void buildComponents()
    {
        setTitle("IGMP Report");
        setButtonFlags(REFRESH | CANCEL | HELP);
        devices = new Network(context, null, this);
        devices.setMenuPath(">Reports>Multicast>IGMP Report...");
        devices.addListener(this);
        addComponent(devices);
        report = new MulticastMacPanel(context);
        report.setDevice(devices.getDevice());
        addComponent(report);
    }

    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices && devices.getDevice() != null && devices.getDevice() != report.device) {
            // Choosing another device shows its addresses.
            report.setDevice(devices.getDevice());
            report.startAsync();
        }
    }
}
