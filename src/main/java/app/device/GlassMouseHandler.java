package app.device;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener of the applet's glass pane: while the pane blocks input, a click only beeps.
 */
public class GlassMouseHandler extends MouseAdapter
{
	public void mousePressed(MouseEvent e)
	{
		Toolkit.getDefaultToolkit().beep();
		e.consume();
	}
}
