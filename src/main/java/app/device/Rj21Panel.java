/*
 * A panel for a device with an RJ-21 connector and four mode LEDs, starting in mode 3. The
 * constructor lays the first module's ports in one row: ports 0–3 from x=72 at their own size,
 * then the rest from x=180, each enlarged. applyState takes per-port mode values from ModeState
 * data; the button cycles the context's mode through 0, 1, 2, 3. The chosen mode selects which
 * stored array each port shows and which mode LED paintComponent lights.
 */
package app.device;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

public class Rj21Panel extends DevicePanelBase
{

	//~ Instance fields ----------------------------------------------------------------------------

	int extraHeight = 0;
	int extraWidth = 0;

	Image deviceImage;

	//~ Constructors -------------------------------------------------------------------------------

	public Rj21Panel( Device newDevice, ChassisView context )
	{
		super( newDevice, context );

		// The four mode LEDs run diagonally, each 7 pixels lower and 1 pixel further left: led3 at
		// the top (44,51), then led0, led1 and led2 (41,72).
		led3X = 44;
		led3Y = 51;
		led0X = 43;
		led0Y = 58;
		led1X = 42;
		led1Y = 65;
		led2X = 41;
		led2Y = 72;
		mode = 3;
		posX = 72;
		posY = 28;

		extraGap = 5;
		gap = 1;

		deviceImage = newDevice.getContext().getImages().load( "RJ-21.gif" );

		modules = newDevice.getModules();
		moduleIterator = modules.iterator();
		module = ( Module ) moduleIterator.next();
		ports = new PortView[module.getPortCount()];

		for ( int i = 0; i < module.getPortCount(); i++ )
		{
			// This version uses the port's view without a cast.
			ports[i] = module.getPort( i ).findInterface( context );

			ports[i].setBounds(
				posX, posY, ports[i].width + extraWidth,
				ports[i].height + extraHeight );

			ports[i].originX = posX;
			ports[i].originY = posY;
			ports[i].setBackground( background );

			// Advance uses the enlarged width as well, so the larger ports never overlap.
			posX += ports[i].width + extraWidth + gap;

			add( ports[i] );

			// The new size and start take effect from port 4 on, because port 3 has already been
			// placed: from port 4 each port is 12 wider and 15 taller.
			if ( i == 3 )
			{
				posX = 180;
				extraWidth = 12;
				extraHeight = 15;
			}
			else
			{
				// After port 15 another 20 pixels is added, so port 16 starts a separate group.
				if ( i == 15 )
				{
					posX += 20;
				}
			}
		}
	}

	//~ Methods ------------------------------------------------------------------------------------

	public void paintComponent( Graphics g )
	{
		super.paintComponent( g );

		// The mode graphic is loaded through the image loader on every paint rather than kept in a
		// field.
		g.drawImage( device.getContext().getImages().load( "C3500LRE-mode.gif" ), 2 + offsetX, 10, this );

		// Image index 1 is used while the view has no LED data.
		byte imageIndex = 1;

		if ( context.getLedData() != null )
		{
			// Until the context has LED data, index 1 is used; after that the system code picks
			// the system LED image.
			imageIndex = context.getLedData().systemCode;
		}

		g.drawImage( SwitchPanel.ledImages[imageIndex], imageX + offsetX, imageY, iconWidth, iconHeight, this );

		try
		{
			if ( ledState == 1 )
			{
				g.drawImage( icon1, stateX + offsetX, stateY, iconWidth, iconHeight, this );
			}
			else if ( ledState == 2 )
			{
				g.drawImage( icon2, stateX + offsetX, stateY, iconWidth, iconHeight, this );
			}
			else if ( ledState == 5 )
			{
				g.drawImage( icon5, stateX + offsetX, stateY, iconWidth, iconHeight, this );
			}
			else if ( ledState == 6 )
			{
				g.drawImage( icon6, stateX + offsetX, stateY, iconWidth, iconHeight, this );
			}
			else
			{
				g.drawImage( iconDefault, stateX + offsetX, stateY, iconWidth, iconHeight, this );
			}
		}
		catch ( Exception e )
		{
		}

		// All four mode LEDs are first drawn unlit; the switch below then redraws just the one for
		// the current mode with icon1.
		g.drawImage( iconDefault, led0X + offsetX, led0Y, iconWidth, iconHeight, this );
		g.drawImage( iconDefault, led1X + offsetX, led1Y, iconWidth, iconHeight, this );
		g.drawImage( iconDefault, led2X + offsetX, led2Y, iconWidth, iconHeight, this );
		g.drawImage( iconDefault, led3X + offsetX, led3Y, iconWidth, iconHeight, this );

		// The RJ-21 picture is drawn at its natural size, at x=340 shifted by offsetX.
		g.drawImage( deviceImage, 340 + offsetX, 50, deviceImage.getWidth( this ), deviceImage.getHeight( this ), this );

		switch ( mode )
		{
			case 0:
				g.drawImage( icon1, led0X + offsetX, led0Y, iconWidth, iconHeight, this );
				break;

			case 1:
				g.drawImage( icon1, led1X + offsetX, led1Y, iconWidth, iconHeight, this );
				break;

			case 2:
				g.drawImage( icon1, led2X + offsetX, led2Y, iconWidth, iconHeight, this );
				break;

			case 3:
				g.drawImage( icon1, led3X + offsetX, led3Y, iconWidth, iconHeight, this );
				break;

			default:

				break;
		}
	}

	public void applyState( LedData data )
	{
		// The cast requires this panel's LED data to be a ModeState. modeLeds is stored before the
		// superclass applies the rest of the data, so it is already set when the ports are updated
		// below.
		modeLeds = (( ModeState ) data ).modes;

		super.applyState( data );

		for ( int i = 0; i < ports.length; i++ )
		{
			try
			{
				// Only mode 3 is set here; in other modes the ports keep whatever state they
				// already have and are just repainted.
				switch ( mode )
				{
					case 3:
						ports[i].setState( modeLeds[i] );

						break;

					default:

						break;

				}

				ports[i].repaint();
			}
			catch ( Exception e )
			{
			}
		}

	}



	public void actionPerformed( ActionEvent e )
	{
		// Only events from a source accepted by isTargetAccepted change the mode.
		if ( isTargetAccepted( ( Component ) e.getSource() ) )
		{
			mode = context.getViewMode();

			// The result is the cycle 0 → 1 → 2 → 3 → 0; a value outside 0–3 is simply
			// incremented.
			if ( mode == 3 )
            {
                mode = 0;
            }

			else if ( mode == 2 )
            {
                mode = 3;
            }

			else
			{
				mode++;
			}

			context.setViewMode( mode );
			repaint();

			for ( int i = 0; i < ports.length; i++ )
			{
				try
				{
					switch ( mode )
					{
						case 0:

							// Each array may still be null if no data has arrived, and then the
							// ports keep their current state; each port is repainted only when it
							// gets a new state.
							if ( ledStates != null )
							{

								ports[i].setState( ledStates[i] );
								ports[i].repaint();
							}
							break;

						case 1:

							if ( duplexes != null )
							{
								ports[i].setState( duplexes[i] );
								ports[i].repaint();
							}
							break;

						case 2:

							if ( speeds != null )
							{
								ports[i].setState( speeds[i] );
								ports[i].repaint();
							}
							break;

						case 3:

							if ( modeLeds != null )
							{
								ports[i].setState( modeLeds[i] );
								ports[i].repaint();
							}
							break;

						default :

							break;

					}
				}
				catch ( Exception ex )
				{
				}

			}

		}
	}


}
