package app.device;

/** A drop-down status cell of a port row: it tells whether a value is the one selected. */
public class StatusCell extends ComboField
{
    public StatusCell(Object[] choices)
    {
        super(choices);
    }

    public boolean hasValue(Object value)
    {
        Object selected = getSelectedValue();
        return selected == null ? value == null : selected.equals(value);
    }
}
