/*
 * Routes an ActionRequest's internal frame and component events to the request and its desktop.
 * Opening adds the frame's component to the window menu before afterOpen; closing drops document
 * windows from history and removes the component from the menu before afterClose. Activation makes
 * the frame the desktop session and brings document windows to the front; deactivation sets the
 * session to null. Component events map one-to-one onto resized, moved, shown and hidden.
 */
package app.device;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class FrameListener extends InternalFrameAdapter
	implements WindowHook, ComponentListener {

	private final ActionRequest frame;

	private FrameListener(ActionRequest frame) {
		this.frame = frame;
	}

	public void internalFrameOpened(InternalFrameEvent e) {
		frame.desktop.windowMenu.add(frame.getComponent());
		frame.afterOpen();
	}

	public void internalFrameClosed(InternalFrameEvent e) {
		if (frame instanceof DocumentWindow) {
			frame.desktop.removeFromHistory((DocumentWindow)frame);
		}
		frame.desktop.windowMenu.remove(frame.getComponent());
		frame.afterClose();
	}
	
	public void internalFrameActivated(InternalFrameEvent e) {
		frame.desktop.setSession(frame);
		if (frame instanceof DocumentWindow) {
			frame.desktop.bringToFront((DocumentWindow)frame);
		}
	}

	public void internalFrameDeactivated(InternalFrameEvent e) {
		frame.desktop.setSession(null);
	}

	/**
	 * Close permission is decided by the request's canAccept alone.
	 */
	public boolean allowClose(BaseItem item) {
		return frame.canAccept();
	}

	public void componentResized(ComponentEvent e) {
		frame.resized();
	}

	public void componentMoved(ComponentEvent e) {
		frame.moved();
	}

	public void componentShown(ComponentEvent e) {
		frame.shown();
	}

	public void componentHidden(ComponentEvent e) {
		frame.hidden();
	}

	FrameListener(ActionRequest frame, FrameAction unused) {
		this(frame);
	}
}
