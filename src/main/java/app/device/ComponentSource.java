package app.device;

import javax.swing.JComponent;

/**
 * Gives the component to print when printing starts.
 */
public interface ComponentSource
{
	JComponent getComponent();
}
