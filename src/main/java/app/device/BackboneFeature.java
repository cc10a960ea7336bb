/*
 * Turns a feature on for a device context only when the context is one of ten listed switch model
 * types. For those, it registers an admin menu class name with the context's implementation of
 * type dua and maps one class name to another in the context. The dua class object is loaded by
 * name on first use and then cached in a static field.
 */
package app.device;

import com.cisco.cpnm.legacy.c2950.device.C2950Feature;

public class BackboneFeature
  implements C2950Feature {
  static Class featureClass;

  public BackboneFeature() {
  }

  public boolean isSupported() {
    return true;
  }

  public boolean applyTo( DeviceContext x ) {
    boolean flag = x instanceof DeviceModel06
      || x instanceof Catalyst2950St8Lre
      || x instanceof DeviceModel08
      || x instanceof DeviceModel09
      || x instanceof Catalyst2950C24
      || x instanceof DeviceModel11
      || x instanceof Catalyst2950SX24
      || x instanceof DeviceModel13
      || x instanceof DeviceModel14
      || x instanceof DeviceModel15;

    if (!flag)
      return false;
    try
    {
      ((dua) x.lookupImplementation(
        featureClass == null ? (featureClass = loadClass("app.device.dua")) : featureClass)).register("app.device.AdminMenu");
    }
    catch(HelpException helpexception)
    {
      // A failed registration is only printed, so the mapping below is still added and true is
      // still returned.
      helpexception.printStackTrace();
    }
    x.putMapping("app.device.AbstractDeviceTask", "app.device.ArpTablePanel");
    return true;
  }

  static Class loadClass(String String) {
    Class class1;
    try {
      class1 = Class.forName(String);
    }
    catch (ClassNotFoundException classnotfoundexception) {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
    return class1;
  }
}
