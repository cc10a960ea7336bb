/*
 * Each expand or collapse of a tree fires a full data change on the table model, so its listeners
 * reread every row.
 */
package app.device;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class TreeExpandListener implements TreeExpansionListener
{
  private final DataTableModel table;
  
  TreeExpandListener(DataTableModel dataModel)
  {
    table = dataModel;
  }
  
  public void treeExpanded(TreeExpansionEvent event)
  {
    table.fireTableDataChanged();
  }
  
  public void treeCollapsed(TreeExpansionEvent event)
  {
    table.fireTableDataChanged();
  }
}
