/*
 * Runnable that calls reset on the stored overlay when run.
 */
package app.device;

class DeferredAction implements Runnable
{
	private final RegionOverlay target;
	
	DeferredAction(RegionOverlay overlay) {
		target = overlay;
	}
	
	public void run() {
		target.reset();
	}
}
