/*
 * Builds a CGMP settings page with a state choice, a fast-leave box, a hold-time field, tables of
 * learned groups and routers, and two clear buttons. On load it reads every value from the
 * CgmpService the device provides for this page. On save it sends only the fields that changed, in
 * a fixed order. A clear button sends the matching clear command. The page registers itself as the
 * sequence listener and as the cell listener of both buttons, so onSequenceLoad, onSequenceSave
 * and onCellAdded are where control enters.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * Device > CGMP...: CGMP on or off, fast leave processing and the router hold time, and the
 * multicast groups and routers that CGMP learned, through the device's CgmpService. Clear makes
 * the switch forget the learned groups or routers.
 */
public class CgmpPage extends BaseRowNode
{
    private ComboField stateField;
    private CheckItem leaveField;
    private LongTextCell holdTimeField;
    private AclTarget groupTable;
    private AclTarget routerTable;
    private LabeledButton clearGroupsButton;
    private LabeledButton clearRoutersButton;

    public CgmpPage() {}

    protected void buildComponents()
    {
        setTitle("CGMP");
        setHelpKey("cgmp");
        FieldGroup settings = new FieldGroup(2);
        stateField = new ComboField("CGMP:", new String[] { "Enabled", "Disabled" });
        leaveField = new CheckItem("Fast Leave Processing");
        // The field starts at 600 and accepts 10 to 6000 seconds.
        holdTimeField = new LongTextCell("Router Hold Time (Secs): [10 - 6000]", 600L, 10L, 6000L);
        settings.add(stateField);
        settings.add(leaveField);
        settings.add(holdTimeField);
        addComponent(settings);
        groupTable = new AclTarget(new String[] { "VLAN", "Group MAC Address", "Ports" });
        groupTable.setPreferredSize(400, 100);
        addComponent(groupTable);
        clearGroupsButton = new LabeledButton("Clear Groups");
        clearGroupsButton.addCellListener(this);
        addComponent(clearGroupsButton);
        routerTable = new AclTarget(new String[] { "VLAN", "Router MAC Address", "Port", "Expires (Secs)" });
        routerTable.setPreferredSize(400, 100);
        addComponent(routerTable);
        clearRoutersButton = new LabeledButton("Clear Routers");
        clearRoutersButton.addCellListener(this);
        addComponent(clearRoutersButton);
        setSequenceListener(this);
    }

    private CgmpService service() throws HelpException
    {
        return (CgmpService)getDevice().lookupImplementation(CgmpService.class, this);
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        CgmpService cgmp = service();
        String state = cgmp.getCgmpState();
        // On a switch without CGMP, every field and table stays unfilled and only the error is
        // shown.
        if (state.equals("Not Supported")) {
            showError("CGMP is not supported on " + ((Device)getDevice()).getName() + ".");
            return;
        }
        stateField.setValue(state);
        leaveField.setChecked(cgmp.isLeaveEnabled());
        String hold = cgmp.getHoldTime();
        // Only an all-digit hold time is taken, so a blank or worded reply keeps the field's
        // previous value.
        if (hold != null && hold.trim().matches("[0-9]+")) {
            holdTimeField.setValue(Long.parseLong(hold.trim()));
        }
        groupTable.setRows(rows(cgmp.getGroups()));
        routerTable.setRows(rows(cgmp.getRouters()));
    }

    /** The rows of a group or router listing, which may be null. */
    private static List rows(String[][] cells)
    {
        List rows = new ArrayList();
        // A null listing gives no rows.
        for (int i = 0; cells != null && i < cells.length; i++) {
            rows.add(new RowData(cells[i], new int[] { 0 }));
        }
        return rows;
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        CgmpService cgmp = service();
        String reply = "";
        if (stateField.isChanged()) {
            reply = cgmp.configureCgmp("Enabled".equals(stateField.getValue()));
        }
        // Each later setting is sent only while the reply so far passes checkResponse. The first
        // failing reply therefore stops the rest and becomes the status of all three fields and
        // the error shown.
        if (checkResponse(reply) && leaveField.isChanged()) {
            reply = cgmp.configureLeaveProcessing(leaveField.isChecked());
        }
        if (checkResponse(reply) && holdTimeField.isChanged()) {
            reply = cgmp.configureHoldTime(String.valueOf(holdTimeField.getOriginalValue()));
        }
        boolean ok = checkResponse(reply);
        stateField.setStatus(ok, reply);
        leaveField.setStatus(ok, reply);
        holdTimeField.setStatus(ok, reply);
        if (!ok) {
            showError(reply);
        }
        return ok;
    }

    public void onCellAdded(BaseComponent2 c)
    {
        try {
            // Any other source gives a null reply, which neither shows an error nor starts the
            // asynchronous step.
            String reply = c == clearGroupsButton ? service().clearGroups() : c == clearRoutersButton ? service().clearRouters() : null;
            if (reply != null && !checkResponse(reply)) {
                showError(reply);
            } else if (reply != null) {
                startAsync();
            }
        } catch (HelpException e) {
            showError(e.getMessage());
        }
    }
}
