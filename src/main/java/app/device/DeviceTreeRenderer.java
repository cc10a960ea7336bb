/*
 * Renders the rows of the device tree with a few components that are built once and reused for
 * every row. Each call rewrites their text, check state and colours before returning one of them.
 * getCheckBox and getCheckBoxBounds expose the check box and its place, so callers can relate a
 * point in a row to it.
 */
package app.device;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * Draws a device row of the device tree as a check box (checked when the device is shown on the
 * front panel) followed by its name, and a group row as its icon and text.
 */
public class DeviceTreeRenderer implements TreeCellRenderer
{
    private final JPanel devicePanel = new JPanel(new BorderLayout());
    private final JCheckBox checkBox = new JCheckBox();
    private final JLabel deviceLabel = new JLabel();
    private final JLabel groupLabel = new JLabel();

    public DeviceTreeRenderer()
    {
        // Only the labels are opaque. The selection colour set on them fills the row, while the
        // check box and panel let the tree's own background show through.
        checkBox.setOpaque(false);
        devicePanel.setOpaque(false);
        devicePanel.add(checkBox, BorderLayout.WEST);
        devicePanel.add(deviceLabel, BorderLayout.CENTER);
        deviceLabel.setOpaque(true);
        groupLabel.setOpaque(true);
    }

    public JCheckBox getCheckBox()
    {
        return checkBox;
    }

    /** Where the check box lies within a device row. */
    public Rectangle getCheckBoxBounds()
    {
        // The box sits at the row's left edge, so its bounds start at the origin and take its
        // preferred size.
        Dimension size = checkBox.getPreferredSize();
        return new Rectangle(0, 0, size.width, size.height);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
        boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        Color background = selected ? UIManager.getColor("Tree.selectionBackground") : tree.getBackground();
        Color foreground = selected ? UIManager.getColor("Tree.selectionForeground") : tree.getForeground();
        // A DeviceGroupNode never takes the device branch, even if it is also a DeviceTreeNode.
        if (value instanceof DeviceTreeNode && !(value instanceof DeviceGroupNode))
        {
            DeviceTreeItem item = (DeviceTreeItem)((DeviceTreeNode)value).getUserObject();
            checkBox.setSelected(item.selected);
            deviceLabel.setText(item.name);
            deviceLabel.setBackground(background);
            deviceLabel.setForeground(foreground);
            return devicePanel;
        }
        if (value instanceof DeviceGroupNode)
        {
            DeviceGroupNode group = (DeviceGroupNode)value;
            groupLabel.setText(group.getText());
            groupLabel.setIcon(group.getIcon());
        }
        else
        {
            // Any other value is shown by its string form with no icon; a null value reads as
            // "null".
            groupLabel.setText(String.valueOf(value));
            groupLabel.setIcon(null);
        }
        groupLabel.setBackground(background);
        groupLabel.setForeground(foreground);
        return groupLabel;
    }
}
