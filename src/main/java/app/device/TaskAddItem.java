/*
 * Builds and runs a modal form for editing the selected table rows: each shown column that has a
 * cell in the first row gets a label and an editor component. The value read before showing is
 * compared with the value read after OK, and only columns that differ are written to every
 * selected row and validated. Subclasses choose which columns appear and how the form is shown.
 */
package app.device;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The Modify window of a WDTaskTable: one editor per editable column, filled from the first
 * selected row. OK puts each value the user changed into that column of every selected row.
 */
class TaskAddItem
{
  protected final WDTaskTable table;
  protected final TwoStateTableModel model;

  TaskAddItem(WDTaskTable table, TwoStateTableModel model)
  {
    this.table = table;
    this.model = model;
  }

  /** Whether a column appears in the window. */
  protected boolean isShown(int column)
  {
    boolean[] editable = WDTaskTable.getEditableColumns(table);
    // A column is hidden when editing is turned off, when the table gives no editable flags, or
    // when the flags array is shorter than the column index.
    return !table.isEditDisabled() && editable != null && column < editable.length && editable[column];
  }

  void open(List rows)
  {
    // The list must hold at least one row; its first row supplies the cells and the starting
    // values.
    TableRowBase first = (TableRowBase) rows.get(0);
    int count = model.getColumnCount();
    WDTaskTableCell[] editors = new WDTaskTableCell[count];
    JComponent[] fields = new JComponent[count];
    Object[] before = new Object[count];
    JPanel form = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    for (int i = 0; i < count; i++) {
      WDTaskTableCell cell = first.getCell(i);
      if (cell == null || !isShown(i)) {
        continue;
      }
      WDTaskTableCell editor = WDTaskTable.getColumnEditor(table, i);
      // The table's editor for the column, when it has one, is used instead of the row's own cell.
      editors[i] = editor != null ? editor : cell;
      fields[i] = editors[i].createEditorComponent(cell, null, null);
      if (fields[i] == null) {
        continue;
      }
      before[i] = editors[i].readComponent(fields[i]);
      c.gridy = i;
      c.gridx = 0;
      form.add(new JLabel(model.getColumnName(i) + ":"), c);
      c.gridx = 1;
      form.add(fields[i], c);
    }
    if (!show(form)) {
      return;
    }
    for (int i = 0; i < count; i++) {
      if (fields[i] == null) {
        continue;
      }
      Object value = editors[i].readComponent(fields[i]);
      // Null-safe comparison: an untouched column is skipped, so values that differ between the
      // selected rows are kept.
      if (value == null ? before[i] == null : value.equals(before[i])) {
        continue;
      }
      for (Iterator r = rows.iterator(); r.hasNext();) {
        WDTaskTableCell target = ((TableRowBase) r.next()).getCell(i);
        if (target != null) {
          target.setEditedValue(value);
          table.validateCell(target, i);
        }
      }
    }
    table.refresh();
    table.valueUpdated();
  }

  /** Shows the window; true when the user chose OK. */
  protected boolean show(JPanel form)
  {
    String title = table.getEditTitle() == null ? "Modify" : table.getEditTitle();
    return JOptionPane.showConfirmDialog(table.getComponent(), form, title, JOptionPane.OK_CANCEL_OPTION,
      JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
  }
}
