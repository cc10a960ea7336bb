package app.device;

/** One port of the UplinkFast cross-stack table: port, connector type and the Stack Port check box. */
class StackPortRecord extends TableRowBase
{
    private final StpPanel owner;
    private final String portName;
    private final CheckItem stackBox;

    StackPortRecord(StpPanel owner, String portName, String connectorType, boolean stackPort)
    {
        super(new WDTaskTableCell[] { new LabelCell(portName), new LabelCell(connectorType), new CheckItem() });
        this.owner = owner;
        this.portName = portName;
        stackBox = (CheckItem)getCell(2);
        stackBox.setSelected(stackPort);
    }

    String getPortName()
    {
        return portName;
    }

    boolean isStackPort()
    {
        return stackBox.isChecked();
    }

    void setStackPort(boolean on)
    {
        stackBox.setChecked(on);
    }
}
