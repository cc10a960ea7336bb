/*
 * Turns a menu tree into Swing menus and a tool bar by acting as the tree's visitor. begin clears
 * state and reloads two filtered node lists. It then seeds menuItems and menuComponents with the
 * root and the container from createContainer, and walks the tree depth first. visitGroup adds a
 * JMenu under its parent's component; visitItem adds a menu item or a separator, or hands the node
 * to itemFactory. buildToolBar then adds icon buttons for a sorted, filtered node list. The two
 * lists stay aligned by index, so a parent's position in menuItems finds its Swing component.
 */
package app.device;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public abstract class AbstractMenuBuilder
implements MenuVisitor {
    /**
     * Groups already built, in visit order; entry i's Swing component sits at index i of
     * menuComponents, so both lists are always added to and cleared together.
     */
    protected List menuItems;
    protected List menuComponents;
    /**
     * Nodes matched by VisibilityRule, reloaded on each begin; visitItem hands these to
     * itemFactory instead of building a menu item.
     */
    protected List separatorItems;
    /**
     * Nodes matched by UnusedItemFilter, reloaded on each begin; visitItem never builds an item
     * for these and adds at most a separator.
     */
    protected List hiddenItems;
    /**
     * May stay null; then nodes in separatorItems, and tool-bar entries without a hint, are
     * dropped.
     */
    protected SelectionHandler2 itemFactory;
    protected MenuTree menuSource;
    protected AppContext context;
    /**
     * Created once by createContainer and only emptied by later begin calls, so the same component
     * is reused.
     */
    protected JComponent menuBar;
    protected JToolBar toolBar;

    public AbstractMenuBuilder(AppContext appContext, MenuTree menuTree) {
        this.context = appContext;
        this.menuSource = menuTree;
        this.menuItems = new LinkedList();
        this.menuComponents = new LinkedList();
    }

    /**
     * A group reached twice still gets one JMenu. The JMenu is recorded even when it has no parent
     * or the parent is unknown, so its own children can attach to it, but it is then not added
     * anywhere.
     */
    public void visitGroup(MenuNode menuNode) {
        if (menuNode == null) {
            return;
        }
        if (this.menuItems.contains(menuNode)) {
            return;
        }
        String label = menuNode.getLabel();
        JMenu jMenu = new JMenu(label);
        this.menuItems.add(menuNode);
        this.menuComponents.add(jMenu);
        MenuNode menuNode2 = menuNode.getParent();
        if (menuNode2 == null) {
            return;
        }
        int index = this.menuItems.indexOf(menuNode2);
        if (index == -1) {
            return;
        }
        JComponent jComponent = (JComponent)this.menuComponents.get(index);
        if (jComponent == null) {
            return;
        }
        jComponent.add(jMenu);
    }

    /**
     * Checks run in a fixed order: hidden first, then separatorItems, then a plain item, so a node
     * in both lists is treated as hidden.
     */
    public void visitItem(MenuNode2 menuNode2) {
        if (menuNode2 == null) {
            return;
        }
        if (this.menuItems.contains(menuNode2)) {
            return;
        }
        MenuNode menuNode = menuNode2.getParent();
        if (menuNode == null) {
            return;
        }
        int index = this.menuItems.indexOf(menuNode);
        JComponent jComponent = (JComponent)this.menuComponents.get(index);
        if (jComponent == null) {
            return;
        }
        // Example: children [A, B, C] with B hidden and A not hidden give a separator in B's
        // place; if A were hidden too, or B were first or last, nothing would be added.
        if (this.hiddenItems.indexOf(menuNode2) != -1) {
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(menuNode.getChildren());
            if (!this.isSeparatorNeeded(arrayList, this.hiddenItems, menuNode2)) {
                return;
            }
            JSeparator jSeparator = new JSeparator();
            jComponent.add(jSeparator);
            return;
        }
        if (this.separatorItems.indexOf(menuNode2) != -1) {
            if (this.itemFactory == null) {
                return;
            }
            this.itemFactory.onSelect(menuNode2, jComponent);
            return;
        }
        JMenuItem jMenuItem = this.createMenuItem(menuNode2);
        jComponent.add(jMenuItem);
    }

    /**
     * The accelerator comes from the descriptor. The guide.gif icon is added only when the
     * descriptor reports isSeparator and its strategy allows the context's current mode.
     */
    protected JMenuItem createMenuItem(MenuNode2 menuNode2) {
        MenuItemBase menuItemBase = menuNode2.getDescriptor();
        String label = menuNode2.getLabel();
        JMenuItem jMenuItem = new JMenuItem(label);
        MenuActionListener menuActionListener = new MenuActionListener(this.context, menuNode2);
        jMenuItem.addActionListener(menuActionListener);
        jMenuItem.setAccelerator(menuItemBase.getKeyStroke());
        if (menuItemBase.isSeparator() && menuItemBase.getStrategy().allows(this.context.getMode())) {
            jMenuItem.setIcon(this.context.getImageLoader().loadIcon("guide.gif"));
        }
        return jMenuItem;
    }

    /**
     * True only when the node has a neighbour on both sides in list and the entry before it is not
     * in list2; a node absent from list gives index -1 and so false.
     */
    private boolean isSeparatorNeeded(List list, List list2, MenuNode2 menuNode2) {
        if (list == null) {
            return false;
        }
        int index = list.indexOf(menuNode2);
        if (index <= 0) {
            return false;
        }
        if (index == list.size() - 1) {
            return false;
        }
        Object previous = list.get(index - 1);
        if (list2.contains(previous)) {
            return false;
        }
        return true;
    }

    /**
     * Same rule for the tool bar: no separator before the first or last entry, or after an entry
     * that is a tool-bar item: one goes only after a blank placeholder entry (EmptyMenuGroup,
     * EmptySeparator1900), which starts a new group of buttons.
     */
    private boolean needsToolBarSeparator(List list, MenuNode2 menuNode2) {
        if (list == null) {
            return false;
        }
        int index = list.indexOf(menuNode2);
        if (index <= 0) {
            return false;
        }
        if (index == list.size() - 1) {
            return false;
        }
        MenuNode2 menuNode = (MenuNode2)list.get(index - 1);
        if (this.isToolBarItem(menuNode)) {
            return false;
        }
        return true;
    }

    /**
     * Swing components must be changed on the event dispatch thread. From any other thread, begin
     * queues a ReloadTask and returns at once, so the menus are not rebuilt yet when the call
     * returns.
     */
    public void begin() {
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeLater(new ReloadTask(this));
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        }
        // Both lists are cleared before the root is re-added at index 0, which keeps them aligned.
        this.menuItems.clear();
        this.menuComponents.clear();
        this.loadSeparatorItems();
        this.loadHiddenItems();
        if (this.menuBar == null) {
            this.menuBar = this.createContainer();
        } else {
            this.menuBar.removeAll();
        }
        MenuNode menuNode = this.menuSource.getRoot();
        this.menuItems.add(menuNode);
        this.menuComponents.add(this.menuBar);
        Set set = menuNode.getChildren();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            MenuNode menuNode2 = (MenuNode)iterator.next();
            this.walk(menuNode2);
        }
        this.buildToolBar();
    }

    protected abstract JComponent createContainer();

    /**
     * Pre-order walk: a node is visited before its children, so a child's parent is already in
     * menuItems when the child arrives; the root itself is never visited.
     */
    private void walk(MenuNode menuNode) {
        if (menuNode == null) {
            return;
        }
        menuNode.accept(this);
        Set set = menuNode.getChildren();
        if (set == null) {
            return;
        }
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            MenuNode menuNode2 = (MenuNode)iterator.next();
            this.walk(menuNode2);
        }
    }

    /**
     * Runs after the menus are built; when the filter finds nothing, it returns with the tool bar
     * emptied.
     */
    protected void buildToolBar() {
        if (this.toolBar == null) {
            this.toolBar = new JToolBar();
        } else {
            this.toolBar.removeAll();
        }
        MenuItemFilter menuItemFilter = new MenuItemFilter();
        List list = this.menuSource.filter(menuItemFilter);
        if (list.size() == 0) {
            return;
        }
        MenuItemComparator menuItemComparator = new MenuItemComparator(this);
        Collections.sort(list, menuItemComparator);
        for (MenuNode2 menuNode2 : (List<MenuNode2>) list) {
            Object object;
            MenuItemBase menuItemBase = menuNode2.getDescriptor();
            String hint = menuItemBase.getHint();
            // The separator test runs before the icon checks, so a separator can be added even for
            // an entry whose icon later fails to load.
            if (this.isToolBarItem(menuNode2) && this.needsToolBarSeparator(list, menuNode2)) {
                JToolBar.Separator separator = new JToolBar.Separator();
                this.toolBar.add(separator);
            }
            // entries without an icon are left to the item factory
            if (hint == null || hint.length() == 0) {
                if (this.itemFactory == null) continue;
                this.itemFactory.onDeselect(menuNode2, this.toolBar);
                continue;
            }
            Icon icon = this.context.getImageLoader().loadIcon(hint);
            // An icon that cannot be loaded skips the entry without adding a button.
            if (icon == null) continue;
            JButton jButton = new JButton(icon);
            object = menuNode2.getLabel();
            jButton.setToolTipText((String)object);
            this.toolBar.add(jButton);
            ActionListener actionListener = this.createActionListener(menuNode2);
            jButton.addActionListener(actionListener);
        }
    }

    /**
     * True when the descriptor is enabled and is not a blank top-level entry.
     */
    private boolean isToolBarItem(MenuNode2 menuNode2) {
        MenuItemBase menuItemBase = menuNode2.getDescriptor();
        if (!menuItemBase.isEnabled()) {
            return false;
        }
        if (menuItemBase.isBlankTopLevel()) {
            return false;
        }
        return true;
    }

    protected void loadSeparatorItems() {
        VisibilityRule visibilityRule = new VisibilityRule();
        this.separatorItems = this.menuSource.filter(visibilityRule);
    }

    protected void loadHiddenItems() {
        UnusedItemFilter unusedItemFilter = new UnusedItemFilter(this);
        this.hiddenItems = this.menuSource.filter(unusedItemFilter);
    }

    protected abstract ActionListener createActionListener(MenuNode2 menuNode2);

    public abstract void end();

    public abstract void done();
}
