/*
 * For the listed switch models, applyTo registers five port-related interface mappings, then adds
 * a port settings tab to the device's dua item list. For any other device it returns false at once
 * and changes nothing.
 */
package app.device;

import com.cisco.cpnm.legacy.c3500.device.C3500Feature;

import app.device.dua;

public class Ios3500Feature
  implements C3500Feature
{
  static Class proxyClass;

  public boolean isSupported()
  {
    return true;
  }

  public boolean applyTo(DeviceContext refObj) {
    boolean result = false;

    if (((refObj instanceof WsC3508GxlSwitch)) || ((refObj instanceof WsC3508GxlSwitch)) || ((refObj instanceof Catalyst2900Device2)) || ((refObj instanceof Catalyst3500Device)) || ((refObj instanceof Catalyst3500Stack2)) || ((refObj instanceof Catalyst2900Stack)))
    {
      result = true;

      // All five mappings are in place before the dua lookup, so a HelpException there leaves them
      // registered.
      refObj.putMapping("app.device.avf", "app.device.PortWindow");
      refObj.putMapping("app.device.PortAccess", "app.device.CliPortAccess");
      refObj.putMapping("app.device.PowerDataSource", "app.device.FlowControlAccess");
      refObj.putMapping("app.device.PortfastBase", "app.device.PortfastStatusReader");
      refObj.putMapping("app.device.InterfaceValueProvider", "app.device.PriorityInterfaceProvider");
    }

    // The early return keeps non-matching devices from reaching the lookup.
    if (!result) {
      return false;
    }

    try
    {
      dua menuItems = ((dua)refObj.lookupImplementation(proxyClass == null ? (proxyClass = loadClass("app.device.dua")) : proxyClass));

      menuItems.addItem("app.device.PortSettingsTab");
    }
    catch (HelpException exception) {
      exception.printStackTrace();
    }

    // Returns true whenever the model matched, even if the tab could not be added.
    return true;
  }

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
