/*
 * Builds a chassis front view from the device's module list, in two passes over fresh iterators.
 * The first pass takes the first module's ports and places them left to right in one row at y=97,
 * recording each port's origin and adding it to the panel. The second pass skips that first module
 * and gives every later module a side label, unless its name is "na", "unknown" or "empty". The
 * components of the module at position one become side A; those at any later position become side
 * B.
 */
package app.device;

public class CardSlotsPanel extends CardBase
{

	public CardSlotsPanel( Device device, ChassisView view )
	{
		super( device, view );

		posX = 72;
		posY = 97;
		gap = 1;
		extraGap = 10;

		backgroundImage = ( device.getContext().getImages().load( "c2900m.gif" ) );

		modules = device.getModules();
		moduleIterator = modules.iterator();
		module = ( Module ) moduleIterator.next();
		ports = new PortView[module.getPortCount()];

		for ( int i = 0; i < module.getPortCount(); i++ )
		{
			ports[i] = ( ( PortView ) module.getPort( i ).findInterface( view ) );
			ports[i].setBounds( posX, posY, ports[i].width, ports[i].height );
			ports[i].originX = posX;
			ports[i].originY = posY;
			posX += ports[i].width + gap;

			// After the eighth port (i == 7) an extra 10 pixels is added, which splits the row
			// into a group of eight and the rest; with 20-pixel ports, port 8 starts at 72 + 8*21
			// + 10 = 250.
			if ( i == 7 )
            {
                posX += extraGap;
            }

			ports[i].setBackground( background );
			add( ports[i] );
		}

		// layout side A and B panels
		modules = device.getModules();
		moduleIterator = modules.iterator();
		module = ( Module ) moduleIterator.next();

		// The next() call just above consumes the first module, so the loop starts at the module
		// whose index is 1.
		sideIndex = 1; // skip first module

		while ( moduleIterator.hasNext() )
		{
			module = ( Module ) moduleIterator.next();

			// Name matching ignores case, so "NA" or "Empty" are skipped too.
			if ( ( !module.getName().equalsIgnoreCase( "na" ) ) &&
					( !module.getName().equalsIgnoreCase( "unknown" ) ) &&
					( !module.getName().equalsIgnoreCase( "empty" ) ) )
			{
				sideView = module.findInterface( view );
				add( super.createSideLabel( sideView, sideIndex ) );

				// Any module past index 1 overwrites sideB, so the last qualifying one wins.
				if ( sideIndex == 1 )
                {
                    sideA = sideView.components;
                }

				else
                {
                    sideB = sideView.components;
                }
			}

			// The index advances even for skipped modules, so if module 1 is filtered out, sideA
			// stays unset and module 2 becomes sideB.
			sideIndex++;
		}
	}


}
