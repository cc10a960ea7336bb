/*
 * Empty label, the items "Help" and "Legend...", and a parent item carrying the image name
 * legend16.gif. MenuBuilder adds it through the shared help handler.
 */
package app.device;

/**
 * Implement CMS Legend Help menu.
 */
public class dol
    extends MenuItemBase
{
    public dol()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("Help", "9000"),
            new MenuItem("Legend...", "600")};

        setLabelAndItems("", names);
        setParentItem(new MenuItem("",
            "1700"), "legend16.gif");
    }
}
