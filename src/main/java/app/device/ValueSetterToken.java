package app.device;

/** Marks a value handed to a cell from another thread, see DeferredValueSetter. */
public class ValueSetterToken
{
}
