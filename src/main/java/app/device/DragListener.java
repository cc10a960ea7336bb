/*
 * Passes each mouse drag point to the rubber band selector, and drops drags that arrive while the
 * selector is disabled.
 */
package app.device;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DragListener extends MouseMotionAdapter {

	private final RubberBandSelector view;

	DragListener(RubberBandSelector view) {
		this.view = view;
	}

	public void mouseDragged(MouseEvent e) {
		if (view.isEnabled()) {
			view.drag(e.getPoint());
		}
	}
}
