package app.device;

/**
 * One port of the STP Port Parameters table: Port, State, Port Fast, Path Cost and Priority.
 * Port Fast, Path Cost and Priority are edited; the row tells which of them changed.
 */
class StpPortRow extends TableRowBase
{
    private final StpPanel owner;
    private final String portName;
    private final StringTextCell portFastCell;
    private final StringTextCell pathCostCell;
    private final StringTextCell priorityCell;

    StpPortRow(StpPanel owner, String portName, String priority, String portFast, String state, String pathCost)
    {
        super(new WDTaskTableCell[] { new LabelCell(portName), new LabelCell(state),
            new StringTextCell(null, 0, portFast), new StringTextCell(null, 0, pathCost),
            new StringTextCell(null, 0, priority) });
        this.owner = owner;
        this.portName = portName;
        portFastCell = (StringTextCell)getCell(2);
        pathCostCell = (StringTextCell)getCell(3);
        priorityCell = (StringTextCell)getCell(4);
    }

    /** The check of the Priority cell. */
    void setPriorityEditor(NodeVisitor v)
    {
        priorityCell.setVisitor(v);
    }

    /** A further check of the Priority cell (the 802.1t steps). */
    void setStateRenderer(NodeVisitor v)
    {
        priorityCell.addVisitor(v);
    }

    String getPortName()
    {
        return portName;
    }

    boolean isPortFastChanged()
    {
        return portFastCell.isChanged();
    }

    String getPortFastValue()
    {
        return portFastCell.getValue();
    }

    boolean isPriorityChanged()
    {
        return priorityCell.isChanged();
    }

    String getPriority()
    {
        return priorityCell.getValue();
    }

    boolean isPathCostChanged()
    {
        return pathCostCell.isChanged();
    }

    String getPathCost()
    {
        return pathCostCell.getValue();
    }
}
