package app.device;

import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Base of the fixed-configuration IOS switches (2950, 2955, LRE and CIESM models). Each model
 * caches the CLI client of its own kind in one of the client fields.
 */
public abstract class CommonSwitch extends Device {

    protected ConfigParser cliParser;
    protected DeviceBase cliCache;
    protected DeviceBase cliConnection;

    public CommonSwitch(AppContext context) {
        super(context);
        addMenu(new MainMenuBuilder(this));
    }

    /**
     * A set made for this device becomes its item set; the items of a set made for no device (the
     * feature menu sets) are added to the current set.
     */
    public void addMenuSet(dua set) {
        dua current = getMenuItemSet();
        if (current == null || set.getDevice() != null) {
            super.addMenuSet(set);
            return;
        }
        for (Iterator it = set.getItems().iterator(); it.hasNext();)
            current.addItem((String) it.next());
    }

    /** Whether this switch is a cluster member (not the commander, not standalone). */
    public boolean isMember() {
        return deviceRole == MEMBER;
    }

    /** Whether this switch heads its cluster. */
    public boolean isStack() {
        return isCommander();
    }

    public boolean isWarning() {
        return hasWarnings();
    }

    public String getEnablePassword() {
        return password;
    }

    /**
     * The LED colours from the rows of the switch's LED page (getPortStatuses "all"), each
     * "Label: colour ...": 0 System, 1 RPS, 3 Status, 4 Duplex and 5 Speed, one colour per port.
     * All off while the switch is down or the page does not fit its ports; null when cancelled.
     */
    public LedData getLedStatus(AppContext context) {
        LedData data = super.getLedStatus(context);
        if (!isUp())
            return data;
        if (context.isCancelled())
            return null;
        String[] rows = getCli().getPortStatuses(getSwitchId(), "all", getModelName());
        int ports = data.statuses.length;
        if (rows == null || rows.length < 6 || rows[0] == null || colours(rows[3]).length != ports
                || colours(rows[4]).length != ports || colours(rows[5]).length != ports) {
            data.mismatch = true;
            data.mismatchNote = "Failed to obtain LEDs for device [" + getDescription() + "]: unexpected LED rows.";
            return data;
        }
        String[] status = colours(rows[3]);
        checkAdminShutdown(status, context);
        for (int i = 0; i < ports; i++) {
            data.statuses[i] = LedData.parseLedColor(status[i]);
            data.duplexes[i] = LedData.parseLedColor(colours(rows[4])[i]);
            data.speeds[i] = LedData.parseLedColor(colours(rows[5])[i]);
        }
        data.systemCode = LedData.parseLedColor(colours(rows[0])[0]);
        data.rps[0] = LedData.parseLedColor(colours(rows[1])[0]);
        applyLeds(data);
        return data;
    }

    /** The colours after the label of an LED row. */
    private static String[] colours(String row) {
        StringTokenizer st = new StringTokenizer(row.substring(row.indexOf(':') + 1));
        String[] colours = new String[st.countTokens()];
        for (int i = 0; i < colours.length; i++)
            colours[i] = st.nextToken();
        return colours;
    }
}
