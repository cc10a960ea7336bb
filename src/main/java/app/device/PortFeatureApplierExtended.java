/*
 * Registers port-settings helper mappings on contexts of the six Catalyst3550 classes and reports
 * whether the context was one of them. For a matching context, applyTo maps five helper interface
 * names to implementation class names and adds a power-inline mapping for Catalyst3550Switch
 * alone. It then looks up the dua implementation and registers the settings tab with it.
 */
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
        "app.device.avf",
        "app.device.PortWindow");
      deviceContext.putMapping(
        "app.device.PortAccess",
        "app.device.IosPortStatus");
      deviceContext.putMapping(
        "app.device.PowerDataSource",
        "app.device.FlowControlAccess");
      deviceContext.putMapping(
        "app.device.PortfastBase",
        "app.device.PortfastStatusCollector");
      deviceContext.putMapping(
        "app.device.InterfaceValueProvider",
        "app.device.PriorityInterfaceProvider");
    }

    // Catalyst3550Switch is also in the first list, so handled is already true when this mapping
    // is added.
    if (deviceContext instanceof Catalyst3550Switch)
    {
      deviceContext.putMapping(
        "app.device.AbstractReportModel",
        "app.device.IosPowerInline");
    }

    if (handled)
    {
      try
      {
        // A HelpException is printed and handled stays true, so the method still returns true
        // without the tab registered.
        dua h =
          (dua) deviceContext.lookupImplementation(
            featureHandlerClass == null
              ? featureHandlerClass = loadClass("app.device.dua") : featureHandlerClass);
        h.register("app.device.PortSettingsTab");
      }
      catch (HelpException e)
      {
        e.printStackTrace();
      }
    }
    return handled;
  }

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
