package app.device;

/**
 * DeferredValueSetter passes a new value to a cell.  It is meant to be
 * run on the event dispatch thread.
 */
class DeferredValueSetter
        implements Runnable
{

    // New value for the cell
    private Object value;

    // Cell that receives the new value
    private final EditableCell target;

    /**
     * Instances are only built through the token-taking constructor.
     */
    private DeferredValueSetter(EditableCell cellTarget, Object newValue)
    {

        target = cellTarget;
        value = newValue;

    }

    public void run()
    {
        // The value is passed on unchanged, with no null check or conversion.
        target.onChange(value);
    }

    DeferredValueSetter(EditableCell cellTarget, Object newValue, ValueSetterToken token)
    {
        this(cellTarget, newValue);
    }

}
