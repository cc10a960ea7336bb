/*
 * Debug button action that sets the static CliSession logger back to Logger.getLogger(2), the
 * logger CliSession starts with.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Debug button: stops logging the CLI traffic.
 */
public class CliOffAction implements ActionListener
{
    private final DebugPanel owner;

    public CliOffAction(DebugPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        CliSession.log = Logger.getLogger(2);
    }
}
