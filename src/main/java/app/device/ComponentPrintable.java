package app.device;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;

/**
 * Prints a component: scaled to one page when the printer fits to page, otherwise cut into pages
 * across its width and down its height, a row of pages at a time.
 */
class ComponentPrintable implements Printable
{
	private final CMSPrinter printer;
	private JComponent component;
	private final ComponentSource source;

	ComponentPrintable(CMSPrinter printer, JComponent component)
	{
		this.printer = printer;
		this.component = component;
		this.source = null;
	}

	ComponentPrintable(CMSPrinter printer, ComponentSource source)
	{
		this.printer = printer;
		this.source = source;
	}

	JComponent getComponent()
	{
		if(source != null)
			return source.getComponent();
		return component;
	}

	/** Pages the component takes in the given format. */
	int getPageCount(PageFormat pf)
	{
		if(printer.isFitToPage())
			return 1;
		int h = getComponent().getHeight();
		int page = (int)pf.getImageableHeight();
		return Math.max(1, (h + page - 1) / page) * getColumns(pf);
	}

	/** Pages across the component's width. */
	private int getColumns(PageFormat pf)
	{
		int page = (int)pf.getImageableWidth();
		return Math.max(1, (getComponent().getWidth() + page - 1) / page);
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		JComponent c = getComponent();
		if(c == null)
			return NO_SUCH_PAGE;
		int total = getPageCount(pf);
		if(pageIndex >= total)
			return NO_SUCH_PAGE;
		printer.updateProgress(pageIndex + 1, total);
		Graphics2D g2 = (Graphics2D)g.create();
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.clip(new Rectangle2D.Double(0, 0, pf.getImageableWidth(), pf.getImageableHeight()));   // as the printer's page: the preview shows no more
		if(printer.isFitToPage())
		{
			double sx = pf.getImageableWidth() / Math.max(1, c.getWidth());
			double sy = pf.getImageableHeight() / Math.max(1, c.getHeight());
			double s = Math.min(1.0, Math.min(sx, sy));
			g2.scale(s, s);
		}
		else
		{
			int columns = getColumns(pf);
			g2.translate(-(pageIndex % columns) * pf.getImageableWidth(), -(pageIndex / columns) * pf.getImageableHeight());
		}
		c.printAll(g2);
		g2.dispose();
		CMSPrinter.drawPageNumber(g, pf, pageIndex + 1, total);
		return PAGE_EXISTS;
	}
}
