package app.device;

import com.cisco.cpnm.legacy.c3550.device.C3550Feature;

/**
 * Registers the port mapping and handler for the six Catalyst 3550 context types and returns false
 * for any other context.
 */
public class PortFeatureApplier implements C3550Feature
{
  /**
   * Loaded on first use and then shared by every instance.
   */
  static Class featureHandlerClass;

  /**
   * isSupported always reports that features should be applied.
   * @return value true
   */
  public boolean isSupported()
  {
    return true;
  }

  /**
   * applyTo registers the port mappings for the supported switch types.
   * @param deviceContext the DeviceContext to apply features to
   * @return value true if features are applied, false otherwise
   */
  public boolean applyTo(DeviceContext deviceContext)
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
        "app.device.wo",
        "app.device.ProtectedPortPanel");
    }

    if (handled)
    {
      try
      {
        // Registration runs only when a mapping was added. A HelpException is printed, and the
        // method still returns true.
        dua h =
          (dua) deviceContext.lookupImplementation(
            featureHandlerClass == null
              ? featureHandlerClass = loadClass("app.device.dua") : featureHandlerClass);
        h.register("app.device.ProtectedPortTab");
      }
      catch (HelpException e)
      {
        e.printStackTrace();
      }
    }
    return handled;
  }

  /**
   * Rethrows as NoClassDefFoundError, an Error, so it gets past the HelpException catch in
   * applyTo.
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
