/*
 * Places label cells into a port row at positions given by a PortColumnLayout, skipping any cell
 * whose column the layout reports as noValue. The name, speed and both LRE cells mark the value
 * "NA" as required; the duplex and flow cells do not. accept passes the row to a SwitchVisitor.
 */
package app.device;

class EditableRow extends PortTaskBase {
    PortColumnLayout layout;
    LabelCell nameCell;
    LabelCell speedCell;
    LabelCell duplexCell;
    LabelCell flowCell;

    public EditableRow(PortColumnLayout aColumnModel2) {
        super(aColumnModel2);
        layout = aColumnModel2;
    }

    public void setNameCell(String aValue) {
        // The name cell goes in the layout's send column; a non-null value is needed when that
        // column is shown, because equals is called on it.
        int iPos = layout.getSendColumn();

        if (iPos == layout.noValue) {
            return;
        }

        nameCell = new LabelCell(aValue);
        if (aValue.equals("NA")) {
            nameCell.setRequired(true);
        }

        setCell(iPos, nameCell);
    }

    public void setSpeedCell(String aValue) {
        int iPos = layout.getReceiveColumn();

        if (iPos == layout.noValue) {
            return;
        }

        speedCell = new LabelCell(aValue);
        if (aValue.equals("NA")) {
            speedCell.setRequired(true);
        }

        setCell(iPos, speedCell);
    }

    public void setDuplexCell(String aValue) {
        int iPos = layout.getTrunkColumn();

        if (iPos == layout.noValue) {
            return;
        }

        duplexCell = new LabelCell(aValue);
        setCell(iPos, duplexCell);
    }

    public void setFlowCell(String aValue) {
        // The flow cell uses the layout's speed column position.
        int iPos = layout.getSpeedColumn();

        if (iPos == layout.noValue) {
            return;
        }

        flowCell = new LabelCell(aValue);
        setCell(iPos, flowCell);
    }

    /** The LRE upstream cell; "NA" (an Ethernet port) is marked required. */
    public void setLreSpeed(String aValue) {
        setLreCell(layout.getLreUpstreamColumn(), aValue);
    }

    /** The LRE downstream cell; "NA" is marked required. */
    public void setLreDuplex(String aValue) {
        setLreCell(layout.getLreDownstreamColumn(), aValue);
    }

    /**
     * Shared by both LRE setters; a hidden column leaves the row untouched.
     */
    private void setLreCell(int iPos, String aValue) {
        if (iPos == layout.noValue) {
            return;
        }
        LabelCell cell = new LabelCell(aValue);
        if (aValue.equals("NA")) {
            cell.setRequired(true);
        }
        setCell(iPos, cell);
    }

    public void accept(SwitchVisitor v) {
        v.visit(this);
    }
}
