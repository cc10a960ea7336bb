package app.device;

/** An IP address field, as IpAddressCell. */
public class Label extends IpAddressCell
{
  public Label(String name)
  {
    super(name);
  }
}
