package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Cancel button of the printing dialog: cancels the job.
 */
class CancelListener implements ActionListener
{
	private final CMSPrinter printer;

	CancelListener(CMSPrinter printer)
	{
		this.printer = printer;
	}

	public void actionPerformed(ActionEvent e)
	{
		printer.printerJob.cancel();
		printer.statusLabel.setText("Cancelling...");
	}
}
