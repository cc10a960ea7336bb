package app.device;

import java.awt.print.PrinterException;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLDocument;

/**
 * Prints pages given by URL (help pages) one after the other on its own thread.
 */
class UrlPrintThread extends Thread
{
	private final CMSPrinter printer;
	private final ArrayList urls;

	UrlPrintThread(CMSPrinter printer, ArrayList urls)
	{
		this.printer = printer;
		this.urls = urls;
	}

	public void run()
	{
		if(!printer.printerJob.printDialog())
			return;
		printer.cancelDialog.setVisible(true);
		try
		{
			for(Iterator it = urls.iterator(); it.hasNext();)
			{
				URL url = (URL)it.next();
				printer.statusLabel.setText("Printing " + url);
				// The page is read on this thread, so it is whole before it is measured and printed.
				JEditorPane page = new JEditorPane();
				page.setContentType("text/html");
				((HTMLDocument)page.getDocument()).setBase(url);
				page.read(url.openStream(), page.getDocument());
				page.setSize(page.getPreferredSize());
				printer.printerJob.setPrintable(new ComponentPrintable(printer, page), printer.pageFormat);
				printer.printerJob.print();
			}
		}
		catch(IOException e)
		{
			CMSPrinter.getLog().error("CMSPrinter: cannot read page - " + e);
		}
		catch(PrinterException e)
		{
			CMSPrinter.getLog().error("CMSPrinter: printing failed - " + e);
		}
		finally
		{
			printer.cancelDialog.setVisible(false);
		}
	}
}
