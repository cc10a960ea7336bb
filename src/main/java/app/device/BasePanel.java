package app.device;

/** A dialog page, as BasePage. */
public class BasePanel extends BasePage
{
  public BasePanel(AppContext context)
  {
    super(context);
  }
}
