/*
 * Binds an SFP-LX transceiver to its port, creates one SfpLxView per view context on first request
 * and reuses it from the views map, and names itself "SFP-LX".
 */
package app.device;

public class SfpLxTransceiver extends Transceiver
{
  public SfpLxTransceiver(AbstractPort port)
  {
    this.port = port;
  }

  public BaseComponent getPortView(ViewContext view) 
  {
    BaseComponent xcview = (BaseComponent) views.get(view);
    if (xcview == null) 
    {
      xcview = new SfpLxView(port, view);
      views.put(view, xcview);
    }
    return xcview;
  }

  public String toString() 
  {
    return "SFP-LX";
  }
}
