/*
 * Builds the System Messages report window: a device selector, a filter group and a read-only
 * five-column table. Each load clears the table, turns the chosen threshold into a per-severity
 * mask, runs the logging command on the selected device's console and adds one row for each log
 * line the filter spec accepts.
 */
package app.device;

import javax.swing.table.DefaultTableModel;

/**
 * Reports > System Messages: the messages in the log of the chosen switch that pass the filter
 * (a severity threshold and facility and mnemonic patterns, FilterSpec); Refresh reads them again.
 */
public class SystemMessagesPage extends ReportPage
{
    static final String[] SEVERITIES = { "0-Emergency", "1-Alerts", "2-Critical", "3-Error", "4-Warning", "5-Notification",
        "6-Informational", "7-Debugging" };
    static final String[] COLUMNS = { "Time", "Facility", "Severity", "Mnemonic", "Description" };

    ComboField severityBox;
    StringTextCell facilityField;
    StringTextCell mnemonicField;
    DefaultTableModel rows = readOnlyRows(COLUMNS);

    public SystemMessagesPage(AppContext context)
    {
        super(context);
    }

    protected void buildComponents()
    {
        setTitle("System Messages");
        setHelpId("sysmsg");
        setSize(800, 460);
        addDeviceSelector(new Network(context, new SystemMessageFilter(), this));
        FieldGroup filter = new FieldGroup(2);
        filter.setTitle("Filter");
        severityBox = new ComboField("Severity Threshold:", SEVERITIES, SEVERITIES[7]);
        facilityField = new StringTextCell("Facility:", 12);
        mnemonicField = new StringTextCell("Mnemonic:", 12);
        filter.add(severityBox);
        filter.add(facilityField);
        filter.add(mnemonicField);
        addGroup(filter);
        addReport(rows, 760, 200);
    }

    /** Reads the log of the switch ("show logging") and lists the messages that pass the filter. */
    public synchronized void loadSettings(BaseComponent2 c) throws Exception
    {
        // Cleared first, so a load with no device selected leaves an empty table instead of the
        // previous device's rows.
        rows.setRowCount(0);
        Device device = devices.getDevice();
        if (device == null) {
            return;
        }
        boolean[] mask = new boolean[8];
        // Every severity at or below the threshold passes: with 3-Error chosen, indices 0 to 3 are
        // true and 4 to 7 false.
        for (int i = 0; i < mask.length; i++) {
            mask[i] = i <= severityIndex();
        }
        FilterSpec spec = new FilterSpec(mask, facilityField.getText2(), mnemonicField.getText2());
        String log = device.getConsole().executeCommand(device.getCliPrefix(), "/exec/show/logging/CR")[0];
        // A null reply gives no lines, so the table stays empty.
        String[] lines = log == null ? new String[0] : log.split("\n");
        for (int i = 0; i < lines.length; i++) {
            SyslogMessage message = new SyslogMessage(lines[i]);
            if (spec.matches(message)) {
                // The time is the text before '%', trimmed, with one trailing colon dropped; the
                // description is what follows the first ':' after the '%'. For "00:01:02: %X-5-Y:
                // link up" the time is "00:01:02" and the description "link up".
                int at = lines[i].indexOf('%');
                int end = lines[i].indexOf(':', at);
                String time = lines[i].substring(0, at).trim();
                rows.addRow(new Object[] { time.endsWith(":") ? time.substring(0, time.length() - 1) : time, message.getFacility(),
                    SEVERITIES[Integer.parseInt(message.getSeverity())], message.getMnemonic(), lines[i].substring(end + 1).trim() });
            }
        }
    }

    private int severityIndex()
    {
        for (int i = 0; i < SEVERITIES.length; i++) {
            if (SEVERITIES[i].equals(severityBox.getSelectedText())) {
                return i;
            }
        }
        // No entry matched the selected text, so the threshold falls back to the last severity and
        // every level passes.
        return SEVERITIES.length - 1;
    }
}
