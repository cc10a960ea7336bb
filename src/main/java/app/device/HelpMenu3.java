package app.device;

/**
 * Help For Active Window entry under Help. MenuBuilder binds it to the help handler.
 */
public class HelpMenu3 extends MenuItemBase
{
    public HelpMenu3()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("Help", "9000"),
            new MenuItem("Help For Active Window...", "400")};

        setLabelAndItems("", names);
    }
}
