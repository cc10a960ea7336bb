/*
 * On an action, creates the table's task-add row the first time and selects it. Later actions
 * reselect the existing row rather than making a new one.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TaskAddListener implements ActionListener
{
  TaskAddListener(FilterPanel filterPanel)
  {
    owner = filterPanel;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // The table holds at most one add row; a non-null one is reused as it stands.
    if (WDTaskTable.getTaskAddItem(FilterPanel.getTable(owner)) == null)
    {
      WDTaskTable.setTaskAddItem(FilterPanel.getTable(owner), new TaskAddItem(FilterPanel.getTable(owner), WDTaskTable.getTableModel(FilterPanel.getTable(owner))));
      FilterPanel.getTable(owner).setRowSelected(WDTaskTable.getTaskAddItem(FilterPanel.getTable(owner)), true);
    }
    else
    {
      FilterPanel.getTable(owner).setRowSelected(WDTaskTable.getTaskAddItem(FilterPanel.getTable(owner)), true);
    }
  }
  
  private final FilterPanel owner;
}
