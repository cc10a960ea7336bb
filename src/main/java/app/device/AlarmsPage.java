/*
 * Builds the Alarms page: a Network group for the device, and a tabbed pane holding device alarm,
 * alarm profile and alarm option panels. When the Network group reports a cell update, the tabbed
 * pane starts an asynchronous load. That load calls onSequenceLoad, which runs the switchport show
 * command on the device console and keeps the port names for the panels to read. Saving writes
 * nothing and reports success. Package code reaches the window, the attribute map and the shared
 * logger through the static accessors.
 */
package app.device;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AlarmsPage
extends BasePage {
    private Network alarmWindow = null;
    private BasePage alarmPanel = null;
    private AlarmOptionsPanel optionsPanel = null;
    private DeviceAlarms deviceAlarmsPanel = null;
    private AlarmProfilesPanel profilesPanel = null;
    private TabbedSectionPane tabbedPane;
    private String[] portNames;
    private HashMap attributes = new HashMap();
    /**
     * Static, so one logger is shared by every AlarmsPage. resetFormatter and refreshFormatter
     * both replace it with a new level-2 logger.
     */
    private static Logger formatter = Logger.create(2);

    public void resetFormatter() {
        formatter = Logger.create(2);
    }

    public void refreshFormatter() {
        formatter = Logger.create(2);
    }

    public AlarmsPage(AppContext context) {
        super(context);
    }

    public String[] getPortNames() {
        return this.portNames;
    }

    public void putAttribute(String string, String string2) {
        this.attributes.put(string, string2);
    }

    public void buildComponents() {
        this.setTitle("Alarms");
        this.setHelpTopic("alarmwin");
        this.alarmWindow = new Network(this.context, null, this);
        this.alarmWindow.setMenuPath(">Device>Alarms...");
        this.addGroup(this.alarmWindow);
        this.tabbedPane = new TabbedSectionPane();
        this.addComponent(this.tabbedPane);
        this.deviceAlarmsPanel = new DeviceAlarms(this.context, this.alarmWindow);
        this.tabbedPane.addGroup(this.deviceAlarmsPanel);
        this.profilesPanel = new AlarmProfilesPanel(this, this.context);
        this.tabbedPane.addGroup(this.profilesPanel);
        this.optionsPanel = new AlarmOptionsPanel(this, this.context);
        this.tabbedPane.addGroup(this.optionsPanel);
        // These casts need this page to implement SequenceListener and CellEventListener, or
        // building fails with a ClassCastException.
        this.tabbedPane.addSequenceListener((SequenceListener)this);
        this.tabbedPane.addCellListener((CellEventListener)this);
        this.alarmWindow.addListener((CellEventListener)this);
    }

    public void onCellUpdated(BaseComponent2 component) {
        // Only updates from the Network group trigger a reload. Cell events from the tabbed pane
        // pass through without effect.
        if (component.equals(this.alarmWindow)) {
            this.tabbedPane.startAsync();
        }
    }

    public void onSequenceLoad(BaseComponent2 component) throws Exception {
        Device device = this.alarmWindow.getDevice();
        // Only element [0] of the command output is parsed into switchport entries.
        List list = SwitchportEntry.parse(device.getConsole().executeCommand(device.getId(), "/exec/show/interfaces/switchport/CR")[0]);
        // The array is sized to the parsed entry count, so 24 entries fill portNames[0] to [23] in
        // list order.
        this.portNames = new String[list.size()];
        Iterator iterator = list.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            this.portNames[n++] = ((SwitchportEntry)iterator.next()).name;
        }
    }

    public boolean onSequenceSave(BaseComponent2 component) throws Exception {
        // Nothing is written back on save, so the tabbed pane always sees success.
        return true;
    }

    static Network getAlarmWindow(AlarmsPage page) {
        return page.alarmWindow;
    }

    static HashMap getAttributes(AlarmsPage page) {
        return page.attributes;
    }

    static Logger getFormatter() {
        return formatter;
    }
}
