package app.device;

/** One VLAN of the STP status table: its id and whether spanning tree runs on it ("enable"/"disable"). */
class VlanStpRow extends TableRowBase
{
    private final StpPanel owner;
    private final String vlanName;

    VlanStpRow(StpPanel owner, String vlanName, boolean enabled)
    {
        super(new WDTaskTableCell[] { new LabelCell(vlanName), new ComboField(new String[] { "enable", "disable" }) });
        this.owner = owner;
        this.vlanName = vlanName;
        ((ComboField)getCell(1)).setValue(enabled ? "enable" : "disable");
    }

    String getVlanName()
    {
        return vlanName;
    }

    boolean isEnabled()
    {
        return "enable".equals(((ComboField)getCell(1)).getValue());
    }
}
