/*
 * Enables a voice VLAN menu item and page mapping on two switch models, but only when their
 * software version string contains 12.1(13)AY. applyTo reports whether it did so.
 */
package app.device;

import com.cisco.cpnm.legacy.c2940.device.C2940Feature;

import app.device.dua;

public class Ios2940Feature
  implements C2940Feature
{
  static Class proxyClass;

  public boolean isSupported()
  {
    return true;
  }

  public boolean applyTo(DeviceContext refObj) {
    boolean result = false;

    if (((refObj instanceof Catalyst2940Switch)) || ((refObj instanceof Catalyst2940))) {
      result = true;

      // For example, 12.1(13)AY2 passes and 12.1(22)EA1 fails. The cast assumes that a matched
      // model is a Device.
      if (((Device)refObj).getSoftwareVersion().indexOf("12.1(13)AY") != -1)
        result = true;
      else {
        result = false;
      }

    }

    if (result) {
      try {
        dua menuItems = ((dua)refObj.lookupImplementation(proxyClass == null ? (proxyClass = loadClass("app.device.dua")) : proxyClass));

        menuItems.addItem("app.device.VoiceVlanSetting");
        // This sits inside the try, so a HelpException from the lookup or from addItem also skips
        // this mapping.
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
