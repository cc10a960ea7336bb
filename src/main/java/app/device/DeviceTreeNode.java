package app.device;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A device of the device tree; its user object is the device's DeviceTreeItem.
 */
public class DeviceTreeNode extends DefaultMutableTreeNode
{
    public DeviceTreeNode(DeviceTreeItem item)
    {
        super(item, false);
    }
}
