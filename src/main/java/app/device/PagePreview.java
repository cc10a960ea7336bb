/*
 * Swing panel that shows a page image scaled to a set width and height. Preferred, minimum and
 * maximum sizes all equal that size plus the border insets, so layouts keep it at exactly that
 * size.
 */
package app.device;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

class PagePreview extends JPanel {
	protected int width;
	protected int height;
	protected Image sourceImage;
	protected Image scaledImage;
	private final PrintJobContext myContext;
	
	public PagePreview(PrintJobContext writer, int width, int height, Image initialImage) {
		super();
		myContext = writer;
		this.width = width;
		this.height = height;
		this.sourceImage = initialImage;
		// initialImage must not be null; the scaled copy is made immediately.
		this.scaledImage = sourceImage.getScaledInstance(this.width,this.height,
    			Image.SCALE_SMOOTH);
    	scaledImage.flush();
        this.setBackground(Color.white);		
        this.setBorder(new MatteBorder(1,1,2,2,Color.black));
	}
	
	public void setScaledSize(int w, int h) {
		this.width = w;
		this.height = h;
		// Rescales from the source image rather than the current scaled copy, so repeated resizing
		// does not compound scaling loss.
		this.scaledImage = this.sourceImage.getScaledInstance(width,height,
    			 Image.SCALE_SMOOTH);
		repaint();
		Trace.getInstance().trace("PagePreview.setScaledSize(): System.gc() invoked");System.gc();
	}
	
    public Dimension getPreferredSize() {
    	Insets in = this.getInsets();
        // With a 200x300 page and the MatteBorder insets of top 1, left 1, bottom 2, right 2, this
        // gives 203x303.
        return new Dimension(width+in.left+in.right,height+in.top+in.bottom);
    }

    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
    
	
    public void paint(Graphics g) {
    	Trace.getInstance().trace("CMSPrinter.PagePreview.paint()");
    	// paint is overridden as a whole, so the background is filled here first; the border is
    	// drawn last so the image does not cover it.
    	g.setColor(this.getBackground());
		g.fillRect(0,0,this.getWidth(),this.getHeight());		
    	g.drawImage(scaledImage,0,0,this);
    	paintBorder(g);
    	Trace.getInstance().trace("PagePreview.paint(): System.gc() invoked");System.gc();
    }

}
