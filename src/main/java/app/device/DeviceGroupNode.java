package app.device;

import javax.swing.ImageIcon;

/**
 * A grouping node of the device tree (the "Network" root, a label, a stack), drawn with its text
 * and icon. Its user object is a tree item named by the text, of no device (a stack node carries
 * the stack's tree item), so the device tree's selection and editing take every row alike.
 */
public class DeviceGroupNode extends DeviceTreeNode
{
    private final String text;
    private final ImageIcon icon;

    public DeviceGroupNode(String text, ImageIcon icon)
    {
        super(new DeviceTreeItem(null, text));
        setAllowsChildren(true);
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
