/*
 * Handles all four tree model events the same way, by calling refresh on the table model. What the
 * event names is ignored, so even a single changed node refreshes the whole table.
 */
package app.device;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

class TreeModelRefresher implements TreeModelListener
{
  private final DataTableModel table;
  
  TreeModelRefresher(DataTableModel dataModel)
  {
    table = dataModel;
  }
  
  public void treeNodesChanged(TreeModelEvent event)
  {
    table.refresh();
  }
  
  public void treeNodesInserted(TreeModelEvent event)
  {
    table.refresh();
  }
  
  public void treeNodesRemoved(TreeModelEvent event)
  {
    table.refresh();
  }
  
  public void treeStructureChanged(TreeModelEvent event)
  {
    table.refresh();
  }
}
