/*
 * On a click, replaces ClusterAdapter's static logger with Logger.forLevel(2); the field is
 * shared, so the change reaches every adapter.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Debug button: stops logging the cluster data builds.
 */
public class ClusterDataOffAction implements ActionListener
{
    private final DebugPanel owner;

    public ClusterDataOffAction(DebugPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        ClusterAdapter.log = Logger.forLevel(2);
    }
}
