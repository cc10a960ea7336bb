/*
 * Runnable that stores a row index and a text value, and sets that table row's cell value when it
 * runs.
 */
package app.device;

class TableSetCellTask implements Runnable {
  private final int row;
  private final String value;
  private final WDTaskTable table;

  TableSetCellTask(WDTaskTable table, int row, String value) {
    this.table = table;
    this.row = row;
    this.value = value;
  }

  public void run() {
    table.setCellValue(row, value);
  }
}
