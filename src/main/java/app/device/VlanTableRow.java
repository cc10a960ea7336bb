package app.device;

class VlanTableRow extends TableRowBase {
    public NamedGroup2 vlan;
    public TimeRangeDialog rowStatus = null;

    /**
     * The two cells show the VLAN's name and its label.
     */
    public VlanTableRow(NamedGroup2 vlan) {
        super(new WDTaskTableCell[] {new LabelCell(vlan.getName()),
                                     new LabelCell(vlan.label)});
        this.vlan = vlan;
    }

    /**
     * Unchanged while rowStatus is null; changed once its dialog reports dirty.
     */
    public boolean isChanged() {
        return rowStatus != null && rowStatus.isDirty();
    }

}
