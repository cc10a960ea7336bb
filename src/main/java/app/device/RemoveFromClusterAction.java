package app.device;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Restricts the menu bar while the cluster has more devices than can be managed: only the items
 * whose labels begin with one of the allowed labels stay enabled, until the restriction is reset.
 */
public class RemoveFromClusterAction implements Runnable
{
    private final AppContext context;
    private List allowed;
    /** The items this action disabled, enabled again on reset. */
    private final List disabled = new ArrayList();

    public RemoveFromClusterAction(AppContext context)
    {
        this.context = context;
    }

    public synchronized void setAllowedItems(List labels)
    {
        allowed = new ArrayList(labels);
        SwingUtilities.invokeLater(this);
    }

    public synchronized void resetAllowedItems()
    {
        if (allowed == null)
            return;
        allowed = null;
        SwingUtilities.invokeLater(this);
    }

    /** Applies the current restriction to the menu bar; run on the event thread. */
    public synchronized void run()
    {
        for (Iterator it = disabled.iterator(); it.hasNext();)
            ((JMenuItem)it.next()).setEnabled(true);
        disabled.clear();
        JMenuBar bar = context.getFrame().getRootPane().getJMenuBar();
        if (allowed == null || bar == null)
            return;
        for (int i = 0; i < bar.getMenuCount(); i++)
            if (bar.getMenu(i) != null)
                restrict(bar.getMenu(i));
    }

    private void restrict(JMenu menu)
    {
        Component[] items = menu.getMenuComponents();
        for (int i = 0; i < items.length; i++)
        {
            if (items[i] instanceof JMenu)
                restrict((JMenu)items[i]);
            else if (items[i] instanceof JMenuItem && items[i].isEnabled() && !isAllowed(((JMenuItem)items[i]).getText()))
            {
                items[i].setEnabled(false);
                disabled.add(items[i]);
            }
        }
    }

    private boolean isAllowed(String label)
    {
        for (Iterator it = allowed.iterator(); it.hasNext();)
            if (label != null && label.startsWith((String)it.next()))
                return true;
        return false;
    }
}
