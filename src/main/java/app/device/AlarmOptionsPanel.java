/*
 * Shows each port of the owning AlarmsPage with its alarm profile and FCS error threshold, and
 * sends edited values to the switch. The page is its table's sequence listener, so the table's
 * load calls onSequenceLoad and its save calls onSequenceSave. A load must come before any save,
 * because the load sets the service that the save writes through.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The port tab of the Alarms window: the alarm profile attached to each port and its FCS error
 * threshold, both editable in place.
 */
public class AlarmOptionsPanel extends BasePage
{
    private final AlarmsPage owner;
    private AclTarget portTable;
    private ClusterLineService service;

    public AlarmOptionsPanel(AlarmsPage owner, AppContext context)
    {
        // False makes the page non-modal.
        super(context, false);
        this.owner = owner;
    }

    public void buildComponents()
    {
        setTitle("Port Alarms");
        portTable = new AclTarget(new String[] { "Port", "Alarm Profile", "FCS Threshold" });
        // The port column stays read-only because the save uses it as the key for both device
        // calls.
        portTable.setEditable(new boolean[] { false, true, true });
        portTable.setSequenceListener(this);
        addComponent(portTable);
    }

    /** One row per port of the page, with the profile the profiles tab read and the threshold. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = AlarmsPage.getAlarmWindow(owner).getDevice();
        // The service is looked up again on every load and kept in a field for the next save.
        service = (ClusterLineService)device.getAdapter(ClusterLineService.class, this);
        String[] thresholds = service.getFcsThresholds();
        String[] ports = owner.getPortNames();
        List rows = new ArrayList();
        for (int i = 0; ports != null && i < ports.length; i++) {
            Object profile = AlarmsPage.getAttributes(owner).get(InterfaceNames.shortName(ports[i]));   // as show alarm profile names it
            // Thresholds are matched to ports by position, and a missing entry shows as empty:
            // with 3 ports and only 2 thresholds, the third row gets "".
            String fcs = thresholds != null && i < thresholds.length && thresholds[i] != null ? thresholds[i] : "";
            rows.add(new ListRow(new String[] { ports[i], profile == null ? "defaultPort" : profile.toString(), fcs }, new int[] { 0 }));
        }
        portTable.setRows(rows);
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        for (Iterator i = portTable.getChangedRows().iterator(); i.hasNext();) {
            RowPair pair = (RowPair)i.next();
            String port = (String)pair.second.get(0);
            // The profile is sent only when it differs from the loaded value.
            if (!pair.first.get(1).equals(pair.second.get(1))) {
                service.setPortAlarmProfile(port, (String)pair.second.get(1));
            }
            String fcs = (String)pair.second.get(2);
            if (!pair.first.get(2).equals(fcs)) {
                // An emptied threshold sends the old value with the flag set to true: old "10" and
                // new "" gives setFcsThreshold(port, "10", true).
                service.setFcsThreshold(port, fcs.length() == 0 ? (String)pair.first.get(2) : fcs, fcs.length() == 0);
            }
            portTable.updateRow(pair, true, null);
        }
        // An exception from the service ends the loop early, so the rows after it are neither sent
        // nor updated.
        portTable.setStatus(true, null);
        return true;
    }
}
