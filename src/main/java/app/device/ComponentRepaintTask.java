/*
 * Runnable that, when run, passes the stored component and rebuild flag to the overlay's
 * addComponent, so that call can be handed to anything that runs Runnables.
 */
package app.device;

import java.awt.Component;

class ComponentRepaintTask
	implements Runnable
{
	
	private final Component component;
	private final boolean rebuildModel;
	private final RegionOverlay target;
	
	ComponentRepaintTask(RegionOverlay overlay, Component comp, boolean rebuild) {
		target = overlay;
		component = comp;
		rebuildModel = rebuild;
	}
	
	public void run() {
		target.addComponent(component,rebuildModel);				
	}

}
