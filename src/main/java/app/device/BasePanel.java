package app.device;

/** A dialog page, as BasePage. */
public class BasePanel extends BasePage
{
  /** The context the panel's tables and dialogs are made in. */
  protected AppContext device;

  public BasePanel(AppContext context)
  {
    super(context);
    device = context;
  }

  public void openPanel(BasePage p)
  {
    openPage(p);
  }
}
