/*
 * Runnable that BaseItem hands to invokeAndWait so that its pack runs on the event thread.
 */
package app.device;

class ShowFrameTask implements Runnable
{
	private final BaseItem frame;

	ShowFrameTask(BaseItem frame)
	{
		this.frame = frame;
	}

	public void run()
	{
		frame.packFrame(frame);
	}
}
