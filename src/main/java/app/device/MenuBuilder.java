/*
 * Fills a popup menu when a menu node is selected, choosing by the node's descriptor class. Print,
 * page-setup and CMS-group descriptors become items launched through one shared GroupMenuHandler.
 * Help-related descriptors become items launched through one shared HelpMenuHandler. The embedded
 * descriptor contributes the context's menu component. CmsHelpMenu gets radio buttons from an
 * InteractionModeSwitch, which swaps to toggle buttons on deselect. Both handlers and the switch
 * are built on first need and reused afterwards.
 */
package app.device;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class MenuBuilder
    implements SelectionHandler2
{

    /**
     * Created only when a CmsHelpMenu node is first selected, so onDeselect for such a node
     * requires an earlier onSelect.
     */
    private InteractionModeSwitch clusterMenu;
    private AppContext context;
    private GroupMenuHandler groupMenu;
    private HelpMenuHandler helpMenu;

    public MenuBuilder(AppContext context)
    {
        this.context = context;
    }

    public void onSelect(MenuNode2 item,
            JComponent popupMenu)
    {
        MenuItemBase descriptor = item.getDescriptor();
        // These are independent tests rather than an else-if chain, so a descriptor that is an
        // instance of more than one listed class is added once per match.
        if (descriptor instanceof PrintMenu)
        {
            addGroupItem(item, popupMenu);
        }
        if (descriptor instanceof CmsMenuGroup)
        {
            addGroupItem(item, popupMenu);
        }
        if (descriptor instanceof PageSetupMenu)
        {
            addGroupItem(item, popupMenu);
        }
        if (descriptor instanceof HelpMenu3)
        {
            addItem(item, popupMenu);
        }
        if (descriptor instanceof HelpTopicMenu)
        {
            addItem(item, popupMenu);
        }
        if (descriptor instanceof dov)
        {
            addItem(item, popupMenu);
        }
        if (descriptor instanceof HelpMenu)
        {
            addItem(item, popupMenu);
        }
        if (descriptor instanceof dol)
        {
            addItem(item, popupMenu);
        }
        if (descriptor instanceof EmbeddedMenu)
        {
            popupMenu.add(context
                .getMenuComponent());
            context.getMenuComponent();
        }
        if (descriptor instanceof CmsHelpMenu)
        {
            if (clusterMenu == null)
            {
                clusterMenu = new InteractionModeSwitch(
                    context);
            }
            clusterMenu.addRadioButtons(popupMenu);
        }
    }

    public void onDeselect(MenuNode2 item,
            JComponent popupMenu)
    {
        MenuItemBase descriptor = item.getDescriptor();
        if (descriptor instanceof CmsHelpMenu)
        {
            clusterMenu.addToggleButtons(popupMenu);
        }
    }

    /**
     * Setting the help handler as the node's launchable makes MenuNode2.execute use it instead of
     * asking the descriptor to create one. The item's action listener then calls execute.
     */
    private void addItem(MenuNode2 item,
            JComponent menu)
    {
        item.setLaunchable(getHelpGroup());
        JMenuItem menuItem = new JMenuItem(item.getLabel());
        MenuActionListener l = new MenuActionListener(
            context, item);
        MenuItemBase descriptor = item.getDescriptor();
        menuItem.addActionListener(l);
        menuItem.setAccelerator(descriptor.getKeyStroke());
        // The icon is looked up by the descriptor's hint and set only when the descriptor reports
        // isSeparator.
        if (descriptor.isSeparator())
        {
            menuItem.setIcon(context.getImageLoader()
                .getIcon(descriptor.getHint()));
        }
        menu.add(menuItem);
    }

    private HelpMenuHandler getHelpGroup()
    {
        // Built once with the contents and index names, then given five descriptor class names,
        // some with an extra string. Later calls return the same handler.
        if (helpMenu == null)
        {
            String helpContents = "cms.toc";
            String helpIndex = "cms.inx";
            helpMenu = new HelpMenuHandler(
                context, helpContents, helpIndex);
            helpMenu
                .addMenu("app.device.HelpMenu3");
            helpMenu
                .addMenu("app.device.HelpMenuItem", "ui");
            helpMenu
                .addMenu("app.device.HelpMenu", "uichange");
            helpMenu
                .addMenu("app.device.dov", "");
            helpMenu
                .addMenu("app.device.dol",
                "leghelp");
        }
        return helpMenu;
    }

    private void addGroupItem(MenuNode2 item,
            JComponent menu)
    {
        // Same construction as addItem; the only difference is that the node is launched through
        // the shared group handler.
        item.setLaunchable(getGroup());
        JMenuItem menuItem = new JMenuItem(item.getLabel());
        MenuActionListener l = new MenuActionListener(
            context, item);
        MenuItemBase descriptor = item.getDescriptor();
        menuItem.addActionListener(l);
        menuItem.setAccelerator(descriptor.getKeyStroke());
        if (descriptor.isSeparator())
        {
            menuItem.setIcon(context.getImageLoader()
                .getIcon(descriptor.getHint()));
        }
        menu.add(menuItem);
    }

    private GroupMenuHandler getGroup()
    {
        if (groupMenu == null)
        {
            // Created once with three descriptor class names, the same three classes for which
            // onSelect calls addGroupItem.
            groupMenu = new GroupMenuHandler(
                context, "app.device.PageSetupMenu",
                "app.device.CmsMenuGroup", "app.device.PrintMenu");
        }
        return groupMenu;
    }

}
