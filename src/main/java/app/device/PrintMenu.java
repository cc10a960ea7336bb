package app.device;

/**
 * Print entry under CMS. MenuBuilder binds it to the print group handler.
 */
public class PrintMenu extends MenuItemBase
{
    public PrintMenu()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("CMS", "100"),
            new MenuItem("Print...", "300")};

        setLabelAndItems("", names);
    }
}
