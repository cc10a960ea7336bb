package app.device;

/** A device chooser, as Network. */
public class MultiDeviceSelector extends Network
{
  public MultiDeviceSelector(AppContext context)
  {
    super(context);
  }
}
