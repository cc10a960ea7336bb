package app.device;

import java.awt.GridBagConstraints;

import javax.swing.JComponent;

/**
 * Base of the table cells that show a component of their own (labels, progress bars): layout
 * constraints, the group that lays them out, and the row that holds them.
 */
public abstract class BaseCell extends EditableCell
{
    protected CellConstraints constraints = new CellConstraints(GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0);
    protected FieldGroup parentPanel;
    private boolean visibleFlag = true;
    private RowValues row;

    public abstract Object getCommittedValue();

    public abstract Object readComponent(JComponent component);

    public Object getDisplayValue()
    {
        return getCommittedValue();
    }

    /** The value as edited (the display value is the one last committed). */
    public Object getValue()
    {
        return getEditedValue();
    }

    public Object getEditedValue()
    {
        return getDisplayValue();
    }

    /** Subclasses override this or setEditedValue. */
    public void setCommittedValue(Object value)
    {
        setEditedValue(value);
    }

    public void setEditedValue(Object value)
    {
        setCommittedValue(value);
    }

    public RowValues getRow()
    {
        return row;
    }

    public void setRow(RowValues row)
    {
        this.row = row;
    }

    void layoutIn(FieldGroup group)
    {
        parentPanel = group;
        layoutInto(group);
    }

    void layoutInto(FieldGroup group)
    {
        attachTo(group);
    }

    void attachTo(FieldGroup group)
    {
        group.addComponent(getComponent(), constraints.anchor, constraints.fill, constraints.padding);
    }

    void addTo(FieldGroup group)
    {
        group.registerComponent(getComponent());
    }

    public void onLoad()
    {
        refreshValue();
    }

    public void handleEvent(Object event)
    {
        refreshValue();
    }

    /** Redraws the cell, in its table when it is in one. */
    protected void refreshValue()
    {
        if (row != null && row.getTable() != null) {
            row.getTable().updateRow(row);
        } else {
            refreshCell();
        }
    }

    protected void updateDisplay()
    {
        refreshValue();
    }

    protected void fireValueChanged()
    {
        fireCellUpdated();
    }

    void setEditableFlag(boolean editable)
    {
        this.editable = editable;
    }

    void updateEditStatus()
    {
        updateState();
    }

    /** An expandable cell fills the width of its grid cell. */
    public void setExpandable(boolean expandable)
    {
        constraints.fill = expandable ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
    }

    void setVisibleFlag(boolean visible)
    {
        visibleFlag = visible;
    }

    public void setVisibleState(boolean visible)
    {
        setVisibleFlag(visible);
        setVisible2(visible);
    }

    public boolean isVisible()
    {
        return getComponent() == null ? visibleFlag : super.isVisible();
    }

    boolean needsSave()
    {
        return isChanged();
    }
}
