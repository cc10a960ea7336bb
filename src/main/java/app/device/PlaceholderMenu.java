package app.device;

/**
 * Menu group whose constructor only sets an empty-labelled parent item.
 */
public class PlaceholderMenu
    extends AbstractMenuGroup
{

    public PlaceholderMenu()
    {
        setParentItem(new MenuItem("", "1600"), "");
    }
}
