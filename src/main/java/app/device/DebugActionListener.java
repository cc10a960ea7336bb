/*
 * On any action, builds fresh RouterRedundancy and RouterRedundancyEdit objects with null
 * arguments to enable their debug mode, then has fresh HsrpBriefParser and InterfaceConfig objects
 * reinitialise their loggers; the event's contents are not read.
 */
package app.device;

import com.cisco.cpnm.legacy.routing.unicast.RouterRedundancy;
import com.cisco.cpnm.legacy.routing.unicast.RouterRedundancyEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns on debug logging for the router redundancy and interface components.
 */
public class DebugActionListener
        implements ActionListener {

    private final DebugPanel owner;

    public DebugActionListener(DebugPanel aPanel) {
        owner = aPanel;
    }

    public void actionPerformed(ActionEvent e) {
        new RouterRedundancy(null).enableDebug();
        new RouterRedundancyEdit(null, null, null, false).enableDebug();

        new HsrpBriefParser().reinitLogger();

        new InterfaceConfig().reinitLogger();
    }
}
