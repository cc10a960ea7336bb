package app.device;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RectangularShape;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Provides page setup, print preview and printing of components and URLs.
 */
public class CMSPrinter
{
	private static Logger log = Logger.getLogger();
	/**
	 * The logger is static, so this replaces it for every CMSPrinter.
	 */
	public void resetLog()
	{
		log = Logger.createLogger();
	}
	protected PageFormat pageFormat = null; // format of report pages
	protected PrinterJob printerJob = null; // controls the printing process
	protected ComponentPrintable printable = null; // actually prints the page

	protected PreviewPrintable preview = null; // support for print preview
	protected Frame parentFrame = null; // owner of the cancel dialog
	protected JDialog cancelDialog = null; // lets the user cancel printing
	protected PrintProgress progress = null; // displays printing progress
	protected static final Dimension dialogSize = new Dimension (200, 100);
	protected static final Font labelFont = new Font ("serif", Font.PLAIN, 10);
	protected JLabel statusLabel = null; // status label in cancel dialog
	protected boolean previewStale = false;
	protected boolean fitToPage = false; // resize the component to fit the page
	private AppContext owner;

	/**
	 * Creates a printer for the given application context.
	 */
	public CMSPrinter(AppContext owner)
	{
		resetLog();
		log.info("CMSPrinter.CMSPrinter()");
		this.owner = owner;
		parentFrame = null;
	}

	/**
	 * Sets the document to print or preview. The page format is not reset.
	 */
	public synchronized void setComponentToPrint (JComponent c)
	{
		log.info("CMSPrinter.setComponentToPrint(1)");
		// Drops any preview, so the next printPreview builds one for the new component.
		printable = new ComponentPrintable(this, c);
		preview = null;
		previewStale = false;
		fitToPage = false;
	}

	/**
	 * Sets the document to print or preview from a ComponentSource.
	 * The page format is not reset.
	 */
	public synchronized void setComponentToPrint(ComponentSource s)
	{
		log.info("CMSPrinter.setComponentToPrint(2)");
		printable = new ComponentPrintable(this, s);
		preview = null;
		previewStale = false;
		fitToPage = false;
	}

	/**
	 * Starts a new thread to pop up the page setup dialog.
	 */
	public void startPageSetup()
	{
		// Returns without a dialog when initPrinter fails, for example when print permission is
		// denied.
		if (!initPrinter())
			return;
		PageSetupThread thread = new PageSetupThread(this);
		thread.start();
	}

	/**
	 * Pops up the page setup dialog.  This method should only be called by
	 * <B>PageSetupThread</B>.
	 */
	protected synchronized void showPageSetup()
	{
		// If the dialog is cancelled, pageDialog hands back the format it was given, so the format
		// stays as it was.
		pageFormat = printerJob.pageDialog (pageFormat);
		// A preview is rebuilt only if one already exists, so that it picks up the new format.
		if (preview != null)
			preview = new PreviewPrintable (this, printable, pageFormat);
		PageFormat def = printerJob.defaultPage ();
		log.info("default xPage: " + def.getImageableX() + " default.yPage: " + def.getImageableY());
		log.info("default wPage: " + def.getImageableWidth() + " default.hPage: " + def.getImageableHeight());
		log.info("default width: "+ def.getWidth() + " default.height: "+ def.getHeight());

		log.info("xPage: " + pageFormat.getImageableX() + " yPage: " + pageFormat.getImageableY());
		log.info("wPage: " + pageFormat.getImageableWidth() + " hPage: " + pageFormat.getImageableHeight());
		log.info("pwPage: " + pageFormat.getWidth() + " phPage: " + pageFormat.getHeight());

	}

	/**
	 * Pops up a print preview frame.
	 */
	public void printPreview()
	{
		log.info("CMSPrinter.printPreview()");
		// Needs a component from setComponentToPrint first. Otherwise nothing happens.
		if (printable == null || !initPrinter ())
			return;
		if (preview == null)
			preview = new PreviewPrintable (this, printable, pageFormat);
		PreviewFrame frame = new PreviewFrame (this, this,"Print Preview");
	}

	/**
	 * Starts printing in a new thread.
	 */
	public void print()
	{
		log.info("CMSPrinter.print()");
		if (printable != null && initPrinter ())
		{
			PrintThread thread = new PrintThread(this);
			thread.start();
		}
	}

