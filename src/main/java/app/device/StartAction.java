/*
 * Action listener that, on each event, initialises the logger of a new LedData and then resets the
 * logger through a DeviceLedAdapter built with null.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class StartAction implements ActionListener 
{
	
	private final DebugPanel context;
	
	public StartAction( DebugPanel ctxt ) 
	{
		context = ctxt;
	}
	
	public void actionPerformed( ActionEvent evt ) 
	{
            LedData ledData = new LedData();
            ledData.initLogger();
            new DeviceLedAdapter( null ).resetLogger();
	}

}
