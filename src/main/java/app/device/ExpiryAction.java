package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fired by an entry queue's expiry timer: reads a fresh entry on the queue's scheduler, off the
 * event thread. A queue whose timer was stopped meanwhile is left alone.
 */
final class ExpiryAction implements ActionListener, Runnable
{
	private final EntryQueue queue;

	ExpiryAction(EntryQueue queue)
	{
		this.queue = queue;
	}

	public void actionPerformed(ActionEvent e)
	{
		queue.executor.schedule(this);
	}

	public void run()
	{
		if (queue.expiryTimer != null)
			queue.take(0);
	}
}
