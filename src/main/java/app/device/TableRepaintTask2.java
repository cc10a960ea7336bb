/*
 * Runnable that asks the given table to repaint itself when it runs.
 */
package app.device;

class TableRepaintTask2 implements Runnable {
  private final WDTaskTable table;

  TableRepaintTask2(WDTaskTable table) {
    this.table = table;
  }

  public void run() {
    table.repaintTable();
  }
}
