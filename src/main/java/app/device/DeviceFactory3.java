package app.device;

/**
 * This class is the Factory creating IP phone, access point and LRE CPE devices.
 *
 */
public class DeviceFactory3 extends ClusterDeviceDiscovery
{
  /**
   * Public and static, so the lazily loaded class is shared by every factory and can be set from
   * outside.
   */
  public static Class otherFeatureClass;

  /**
   * Creates a DeviceFactory.
   */
  public DeviceFactory3()
  {
    loadFeatures();
  }

  /**
   * Method createDevice.
   * <br>
   * @param c
   * @param devType
   * @return DeviceContext, or null if the type is not handled here
   */
  protected DeviceContext createDevice(AppContext c, String devType)
  {
    Device m = null;

    if (devType.indexOf("IP Phone") != -1)
    {
      m = new IpPhoneDevice(c);
    }
    else if (
      devType.indexOf("AP340") != -1
        || devType.indexOf("AIR-AP") != -1
        || devType.indexOf("AIR-BR") != -1)
    {
      m = new AccessPointSwitch(c);
    }
    // CISCO585-LRE / CISCO575-LRE CPE
    else if (
      devType.indexOf("CISCO585-LRE") != -1
        || devType.indexOf("CISCO575-LRE") != -1)
    {
      m = new CpeDevice(c);
      // Only CPE devices keep the raw type string as their product type.
      m.productType = devType;
    }

    return m;
  }

  /**
   * Method getFeatureClass.
   * <br>
   * @return Class
   */
  protected Class getFeatureClass()
  {
    return otherFeatureClass == null
      ? otherFeatureClass =
        loadClass("com.cisco.cpnm.legacy.cOther.device.OtherFeature")
      : otherFeatureClass;
  }

    /**
     * Turns a missing class into NoClassDefFoundError, which is unchecked.
     */
    public static Class loadClass(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
