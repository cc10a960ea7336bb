package app.device;

/** Holds the page listener that ignores attach and detach. */
public class WizardPageListeners implements PageListener
{
  private static final WizardPageListeners NONE = new WizardPageListeners();

  public static PageListener none()
  {
    return NONE;
  }

  public void onAttach(BaseComponent2 c) {}

  public void onDetach(BaseComponent2 c) {}
}
