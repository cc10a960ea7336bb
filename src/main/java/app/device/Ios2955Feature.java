/*
 * Feature hook for three switch models, and isSupported returns true. In applyTo, the block that
 * adds a Dot1x menu item and registers two Dot1x mappings runs only when result is true. The
 * method returns that same flag.
 */
package app.device;

import com.cisco.cpnm.legacy.c2955.device.C2955Feature;

import app.device.dua;

public class Ios2955Feature
  implements C2955Feature
{
  static Class proxyClass;

  public boolean isSupported()
  {
    return true;
  }

  public boolean applyTo(DeviceContext refObj)
  {
    // matchesModel is 1 when refObj is any of the three models and 0 otherwise.
    int matchesModel = (!(refObj instanceof Catalyst2955A) && !(refObj instanceof Catalyst2955Switch2) && !(refObj instanceof Catalyst2955Switch)) ? 0 : 1;
    // The model match is computed but the feature stays disabled.
    boolean result = false;

    if (result) {
      try {
        dua menuItems = ((dua)refObj.lookupImplementation(proxyClass == null ? (proxyClass = loadClass("app.device.dua")) : proxyClass));

        menuItems.addItem("app.device.Dot1xMenu");
      } catch (HelpException exception) {
        exception.printStackTrace();
      }

      refObj.putMapping("app.device.Dot1xSettings", "app.device.Dot1xSettingsImpl");

      refObj.putMapping("app.device.Dot1xBasePage", "app.device.Dot1xPage");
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
