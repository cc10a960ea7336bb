/*
 * Places the first module's ports on the chassis image in two groups, and paints yellow speed
 * captions above them. Ports 0–11 sit in paired columns: even indices go in the row at y=131 and
 * odd ones at y=161, and x advances only after each odd port. Ports 12 and 13 sit side by side at
 * y=70, sized from their own images. Both loops use fixed indices 0 to 13, so the first module
 * must have at least 14 ports.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class EthernetPortsPanel extends LedPanel
{

	public EthernetPortsPanel(Device device, ChassisView view)
	{
		super( device, view );

		posX = 265;

		// layout port panels
		modules = device.getModules();
		moduleIterator = modules.iterator();
		module = ( Module ) moduleIterator.next();

		ports = new PortView[module.getPortCount()];

		for ( int i = 0; i < 12; i++ )
		{
			ports[i] = ( ( PortView ) module.getPort( i ).findInterface( view ) );

			// The even/odd split stacks ports 0 and 1 in one column, 2 and 3 in the next, and so
			// on, giving six columns.
			if ( i % 2 == 0 )
            {
                posY = 131;
            }

			else
            {
                posY = 161;
            }

			ports[i].originX = posX;
			ports[i].originY = posY;

			// Bounds are 10 pixels taller than the port's own height, leaving room beneath the
			// port graphic.
			ports[i].setBounds( posX, posY, ports[i].width, ports[i].height + 10 );
			ports[i].setBackground( background );

			add( ports[i] );

			if ( i % 2 != 0 )
            {
                posX += ports[i].width + gap;
            }
		}

		// The second group restarts at x=268 in its own row near the top, independent of where the
		// first group ended.
		posX = 268;
		posY = 70;

		for ( int i = 12; i < 14; i++ )
		{
			ports[i] = ( ( PortView ) module.getPort( i ).findInterface( view ) );
			ports[i].originX = posX;
			ports[i].originY = posY;

			// non-sized view requires width and height calculation
			ports[i].width = ports[i].image.getWidth( this );
			ports[i].height = ports[i].image.getHeight( this );

			ports[i].setBounds( posX, posY, ports[i].width, ports[i].height );
			ports[i].setBackground( background );

			add( ports[i] );

			// These two ports are separated only by the gap inherited from the superclass.
			posX += ports[i].width + gap;
		}
	}

	public void paintComponent( Graphics g )
	{
		super.paintComponent( g );

		g.setFont( new Font( "Serif", Font.PLAIN, 9 ) );
		g.setColor( Color.yellow );
		// Only the x coordinates take offsetX, so the captions shift sideways with the panel while
		// their heights stay fixed.
		g.drawString( "100 Base-LX", 265 + offsetX, 62 );
		g.drawString( "10 Base-T/100 Base-TX", 310 + offsetX, 125 );

		g.setColor( Color.white );
	}
}
