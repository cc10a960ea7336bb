package app.device;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Reports > Resource Monitor: the hardware masks the chosen switch has in use ("show mls masks",
 * through its MaskProvider), each with what it matches and the class maps or access lists using it,
 * with their interfaces.
 */
public class ResourceMonitorView extends ReportPage
{
    static final String[] COLUMNS = { "Mask", "Type", "Matches", "Used By", "Interfaces" };

    DefaultTableModel rows = readOnlyRows(COLUMNS);

    public ResourceMonitorView(AppContext context)
    {
        super(context);
    }

    protected void buildComponents()
    {
        setTitle("Resource Monitor");
        setSize(640, 400);
        // switches whose masks can be read
        addDeviceSelector(new Network(context, new PageClassMatcher(MaskProvider.class), this));
        devices.setMenuPath(null);
        addReport(rows, 600, 200);
    }

    /** One row for each user of each mask. */
    public synchronized void loadSettings(BaseComponent2 c) throws Exception
    {
        rows.setRowCount(0);
        Device device = devices.getDevice();
        if (device == null) {
            return;
        }
        List masks = ((MaskProvider)device.lookupImplementation(MaskProvider.class, this)).getMasks();
        for (Iterator i = masks == null ? rows.getDataVector().iterator() : masks.iterator(); i.hasNext();) {
            QosMatchEntry mask = (QosMatchEntry)i.next();
            String[] fields = { mask.ipProto, mask.ipSource, mask.ipDest, mask.srcPort, mask.destPort, mask.dscp,
                mask.macSource, mask.macDest, mask.ethertype };
            StringBuffer matches = new StringBuffer();
            for (int f = 0; f < fields.length; f++) {
                if (fields[f] != null) {
                    matches.append(matches.length() > 0 ? ", " : "").append(fields[f]);
                }
            }
            for (Iterator p = mask.policies.iterator(); p.hasNext();) {
                ListJoiner user = (ListJoiner)p.next();
                rows.addRow(new Object[] { new Integer(mask.index), mask.type, matches.toString(), user.text, user.joinItems() });
            }
        }
    }
}
