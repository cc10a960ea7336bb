package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Debug button: stops the topology debug output that TopologyLaunchAction turned on.
 */
public class TopoOffAction implements ActionListener
{
    private final DebugPanel owner;

    public TopoOffAction(DebugPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        new Controller().stop();
    }
}
