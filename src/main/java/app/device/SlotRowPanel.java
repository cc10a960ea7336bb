/*
 * Places every port of one module left to right at y=0, starting at x=70 with 2-pixel gaps, giving
 * each one bounds 6 pixels taller than its own height and the inherited background colour.
 */
package app.device;

public class SlotRowPanel extends LabelPanel2
{

	public SlotRowPanel(Module module, ChassisView view)
	{
		super( module, view );

		posX = 70;
		posY = 0;
		gap = 2;

		components = new BaseComponent[module.getPortCount()];

		for ( int i = 0; i < module.getPortCount(); i++ )
		{
			components[i] = module.getPort( i ).findInterface( view );

			components[i].setBounds( posX, posY, components[i].width, components[i].height + 6 );
			posX += components[i].width + gap;
			components[i].setBackground( backgroundColor );
			add( components[i] );

		}
	}


}
