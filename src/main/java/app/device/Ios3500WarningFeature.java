/*
 * Uses the same model test as Ios3500Feature. On a match it maps app.device.wo to a protected port
 * panel and adds a protected port tab, and applyTo returns whether the model matched.
 */
package app.device;

import com.cisco.cpnm.legacy.c3500.device.C3500Feature;

import app.device.dua;

public class Ios3500WarningFeature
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

      refObj.putMapping("app.device.wo", "app.device.ProtectedPortPanel");
    }

    // The unbraced if governs the whole try statement, catch included. A HelpException is printed
    // and the result stays true.
    if (result)
      try {
        dua menuItems = ((dua)refObj.lookupImplementation(proxyClass == null ? (proxyClass = loadClass("app.device.dua")) : proxyClass));

        menuItems.addItem("app.device.ProtectedPortTab");
      } catch (HelpException exception) {
        exception.printStackTrace();
      }

    return result;
  }

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
