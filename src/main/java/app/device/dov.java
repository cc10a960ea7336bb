/*
 * Empty label with the items "Help" and "Contents...". MenuBuilder adds it as an item launched
 * through the shared HelpMenuHandler.
 */
package app.device;

/**
 * Implement CMS Contents Help menu.
 */
public class dov
    extends MenuItemBase
{
    public dov()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("Help", "9000"),
            new MenuItem("Contents...", "500")};

        setLabelAndItems("", names);
    }
}
