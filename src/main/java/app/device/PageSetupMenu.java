package app.device;

/**
 * Page Setup entry under CMS. MenuBuilder binds it to the print group handler.
 */
public class PageSetupMenu extends MenuItemBase
{
    public PageSetupMenu()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("CMS", "100"),
            new MenuItem("Page Setup...", "100")};

        setLabelAndItems("", names);
    }
}
