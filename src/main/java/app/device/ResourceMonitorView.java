package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Resource Monitor window (Reports > Resource Monitor...): the hardware masks the chosen switch
 * has in use ("show mls masks", through its MaskProvider), each with what it matches and the class
 * maps or access lists using it, with their interfaces.
 */
public class ResourceMonitorView extends BasePage
{
    static final String[] COLUMNS = { "Mask", "Type", "Matches", "Used By", "Interfaces" };

    protected Network devices;
    protected AclTarget maskTable;

    public ResourceMonitorView(AppContext context)
    {
        super(context);
    }

    public void buildComponents()
    {
        setTitle("Resource Monitor");
        setButtonFlags(OK | REFRESH | HELP);
        setSize(600, 360);
        devices = new Network(context, new PageClassMatcher(MaskProvider.class), this);   // switches whose masks can be read
        devices.setMenuPath(null);
        devices.addListener((CellEventListener)this);
        addGroup(devices);
        maskTable = new AclTarget(COLUMNS);
        maskTable.setPreferredSize(560, 150);
        maskTable.setSequenceListener(this);
        addComponent(maskTable);
    }

    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            startAsync();
        }
    }

    /** One row for each user of each mask. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        if (c != maskTable || device == null) {
            return;
        }
        List masks = ((MaskProvider)device.lookupImplementation(MaskProvider.class, this)).getMasks();
        List rows = new ArrayList();
        for (Iterator i = masks == null ? new ArrayList().iterator() : masks.iterator(); i.hasNext();) {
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
                rows.add(new DataRow(new Object[] { new Integer(mask.index), mask.type, matches.toString(), user.text,
                    user.joinItems() }, new int[] { 0 }));
            }
        }
        maskTable.setRows(rows);
    }
}
