/*
 * Lays out every port of one module in a single row at y=0, starting at x=100 with the inherited
 * gap between them, and titles the panel with the module name followed by " FDDI SAS".
 */
package app.device;

public class FddiSasPanel extends LabelPanel2
{

	public FddiSasPanel(Module module, ChassisView view)
	{		
		super( module, view );

		posX = 100;
		posY = 0;

		title = module.getName() + " FDDI SAS";

		components = new BaseComponent[module.getPortCount()];

		for ( int i = 0; i < module.getPortCount(); i++ )
		{
			components[i] = module.getPort( i ).findInterface( view );
			
			components[i].setBounds( posX, posY, components[i].width, components[i].height );

			// The next x is this port's width plus the gap, so ports of differing widths still
			// pack without overlap.
			posX += components[i].width + gap;
			components[i].setBackground( backgroundColor );

			add( components[i] );
		}
	}
}
