/*
 * Enables the voice VLAN menu item and page mapping on five switch models whose software version
 * contains XU, XW or WC. It returns whether both tests passed.
 */
package app.device;

import com.cisco.cpnm.legacy.c3500.device.C3500Feature;

import app.device.dua;

public class Ios3500XuFeature
  implements C3500Feature
{
  static Class proxyClass;

  public boolean isSupported()
  {
    return true;
  }

  public boolean applyTo(DeviceContext refObj) {
    boolean result = false;

    if (((refObj instanceof WsC3508GxlSwitch)) || ((refObj instanceof Catalyst2900Device2)) || ((refObj instanceof Catalyst3500Device)) || ((refObj instanceof Catalyst3500Stack2)) || ((refObj instanceof Catalyst2900Stack)))
    {
      result = true;
    }

    if (result) {
      String sv = ((Device)refObj).getSoftwareVersion();

      // For example, 12.0(5)WC5 and 12.0(5.1)XU pass, while 12.0(5)XP fails and leaves the device
      // unchanged.
      if ((sv.indexOf("XU") != -1) || (sv.indexOf("XW") != -1) || (sv.indexOf("WC") != -1))
      {
        result = true;
      }
      else {
        result = false;
      }

    }

    if (result) {
      try {
        dua menuItems = ((dua)refObj.lookupImplementation(proxyClass == null ? (proxyClass = loadClass("app.device.dua")) : proxyClass));

        menuItems.addItem("app.device.VoiceVlanSetting");
        // Registered only after addItem succeeds. A HelpException skips it, but the method still
        // returns true.
        refObj.putMapping("app.device.AbstractDialogPanel2", "app.device.VoiceVlanPage");
      }
      catch (HelpException exception) {
        exception.printStackTrace();
      }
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
