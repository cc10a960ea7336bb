package app.device;

/**
 * RunnableTask refreshes a TreePage when run.
 */
class RunnableTask implements Runnable {

	/**
	 * Construct a RunnableTask for the given page.
	 * @param task The page to be refreshed.
	 */
	RunnableTask(TreePage task) {
		taskToRun = task;
	}
	
	/**
	 * Refresh the page within the scope of the calling thread.
	 */
	public void run() {
		// The refresh runs on whatever thread calls run; this class does no thread switching.
		taskToRun.refresh();
	}
	
	private final TreePage taskToRun;
}
