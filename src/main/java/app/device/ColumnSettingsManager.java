package app.device;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/** Keeps the position and width of each column of a table, as first laid out. */
class ColumnSettingsManager
{
  private final List states = new ArrayList();

  ColumnSettingsManager(JTable table)
  {
    int pos = 0;
    for (Enumeration e = table.getColumnModel().getColumns(); e.hasMoreElements();) {
      states.add(new ColumnState((TableColumn) e.nextElement(), pos++));
    }
  }

  /** The state kept for a column, or null when none is kept. */
  ColumnState getColumnState(String identifier, int modelIndex)
  {
    for (Iterator i = states.iterator(); i.hasNext();) {
      ColumnState s = (ColumnState) i.next();
      if (s.getModelIndex() == modelIndex && s.getIdentifier().equals(identifier)) {
        return s;
      }
    }
    return null;
  }
}
