/*
 * Callbacks a listener receives when a cell is added, removed or updated, each given the affected
 * cell.
 */
package app.device;

public interface CellEventListener {
  public void onCellAdded(BaseComponent2 cell);
  public void onCellRemoved(BaseComponent2 cell);
  public void onCellUpdated(BaseComponent2 cell);
}
