package app.device;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * A node of a TaskModel tree. A named node (a group) carries an editable name cell; a row node
 * carries a table row whose cells fill the columns. Each node offers actions by slot in its popup;
 * the slot DELETE removes the node from its model.
 */
public class TaskNode
{
	static final int DELETE = 2;

	private final StringTextCell nameCell;
	private final Object row;
	private TaskNode parent;
	private final List children = new ArrayList();
	private final List actions = new ArrayList();
	private boolean actionsEnabled = true;

	public TaskNode(String name)
	{
		nameCell = new StringTextCell(null, 0, name);
		row = null;
	}

	/** A row node; the row is a TableRowBase, seen as its values and as its cells. */
	public TaskNode(ValidationRow row)
	{
		nameCell = null;
		this.row = row;
	}

	public RowValues getRow()
	{
		return (RowValues) row;
	}

	public CellContainer getValues()
	{
		return (CellContainer) row;
	}

	public WDTaskTableCell getNameCell()
	{
		return nameCell;
	}

	/** The name as shown and edited; a row node has none. */
	public Object getName()
	{
		return nameCell == null ? null : nameCell.getDisplayValue();
	}

	/** What the tree shows for a node without a row. */
	public Object getUserObject()
	{
		return getName();
	}

	/** The named node this node belongs to: itself, or a row node's parent. */
	public TaskNode getOwner()
	{
		return row == null ? this : parent;
	}

	public TaskNode getParent()
	{
		return parent;
	}

	public List getChildren()
	{
		return children;
	}

	void add(TaskNode child)
	{
		child.parent = this;
		children.add(child);
	}

	/** The child leaves the list; it keeps its parent link so the change is reported there. */
	void remove(TaskNode child)
	{
		children.remove(child);
	}

	/** The nodes from the root down to this one. */
	public Object[] getPath()
	{
		List path = new ArrayList();
		for (TaskNode n = this; n != null; n = n.parent) {
			path.add(0, n);
		}
		return path.toArray();
	}

	/** Puts an action named name in a slot; a disabled one shows greyed in the popup. */
	public void addAction(final int slot, boolean enabled, String name)
	{
		while (actions.size() <= slot) {
			actions.add(null);
		}
		Action action = new AbstractAction(name) {
			public void actionPerformed(ActionEvent e)
			{
				perform(slot, (TaskModel) getValue("Default"));
			}
		};
		action.setEnabled(enabled);
		actions.set(slot, action);
	}

	/** Runs the action in that slot of the node's popup: DELETE removes the node from its model. */
	void perform(int slot, TaskModel model)
	{
		if (slot == DELETE) {
			model.removeNode(this);
		}
	}

	/** Off, the node's actions all show disabled. */
	public void setActionsEnabled(boolean enabled)
	{
		actionsEnabled = enabled;
	}

	boolean isActionsEnabled()
	{
		return actionsEnabled;
	}

	/** The actions by slot; an empty slot is null. */
	List getActions()
	{
		return actions;
	}
}
