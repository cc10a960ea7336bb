package app.device;

/** The switch clock: shown as the switch tells it, and set from "hh:mm:ss day month year". */
public class TimeSettingsPanel extends BasePage
{
    private final SystemTimePage owner;
    private Device device;
    private LabelCell clockLabel;
    private StringTextCell timeField;

    public TimeSettingsPanel(SystemTimePage owner, AppContext context, Device device)
    {
        super(context, false);
        this.owner = owner;
        this.device = device;
    }

    public void buildComponents()
    {
        setTitle("Time");
        clockLabel = new LabelCell("Current Time:", " ");
        timeField = new StringTextCell("New Time (hh:mm:ss day month year):", 24);
        addContent(clockLabel);
        addContent(timeField);
        timeField.setSequenceListener(this);
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        if (device == null) {
            owner.onSequenceLoad(this);   // the page finds the switch after its tabs have loaded
            device = SystemTimePage.getClusterData(owner);
        }
        if (device != null) {
            String[] out = device.getSession().execute("/exec/show/clock/CR");
            clockLabel.setDisplayText(out[0] == null ? "" : out[0].trim());
        }
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        String time = timeField.getText2().trim();
        if (time.length() == 0 || device == null) {
            return true;
        }
        String[] out = device.getSession().execute("/exec/clock/set/" + time.replaceAll("\\s+", "/") + "/CR");
        boolean ok = checkResult(out[0]);
        timeField.setStatus(ok, out[0]);
        if (ok) {
            timeField.setText("");   // the time is set once: a later save sends a time only when one is typed again
        }
        return ok;
    }
}
