package app.device;

/** A button shown as a link, which acts when clicked; ShowCliLink opens a page. */
public abstract class ActionLink extends LabeledButton
{
  public ActionLink(String caption)
  {
    super(caption);
  }
}
