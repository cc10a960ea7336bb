package app.device;

import java.beans.PropertyChangeEvent;

/* Forwards a property change event to the help system. */
class PropertyEventTask implements Runnable {

	private final PropertyChangeEvent evt;
	private final HelpSystem owner;

	PropertyEventTask(HelpSystem owner, PropertyChangeEvent evt) {
		this.owner = owner;
		this.evt = evt;
	}

    /**
     * Holds the event so owner.propertyChange can be run later as a Runnable.
     */
    public void run() {
		owner.propertyChange(evt);
	}
}
