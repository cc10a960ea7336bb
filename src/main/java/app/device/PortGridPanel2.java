/*
 * Lays out a 28-port front panel and the positions of its state LEDs. Ports 0–23 form paired
 * columns, with even indices at y=53 and odd at y=79, and a 51-pixel break after port 11 that
 * splits them into two blocks of 12. Ports 24–27 run in a single row at y=79 from x=521 with no
 * gap. layoutButton repeats the x placement shifted by offsetX when the panel moves; the first
 * module must have at least 28 ports.
 */
package app.device;

import java.awt.Color;

public class PortGridPanel2 extends MultiLedPanel
{

	public PortGridPanel2(Device newDevice, ChassisView view)
	{
		super( newDevice, view );

		posX = 134;
		extraGap = 51;
		highlightColor = Color.yellow;
		normalColor = Color.white;

		// layout port panels
		modules = device.getModules();
		moduleIterator = modules.iterator();
		module = ( Module ) moduleIterator.next();

		ports = new PortView[module.getPortCount()];

		for ( int i = 0; i < 24; i++ )
		{
			ports[i] = ( ( PortView ) module.getPort( i ).findInterface( view ) );

			if ( i % 2 == 0 )
            {
                posY = 53;
            }

			else
            {
                posY = 79;
            }

			ports[i].originX = posX;
			ports[i].originY = posY;
			ports[i].setBounds( posX, posY, ports[i].width, ports[i].height + 10 );
			ports[i].setBackground( background );
			( ( PortView ) ports[i] ).setBackgroundColor( Color.black );

			add( ports[i] );

			if ( i % 2 != 0 )
			{
				posX += ports[i].width + gap;

				// The break is taken after port 11, the last port of the sixth column, so the
				// second block starts 51 pixels past the normal gap.
				if ( i == 11 )
                {
                    posX += extraGap;
                }
			}
		}

		posX = 521;
		posY = 79;

		for ( int i = 24; i < 28; i++ )
		{
			ports[i] = ( ( PortView ) module.getPort( i ).findInterface( view ) );
			ports[i].originX = posX;
			ports[i].originY = posY;

			ports[i].setBounds( posX, posY, ports[i].width, ports[i].height + 10 );
			ports[i].setBackground( background );
			( ( PortView ) ports[i] ).setBackgroundColor( Color.black );

			add( ports[i] );

			// These ports sit edge to edge; unlike the grid, no gap is added.
			posX += ports[i].width;
		}

		handler = actionHandler;

		// state led position and size
		int ledX = 7;
		// The LED slots below step down 6 pixels each from y=66. imageY is 66, stateY 72,
		// upperStateIndex 78, led0Y 84, led1Y 90, led2Y 96 and stateIndexL 102, and height ends at
		// 103.
		int ledY = 66;
		imageX = ledX;
		imageY = ledY;
		stateX = ledX;
		ledY += 6;
		stateY = ledY;
		stateIndex = ledX;
		ledY += 6;
		upperStateIndex = ledY;
		led0X = ledX;
		ledY += 6;
		led0Y = ledY;
		led1X = ledX;
		ledY += 6;
		led1Y = ledY;
		led2X = ledX;
		ledY += 6;
		led2Y = ledY;
		stateIndexI = ledX;
		ledY += 6;
		stateIndexL = ledY;
		width = 33;
		ledY++;
		height = ledY;
		buttonHeight = 8;
		buttonWidth = 10;
	}

	/**
	 * Rebuilds the ports array from the same module and moves each port's x and bounds by offsetX.
	 * originY and the panel membership set in the constructor are kept.
	 */
	public void layoutButton(int x)
	{
		super.layoutButton( x );

		// layout port panels
		posX = 134 + offsetX;

		// layout port panels
		modules = device.getModules();
		moduleIterator = modules.iterator();
		module = ( Module ) moduleIterator.next();

		ports = new PortView[module.getPortCount()];

		for ( int i = 0; i < 24; i++ )
		{
			if ( i % 2 == 0 )
            {
                posY = 53;
            }

			else
            {
                posY = 79;
            }

			ports[i] = ( ( PortView ) module.getPort( i ).findInterface( chassisView ) );
			ports[i].originX = posX;
			ports[i].setBounds( posX, posY, ports[i].width, ports[i].height + 10 );

			if ( i % 2 != 0 )
			{
				posX += ports[i].width + gap;

				if ( i == 11 )
                {
                    posX += extraGap;
                }
			}
		}

		posX = 521 + offsetX;
		posY = 79;

		for ( int i = 24; i < 28; i++ )
		{
			ports[i] = ( ( PortView ) module.getPort( i ).findInterface( chassisView ) );
			ports[i].originX = posX;
			ports[i].setBounds( posX, posY, ports[i].width, ports[i].height + 10 );

			posX += ports[i].width;
		}
	}

}
