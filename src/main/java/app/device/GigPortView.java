/*
 * A port view for gigabit transceiver ports. It builds a label from the port name and the
 * transceiver, sizes itself to 80% of the idle image, and swaps its image by LED state. When
 * highlighted, it draws a two-pixel border inside its bounds.
 */
package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class GigPortView extends PortView {
    public GigPortView( AbstractPort port, ViewContext chassisView ) {
        super( port, chassisView );
        labelX = 0;
        labelY = -2;
        textX = 3;
        textY = 35;
        portName = port.getName();
        String theLabel = ((NamedItem)port).getTransceiver().toString();
        // The transceiver text after its first hyphen becomes part of the label; with no hyphen,
        // the whole text is kept. Example: port name "1/2" and transceiver "X-SX" give "2x    SX".
        int index = theLabel.indexOf("-");
        if (index == -1)
            index = 0;
        else
            index++;

        label = portName.substring( portName.indexOf("/")+1 ) + "x    "+ theLabel.substring(index);

        image = device.getResources().getImages().loadImage("gigcool.gif");
        width = (int ) (image.getWidth( this ) * .8 );
        height = (int ) (image.getHeight( this ) * .8 );
        addMouseListener( this );
    }

    /**
     * The mode is read from the view the port is drawn on. States 1 and 5 show green,
     * blinking in mode 2; 2 shows amber, 3 brown, and anything else the idle image.
     */
    public void setState(byte state) {
        int mode = context.getViewMode();
        if ( ( state == 1 ) || ( state == 5 ) ){
                if (mode==2)
            icon = ((ImageIcon) device.getResources().getImages().loadIcon("gigblinkgreen.gif"));
                else
            icon = ((ImageIcon) device.getResources().getImages().loadIcon("giggreen.gif"));
        }
        else if (state == 2)
            icon = ((ImageIcon) device.getResources().getImages().loadIcon("gigamber.gif"));
        else if (state == 3)
            icon = ((ImageIcon) device.getResources().getImages().loadIcon("gigbrown.gif"));
        else
            icon = ((ImageIcon) device.getResources().getImages().loadIcon("gigcool.gif"));

        image = icon.getImage();
    }

    public void paintComponent( Graphics graphics ) {
        super.paintComponent( graphics );

        bounds = getBounds();
        size = bounds.getSize();
        // The two rectangles are inset by 0 and 1 pixel, giving a border two pixels wide along
        // each edge.
        if( isHighlighted() ) {
            graphics.setColor( highlightColor );
            graphics.drawRect( 0, 0, size.width -1, size.height - 1 );
            graphics.drawRect( 1, 1, size.width -3, size.height - 3 );
        }
    }
}
