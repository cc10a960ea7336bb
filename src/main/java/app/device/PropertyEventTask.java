package app.device;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/* Forwards a property change event to its listener again, on the event dispatch thread. */
class PropertyEventTask implements Runnable {

	private final PropertyChangeEvent evt;
	private final PropertyChangeListener owner;

	PropertyEventTask(PropertyChangeListener owner, PropertyChangeEvent evt) {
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
