package app.device;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The front panel's device tree: a row per device with a check box that shows or hides the
 * device on the front panel; selecting a row highlights that device's panel.
 */
public class PanelUpdater extends JTree
{
    /** Front panel event: a device was checked (shown) or unchecked (hidden). */
    static final int DEVICE_SHOWN = 5002;
    static final int DEVICE_HIDDEN = 5003;

    final DeviceTreeModel treeModel = new DeviceTreeModel();
    TreePath selectedPath;
    DeviceTreeNode selectedNode;
    private final DeviceActionListener listener;

    public PanelUpdater(DeviceActionListener listener)
    {
        this.listener = listener;
        setModel(treeModel);
        setCellRenderer(new DeviceTreeRenderer());
        setCellEditor(new DeviceTreeCellEditor(this));
        setEditable(true);
        setRootVisible(true);
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        addTreeSelectionListener(new SelectionHandler(this));
    }

    /** Highlights the devices on the front panel. */
    void updatePanel(Device[] devices)
    {
        listener.onAdd(new ActionEvent(devices, ActionEvent.ACTION_PERFORMED, "select"));
    }

    /** Shows or hides the device named by a tree item's id on the front panel. */
    void setDeviceShown(String id, boolean shown)
    {
        for (Iterator it = treeModel.getDeviceList().iterator(); it.hasNext();)
        {
            Device device = (Device)it.next();
            if (id != null && id.equals(device.getName()))
            {
                listener.onDelete(new ActionEvent(device, shown ? DEVICE_SHOWN : DEVICE_HIDDEN, "enabled"));
                return;
            }
        }
    }
}
