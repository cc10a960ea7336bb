/*
 * Action listener that, when fired, turns off debug output on router-redundancy and
 * interface-configuration components. It also resets the logger of an HSRP brief parser. Each call
 * is made on a freshly constructed instance.
 */
package app.device;

import com.cisco.cpnm.legacy.routing.unicast.RouterRedundancy;
import com.cisco.cpnm.legacy.routing.unicast.RouterRedundancyEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RedundancyDebugAction
implements ActionListener
{

    private final DebugPanel owner;

    public RedundancyDebugAction(DebugPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae)
    {
        // Each instance is built with null or false arguments solely to reach its debug-off
        // method.
        new RouterRedundancy(null).disableDebug();
        new RouterRedundancyEdit(null, null, null, false).disableDebug();
        new HsrpBriefParser().resetLogger();
        new InterfaceConfig().disableDebug();
    }
}
