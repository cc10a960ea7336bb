package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Debug button: resets the LED data loggers that StartAction turned on.
 */
public class LedDataOffAction implements ActionListener
{
    private final DebugPanel owner;

    public LedDataOffAction(DebugPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        new LedData().resetLogger();
        new DeviceLedAdapter(null).refreshLogger();
    }
}
