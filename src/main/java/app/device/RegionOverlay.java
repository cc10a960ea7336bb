/*
 * Transparent panel that, while active, takes its own mouse events and forwards each to the
 * deepest component of the root pane's layered pane at that point, but only where the point lies
 * in a visible included component or on an excluded one; while inactive every event is forwarded.
 * setRegions activates it with the include list and shows it, addComponent extends either list
 * while active, and reset deactivates, empties both lists and hides it. All three re-queue
 * themselves onto the event dispatch thread when called from elsewhere.
 */
package app.device;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;

public class RegionOverlay extends JPanel implements MouseInputListener {

    private JRootPane rootPane;

    private List includeList = Collections.EMPTY_LIST;

    private List excludeList = Collections.EMPTY_LIST;

    /**
     * Set by setRegions and cleared by reset; gates additions, blocks setVisible and turns on
     * region filtering.
     */
    private boolean active;
    /**
     * Target pinned by the last press, kept until release or click so one gesture stays on one
     * component.
     */
    private Component pressedComponent;

    public RegionOverlay(JRootPane rootPane_) {
        rootPane = rootPane_;
        addMouseListener(this);
        addMouseMotionListener(this);
        setOpaque(false);
    }

    public void setRegions(List include) {
        /*
        * The following forces execution of this method on
        * the event dispatch thread.
        */
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new ListUpdater(this, include));
            return;
        }
        active = true;
        // Copied so later edits to the caller's list don't move the regions; null yields the empty
        // list, and the exclude list is kept.
        includeList = (include != null) ? (new ArrayList(include)) : Collections.EMPTY_LIST;
        // super bypasses the setVisible override, which ignores requests once active is true.
        super.setVisible(true);
    }

    public void addComponent(Component comp, boolean include)
    {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new ComponentRepaintTask(this, comp, include));
            return;
        }

        if (active && (comp != null))
        {
            listFor(include).add(comp);
        }
    }

    private List listFor(boolean include) {
        List list = null;
        if (include)
        {
            // EMPTY_LIST rejects add, so an empty list is swapped for a new ArrayList before it is
            // handed back.
            if (includeList.isEmpty())
            {
                includeList = new ArrayList();
            }
            list = includeList;
        }
        else
        {
            if (excludeList.isEmpty())
            {
                excludeList = new ArrayList();
            }
            list = excludeList;
        }
        return list;
    }

    public void reset() {
        /*
        * The following forces execution of this method on
        * the event dispatch thread.
        */
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new DeferredAction(this));
            return;
        }
        active = false;
        includeList = Collections.EMPTY_LIST;
        excludeList = Collections.EMPTY_LIST;
        super.setVisible(false);
    }

    public void setVisible(boolean visible) {
        // While active, callers cannot show or hide the overlay; only setRegions and reset change
        // it, through super.
        if (active) {
            return;
        }
        super.setVisible(visible);
    }

    public boolean isFocusCycleRoot() {
        return true;
    }

    private Component dispatchMouse(MouseEvent e) {
        Component comp = null;
        if (pressedComponent != null) {
            comp = pressedComponent;
        }else if (!isOutside(e)) {
            JLayeredPane lp = rootPane.getLayeredPane();
            comp = SwingUtilities.getDeepestComponentAt(lp, e.getPoint().x, e.getPoint().y);
        }
        // Buttons directly inside a toolbar never receive forwarded events, and a press on one
        // pins nothing.
        if (comp instanceof JButton) {
            if (comp.getParent() instanceof JToolBar) {
                comp = null;
            }
        }
        if (comp != null) {
            e = SwingUtilities.convertMouseEvent((Component)e.getSource(), e, comp);
            comp.dispatchEvent(e);
        }
        return comp;
    }

    private boolean isOutside(final MouseEvent e) {
        boolean outside = false;
        if (active) {
            outside = true;
            Component src = (Component)e.getSource();
            Point pt = e.getPoint();
            for (int i = 0, sz = includeList.size(); i < sz; i++) {
                Component comp = (Component)includeList.get(i);
                if (comp.isVisible()) {
                    // Example: for an included component 40 right and 15 down from the overlay,
                    // overlay point (50, 20) becomes (10, 5) before contains is checked.
                    Point point = SwingUtilities.convertPoint(src, pt, comp);
                    if (comp.contains(point)) {
                        outside = false;
                        break;
                    }
                }
            }
            if (outside) {
                outside = !isInExcluded(e);
            }
        }
        return outside;
    }

    private boolean isInExcluded(final MouseEvent e) {
        int sz = excludeList.size();
        if (sz == 0) {
            return false;
        }
        JLayeredPane lp = rootPane.getLayeredPane();
        Component comp = SwingUtilities.getDeepestComponentAt(lp, e.getPoint().x, e.getPoint().y);
        boolean found = false;
        for (int i = 0; i < sz; i++) {
            // Identity test on the deepest component only, so a child of an excluded component
            // does not count.
            if ((Component)(excludeList.get(i)) == comp) {
                found = true;
                break;
            }
        }
        return found;
    }

    public void mouseClicked(MouseEvent e) {
        dispatchMouse(e);
        // Cleared after dispatching so the click itself still reaches the pressed target.
        pressedComponent = null;
    }

    public void mousePressed(MouseEvent e) {
        // A dropped target stores null, so later drags fall back to hit-testing.
        pressedComponent = dispatchMouse(e);
    }

    public void mouseReleased(MouseEvent e) {
        dispatchMouse(e);
        pressedComponent = null;
    }

    public void mouseEntered(MouseEvent e) {
        dispatchMouse(e);
    }

    public void mouseExited(MouseEvent e) {
        dispatchMouse(e);
    }

    public void mouseDragged(MouseEvent e) {
        dispatchMouse(e);
    }

    public void mouseMoved(MouseEvent e) {
        dispatchMouse(e);
    }
}
