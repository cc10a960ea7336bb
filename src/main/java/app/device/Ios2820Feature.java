/*
 * Feature hook for six switch models. applyTo returns true only for an instance of one of them.
 * For those it registers two interface-to-implementation mappings and adds a DevicePanel entry to
 * the dua item list looked up from the device. isSupported returns true.
 */
package app.device;

import com.cisco.cpnm.legacy.c2820.device.C2820Feature;

import app.device.dua;

public class Ios2820Feature
  implements C2820Feature
{
  static Class proxyClass;

  public boolean isSupported()
  {
    return true;
  }

  public boolean applyTo(DeviceContext refObj) {
    boolean result = false;

    if (((refObj instanceof Catalyst2820F)) || ((refObj instanceof Catalyst1912)) || ((refObj instanceof Catalyst1912CSwitch)) || ((refObj instanceof Catalyst2820E)) || ((refObj instanceof WsC1924cSwitch)) || ((refObj instanceof Catalyst1924FSwitch)))
    {
      result = true;

      refObj.putMapping("app.device.AbstractConfigPanel", "app.device.HostnameDialog");

      try
      {
        dua menuItems = ((dua)refObj.lookupImplementation(proxyClass == null ? (proxyClass = loadClass("app.device.dua")) : proxyClass));

        menuItems.addItem("app.device.DevicePanel");
      }
      catch (HelpException exception) {
        exception.printStackTrace();
      }

      // Placed after the try block, so this mapping is registered even when the dua lookup fails
      // with HelpException.
      refObj.putMapping("app.device.PortStatusLookup", "app.device.CliHostnameResolver");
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
