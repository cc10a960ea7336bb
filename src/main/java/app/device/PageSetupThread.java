/*
 * Calls CMSPrinter.showPageSetup on a separate thread, so startPageSetup returns while the dialog
 * is open.
 */
package app.device;

class PageSetupThread extends Thread
{
	private final CMSPrinter printer;

	PageSetupThread(CMSPrinter printer)
	{
		this.printer = printer;
	}

	public void run()
	{
		CMSPrinter.getLog().info("CMSPrinter.pageSetup():new thread");
		printer.showPageSetup();
	}
}
