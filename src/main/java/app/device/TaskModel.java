package app.device;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * A tree table on a page: a tree of TaskNode in the first column, the cells of each node's row in
 * the others, edited in place in the flagged columns. Nodes the user adds or removes, and edited
 * cells, count as changes of this cell; loaded nodes don't.
 */
public class TaskModel extends EditableCell
{
	private final String[] columnNames;
	private TaskNode root;
	private boolean[] columnFlags;
	private final ObjectTreeModel treeModel;
	private final TreeColumn tree;
	private final JTable table;
	private final JPanel panel = new JPanel(new BorderLayout());

	public TaskModel(AppContext context, List headers)
	{
		columnNames = (String[]) headers.toArray(new String[headers.size()]);
		treeModel = new ObjectTreeModel(this);
		tree = new TreeColumn(treeModel);
		table = new JTable();
		table.setModel(new DataTableModel(this, tree));
		tree.table = table;
		tree.setRowHeight(table.getRowHeight());
		table.getColumnModel().getColumn(0).setCellRenderer(tree);
		table.setDefaultRenderer(Object.class, new TaskTableCellRenderer(1));
		table.setDefaultEditor(Object.class, new TaskCellEditor());
		table.getTableHeader().setDefaultRenderer(new HeaderCellRenderer2(this, table));
		TreeSelectionSync selection = new TreeSelectionSync(this);
		tree.setSelectionModel(selection);
		table.getSelectionModel().addListSelectionListener(selection);
		table.addMouseListener(new TaskActionContext(this));
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
	}

	static TaskNode getRoot(TaskModel m)
	{
		return m.root;
	}

	static ObjectTreeModel getTreeModel(TaskModel m)
	{
		return m.treeModel;
	}

	static boolean[] getColumnVisibility(TaskModel m)
	{
		return m.columnFlags;
	}

	static JTable getTable(TaskModel m)
	{
		return m.table;
	}

	static JTree getTree(TaskModel m)
	{
		return m.tree;
	}

	String[] getColumnNames()
	{
		return columnNames;
	}

	/** A read-only tree table shows no edit marks in its header. */
	public boolean isFlat()
	{
		return !isEditable();
	}

	/** Columns flagged true are edited in place; their headers carry the edit mark. */
	public void setColumnFlags(boolean[] flags)
	{
		columnFlags = flags;
		table.getTableHeader().repaint();
	}

	/** The listener that loads and saves the tree. */
	public void setClickListener(SequenceListener l)
	{
		setSequenceListener(l);
	}

	/** Replaces the whole tree by the one under root (the root row is shown, opened); off the event thread, in turn there. */
	public void setSelectionModel(final TaskNode root)
	{
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					setSelectionModel(root);
				}
			});
			return;
		}
		this.root = root;
		treeModel.fireStructureChanged(treeModel, root.getPath(), null, null);
		tree.expandRow(0);
		changed = false;
	}

	/** Adds a loaded node: not a change. Off the event thread, after the tree set before. */
	public void addChildNode(final TaskNode parent, final TaskNode node)
	{
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					addChildNode(parent, node);
				}
			});
			return;
		}
		parent.add(node);
		treeModel.fireStructureChanged(treeModel, parent.getPath(), null, null);
		tree.expandPath(new TreePath(parent.getPath()));
	}

	/** Adds a node the user made: the model counts as changed. */
	public void addNode(TaskNode parent, TaskNode node)
	{
		addChildNode(parent, node);
		notifyChanged();
	}

	/** Removes a node the user deleted: the model counts as changed. */
	void removeNode(TaskNode node)
	{
		node.getParent().remove(node);
		treeModel.fireStructureChanged(treeModel, node.getParent().getPath(), null, null);
		notifyChanged();
	}

	/** A node or cell was changed by the user: the listeners hear of it. */
	public void notifyChanged()
	{
		valueUpdated();
	}

	// ---- as a cell of a page

	JComponent getComponent()
	{
		return panel;
	}

	void layoutIn(FieldGroup group)
	{
		group.addComponent(panel, GridBagConstraints.WEST, GridBagConstraints.BOTH, 0);
	}

	void addTo(FieldGroup group)
	{
		group.registerComponent(panel);
	}

	public void handleEvent(Object event)
	{
		table.repaint();
	}

	/** Draws the tree column: the row of the tree that a table row stands for. */
	private static class TreeColumn extends JTree implements TableCellRenderer
	{
		JTable table;
		private int visibleRow;

		TreeColumn(ObjectTreeModel model)
		{
			super(model);
		}

		/** The tree is as high as the table, so every row can be painted from it. */
		public void setBounds(int x, int y, int w, int h)
		{
			super.setBounds(x, 0, w, table.getHeight());
		}

		public void paint(Graphics g)
		{
			g.translate(0, -visibleRow * getRowHeight());
			super.paint(g);
		}

		public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus)
		{
			Object text = ((ObjectTreeModel) getModel()).childAt(value, 0);
			return text == null ? "" : text.toString();
		}

		public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
		{
			setBackground(isSelected ? t.getSelectionBackground() : t.getBackground());
			visibleRow = row;
			return this;
		}
	}
}
