package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Debug button: stops logging the parsing of the standby (HSRP) commands.
 */
public class StandbyOffAction implements ActionListener
{
    private final DebugPanel owner;

    public StandbyOffAction(DebugPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        new HsrpBriefParser().resetLogger();
    }
}
