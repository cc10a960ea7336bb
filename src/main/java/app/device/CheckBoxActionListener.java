package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A device row's check box was clicked: the row's item takes the new state, editing ends, and
 * the device is shown on or hidden from the front panel.
 */
class CheckBoxActionListener implements ActionListener
{
    private final DeviceTreeCellEditor editor;

    CheckBoxActionListener(DeviceTreeCellEditor editor)
    {
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e)
    {
        DeviceTreeNode node = editor.currentNode;
        if (node == null)
            return;
        DeviceTreeItem item = (DeviceTreeItem)node.getUserObject();
        item.selected = editor.checkBox.isSelected();
        editor.stopCellEditing();
        editor.tree.setDeviceShown(item.id, item.selected);
    }
}
