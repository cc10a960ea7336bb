package app.device;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

/**
 * The pages of a printable drawn as images, for the print preview.
 */
class PreviewPrintable
{
	private final CMSPrinter printer;
	private final ComponentPrintable printable;
	private final PageFormat format;

	PreviewPrintable(CMSPrinter printer, ComponentPrintable printable, PageFormat format)
	{
		this.printer = printer;
		this.printable = printable;
		this.format = format;
	}

	int getPageCount()
	{
		return printable.getPageCount(format);
	}

	Image getPage(int index)
	{
		BufferedImage img = new BufferedImage((int)format.getWidth(), (int)format.getHeight(),
			BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.setColor(Color.black);   // as a printer's page begins: the page number is drawn in it
		printable.print(g, format, index);
		g.dispose();
		return img;
	}

	PageFormat getFormat()
	{
		return format;
	}
}
