/*
 * A mode panel whose ports are the first module's, placed in one row at y=33 starting at x=72 with
 * 1-pixel gaps, with each origin recorded. The ports array filled here is the one ModePanel's
 * applyState and mode button loop over when they set port states.
 */
package app.device;

public class SlotListPanel extends ModePanel
{
	
	public SlotListPanel(Device device, ChassisView view)
	{
		super( device, view );

		posX = 72;
		posY = 33;
		gap = 1;

		// layout port panels		
		modules = device.getModules();
		moduleIterator = modules.iterator();
		module = ( Module ) moduleIterator.next();
		
		ports = new PortView[module.getPortCount()];

		for (int i = 0; i < module.getPortCount(); i++) {
			ports[i] = module.getPort(i).findInterface(view);

			ports[i].setBounds(posX, posY, ports[i].width, ports[i].height);

			ports[i].originX = posX;
			ports[i].originY = posY;

			// The next port starts one gap past this port's right edge.
			posX += ports[i].width + gap;
			
			ports[i].setBackground( background );
			add( ports[i] );
		}
	}
}
