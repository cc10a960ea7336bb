/*
 * Runnable that asks the given table to revalidate itself when it runs.
 */
package app.device;

class TableRevalidateTask implements Runnable {
  private final WDTaskTable table;

  TableRevalidateTask(WDTaskTable table) {
    this.table = table;
  }

  public void run() {
    table.revalidateTable();
  }
}
