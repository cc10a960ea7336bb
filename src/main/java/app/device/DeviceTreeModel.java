/*
 * Tree model that rebuilds its nodes from a device list and a selection list each time setDevices
 * is called. Under the fixed Network root it can add a labelled group node. It then adds one node
 * per plain device and, for stackable switches, one group per stack master with the members below
 * it. Each member's or device's DeviceTreeItem is also kept in treeItems, and getSelectedDevices
 * maps their selected flags back to devices by id. The rebuild runs only on the event dispatch
 * thread; called from any other thread it is skipped.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class DeviceTreeModel extends DefaultTreeModel
{
    public DeviceTreeModel() {
        super(new DeviceGroupNode("Network", null));
    }

    public void setRootLabel(String text, ImageIcon icon) {
        // Takes effect only at the next setDevices; the current nodes are not rebuilt here.
        this.rootLabel = text;
        this.rootIcon = icon;
    }

    public List getDeviceList() {
        // Returns a copy that callers may change freely. Before the first setDevices, devices is
        // null and the ArrayList constructor throws NullPointerException.
        return new ArrayList(this.devices);
    }

    public void setDevices(List devices, List selection) {
        // Both lists are stored by reference, not copied, and getSelectedDevices reads devices
        // again later.
        this.devices = devices;
        this.selectedDevices = selection;
        updateNodes2();
    }

    /**
     * Returns the devices whose tree items are marked as selected.
     */
    public List getSelectedDevices()
    {
        List selectedView = new ArrayList();

        // Stack header items are never added to treeItems, so they never count here. An item whose
        // id matches no device in the current list is skipped.
        for (DeviceTreeItem item : (List<DeviceTreeItem>) treeItems) {
            if (item.selected) {
                Device device = DeviceUtil.findDeviceByName(devices, item.id);
                if (device != null) {
                    selectedView.add(device);
                }
            }
        }

        return selectedView;
    }

    /**
     * Rebuilds the tree nodes from the device list.
     */
    protected void updateNodes2()
    {
        int i=0;
        Iterator iter = devices.iterator();
        Object obj = null;
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)getRoot();
        int stackid = 0;

        // Returning here leaves treeItems and the nodes from the last rebuild, while devices and
        // selectedDevices already hold the new lists.
        if (SwingUtilities.isEventDispatchThread() == false)
        {
            log.warn("DeviceModel::updateNodes() - Not on the event thread");
            return;
        }

        if (node.getChildCount() > 0)
        {
            node.removeAllChildren();
        }

        /*
        * If there is a root label specified on this model, add a node with
        * it below the "Network" root to group the nodes
        */

        if (this.rootLabel != null) {
            DefaultMutableTreeNode node2 = new DeviceGroupNode(this.rootLabel, this.rootIcon);
            node.add(node2);
            // From here on, device nodes go under the label node instead of directly under the
            // root.
            node = node2;
        }

        treeItems = new ArrayList();

        while(iter.hasNext())
        {
            obj = iter.next();
            if (obj instanceof CommonSwitch2)
            {
                CommonSwitch2 device = (CommonSwitch2)obj;

                /*
                Stackable devices included in the tree must be in master status;
                the members of the stack are added below it.
                 */
                if (device.getSwitchType().equalsIgnoreCase("master") == false) {
                    continue;
                }

                List memberlist = DeviceTreeUtil.getStackMembers(this.devices, device);

                DefaultMutableTreeNode stackNode;
                // A member list of one means the master stands alone, so its members go straight
                // under the current parent with no header node.
                if (memberlist.size() > 1)
                {
                    /*
                    Desc: The leading line for a stack
                     */
                    
                    log.info("DeviceModel: Stackable device has "+memberlist.size()+" members");
                    stackNode = new DeviceGroupNode(device.getLogicalStack().getDescription(), device.getLogicalStack().getSmallIcon());

                    // The header gets a generated id: 0000.0000.0001 for the first stack,
                    // 0000.0000.0002 for the second. Its name is the master's description without
                    // its last two characters, and a description shorter than two characters
                    // throws StringIndexOutOfBoundsException.
                    DeviceTreeItem itemData = new DeviceTreeItem("0000.0000.000" + (++stackid), device.getDescription().substring(0, device.getDescription().length() - 2));
                    itemData.stackMaster = true;
                    // The header's serial carries the master's id.
                    itemData.serial = device.getId();
                    stackNode.setUserObject(itemData);

                    node.add(stackNode);
                } else {
                    // Stackable device found but not stacked with any other
                    log.info("DeviceModel: Stackable device is standalone");
                    stackNode = node;
                }

                Iterator stackiter = memberlist.iterator();
                while (stackiter.hasNext())
                {
                    CommonSwitch2 device2 = (CommonSwitch2)stackiter.next();
                    DeviceTreeItem itemData2 = new DeviceTreeItem(device2.getName(), device2.getDescription());
                    // Membership is tested with contains, so a device counts as selected according
                    // to its equals method.
                    if (selectedDevices.contains(device2)) {
                        itemData2.selected = true;
                    }
                    treeItems.add(itemData2);
                    stackNode.add(new DeviceTreeNode(itemData2));
                }
            }
            else
            {
                Device device = (Device)obj;
                DeviceTreeItem itemData = new DeviceTreeItem(device.getName(), device.getDescription());
                if (selectedDevices.contains(obj)) {
                    itemData.selected = true;
                }
                treeItems.add(itemData);
                node.add(new DeviceTreeNode(itemData));
            }
        }

        // Fires one structure change, for the root, whose children were replaced.
        nodeStructureChanged((DefaultMutableTreeNode)getRoot());
    }

    // members
    protected String rootLabel = null;
    protected ImageIcon rootIcon = null;
    /**
     * devices and selectedDevices stay null until the first setDevices call.
     */
    protected List devices;
    protected List selectedDevices;
    protected List treeItems;

    // class members

    private static Logger log = Logger.getLogger(2);
}
