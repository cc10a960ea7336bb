package app.device;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Installs the program's look and feel on the host applet.
 */
public class LookAndFeelManager
{
	private static String hostName;

	/** The switch the program manages, named in the log when the look and feel is installed. */
	public static void setHostName(String host)
	{
		hostName = host;
	}

	public static void install(AppContext context)
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
			SwingUtilities.updateComponentTreeUI(context.getFrame());
		}
		catch(Exception e)
		{
			System.err.println("LookAndFeelManager: " + hostName + ": " + e);
		}
	}
}
