package app.device;

/**
 * Base for descriptors that stay disabled. The constructor disables them, and isEnabled returns
 * false whatever setEnabled received.
 */
public abstract class SubmenuBase
    extends MenuItemBase
{

    public SubmenuBase()
    {
        setEnabled(false);
    }

    public boolean isEnabled()
    {
        return false;
    }
}
