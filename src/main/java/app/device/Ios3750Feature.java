package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;

import app.device.dua;

/**
 * Adds the same menu item and mapping as the 2940 feature.
 */
public class Ios3750Feature
  implements C3750Feature
{
  static Class proxyClass;

  public boolean isSupported()
  {
    return true;
  }

  public boolean applyTo(DeviceContext refObj) {
    boolean result = false;

    if (((refObj instanceof Catalyst3750Switch)) || ((refObj instanceof Catalyst3750Switch2)) || ((refObj instanceof Catalyst3750Variant)) || ((refObj instanceof CatalystLedSwitch)) || ((refObj instanceof Catalyst3750Router)) || ((refObj instanceof Catalyst3750Edge)) || ((refObj instanceof Catalyst3750Uplink)))
    {
      result = true;

      String swVersion = ((Device)refObj).getSoftwareVersion();

      // The version check has no effect; the mapping below applies to every listed model.
      if ((swVersion.indexOf("12.1(11)AX") != -1) || (swVersion.indexOf("12.1(14)EA1") != -1) || (swVersion.indexOf("12.1(19)EA1") != -1))
      {
        result = true;
      }
      else
      {
        result = true;
      }
    }

    // Only the listed models get the item and mapping. The method
    // returns whether the device is one of them.
    if (result) try {
      dua menuItems = ((dua)refObj.lookupImplementation(proxyClass == null ? (proxyClass = loadClass("app.device.dua")) : proxyClass));

      // A HelpException from the lookup skips both this item and the mapping below.
      menuItems.addItem("app.device.VoiceVlanSetting");
      refObj.putMapping("app.device.AbstractDialogPanel2", "app.device.VoiceVlanPage");
    }
    catch (HelpException exception) {
      exception.printStackTrace();
    }

    return result;
  }

  /**
   * Turns the checked exception into an Error so the call fits inside the lazy field expression.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
