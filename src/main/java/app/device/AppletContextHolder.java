package app.device;

import java.applet.AppletContext;

/**
 * Keeps the host's applet context for the classes that show documents in the browser.
 */
public class AppletContextHolder
{
	private static AppletContext context;

	public static void setContext(AppletContext c)
	{
		context = c;
	}

	public static AppletContext getContext()
	{
		return context;
	}
}
