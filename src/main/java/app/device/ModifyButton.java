package app.device;

/** A button that opens the page its provider makes, as ShowCliLink. */
public class ModifyButton extends ShowCliLink
{
  public ModifyButton(String caption, ActionProvider provider)
  {
    super(caption, provider);
  }
}
