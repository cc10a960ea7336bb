/*
 * Runnable that stores a row index and a list of values, and sets that table row's values when it
 * runs.
 */
package app.device;

import java.util.List;

class TableSetListTask implements Runnable {
  private final int row;
  private final List values;
  private final WDTaskTable table;

  TableSetListTask(WDTaskTable table, int row, List values) {
    this.table = table;
    this.row = row;
    this.values = values;
  }

  public void run() {
    table.setRowValues(row, values);
  }
}
