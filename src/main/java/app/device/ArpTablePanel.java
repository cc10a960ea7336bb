/*
 * Runs "show arp" on the device session and fills a table with the reply. Only lines of exactly
 * six whitespace-separated words that begin with "Internet" are kept. Their fields are reordered
 * as address, MAC, age and interface.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/** The page of Administration>ARP...: the switch's ARP table, from "show arp", one row per entry. */
public class ArpTablePanel extends AbstractDeviceTask
{
    private AclTarget arpTable;
    /**
     * All rows share this one style array.
     */
    private int[] rowStyles = { 0 };

    public void buildComponents()
    {
        setPageTitle("ARP");
        setHelpKey("arp");
        arpTable = new AclTarget(new String[] { "IP Address", "MAC Address", "Age (min)", "Interface" });
        arpTable.setPreferredSize(400, 150);
        arpTable.addSequenceListener(this);
        addComponent(arpTable);
    }

    /** Each "Internet ADDRESS AGE MAC ARPA INTERFACE" line is a row. */
    public void onSequenceLoad(BaseComponent2 c)
    {
        // Only the first element of the reply is read; a null reply gives an empty table.
        String reply = ((Device)getDevice()).getSession().execute("/exec/show/arp/CR")[0];
        String[] lines = (reply == null ? "" : reply).split("\n");
        List rows = new ArrayList();
        for (int i = 0; i < lines.length; i++) {
            StringTokenizer st = new StringTokenizer(lines[i]);
            // Lines with a different word count, such as the header, are skipped.
            if (st.countTokens() == 6 && st.nextToken().equals("Internet")) {
                String address = st.nextToken();
                String age = st.nextToken();
                String mac = st.nextToken();
                // Drops the fifth word, which has no column.
                st.nextToken();
                rows.add(new DataRow(new Object[] { address, mac, age, st.nextToken() }, rowStyles));
            }
        }
        arpTable.setRows(rows);
    }
}
