/*
 * Mouse listener that, only while the selector is enabled, starts a selection on press and ends it
 * on click or release.
 */
package app.device;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectionMouseAdapter extends MouseAdapter {

	private final RubberBandSelector selection;

    SelectionMouseAdapter(RubberBandSelector selection) {
        this.selection = selection;
    }

    public void mousePressed(MouseEvent ev) {
    	if(selection.isEnabled())
            selection.startAt(ev.getPoint());
    }

    /**
     * Java delivers mouseClicked after mouseReleased, so one click calls release twice; the second
     * call only clears drawable again and repaints.
     */
    public void mouseClicked(MouseEvent ev) {
        if(selection.isEnabled())
            selection.release(ev.getPoint());
    }

    public void mouseReleased(MouseEvent ev) {
    	if(selection.isEnabled())
            selection.release(ev.getPoint());
    }
}
