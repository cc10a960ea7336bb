package app.device;

/**
 * Debug>Debug Output... entry; opens the debug panel.
 */
public class DebugOutputMenuItem extends MenuItemBase
{
    public DebugOutputMenuItem()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("Debug", "9100"),
            new MenuItem("Debug Output...", "100")};
        setLabelAndItems(DebugPanel.class.getName(), names);
    }
}
