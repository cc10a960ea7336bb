/*
 * Searches the ports of every cluster device that offers the Port Search menu item for a piece of
 * text, and lists the matches in a read-only table. The Search button reaches onCellAdded, which
 * checks the text and walks the devices. For each device it calls addMatches, which runs show
 * interfaces status and keeps the ports whose name or description contains the text, ignoring
 * case. The matches are gathered in a new list that replaces the table's rows after each search.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Port Search dialog (Port>Port Search...) named by its menu item as its handler: the ports of
 * the cluster's devices whose name or description holds the text searched for, read from each
 * device's show interfaces status.
 */
public class PortSearchDialog extends BasePage
{
    protected StringTextCell searchField;
    protected LabeledButton searchButton;
    private WDTaskTable results;

    public PortSearchDialog(AppContext context)
    {
        super(context, CANCEL | HELP);
    }

    public void buildComponents()
    {
        setTitle("Port Search");
        setHelpId("portsrch");
        FieldGroup entry = new FieldGroup(2);
        searchField = new StringTextCell("Interface or Description:", 20);
        searchButton = new LabeledButton("Search");
        searchButton.addCellListener(this);
        entry.add(searchField);
        entry.add(searchButton);
        addComponent(entry);
        results = new WDTaskTable(context, new String[] { "Host Name", "Interface", "Description", "Status" });
        results.setEditable(false);
        addComponent(results);
    }

    public void onCellAdded(BaseComponent2 c)
    {
        // The dialog listens to the Search button's cell events, so any other source is ignored.
        if (c != searchButton) {
            return;
        }
        // A null text counts as empty, and trimming makes a blank entry fail the check below.
        String text = searchField.getText2() == null ? "" : searchField.getText2().trim();
        if (text.length() == 0) {
            showError("Enter the interface or description to search for.", searchField);
            return;
        }
        List rows = new ArrayList();
        // A failure stops the walk at that device and shows its message. The rows found on earlier
        // devices are still shown, because setRows runs after the catch.
        try {
            ClusterData data = (ClusterData)context.getClusterService().getAdapter("clusterdata");
            for (Iterator i = data.getDevices().iterator(); i.hasNext();) {
                Device d = (Device)i.next();
                if (d.hasMenuItem(">Port>Port Search...")) {
                    addMatches(d, text, rows);
                }
            }
        } catch (Exception e) {
            showError(e.getMessage());
        }
        results.setRows(rows);
    }

    private void addMatches(Device d, String text, List rows) throws ConfigException3
    {
        String[] reply = d.getSession().executeCommand(d.getSwitchId(), "/exec/show/interfaces/status/CR");
        // A null reply is parsed as empty text and gives no rows for that device.
        List ports = InterfaceStatus.parse(reply[0] == null ? "" : reply[0], true);
        for (Iterator i = ports.iterator(); i.hasNext();) {
            Object o = i.next();
            // Only InterfaceStatus entries of the parsed list are matched.
            if (!(o instanceof InterfaceStatus)) {
                continue;
            }
            InterfaceStatus s = (InterfaceStatus)o;
            if (TextSearch.indexOfIgnoreCase(s.name, text) >= 0 || TextSearch.indexOfIgnoreCase(s.description, text) >= 0) {
                // Status code 1 shows as connected and 2 as notconnect; any other code shows as
                // disabled.
                rows.add(new TableRowBase(new WDTaskTableCell[] { new LabelCell(d.getHostName()), new LabelCell(s.name),
                    new LabelCell(s.description), new LabelCell(s.status == 1 ? "connected" : s.status == 2 ? "notconnect" : "disabled") }));
            }
        }
    }
}
