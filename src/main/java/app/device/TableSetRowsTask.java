/*
 * Runnable that stores a list of rows and their row data, and hands both to the table's setRows
 * when it runs.
 */
package app.device;

import java.util.List;

class TableSetRowsTask implements Runnable {
  private final List rows;
  private final TableRowData dteData;
  private final WDTaskTable table;

  TableSetRowsTask(WDTaskTable table, List rows, TableRowData dteData) {
    this.table = table;
    this.rows = rows;
    this.dteData = dteData;
  }

  public void run() {
    table.setRows(rows, dteData);
  }
}
