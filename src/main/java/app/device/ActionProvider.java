package app.device;

/** Makes the page that a link opens. */
public interface ActionProvider
{
  /** Returns null when there is nothing to open. */
  public BasePage createCliPage(ShowCliLink link);
}
