/*
 * Tree selection model that mirrors the owner table's selected rows into tree selection paths.
 */
package app.device;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

class TreeSelectionSync extends DefaultTreeSelectionModel implements ListSelectionListener {
  private final TaskModel owner;

  TreeSelectionSync(TaskModel owner) {
    this.owner = owner;
  }

  public void valueChanged(ListSelectionEvent listSelectionEvent) {
    int[] rows = TaskModel.getTable(owner).getSelectedRows();
    // Clearing first drops tree rows the table no longer selects. Each selected table row index is
    // then used as a tree row, and a row with no tree path is skipped.
    this.clearSelection();
    for (int i = 0; i < rows.length; i++) {
      TreePath path = TaskModel.getTree(owner).getPathForRow(rows[i]);
      if (path != null) {
        this.addSelectionPath(path);
      }
    }
  }
}
