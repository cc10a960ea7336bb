/*
 * Sets the owner's model to onValue or offValue according to toggled, which is read when the task
 * runs, not when it is built.
 */
package app.device;

class ValueSwitchTask implements Runnable {

	private final ProgressMonitor owner;

	ValueSwitchTask(ProgressMonitor owner) {
	    this.owner = owner;
	}

	public void run() {
		if (owner.toggled) {
			owner.model.setValue(owner.onValue);
		}
		else {
			owner.model.setValue(owner.offValue);
		}
	}
}
