/*
 * On an action, creates the table's task-detail row the first time it is needed. Then, on every
 * action, it selects that row.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TaskDetailListener implements ActionListener
{
  TaskDetailListener(FilterPanel filterPanel)
  {
    owner = filterPanel;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // Created once; later actions only reselect the stored row.
    if (WDTaskTable.getTaskDetailItem(FilterPanel.getTable(owner)) == null) {
      WDTaskTable.setTaskDetailItem(FilterPanel.getTable(owner), new TaskDetailItem(FilterPanel.getTable(owner), WDTaskTable.getTableModel(FilterPanel.getTable(owner))));
    }
    FilterPanel.getTable(owner).setRowSelected(WDTaskTable.getTaskDetailItem(FilterPanel.getTable(owner)), true);
  }
  
  private final FilterPanel owner;
}
