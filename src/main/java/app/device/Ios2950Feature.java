/*
 * For any of ten switch models, applyTo adds an SNMP menu entry to the device's dua item list and
 * registers two mappings. One is an SNMP settings implementation chosen by software version; the
 * other is the SNMP configuration panel. The method returns whether the model matched, and other
 * devices are left untouched.
 */
package app.device;

import com.cisco.cpnm.legacy.c2950.device.C2950Feature;

import app.device.dua;

public class Ios2950Feature
  implements C2950Feature
{
  static Class proxyClass;

  public boolean isSupported()
  {
    return true;
  }

  public boolean applyTo(DeviceContext refObj) {
    boolean result = false;

    // A match on any one of these instanceof tests is enough, and their order does not matter.
    if (((refObj instanceof Catalyst2950Switch)) || ((refObj instanceof Catalyst2950St8Lre)) || ((refObj instanceof Catalyst2950Device)) || ((refObj instanceof Catalyst2950Unit)) || ((refObj instanceof Catalyst2950C24)) || ((refObj instanceof Catalyst2950Chassis)) || ((refObj instanceof Catalyst2950SX24)) || ((refObj instanceof Catalyst2950Platform)) || ((refObj instanceof Catalyst2950Model)) || ((refObj instanceof Catalyst2950Hardware)))
    {
      result = true;
    }

    if (result) {
      try {
        // proxyClass caches the dua Class after the first call, so later calls skip Class.forName.
        dua menuItems = ((dua)refObj.lookupImplementation(proxyClass == null ? (proxyClass = loadClass("app.device.dua")) : proxyClass));

        // A HelpException here is printed, and the version-based mappings below still run.
        menuItems.addItem("app.device.SnmpMenuEntry");
      } catch (HelpException exception) {
        exception.printStackTrace();
      }

      // The variant depends on substrings. For example, 12.1(22)EA1 or 12.1(13)AY maps SnmpService
      // to SnmpAgentAwareSettings, while 12.0(5)WC keeps SnmpSettings.
      String swVersion = ((Device)refObj).getSoftwareVersion();

      String icName = "app.device.SnmpSettings";

      if ((swVersion.indexOf("EA") != -1) || (swVersion.indexOf("AY") != -1))
      {
        icName = "app.device.SnmpAgentAwareSettings";
      }

      refObj.putMapping("app.device.SnmpService", icName);

      refObj.putMapping("app.device.AbstractFeatureTab", "app.device.SnmpConfigPanel");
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
