/*
 * Shows and sets the time zone of the switch clock. Load reads the "clock timezone" line of the
 * running configuration into the name, hour and minute fields. Save sends a configure command only
 * when at least one of the three fields has changed, then marks the name field with the outcome.
 */
package app.device;

import java.util.StringTokenizer;

/** The time zone of the switch clock: its name and its offset from UTC in hours and minutes. */
public class TimeZoneSettingsPanel extends BasePage
{
    private final SystemTimePage owner;
    private Device device;
    private StringTextCell nameField;
    private ComboField hoursField;
    private ComboField minutesField;

    public TimeZoneSettingsPanel(SystemTimePage owner, AppContext context, Device device)
    {
        super(context, false);
        this.owner = owner;
        this.device = device;
    }

    public void buildComponents()
    {
        setTitle("Time Zone");
        nameField = new StringTextCell("Time Zone Name:", 8);
        hoursField = new ComboField("Offset Hours:", SystemTimePage.getOffsetHours(owner));
        minutesField = new ComboField("Offset Minutes:", SystemTimePage.getMinutes(owner));
        addContent(nameField);
        addContent(hoursField);
        addContent(minutesField);
        nameField.setSequenceListener(this);
    }

    /** From the "clock timezone NAME H M" line of the running configuration; UTC 0 0 without one. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        if (device == null) {
            owner.onSequenceLoad(this);   // the page finds the switch after its tabs have loaded
            device = SystemTimePage.getClusterData(owner);
        }
        if (device == null) {
            return;
        }
        // The command filters the configuration to lines containing "clock timezone", and only the
        // first output element is examined.
        String[] out = device.getSession().execute("/exec/show/running-config/|/include/clock timezone/CR");
        String name = "UTC";
        int hours = 0;
        int minutes = 0;
        int at = out[0] == null ? -1 : out[0].indexOf("clock timezone");
        if (at != -1) {
            // Skipping 14 characters, the length of "clock timezone", starts the tokens at the
            // name; a line ending "clock timezone EST -5 0" gives EST, -5 and 0.
            StringTokenizer st = new StringTokenizer(out[0].substring(at + 14));
            name = st.nextToken();
            // A missing hour or minute counts as 0, but a non-numeric token makes parseInt throw
            // out of the load.
            hours = st.hasMoreTokens() ? Integer.parseInt(st.nextToken()) : 0;
            minutes = st.hasMoreTokens() ? Integer.parseInt(st.nextToken()) : 0;
        }
        nameField.setValue(name);
        hoursField.setValue(new Integer(hours));
        minutesField.setValue(new Integer(minutes));
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        // With no device or no changed field, nothing is sent and the save succeeds.
        if (device == null || !(nameField.isChanged() || hoursField.isChanged() || minutesField.isChanged())) {
            return true;
        }
        // The trimmed name goes through CliSession.encode before it becomes a path segment, and
        // the hour and minute values follow it as the next two segments.
        String[] out = device.getSession().execute("/configure/clock/timezone/" + CliSession.encode(nameField.getText2().trim())
            + "/" + hoursField.getValue() + "/" + minutesField.getValue() + "/CR");
        boolean ok = checkResult(out[0]);
        // The outcome is shown on the name field, whichever of the three fields changed.
        nameField.setStatus(ok, out[0]);
        return ok;
    }
}
