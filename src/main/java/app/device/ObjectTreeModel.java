/*
 * Exposes a tree of TaskNode objects to Swing: the root comes from the TaskModel, and each node's
 * children are its getChildren list, which getChildCount, getChild, isLeaf and getIndexOfChild all
 * read through childList. Listeners sit in an EventListenerList keyed by the TreeModelListener
 * class, which is loaded on first use and cached in a static field. fireStructureChanged sends one
 * shared event to every registered tree listener. Edits through valueForPathChanged are ignored.
 */
package app.device;

import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ObjectTreeModel implements TreeModel
{
	private final TaskModel owner;

	public ObjectTreeModel(
			TaskModel owner)
	{
		this.owner = owner;
		this.listeners = new EventListenerList();
	}

	// --- TreeModel methods ---
	public Object getRoot()
	{
		return (TaskModel.getRoot(this.owner));
	}

	public boolean isLeaf(Object node)
	{
		// A null node counts as a leaf; any other node is a leaf when its child list is empty.
		if (node == null)
			return (true);
		else
			return (getChildCount(node) == 0);
	}

	public void valueForPathChanged(TreePath path, Object newValue)
	{
	}

	/**
	 * Linear search by equals over the children; a child not found among 3 children is checked at
	 * 0, 1 and 2 and gives -1.
	 */
	public int getIndexOfChild(Object parent, Object child)
	{
		int count = getChildCount(parent);

		for (int c = 0; c < count; c++)
		{
			if (getChild(parent, c).equals(child))
				return (c);
		}

		return (-1);
	}

	// --- Event methods ---
	public void addTreeModelListener(TreeModelListener l)
	{
		listeners.add(
				(listenerClass == null ? (listenerClass = loadClass(
						"javax.swing.event.TreeModelListener")) : listenerClass), l);
	}

	public void removeTreeModelListener(TreeModelListener l)
	{
		listeners.remove(
				(listenerClass == null ? (listenerClass = loadClass(
						"javax.swing.event.TreeModelListener")) : listenerClass), l);
	}

	protected void fireStructureChanged(Object source, Object[] path,
			int[] indices, Object[] children)
	{
		Object[] l = listeners.getListenerList();
		TreeModelEvent e = null;

		// The listener array holds class and listener in pairs, so the loop steps by two from the
		// last pair to the first; the event is built once, only when a matching listener is found,
		// and reused for the rest.
		for (int i = l.length - 2; i >= 0; i -= 2)
		{
			if (l[i] == (listenerClass == null ? (listenerClass = loadClass(
					"javax.swing.event.TreeModelListener")) : listenerClass))
			{
				if (e == null)
				{
					e = new TreeModelEvent(source, path, indices, children);
				}

				((TreeModelListener) l[i + 1]).treeStructureChanged(e);
			}
		}
	}

	// -- ObjectTreeModel Methods --
	public int getChildCount(Object parent)
	{
		return (childList(parent).size());
	}

	public Object getChild(Object parent, int index)
	{
		List children = childList(parent);

		// An index at or past the end gives null instead of an exception, so index 3 on 3 children
		// returns null; a negative index goes straight to the list.
		if (children.size() <= index)
			return (null);

		return (children.get(index));
	}

	/**
	 * With a row, the index picks one of the row's values; a node without a row has only its user
	 * object at index 0 and null at every other index.
	 */
	public Object childAt(Object parent, int index)
	{
		TaskNode node = (TaskNode) parent;
		RowValues row = node.getRow();

		if (row != null)
			return (row.getValue(index));
		else if (index == 0)
			return (node.getUserObject());
		else
			return (null);
	}

	protected List childList(Object parent)
	{
		return (((TaskNode) parent).getChildren());
	}

	// Listener list:
	protected EventListenerList listeners;

	// Helper method for class loading
	static Class loadClass(String name)
	{
		try
		{
			return (Class.forName(name));
		}
		catch (ClassNotFoundException e)
		{
			// A missing class surfaces as a NoClassDefFoundError carrying the same message.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Shared by all instances; filled on the first add, remove or fire call.
	 */
	static Class listenerClass;
}
