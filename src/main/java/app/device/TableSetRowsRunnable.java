/*
 * Runnable that stores a list of rows and replaces the given table's rows with it when it runs.
 */
package app.device;

import java.util.List;

class TableSetRowsRunnable implements Runnable {
  private final List rows;
  private final WDTaskTable table;

  TableSetRowsRunnable(WDTaskTable table, List rows) {
    this.table = table;
    this.rows = rows;
  }

  public void run() {
    table.setRows(rows);
  }
}
