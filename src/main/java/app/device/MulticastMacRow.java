package app.device;

/**
 * One multicast MAC address row: VLAN, MAC address, join type, ports and the descriptions of
 * the ports (blank when no port has one).
 */
class MulticastMacRow extends TableRowBase
{
    private final MulticastMacPanel owner;

    MulticastMacRow(MulticastMacPanel owner, MulticastMacEntry entry, String portDescriptions)
    {
        super(new WDTaskTableCell[] {
            new LabelCell(entry.getVlanId()),
            new LabelCell(entry.getMacAddress()),
            new LabelCell(entry.getPort()),
            new LabelCell(entry.getExtras()),
            new LabelCell(portDescriptions == null ? "" : portDescriptions)
        });
        this.owner = owner;
    }
}
