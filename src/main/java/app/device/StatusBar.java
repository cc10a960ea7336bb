package app.device;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The status line of a page: indicators that light when the selected tab is flagged, and the tab
 * panes it follows.
 */
public class StatusBar extends JPanel
{
	public static final int TAB_INDICATOR = 0;
	private static final String[] INDICATOR_TEXT = { "Tab changed" };

	private final JLabel[] indicators = new JLabel[INDICATOR_TEXT.length];
	private final List tracked = new ArrayList();

	public StatusBar()
	{
		super(new FlowLayout(FlowLayout.LEFT));
		for(int i = 0; i < indicators.length; i++)
		{
			indicators[i] = new JLabel(INDICATOR_TEXT[i]);
			indicators[i].setVisible(false);
			add(indicators[i]);
		}
	}

	public void setIndicator(boolean on, int which)
	{
		indicators[which].setVisible(on);
	}

	public void setTracked(Component c, boolean track)
	{
		if(track && !tracked.contains(c))
			tracked.add(c);
		else if(!track)
			tracked.remove(c);
	}

	/** All indicators off. */
	public void clear()
	{
		for(int i = 0; i < indicators.length; i++)
			indicators[i].setVisible(false);
	}
}
