package app.device;

import java.applet.AppletContext;
import java.net.URL;

/**
 * Opens a page in the browser that hosts the program.
 */
public class BrowserLauncher
{
	public static void showUrl(URL url, String target)
	{
		AppletContext context = AppletContextHolder.getContext();
		if(context == null)
		{
			System.err.println("BrowserLauncher: no browser to show " + url);
			return;
		}
		context.showDocument(url, target);
	}
}