	/**
	 * Prints the given URLs in a new thread.
	 */
	public void printURL(ArrayList urls)
	{
		log.info("CMSPrinter.printURL()");
		// The printer is set up before the list is checked, so an empty list still creates the
		// cancel dialog.
		if (!initPrinter())
			return;

		if (urls.isEmpty())
		{
			log.info("Empty URL list");
			return;
		}

		UrlPrintThread htmlPrint = new UrlPrintThread(this, urls);
		htmlPrint.start();
	}

	/**
	 * Sets whether or not to resize the component to fit the page.
	 */
	public void setFitToPage (boolean fit)
	{
		fitToPage = fit;
		// An existing preview is rebuilt so it reflects the new fit setting.
		if (preview != null)
			preview = new PreviewPrintable (this, printable, pageFormat);
	}

	/**
	 * Identifies whether or not the component will fit on a single page.
	 */
	public boolean isFitToPage ()
	{
		return fitToPage;
	}

	/**
	 * Initializes the printer variables.  This method should only be called
	 * by the methods of this class.
	 */
	protected boolean initPrinter ()
	{
		log.info("CMSPrinter.initPrinter()");
		try
		{
			// Each part is created lazily and only once. A later change to parentFrame does not
			// affect a dialog that already exists.
			if (printerJob == null)
			{
				printerJob = PrinterJob.getPrinterJob ();
			}
			if (pageFormat == null)
			{
				pageFormat = new PageFormat ();
			}
			if (cancelDialog == null)
			{
				if  (parentFrame == null)
				{
					cancelDialog = new JDialog ();
					cancelDialog.setTitle ("Cancel Printing");
				}
				else
				{
					cancelDialog = new JDialog (parentFrame, "Cancel Printing");
				}
				// this object handles progress updating
				progress = new PrintProgress (this);
				// create the necessary components
				cancelDialog.setSize (dialogSize);
				JPanel pane = new JPanel (new BorderLayout ());
				statusLabel = new JLabel("Preparing to print...");
				statusLabel.setHorizontalAlignment (SwingConstants.CENTER);
				pane.add (statusLabel, BorderLayout.CENTER);
				JButton button = new JButton ("Cancel");
				JPanel bPane = new JPanel (new FlowLayout (FlowLayout.CENTER));
				bPane.add (button);
				pane.add (bPane, BorderLayout.SOUTH);
				button.addActionListener (new CancelListener(this));

				// A CardLayout with a single card named "dialog" holds the status and Cancel
				// panel.
				Container content = cancelDialog.getContentPane ();
				CardLayout layout = new CardLayout ();
				content.setLayout (layout);
				content.add(pane, "dialog");
				layout.show (content, "dialog");
			}
			return true;
		}
		catch (SecurityException sex)
		{
			// A SecurityException from PrinterJob is shown as a warning, and the method returns
			// false so the caller stops.
			JOptionPane.showMessageDialog(null,"Print permission denied: " +
			sex.getMessage(), "Warning", JOptionPane.WARNING_MESSAGE);
			return false;
		}
	}

	/**
	 * Sets the new progress values.
	 */
	protected void updateProgress(int value, int maximum)
	{
		// Needs initPrinter to have run, because progress is created there. The values are stored
		// first, and the display is then updated on the event thread.
		progress.setValue(value);
		progress.setMaximum(maximum);
		SwingUtilities.invokeLater(progress);
	}

	// helper method for labeling pages
	protected static void drawPageNumber (Graphics g, PageFormat pf,
                                   int pageNum, int totalPages)
	{
		Graphics2D g2 = (Graphics2D)g;
		Font f = g2.getFont();
		g2.setFont(labelFont);

		String s = null;
		// A total of 0 means the count is not known, so the label reads "Page n" only.
		if (totalPages == 0)
			s = "Page " + pageNum;
		else
			s = "Page " + pageNum + " of " + totalPages;

		RectangularShape bounds = labelFont.getStringBounds (s, g2.getFontRenderContext());
		// Centred on the full page width. For example, a page 612 wide and a label 40 wide give x
		// = 286. The baseline sits 7.5 above the bottom of the imageable area.
		float x = (float)((pf.getWidth() - bounds.getWidth()) / 2);
		float y = (float)(pf.getImageableY() + pf.getImageableHeight() - 7.5);
 		g2.drawString(s, (int)x, (int)y);
		// Restores the caller's font.
		g2.setFont(f);
	}

	static Logger getLog()
	{
		return log;
	}

	static AppContext getOwner(CMSPrinter printer)
	{
		return printer.owner;
	}


}
