/*
 * Same two-pass layout as a slot panel, on a toggle-button base. The first module's ports go in
 * one row at y=97 from x=72. Later modules whose names are not "na", "unknown" or "empty" get side
 * labels, and the module at index 1 supplies sideA while later ones supply sideB.
 */
package app.device;

public class ModuleListPanel extends ToggleStateButton
{

	public ModuleListPanel(Device device, ChassisView view)
	{		
		super(device, view);

		posX = 72;
		posY = 97;
		gap = 1;
		extraGap = 10;

		// layout port panels		
		modules = device.getModules();
		moduleIterator = modules.iterator();
		module = (Module) moduleIterator.next();
		
		ports = new PortView[module.getPortCount()];

		for (int i = 0; i < module.getPortCount(); i++) {
			ports[i] = ((PortView) module.getPort(i).findInterface(view));
			ports[i].setBounds(posX, posY, (ports[i]).width, (ports[i]).height);
			posX += (ports[i]).width + gap;
			// Extra gaps after the eighth and sixteenth ports give groups of 8, 8 and the rest;
			// with 20-pixel ports, port 16 starts at 72 + 16*21 + 20 = 428.
			if ((i == 7) || (i == 15)) {
				posX += extraGap;
			}
			ports[i].setBackground(background);
			add(ports[i]);
		}

		// layout side A and B panels
		
		modules = device.getModules();
		moduleIterator = modules.iterator();
		module = (Module) moduleIterator.next();
		// Index 1 is the module after the one consumed just above.
		sideIndex = 1; // skip first module
		while (moduleIterator.hasNext()) {
			module = (Module) moduleIterator.next();
			if ((!module.getName().equalsIgnoreCase("na"))
				&& (!module.getName().equalsIgnoreCase("unknown"))
				&& (!module.getName().equalsIgnoreCase("empty"))) {
				sideView = module.findInterface(view);
				add(createSideLabel (sideView, sideIndex));
				
				if (sideIndex == 1) {
					sideA = sideView.components;
				}
				else {
					sideB = sideView.components;
				}
			}
			// Incremented for skipped modules too, so positions track list order, not only the
			// modules that get labelled.
			sideIndex++;
		}
	}
}
