/*
 * Runs the print job off the event thread: the print dialog first, then the cancel dialog with a
 * status text while the job prints; a PrinterException is only logged.
 */
package app.device;

import java.awt.print.PrinterException;

/**
 * Prints the printer's component on its own thread, behind the cancel dialog.
 */
class PrintThread extends Thread
{
	private final CMSPrinter printer;

	PrintThread(CMSPrinter printer)
	{
		this.printer = printer;
	}

	public void run()
	{
		printer.printerJob.setPrintable(printer.printable, printer.pageFormat);
		// A cancelled print dialog ends the thread before anything is shown.
		if(!printer.printerJob.printDialog())
			return;
		printer.statusLabel.setText("Preparing to print...");
		printer.cancelDialog.setVisible(true);
		try
		{
			printer.printerJob.print();
		}
		catch(PrinterException e)
		{
			CMSPrinter.getLog().error("CMSPrinter: printing failed - " + e);
		}
		finally
		{
			// Closed in finally, so the dialog goes away after failure too.
			printer.cancelDialog.setVisible(false);
		}
	}
}
