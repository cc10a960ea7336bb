package app.device;

/**
 * Descriptor with an empty label, the items "CMS" and "Guide|Expert", and position 3. MenuBuilder
 * adds interaction-mode buttons for it.
 */
public class CmsHelpMenu
    extends MenuItemBase
{

    public CmsHelpMenu()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("CMS", "100"),
            new MenuItem("Guide|Expert", "500")};

        setLabelAndItems("", names);
        setParentItem(new MenuItem("", "2000"), "");
        setPosition(3);
    }
}
