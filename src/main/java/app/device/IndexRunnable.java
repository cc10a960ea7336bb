package app.device;

/**
 * IndexRunnable passes a value to a ProgressBarCell when run.
 */
class IndexRunnable implements Runnable {

	IndexRunnable(ProgressBarCell progressBar, int increment) {
		pbc = progressBar;
		this.increment = increment;
	}
	
	public void run() {
		// Applies the same increment on every run, so running twice applies it twice.
		pbc.applyProgress(this.increment);
	}
	
	private final ProgressBarCell pbc;
	private final int increment;
}
