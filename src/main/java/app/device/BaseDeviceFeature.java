package app.device;

/**
 * A device feature page (a wo page, opened for the device it is set to): the page builds its
 * columns, and its table's loads and saves come back as refresh and applyChanges.
 */
public abstract class BaseDeviceFeature extends wo
{
    public abstract void buildColumns();

    public abstract void refresh(BaseComponent2 parent) throws ValidationException;

    public abstract boolean applyChanges(BaseComponent2 parent) throws ValidationException;

    public abstract void onClose(BaseComponent2 parent);

    protected void buildComponents()
    {
        buildColumns();
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        refresh(c);
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        return applyChanges(c);
    }

    public void close()
    {
        onClose(this);
        super.close();
    }
}
