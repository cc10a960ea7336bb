package app.device;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * Captures the printer page property change event and
 * routes it to the event dispatch thread for completion.
 */
class PrinterPageListener implements PropertyChangeListener
{
	private Runnable task;
	private final CMSPrinter printer;

	public PrinterPageListener(CMSPrinter printer, Runnable task)
	{
		this.printer =  printer;
		this.task = task;
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		final PropertyChangeEvent evtFinal = evt;
		// Only "page" events are handled, and the name is compared case-insensitively.
		if( !evtFinal.getPropertyName().equalsIgnoreCase( "page" ) )
			return;

		// The task always runs on the event thread: directly when already there, otherwise queued
		// through PropertyEventTask.
		if( SwingUtilities.isEventDispatchThread() )
		{
			CMSPrinter.getLog().info("PrinterListener.propertyChange(): todo.run()");
			task.run();
		}
		else
			SwingUtilities.invokeLater( new PropertyEventTask(this, evtFinal));
	}
}
