/*
 * Repaint manager that, while double buffering is enabled, turns any dirty region inside the main
 * component into a repaint of that component's whole visible rectangle.
 */
package app.device;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Marks the whole visible area of the main component dirty
 * whenever one of its descendants becomes dirty.
 */
class DoubleBufferedRepaintManager extends BaseRepaintManager
{
    Rectangle dirtyBounds = null;

    public Rectangle getDirtyRegion(JComponent aComponent)
    {
        // Reporting the visible rectangle as the dirty region makes the main component repaint all
        // of what is on screen.
        if(aComponent == LayoutManager.getMainComponent() && isDoubleBufferingEnabled())
            return aComponent.getVisibleRect();
        else
            return super.getDirtyRegion(aComponent);
    }

    public void addDirtyRegion(JComponent aComponent, int x, int y, int w, int h)
    {
        if(SwingUtilities.isDescendingFrom(aComponent, LayoutManager.getMainComponent()))
            if(isDoubleBufferingEnabled())
            {
                // The visible rectangle is kept in dirtyBounds and added as the main component's
                // dirty region.
                dirtyBounds = LayoutManager.getMainComponent().getVisibleRect();
                super.addDirtyRegion(LayoutManager.getMainComponent(),
                    (int)dirtyBounds.getX(), (int)dirtyBounds.getY(), (int)dirtyBounds.getWidth(), (int)dirtyBounds.getHeight());
            }

        // The original region is added as well, including for components outside the main
        // component and when buffering is off.
        super.addDirtyRegion(aComponent, x, y, w, h);
    }
}
