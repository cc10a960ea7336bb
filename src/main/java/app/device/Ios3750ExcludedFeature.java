/*
 * For seven switch models, applyTo adds an ACL reports menu item to the device's dua item list and
 * maps the ACL reports base to its page. Other devices get false and no changes.
 */
package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;

import app.device.dua;

public class Ios3750ExcludedFeature
  implements C3750Feature
{
  static Class proxyClass;

  public boolean isSupported()
  {
    return true;
  }

  public boolean applyTo(DeviceContext refObj) {
    boolean result = false;

    if (((refObj instanceof Catalyst3750Switch)) || ((refObj instanceof CatalystLedSwitch)) || ((refObj instanceof Catalyst3750Variant)) || ((refObj instanceof Catalyst3750Switch2)) || ((refObj instanceof Catalyst3750Router)) || ((refObj instanceof Catalyst3750Uplink)) || ((refObj instanceof Catalyst3750Edge)))
    {
      result = true;
    }

    if (!result) {
      return false;
    }

    try
    {
      dua menuItems = ((dua)refObj.lookupImplementation(proxyClass == null ? (proxyClass = loadClass("app.device.dua")) : proxyClass));

      menuItems.addItem("app.device.AclReportsMenu");
    }
    catch (HelpException exception) {
      exception.printStackTrace();
    }

    // Placed after the try, so the mapping is registered even if the menu item could not be added.
    refObj.putMapping("app.device.AclReportsBase", "app.device.AclReportsPage");

    // Returns true once the model matched, whether or not a HelpException occurred.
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
