/*
 * Provides one shared listener whose three cell callbacks do nothing, for places that must be
 * given a listener but need none.
 */
package app.device;

/** Holds the listener that ignores cell events. */
public class TableListeners implements CellEventListener
{
  private static final TableListeners NONE = new TableListeners();

  public static CellEventListener none()
  {
    return NONE;
  }

  public void onCellAdded(BaseComponent2 cell) {}

  public void onCellRemoved(BaseComponent2 cell) {}

  public void onCellUpdated(BaseComponent2 cell) {}
}
