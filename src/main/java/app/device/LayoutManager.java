package app.device;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * The drawing of the open topology view: its panel, the colour its labels are drawn in, and a
 * fresh read of the cluster data for it.
 */
public class LayoutManager
{
	/** The panel of the open topology view; null when none is open. */
	public static JComponent getMainComponent()
	{
		Controller view = Controller.getOpen();
		return view == null ? null : view.topology;
	}

	/** The colour of the node names on the topology panel (TopologyPanel draws them black). */
	public static Color getForegroundColor()
	{
		return Color.black;
	}

	/** Reads the cluster data again for the open view. */
	public static void refresh()
	{
		Controller view = Controller.getOpen();
		if (view != null)
			view.handle(null);
	}
}
