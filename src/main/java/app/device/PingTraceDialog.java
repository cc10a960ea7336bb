package app.device;

import java.io.StringReader;

/**
 * Tools > Ping and Trace: pings or traces a host from the chosen switch. A PingTraceTask runs the
 * command in the background and shows its output here.
 */
public class PingTraceDialog extends BasePage
{
    static Logger logger = Logger.get(2);

    private static final String[] METHODS = { "Ping", "IP Traceroute", "Layer 2 Traceroute" };

    /** Boolean.TRUE while a task runs; the task and Stop set it to Boolean.FALSE. */
    Boolean running = Boolean.FALSE;
    Network deviceRef;
    StringTextCell hostField;
    MethodField methodField;
    OutputField statusDisplay;
    private LabeledButton startButton;
    private LabeledButton stopButton;
    private final ConfigEntry lock = new ConfigEntry(null, false);

    public PingTraceDialog(AppContext context)
    {
        super(context);
    }

    public void buildComponents()
    {
        setTitle("Ping and Trace");
        setHelpId("pingtrace");
        setSize(620, 460);
        deviceRef = new Network(context, null, this);
        deviceRef.setMenuPath(">Tools>Ping and Trace...");
        addGroup(deviceRef);
        FieldGroup fields = new FieldGroup(2);
        hostField = new StringTextCell("Destination IP Address or Host:", 20);
        methodField = new MethodField();
        fields.add(hostField);
        fields.add(methodField);
        addComponent(fields);
        FieldGroup buttons = new FieldGroup(false);
        startButton = new LabeledButton("Start");
        stopButton = new LabeledButton("Stop");
        stopButton.setEnabledState(false);
        buttons.add(startButton);
        buttons.add(stopButton);
        addComponent(buttons);
        statusDisplay = new OutputField();
        addComponent(statusDisplay);
        startButton.setCellListener(this);
        stopButton.setCellListener(this);
    }

    public void onCellAdded(BaseComponent2 c)
    {
        if (c == startButton && running != Boolean.TRUE && hostField.getText().trim().length() > 0) {
            running = Boolean.TRUE;
            startButton.setEnabledState(false);
            stopButton.setEnabledState(true);
            new Thread(new PingTraceTask(this, lock, statusDisplay)).start();
        } else if (c == stopButton) {
            running = Boolean.FALSE;
            finish();
        }
    }

    /** The run is over: Start is offered again. */
    void finish()
    {
        startButton.setEnabledState(true);
        stopButton.setEnabledState(false);
    }

    int getMethodIndex(String method)
    {
        for (int i = 0; i < METHODS.length; i++) {
            if (METHODS[i].equals(method)) {
                return i;
            }
        }
        return -1;
    }

    ToolOutput openCli(Device device)
    {
        return run(device, "/exec/ping/");
    }

    ToolOutput openSerial(Device device)
    {
        return run(device, "/exec/traceroute/");
    }

    ToolOutput openTelnet(Device device)
    {
        return run(device, "/exec/traceroute/mac/ip/");
    }

    /** Runs the command on the device for the host (and, for a layer 2 trace, the switch itself). */
    private ToolOutput run(Device device, String command)
    {
        String host = CliSession.encode(hostField.getText().trim());
        String path = command.endsWith("/ip/") ? command + device.getAddress() + "/" + host : command + host;
        String[] out = device.getSession().execute(path + "/CR");
        return new ToolOutput(new StringReader(out[0] == null ? "" : out[0]));
    }

    static AppContext getSession(PingTraceDialog dialog)
    {
        return dialog.context;
    }

    /** The choice of ping or trace, read by its text. */
    static class MethodField extends ComboField
    {
        MethodField()
        {
            super("Method:", METHODS);
        }

        String getText()
        {
            return getSelectedText();
        }
    }

    /** Where the output of a run is shown. */
    static class OutputField extends LabelCell
    {
        OutputField()
        {
            super(" ");
        }

        /** The lines of the output as they came, one under another. */
        void show(String text)
        {
            setDisplayText("<html><pre>" + text.replaceAll("&", "&amp;").replaceAll("<", "&lt;") + "</pre></html>");
        }
    }
}
