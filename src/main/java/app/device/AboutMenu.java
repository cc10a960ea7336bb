/*
 * Registers a Help then About... menu path whose target is the AboutPanel class name.
 */
package app.device;

/**
 * Help>About... entry; opens the about panel.
 */
public class AboutMenu extends MenuItemBase
{
    public AboutMenu()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("Help", "9000"),
            new MenuItem("About...", "800")};

        setLabelAndItems(AboutPanel.class.getName(), names);
    }
}
