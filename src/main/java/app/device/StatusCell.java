package app.device;

/**
 * A state cell of a port row (Status, Port Fast): it shows the state, "enabled", that an editor's
 * choice, "enable", sets.
 */
public class StatusCell extends LabelCell
{
    public StatusCell(String text)
    {
        super(text);
    }

    /** The state shown. */
    public Object getSelectedValue()
    {
        return getValue();
    }

    /** Whether the cell shows the state that the choice sets: "disabled" has "disable". */
    public boolean hasValue(Object value)
    {
        Object state = getSelectedValue();
        return state == null ? value == null : state.equals(value) || state.equals(value + "d");
    }

    /** A choice of the state last loaded or saved ("disable" on a "disabled" port) returns to it: no change. */
    public void setEditedValue(Object value)
    {
        Object state = getCommittedValue();
        super.setEditedValue(state != null && (state.equals(value) || state.equals(value + "d")) ? state : value);
    }
}
