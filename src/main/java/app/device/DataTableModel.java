package app.device;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * The table side of a TaskModel: one table row per row the tree shows. Column 0 holds the node
 * (drawn by the tree), the other columns the cells of the node's row.
 */
class DataTableModel extends AbstractTableModel
{
	private final TaskModel owner;
	private final JTree tree;

	DataTableModel(TaskModel owner, JTree tree)
	{
		this.owner = owner;
		this.tree = tree;
		tree.addTreeExpansionListener(new TreeExpandListener(this));
		TaskModel.getTreeModel(owner).addTreeModelListener(new TreeModelRefresher(this));
	}

	TaskNode nodeForRow(int row)
	{
		return (TaskNode) tree.getPathForRow(row).getLastPathComponent();
	}

	public int getRowCount()
	{
		return tree.getRowCount();
	}

	public int getColumnCount()
	{
		return owner.getColumnNames().length;
	}

	public String getColumnName(int column)
	{
		return owner.getColumnNames()[column];
	}

	public Object getValueAt(int row, int column)
	{
		TaskNode node = nodeForRow(row);
		if (column == 0) {
			return node;
		}
		return node.getRow() == null ? null : node.getRow().getCell(column);
	}

	/** Cells of flagged columns are edited in place; the tree column is not. */
	public boolean isCellEditable(int row, int column)
	{
		boolean[] flags = TaskModel.getColumnVisibility(owner);
		if (column == 0 || !owner.isEditable() || flags == null || column >= flags.length || !flags[column]) {
			return false;
		}
		WDTaskTableCell cell = (WDTaskTableCell) getValueAt(row, column);
		return cell != null && cell.isEditable();
	}

	/** The value read from a cell editor becomes the cell's value; the model counts as changed. */
	public void setValueAt(Object value, int row, int column)
	{
		WDTaskTableCell cell = (WDTaskTableCell) getValueAt(row, column);
		if (cell != null) {
			cell.setEditedValue(value);
			owner.notifyChanged();
		}
	}

	/** The tree has taken in a model change by the time this runs: the rows are read anew. */
	void refresh()
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				fireTableDataChanged();
			}
		});
	}
}
