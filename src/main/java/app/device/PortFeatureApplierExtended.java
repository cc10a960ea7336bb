package app.device;

import com.cisco.cpnm.legacy.c3550.device.C3550Feature;

public class PortFeatureApplierExtended implements C3550Feature
{
  static Class featureHandlerClass;

  public PortFeatureApplierExtended()
  {
  }

  public boolean isSupported()
  {
    return true;
  }

  /**
   * Returns false, with no mappings and no registration, for any context outside the six listed
   * types.
   */
  public boolean applyFeatures(DeviceContext deviceContext)
  {
    boolean handled = false;
    if (deviceContext instanceof Catalyst3550Switch
      || deviceContext instanceof Catalyst3550Switch2
      || deviceContext instanceof Catalyst3550FXSwitch
      || deviceContext instanceof Catalyst3550Edge
      || deviceContext instanceof Catalyst3550Uplink
      || deviceContext instanceof Catalyst3550Access)
    {
      handled = true;
      deviceContext.putMapping(
        "x.avf",
        "x.xq");
      deviceContext.putMapping(
        "x.dph",
        "x.dpg");
      deviceContext.putMapping(
        "x.dpb",
        "x.dpf");
      deviceContext.putMapping(
        "x.vw",
        "x.vu");
      deviceContext.putMapping(
        "x.dww",
        "x.dwx");
    }

    // Catalyst3550Switch gets one extra mapping beyond the shared five. That type is also in the
    // list above, so handled is already true when this runs.
    if (deviceContext instanceof Catalyst3550Switch)
    {
      deviceContext.putMapping(
        "x.dpv",
        "x.dpn");
    }

    // The handler is registered once, after all mappings are in place.
    if (handled)
    {
      try
      {
        dua h =
          (dua) deviceContext.lookupImplementation(
            featureHandlerClass == null
              ? featureHandlerClass = loadClass("x.dua") : featureHandlerClass);
        h.register("x.alr");
      }
      catch (HelpException e)
      {
        e.printStackTrace();
      }
    }
    return handled;
  }

  /**
   * Rethrows as an Error, so a missing class is not caught by the HelpException handler.
   */
  static Class loadClass(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
