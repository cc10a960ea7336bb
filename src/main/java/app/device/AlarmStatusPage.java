package app.device;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Reports > Alarm Status: the alarms the chosen switch has raised, as its facility alarm status
 * reads them (the name of the device's ClusterLineService).
 */
public class AlarmStatusPage extends BasePage implements PageEventListener
{
    Network devices;
    private FieldGroup report;
    JTextArea status = new JTextArea(12, 60);

    public AlarmStatusPage(AppContext context)
    {
        super(context);
    }

    protected void buildComponents()
    {
        setTitle("Alarm Status");
        setHelpId("alarmstat");
        setButtonFlags(REFRESH | CANCEL | HELP);
        setSize(680, 380);
        devices = new Network(context, null, this);
        devices.setMenuPath(">Reports>Alarm Status...");
        devices.addListener(this);
        addGroup(devices);
        status.setEditable(false);
        status.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        report = new FieldGroup();
        report.add(new PanelWrapper(new JScrollPane(status)));
        addComponent(report);
        report.addPageListener(this);
    }

    /** Another switch chosen: its status is read. */
    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            report.startAsync();
        }
    }

    public void loadSettings(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        String text = device == null ? "" : ((ClusterLineService)device.getAdapter(ClusterLineService.class, this)).getName();
        status.setText(text == null ? "The switch did not answer." : text);
    }

    public boolean saveChanges(BaseComponent2 c)
    {
        return true;
    }
}
