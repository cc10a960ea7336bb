package app.device;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** The details window of a WDTaskTable: every column of the first selected row, read only. */
class TaskDetailItem extends TaskAddItem
{
  TaskDetailItem(WDTaskTable table, TwoStateTableModel model)
  {
    super(table, model);
  }

  protected boolean isShown(int column)
  {
    return true;
  }

  /** Shows the values; nothing is changed, so the window never applies. */
  protected boolean show(JPanel form)
  {
    for (int i = 0; i < form.getComponentCount(); i++) {
      form.getComponent(i).setEnabled(false);
    }
    JOptionPane.showMessageDialog(table.getComponent(), form, "Details", JOptionPane.PLAIN_MESSAGE);
    return false;
  }
}
