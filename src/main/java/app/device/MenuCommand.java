package app.device;

import java.util.StringTokenizer;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

/**
 * Runs an item of the main menu bar given its path, e.g. ">Device>Properties...".
 */
public class MenuCommand {
    private AppContext context;

    public MenuCommand(AppContext context) {
        this.context = context;
    }

    /**
     * Clicks the item at the path; a path that names no item does nothing.
     */
    public void execute(String path) {
        MenuElement element = context.getFrame().getRootPane().getJMenuBar();
        StringTokenizer tokenizer = new StringTokenizer(path, ">");
        while (element != null && tokenizer.hasMoreTokens()) {
            element = findChild(element, tokenizer.nextToken());
        }
        if (element instanceof JMenuItem && !(element instanceof JMenu)) {
            ((JMenuItem)element).doClick();
        }
    }

    private MenuElement findChild(MenuElement parent, String label) {
        if (parent instanceof JMenu) {
            parent = ((JMenu)parent).getPopupMenu();
        }
        MenuElement[] children = parent.getSubElements();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JMenuItem && label.equals(((JMenuItem)children[i]).getText())) {
                return children[i];
            }
        }
        return null;
    }
}
