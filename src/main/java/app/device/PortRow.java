/*
 * A table row for a port or channel that belongs to a primary switch and, optionally, a secondary
 * one. Its three label cells show the primary name, the comma-joined formatted member names, and
 * the primary description. The layer3 flag is set when a description contains "Layer3" anywhere
 * after its first character. nameFor and statusFor return the values of whichever switch equals
 * the given device, and isChanged also looks at an attached editor's fields once statusSource is
 * set.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * PortRow holds the port details of a primary and an optional secondary switch.
 */
class PortRow extends TableRowBase {
    /**
     * This stays null unless it is assigned from outside. While it is null, isChanged depends only
     * on the base row.
     */
    public EtherChannelEditor statusSource;
    public String primaryName;
    public String primaryDescription;
    public Device primarySwitch;
    public String primaryStatus;
    public List primaryMembers;
    public String secondaryName;
    public String secondaryDescription;
    public Device secondarySwitch;
    public String secondaryStatus;
    public List secondaryMembers;

    public boolean layer3;
    
    public List children;
    
    /**
     * Every constructor starts with an empty list here, and the row itself never adds to it.
     */
    public List pendingItems;

    private final PortTable parentTable;

    /**
     * A row with only a name. The members cell and the description cell start empty, and both
     * statuses start as "N/A".
     */
    public PortRow(PortTable parentTable, String portName, Device device) {
        super(new WDTaskTableCell[] { new LabelCell(portName), new LabelCell(""), new LabelCell("") });
        this.parentTable = parentTable;
        statusSource = null;
        layer3 = false;
        children = null;
        pendingItems = new ArrayList();
        primaryName = portName;
        primaryDescription = "";
        primarySwitch = device;
        primaryStatus = "N/A";
        primaryMembers = new ArrayList();
        secondaryName = "";
        secondaryDescription = "";
        secondarySwitch = null;
        secondaryStatus = "N/A";
        secondaryMembers = new ArrayList();
    }

    public PortRow(PortTable parentTable, String primaryName, String primaryDescription, Device primarySwitch,
            String primaryStatus, List primaryMembers) {
        super(new WDTaskTableCell[] { new LabelCell(primaryName), new LabelCell(""),
                new LabelCell(primaryDescription) });
        this.parentTable = parentTable;
        statusSource = null;
        layer3 = false;
        children = null;
        pendingItems = new ArrayList();
        StringBuffer memberList = new StringBuffer("");
        int index = 0;
        // A null member list leaves the cell empty. Members a and b give "format(a),format(b)",
        // with a comma and no space between them.
        while (primaryMembers != null && index < primaryMembers.size()) {
            if (memberList.length() > 0) {
                memberList.append(',');
            }
            memberList.append(InterfaceNames.format(((NamedEntry) primaryMembers.get(index)).name));
            index++;
        }
        ((LabelCell) getCell(1)).setTextSafely(memberList.toString());
        this.primaryName = primaryName;
        this.primaryDescription = primaryDescription;
        this.primarySwitch = primarySwitch;
        this.primaryStatus = primaryStatus;
        this.primaryMembers = primaryMembers;
        // The test is > 0, so a match at index 0 does not count. "Layer3 port" leaves layer3
        // false, while "Port Layer3" sets it true. primaryDescription must not be null.
        if (primaryDescription.indexOf("Layer3") > 0) {
            layer3 = true;
        }
        secondaryName = "";
        secondaryDescription = "";
        secondarySwitch = null;
        secondaryStatus = "N/A";
        secondaryMembers = new ArrayList();
    }

    /**
     * With both descriptions tested below, neither may be null. The secondary values are stored
     * but not shown in any cell.
     */
    public PortRow(PortTable parentTable, String primaryName, String primaryDescription, Device primarySwitch,
            String primaryStatus, List primaryMembers, String secondaryName, String secondaryDescription,
            Device secondarySwitch, String secondaryStatus, List secondaryMembers) {
        super(new WDTaskTableCell[] { new LabelCell(primaryName), new LabelCell(""),
                new LabelCell(primaryDescription) });
        this.parentTable = parentTable;
        statusSource = null;
        layer3 = false;
        children = null;
        pendingItems = new ArrayList();
        StringBuffer primaryCell = new StringBuffer("");
        int index = 0;
        while (primaryMembers != null && index < primaryMembers.size()) {
            if (primaryCell.length() > 0) {
                primaryCell.append(',');
            }
            primaryCell.append(InterfaceNames.format(((NamedEntry) primaryMembers.get(index)).name));
            index++;
        }
        ((LabelCell) getCell(1)).setTextSafely(primaryCell.toString());
        this.primaryName = primaryName;
        this.primaryDescription = primaryDescription;
        this.primarySwitch = primarySwitch;
        this.primaryStatus = primaryStatus;
        this.primaryMembers = primaryMembers;
        this.secondaryName = secondaryName;
        this.secondaryDescription = secondaryDescription;
        this.secondarySwitch = secondarySwitch;
        this.secondaryStatus = secondaryStatus;
        this.secondaryMembers = secondaryMembers;
        if (primaryDescription.indexOf("Layer3") > 0 || secondaryDescription.indexOf("Layer3") > 0) {
            layer3 = true;
        }
    }

    /**
     * This replaces all five secondary values. layer3 can only become true here, never false, and
     * the row's cells are not updated.
     */
    public void updateSecondary(String secondaryName, String secondaryDescription, Device secondarySwitch,
            String secondaryStatus, List secondaryMembers) {
        this.secondaryName = secondaryName;
        this.secondaryDescription = secondaryDescription;
        this.secondarySwitch = secondarySwitch;
        this.secondaryStatus = secondaryStatus;
        this.secondaryMembers = secondaryMembers;
        if (secondaryDescription.indexOf("Layer3") > 0) {
            layer3 = true;
        }
    }

    /**
     * The primary switch is checked first, so if both switches are the same device the primary
     * value wins. The result is null when the device matches neither switch. The device argument
     * must not be null.
     */
    public String statusFor(Device device) {
        String status = null;
        if (device.equals(primarySwitch)) {
            status = primaryStatus;
        } else if (device.equals(secondarySwitch)) {
            status = secondaryStatus;
        }
        return status;
    }

    public String nameFor(Device device) {
        String name = null;
        if (device.equals(primarySwitch)) {
            name = primaryName;
        } else if (device.equals(secondarySwitch)) {
            name = secondaryName;
        }
        return name;
    }

    /**
     * This overwrites the members cell that the constructors filled.
     */
    public void setCellText(String info) {
        ((LabelCell) getCell(1)).setDisplayText(info);
    }

    public boolean isChanged() {
        if (super.isChanged()) {
            return true;
        }
        boolean modified = false;
        // With an editor attached, a change in any of its four group and distribution fields or in
        // its port table marks the row as changed.
        if (statusSource != null) {
            modified = statusSource.localGroupField.isChanged() || statusSource.localDistribution.isChanged()
                    || statusSource.remoteGroupField.isChanged() || statusSource.remoteDistribution.isChanged()
                    || statusSource.portTable.isChanged();
        }
        return modified;
    }
}
