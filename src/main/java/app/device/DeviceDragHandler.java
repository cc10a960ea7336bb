package app.device;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * Lets the user select a node of a TopologyPanel and drag it to a new place. Subclasses say which
 * nodes may be dragged and are told where a dragged node was dropped.
 */
public abstract class DeviceDragHandler extends MouseInputAdapter
{
    private DeviceNode dragged;

    protected abstract boolean canDrag(DeviceNode node);

    /** The node was dropped with its centre at x, y. */
    protected abstract void onDragged(DeviceNode node, int x, int y);

    public void mousePressed(MouseEvent e)
    {
        TopologyPanel panel = (TopologyPanel)e.getComponent();
        DeviceNode node = panel.nodeAt(e.getX(), e.getY());
        panel.select(node);
        if (node != null && canDrag(node))
        {
            dragged = node;
            panel.setDragging(true);
        }
    }

    public void mouseDragged(MouseEvent e)
    {
        if (dragged != null)
            ((TopologyPanel)e.getComponent()).moveNode(dragged, Math.max(0, e.getX()), Math.max(0, e.getY()));
    }

    public void mouseReleased(MouseEvent e)
    {
        if (dragged == null)
            return;
        TopologyPanel panel = (TopologyPanel)e.getComponent();
        panel.setDragging(false);
        onDragged(dragged, Math.max(0, e.getX()), Math.max(0, e.getY()));
        dragged = null;
    }
}
