/*
 * Turns a feature on for every device context except three model types. It registers a QoS maps
 * tab name with the context's dua implementation and adds two class-name mappings. The dua class
 * object is loaded by name once and then cached.
 */
package app.device;

import com.cisco.cpnm.legacy.c2950.device.C2950Feature;

public class CallManagerFeature
  implements C2950Feature {
  static Class featureClass;

  public CallManagerFeature() {
  }

  public boolean isSupported() {
    return true;
  }

  public boolean applyTo( DeviceContext x ) {
    // not applied to these models
    boolean flag = x instanceof DeviceModel09
      || x instanceof DeviceModel14
      || x instanceof Catalyst2950SX24;

    if (flag)
      return false;
    try
    {
      ((dua) x.lookupImplementation(
        featureClass == null ? (featureClass = loadClass("app.device.dua")) : featureClass)).register("app.device.QosMapsTab");
    }
    catch(HelpException helpexception)
    {
      // The error is only printed, so both mappings are still added and the feature still counts
      // as applied.
      helpexception.printStackTrace();
    }
    x.putMapping("app.device.rz", "app.device.QosMapPage");
    x.putMapping("app.device.ddp", "app.device.CosQueueMapper");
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
