package app.device;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The ACL report of a switch (Reports > ACL Reports...): each access list with its type, its
 * entries and the ports it is applied to, as the switch has them.
 */
public class AclReportsPage extends AclReportsBase
{
    protected AclTarget reportTable;

    public void buildComponents()
    {
        setPageTitle("ACL Reports");
        setHelpKey("aclrep");
        reportTable = new AclTarget(new String[] { "ACL", "Type", "Entries", "Applied To" });
        reportTable.setPreferredSize(600, 200);
        reportTable.addSequenceListener(this);
        addComponent(reportTable);
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        AccessListService service = (AccessListService)((Device)getDevice()).getService(DeviceService.class, this);
        List ports = service.getPortAcls();
        Vector rows = new Vector();
        for (Iterator i = service.getRecords().iterator(); i.hasNext();) {
            AccessList list = (AccessList)i.next();
            StringBuffer entries = new StringBuffer();
            for (Iterator e = list.aces.iterator(); e.hasNext();) {
                entries.append(entries.length() == 0 ? "" : "; ").append(e.next());
            }
            // a port row is { port, inbound IP list, outbound IP list, MAC list }
            StringBuffer applied = new StringBuffer();
            for (Iterator p = ports.iterator(); p.hasNext();) {
                String[] port = (String[])p.next();
                for (int k = 1; k < port.length; k++) {
                    if (port[k].equals(list.name)) {
                        applied.append(applied.length() == 0 ? "" : ", ").append(port[0]).append(k == 2 ? " out" : " in");
                    }
                }
            }
            rows.add(new TableRow4(list.name, IpAclKeywords.typeNames[list.type], entries.toString(), applied.toString()));
        }
        reportTable.setRows(rows);
    }
}
