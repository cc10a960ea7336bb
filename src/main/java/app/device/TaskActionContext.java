/*
 * Handles mouse input on a TaskModel's table, reaching its table and tree through TaskModel's
 * static accessors. A left click on the tree column toggles the matching tree row, and a popup
 * trigger selects the row and offers its node's actions, each wrapped together with this context
 * and the node.
 */
package app.device;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * The mouse on a TaskModel's table: a left click on the tree column opens or closes the node, the
 * popup trigger shows the node's actions, each run through a WrappedAction.
 */
class TaskActionContext extends MouseAdapter
{
	private final TaskModel model;

	TaskActionContext(TaskModel model)
	{
		this.model = model;
	}

	static TaskModel getTaskModel(TaskActionContext context)
	{
		return context.model;
	}

	public void mouseClicked(MouseEvent e)
	{
		JTable table = TaskModel.getTable(model);
		int row = table.rowAtPoint(e.getPoint());
		// The column is mapped to its model index, so the tree column is still found after the
		// user moves columns; table row numbers are used directly as tree row numbers.
		if (row < 0 || !SwingUtilities.isLeftMouseButton(e) || table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint())) != 0) {
			return;
		}
		JTree tree = TaskModel.getTree(model);
		if (tree.isExpanded(row)) {
			tree.collapseRow(row);
		} else {
			tree.expandRow(row);
		}
	}

	public void mousePressed(MouseEvent e)
	{
		// Both press and release are checked because platforms differ in which of the two Swing
		// reports as the popup trigger.
		showActions(e);
	}

	public void mouseReleased(MouseEvent e)
	{
		showActions(e);
	}

	private void showActions(MouseEvent e)
	{
		JTable table = TaskModel.getTable(model);
		int row = table.rowAtPoint(e.getPoint());
		if (!e.isPopupTrigger() || row < 0) {
			return;
		}
		table.setRowSelectionInterval(row, row);
		TaskNode node = (TaskNode) TaskModel.getTree(model).getPathForRow(row).getLastPathComponent();
		JPopupMenu popup = new JPopupMenu();
		for (Iterator i = node.getActions().iterator(); i.hasNext();) {
			Action action = (Action) i.next();
			if (action != null) {
				WrappedAction item = new WrappedAction(this, action, node);
				// An item is usable only when the action itself, the node's actions and the model
				// all allow editing.
				item.setEnabled(action.isEnabled() && node.isActionsEnabled() && model.isEditable());
				popup.add(item);
			}
		}
		if (popup.getComponentCount() > 0) {
			popup.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
