/*
 * On a click, sets ClusterAdapter's shared static logger to the debug logger, until
 * ClusterDataOffAction swaps it back.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Debug button: logs the cluster data builds.
 */
public class ClusterDataOnAction implements ActionListener
{
    private final DebugPanel owner;

    public ClusterDataOnAction(DebugPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        ClusterAdapter.log = Logger.getDebugLogger();
    }
}
