package app.device;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Wraps an action so that, after it runs, the tree and the task model report a structure change
 * around the context node. The constructor gives the delegate the owner's task model as its
 * "Default" value only when that value is unset.
 */
class WrappedAction extends AbstractAction
{
    Action delegate;
    TaskNode context;
    private final TaskActionContext owner;

    // --- Construction ---
    WrappedAction(TaskActionContext outer, Action delegate,
        TaskNode context)
    {
        this.owner = outer;
        this.delegate = delegate;
        this.context = context;

        // Use the same action name as the delegate.
        this.putValue("Name", delegate.getValue("Name"));

        // Check if the delegate has been assigned a default.
        if(delegate.getValue("Default") == null)
        {
            // Use the owner's task model as the default.
            delegate.putValue("Default",
                TaskActionContext.getTaskModel(outer));
        }
    }

    // --- ActionListener methods ---
    public void actionPerformed(ActionEvent e)
    {
        // Perform the delegate action.
        this.delegate.actionPerformed(e);

        // Use the context's parent, or the context itself.
        TaskNode n = context.getParent();

        // A node without a parent reports the change at itself. Otherwise the parent is used, so
        // siblings refresh too.
        if(n == null)
            n = this.context;

        // Tell the tree model that the structure below this node changed.
        TaskModel.getTreeModel(TaskActionContext.getTaskModel(this.owner)).fireStructureChanged(
            TaskModel.getTreeModel(
                TaskActionContext.getTaskModel(this.owner)),
            n.getPath(), null, null);

        // Let the task model know about the change.
        TaskActionContext.getTaskModel(this.owner).notifyChanged();
    }
}
