package app.device;

/** Holds the listener that ignores sequence events. */
public class ClickListeners implements SequenceListener
{
  private static final ClickListeners NONE = new ClickListeners();

  public static SequenceListener none()
  {
    return NONE;
  }

  public void onSequenceLoad(BaseComponent2 target) {}

  /** Nothing to save, so the save succeeds. */
  public boolean onSequenceSave(BaseComponent2 target)
  {
    return true;
  }
}
