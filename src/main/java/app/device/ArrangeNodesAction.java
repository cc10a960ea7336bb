package app.device;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Arranges the nodes of the open topology window in a circle around the given node. Swing greys
 * the icon of a disabled button itself, so the disabled icon is not kept.
 */
public class ArrangeNodesAction extends AbstractAction
{
    private final DeviceNode center;

    public ArrangeNodesAction(String label, DeviceNode center, Icon enabledIcon, Icon disabledIcon)
    {
        super(label, enabledIcon);
        this.center = center;
    }

    public void actionPerformed(ActionEvent event)
    {
        Controller.arrange(center);
    }
}
