package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Debug button: logs the parsing of the standby (HSRP) commands.
 */
public class StandbyOnAction implements ActionListener
{
    private final DebugPanel owner;

    public StandbyOnAction(DebugPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        HsrpBriefParser.log = Logger.getDebugLogger();
    }
}
