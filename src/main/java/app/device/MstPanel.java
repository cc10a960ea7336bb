/*
 * Shows the switch's MST region name, its revision and the VLANs mapped to each instance.
 * buildComponents lays out two labels and a read-only table and registers the page for sequence
 * events. onSequenceLoad then runs the show command on the owner's device and parses the text
 * reply line by line into the labels and the table rows.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The STP page's MST tab: the switch's multiple spanning tree region (name, revision) and the
 * VLANs of each instance, as /exec/show/spanning-tree/mst/configuration/CR gives them.
 */
class MstPanel extends BasePage
{
    private final StpPanel owner;
    private LabelCell regionLabel;
    private LabelCell revisionLabel;
    private WDTaskTable table;

    MstPanel(StpPanel owner, AppContext context, PlaceholderClass placeholder)
    {
        super(context);
        this.owner = owner;
    }

    public void buildComponents()
    {
        setTitle("MST");
        regionLabel = new LabelCell("Region Name:", "");
        revisionLabel = new LabelCell("Revision:", "");
        table = new WDTaskTable(context, new String[] { "Instance", "VLANs Mapped" });
        table.setEditableColumns(new boolean[] { false, false });
        addComponent(regionLabel);
        addComponent(revisionLabel);
        addComponent(table);
        table.addSequenceListener(this);
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = StpPanel.getDeviceContext(owner).getDevice();
        String reply = device.getBase().executeCommand(device.getAddress(), "/exec/show/spanning-tree/mst/configuration/CR")[0];
        table.clearRows();
        // A null reply, or one the switch rejects with Invalid input, marks MST as unsupported.
        // The table stays empty because it was cleared just before.
        if (reply == null || reply.indexOf("Invalid input") != -1) {
            regionLabel.setTextSafely("Not Supported");
            revisionLabel.setTextSafely("");
            return;
        }
        List rows = new ArrayList();
        boolean inTable = false;
        StringTokenizer lines = new StringTokenizer(reply, "\r\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken().trim();
            if (line.startsWith("Name")) {
                // A line such as "Name [region1]" yields region1. The code takes the text after
                // the four-letter keyword, turns the brackets into spaces and trims the result.
                regionLabel.setTextSafely(line.substring(4).trim().replace('[', ' ').replace(']', ' ').trim());
            } else if (line.startsWith("Revision")) {
                // Only the first word after the keyword is kept, so "Revision 2 Instances
                // configured 3" gives 2.
                revisionLabel.setTextSafely(line.substring(8).trim().split("\\s+")[0]);
            } else if (line.startsWith("-")) {
                // Each dashed rule flips inTable, so rows are read only between one rule and the
                // next. Lines before the first rule, such as the column header, are skipped.
                inTable = !inTable;
            } else if (inTable && line.length() > 0) {
                StringTokenizer w = new StringTokenizer(line);
                String instance = w.nextToken();
                // The first word is the instance and the rest of the line, trimmed, is its VLAN
                // list, so "1 10-20,30" gives 1 and 10-20,30.
                rows.add(new TableRowBase(new WDTaskTableCell[] { new LabelCell(instance),
                    new LabelCell(line.substring(instance.length()).trim()) }));
            }
        }
        table.setRows(rows);
    }
}
