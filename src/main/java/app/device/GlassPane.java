package app.device;

import javax.swing.RootPaneContainer;

/**
 * The glass pane of a window: an overlay on its root pane that blocks input outside the allowed
 * regions while it is visible.
 */
public class GlassPane extends RegionOverlay
{
	public GlassPane(RootPaneContainer owner)
	{
		super(owner.getRootPane());
	}
}
