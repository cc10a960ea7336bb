package app.device;

/** Loads a page's settings and saves its changes. */
public interface PageEventListener
{
  public void loadSettings(BaseComponent2 c) throws Exception;

  /** Returns false when the changes could not be saved. */
  public boolean saveChanges(BaseComponent2 c) throws Exception;
}
