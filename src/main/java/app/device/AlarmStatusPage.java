package app.device;

import javax.swing.JTextArea;

/**
 * Reports > Alarm Status: the alarms the chosen switch has raised, as its facility alarm status
 * reads them (the name of the device's ClusterLineService).
 */
public class AlarmStatusPage extends ReportPage
{
    JTextArea status = new JTextArea(12, 60);

    public AlarmStatusPage(AppContext context)
    {
        super(context);
    }

    protected void buildComponents()
    {
        setTitle("Alarm Status");
        setHelpId("alarmstat");
        setSize(680, 380);
        Network selector = new Network(context, null, this);
        selector.setMenuPath(">Reports>Alarm Status...");
        addDeviceSelector(selector);
        status.setEditable(false);
        status.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
        addReport(status);
    }

    public void loadSettings(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        String text = device == null ? "" : ((ClusterLineService)device.getAdapter(ClusterLineService.class, this)).getName();
        status.setText(text == null ? "The switch did not answer." : text);
    }
}
