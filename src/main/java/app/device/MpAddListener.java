package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** The Filter button: asks for the text the table's search column must contain; empty shows all rows. */
class MpAddListener implements ActionListener
{
  private final FilterPanel owner;

  MpAddListener(FilterPanel filterPanel)
  {
    owner = filterPanel;
  }

  public void actionPerformed(ActionEvent e)
  {
    WDTaskTable table = FilterPanel.getTable(owner);
    Object text = JOptionPane.showInputDialog(owner, "Show the rows containing:", "Filter",
      JOptionPane.PLAIN_MESSAGE, null, null, table.getFilterText());
    if (text != null) {
      table.setFilterText(text.toString());
    }
  }
}
