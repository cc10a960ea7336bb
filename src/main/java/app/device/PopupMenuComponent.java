/*
 * Fills a JPopupMenu container with items from a MenuTree, giving each item a MenuActionListener.
 */
package app.device;

import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Builds a popup menu from a MenuTree, the way the menu bar is built.
 */
public class PopupMenuComponent extends AbstractMenuBuilder {
    public PopupMenuComponent(AppContext context, MenuTree menuTree) {
        super(context, menuTree);
    }

    protected JComponent createContainer() {
        return new JPopupMenu();
    }

    protected ActionListener createActionListener(MenuNode2 item) {
        return new MenuActionListener(context, item);
    }

    /**
     * `end` and `done` both revalidate the menu, so the added items are laid out.
     */
    public void end() {
        done();
    }

    public void done() {
        menuBar.revalidate();
    }

    public JPopupMenu getPopupMenu() {
        // The cast holds when `menuBar` is the container that `createContainer` built.
        return (JPopupMenu)menuBar;
    }
}
