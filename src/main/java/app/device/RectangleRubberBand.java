package app.device;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

public class RectangleRubberBand extends RubberBandSelector {
	private static final Stroke outlineStroke = new BasicStroke(1.0f);
	
	/**
	 * Draw a very primitive rectangle to encircle the region 
	 * delimited by the start to end points.
	 * @param g2 graphics to be rendered into
	 */
	protected void paintShape(Graphics2D g2) {
    // drawRect covers width+1 by height+1 pixels. With the XOR mode set in paint, a second draw
    // erases it.
    g2.setStroke(outlineStroke);
    Rectangle r = getSelectionBounds();
    g2.drawRect(r.x,r.y,r.width,r.height);		
  }





}
