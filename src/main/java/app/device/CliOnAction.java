/*
 * Debug button action that swaps the static CliSession logger for the debug logger, so each
 * request URL that CliSession logs afterwards goes there.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Debug button: logs the CLI traffic.
 */
public class CliOnAction implements ActionListener
{
    private final DebugPanel owner;

    public CliOnAction(DebugPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        CliSession.log = Logger.getDebugLogger();
    }
}
