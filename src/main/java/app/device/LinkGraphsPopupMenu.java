package app.device;

/**
 * Link Graphs entry of the port popup.
 */
public class LinkGraphsPopupMenu extends MenuItemBase
{
    public LinkGraphsPopupMenu()
    {
        MenuItem[] menuPath = {new MenuItem("Link Graphs...", "400")};
        setLabelAndItems(LinkGraphPanel.class.getName(), menuPath);
    }
}
