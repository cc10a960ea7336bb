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

      // These five mappings are put before the menu lookup, so they stay in place even if that
      // lookup throws HelpException.
      refObj.putMapping("x.avf", "x.xq");
      refObj.putMapping("x.dph", "x.dpi");
      refObj.putMapping("x.dpb", "x.dpf");
      refObj.putMapping("x.vw", "x.vx");
      refObj.putMapping("x.dww", "x.dwx");
    }

    // Non-matching devices return false with no mappings or items added.
    if (!result) {
      return false;
    }

    try
    {
      dua menuItems = ((dua)refObj.lookupImplementation(proxyClass == null ? (proxyClass = loadClass("x.dua")) : proxyClass));

      menuItems.addItem("x.alr");
    }
    catch (HelpException exception) {
      exception.printStackTrace();
    }

    return true;
  }

  /**
   * Turns the checked exception into an Error for the inline lazy load.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
