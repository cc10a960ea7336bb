/*
 * Collects a VLAN ID and a set of router ports, loading the port choices from the device's CLI
 * port list when the sequence loads. On save it checks the input and adds a new row to the shared
 * port table rather than talking to the switch itself.
 */
package app.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Adds the multicast router ports of a VLAN: a new row of the router ports table, sent to the switch on Apply. */
class MulticastRouterAddDialog extends BasePage
{
    private final AclTarget portTable;
    private final Device device;
    private LongTextCell vlanField;
    private ListSelector portPicker;

    MulticastRouterAddDialog(AppContext context, AclTarget portTable, Device device)
    {
        super(context);
        this.portTable = portTable;
        this.device = device;
    }

    protected void buildComponents()
    {
        setTitle("Add Multicast Router Ports");
        setHelpId("igmpmmrp");
        vlanField = new LongTextCell("VLAN ID:", 1, 1001);
        addComponent(vlanField);
        portPicker = new ListSelector("Available Ports", "Router Ports", null, null);
        portPicker.setSortable(true);
        addComponent(portPicker);
        portPicker.addSequenceListener(this);
    }

    public void onSequenceLoad(BaseComponent2 c)
    {
        // The ports are copied into a new ArrayList, so the picker gets a list it can change,
        // unlike the fixed-size list that Arrays.asList returns.
        portPicker.setItems(new ArrayList(Arrays.asList(device.getCli().getPortList(device.getSwitchId()))));
    }

    /** The VLAN must not have a row yet; the chosen ports become the new row, marked static. */
    public boolean onSequenceSave(BaseComponent2 c)
    {
        String vlan = vlanField.getText().trim();
        List chosen = portPicker.getSelected();
        // Returning false reports the save as failed. Both a blank VLAN and an empty port
        // selection are refused here.
        if (vlan.length() == 0 || chosen.isEmpty()) {
            showError("Enter a VLAN and choose at least one port.");
            return false;
        }
        // Rows are matched by exact VLAN string, so "10" and "010" count as different VLANs.
        for (int i = 0; i < portTable.size(); i++) {
            if (vlan.equals(((MulticastRouterEntry)portTable.getAllRows().get(i)).vlan)) {
                showError("VLAN " + vlan + " already has router ports; use Modify.");
                return false;
            }
        }
        StringBuffer ports = new StringBuffer();
        for (int i = 0; i < chosen.size(); i++) {
            // Ports are joined with commas and each is tagged static, so Fa0/1 and Fa0/2 give
            // "Fa0/1(static),Fa0/2(static)".
            ports.append(i > 0 ? "," : "").append(chosen.get(i)).append("(static)");
        }
        portTable.addEntry(new RouterPortRow(new String[] { vlan, ports.toString() }));
        return true;
    }
}
