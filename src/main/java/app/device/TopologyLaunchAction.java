package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that builds and starts a new Controller on every event, so repeated events start
 * separate controllers.
 */
public class TopologyLaunchAction
    implements ActionListener
{

    private final DebugPanel owner;

    public TopologyLaunchAction(DebugPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae)
    {
        Controller controller = new Controller();
        controller.start();
    }
}
