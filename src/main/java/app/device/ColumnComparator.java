/*
 * Orders table columns by the position each one's saved column state records, looking the state up
 * by the column's identifier text and model index.
 */
package app.device;

import java.util.Comparator;

import javax.swing.table.TableColumn;

class ColumnComparator implements Comparator {
  private final ColumnSettingsManager columnsSettingsManager;

  ColumnComparator(ColumnSettingsManager columnsSettingsManager) {
    this.columnsSettingsManager = columnsSettingsManager;
  }

  public int compare(Object o1, Object o2) {
    TableColumn c1 = (TableColumn) o1;
    TableColumn c2 = (TableColumn) o2;

    ColumnState cp1 = columnsSettingsManager.getColumnState(c1.getIdentifier().toString(), c1.getModelIndex());
    ColumnState cp2 = columnsSettingsManager.getColumnState(c2.getIdentifier().toString(), c2.getModelIndex());

    // A negative result puts c1 first; for example, positions 3 and 1 give 2, so c1 sorts after
    // c2.
    return cp1.getPosition() - cp2.getPosition();
  }
}
