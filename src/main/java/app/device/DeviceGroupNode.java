package app.device;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A grouping node of the device tree (the "Network" root, a label, a stack), drawn with its text
 * and icon; a stack node carries the stack's tree item as its user object.
 */
public class DeviceGroupNode extends DefaultMutableTreeNode
{
    private final String text;
    private final ImageIcon icon;

    public DeviceGroupNode(String text, ImageIcon icon)
    {
        super(text);
        this.text = text;
        this.icon = icon;
    }

    public String getText()
    {
        return text;
    }

    public ImageIcon getIcon()
    {
        return icon;
    }
}
