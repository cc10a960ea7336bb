package app.device;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

// The selection listener that is notified
// when a tree element is selected.

class SelectionHandler implements TreeSelectionListener {

	SelectionHandler(PanelUpdater tab_panel) {
		super();

		this.panel = tab_panel;
	}

    // Called when the lead selection path changes.
    // Passes the device of the selected node to the panel.
	public void valueChanged(TreeSelectionEvent e) {

		// A null lead path means the selection was cleared; the node is reset to null and the
		// panel is not updated.
		panel.selectedPath = e.getNewLeadSelectionPath();

		if (panel.selectedPath == null) {
			panel.selectedNode = null;
		} else {
			// Remember the last node of the new path
			panel.selectedNode = (DeviceTreeNode)panel.selectedPath.getLastPathComponent();

			DeviceTreeItem devInfo = (DeviceTreeItem)panel.selectedNode.getUserObject();
			// The lookup is by the item's id on a copy of the model's device list; when nothing
			// matches, the panel keeps its current content.
			Device device = DeviceUtil.findDeviceByName(panel.treeModel.getDeviceList(), devInfo.id);

			if (device != null) {
				panel.updatePanel(new Device[]{ device });
			}
		}
	}
	
	private final PanelUpdater panel;
}
