/*
 * Registers the descriptor class names of the menu items that every session's menus and tool bar
 * are built from. The constructor does all the work, with one AbstractMenuItems.addItem call per
 * item, grouped by menu.
 */
package app.device;

/**
 * The items every session has, whatever the cluster members: the CMS, Cluster, View, Window and
 * Help menus and the tool bar separators.
 */
public class MainMenuItems extends AbstractMenuItems
{
    public MainMenuItems()
    {
        // Class literals are passed through getName rather than written as string literals, so a
        // renamed or removed descriptor class is caught when the code is compiled. The grouping of
        // these calls by blank lines has no effect on the code.
        addItem(PageSetupMenu.class.getName());
        addItem(CmsMenuGroup.class.getName());
        addItem(PrintMenu.class.getName());
        addItem(CmsSeparator400.class.getName());
        addItem(CmsHelpMenu.class.getName());
        addItem(CmsSeparator600.class.getName());
        addItem(PreferencesMenu.class.getName());
        addItem(ConsoleBaudRateMenuItem.class.getName());

        addItem(ClusterSeparator300.class.getName());
        addItem(ClusterDeleteMenuItem.class.getName());
        addItem(AddToClusterMenuItem.class.getName());
        addItem(ClusterSubmenu.class.getName());
        addItem(ClusterMenu.class.getName());

        addItem(InventoryMenu.class.getName());
        addItem(DevicePropertiesMenu.class.getName());

        addItem(RefreshMenuItem.class.getName());
        addItem(FrontPanelMenuItem.class.getName());
        addItem(TopologyMenu.class.getName());
        addItem(TopologyOptionsMenu.class.getName());
        addItem(AutomaticTopologyLayoutMenuItem.class.getName());
        addItem(ViewTopologyMenu.class.getName());

        addItem(WindowMenuItem.class.getName());

        // The help group also registers dov and dol by name, in the same way as the named items.
        addItem(HelpMenuItem.class.getName());
        addItem(HelpMenu.class.getName());
        addItem(HelpSubmenu.class.getName());
        addItem(HelpMenu3.class.getName());
        addItem(dov.class.getName());
        addItem(dol.class.getName());
        addItem(HelpSepMenuGroup.class.getName());
        addItem(AboutMenu.class.getName());
        addItem(DebugOutputMenuItem.class.getName());

        // The last group registers the empty menu, group, placeholder and separator items in the
        // same way as the visible ones.
        addItem(EmptyMenuGroup.class.getName());
        addItem(EmptyMenuItemGroup.class.getName());
        addItem(PlaceholderMenu.class.getName());
        addItem(EmptySeparator1900.class.getName());
    }
}
