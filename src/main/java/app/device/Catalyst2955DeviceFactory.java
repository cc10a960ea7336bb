/*
 * Maps a product ID to one of three switch classes and supplies the feature interface class for
 * this factory through a lazily cached Class. The constructor calls the inherited loadFeatures.
 */
package app.device;

import app.device.AppContext;

public class Catalyst2955DeviceFactory extends DeviceFactoryBase
{
  public static Class proxyClass;
	
  public DeviceContext createDevice(AppContext context, String productId)
  {
    CommonSwitch4 dev = null;

    // The tests run in order and match on substrings, so "WS-C2955C-12G" yields Catalyst2955A. An
    // ID that matches none of them returns null.
    if (productId.indexOf("WS-C2955T-12") != -1) {
      dev = new Catalyst2955Switch(context);
    }
    else if (productId.indexOf("WS-C2955C-12") != -1) {
      dev = new Catalyst2955A(context);
    }
    else if (productId.indexOf("WS-C2955S-12") != -1) {
      dev = new Catalyst2955Switch2(context);
    }

    return dev;
  }

  protected Class getFeatureClass()
  {
    return proxyClass == null ? (proxyClass = loadClass("com.cisco.cpnm.legacy.c2955.device.C2955Feature")) : proxyClass;
  }
  
  public Catalyst2955DeviceFactory() {
    loadFeatures();
  }

  public static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
