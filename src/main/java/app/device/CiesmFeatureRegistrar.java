/*
 * Feature hook whose applyTo, when its local flag visible is true, adds a menu entry through the
 * looked-up dua implementation and maps two settings and page names on the context. The flag also
 * becomes the return value, and the looked-up class is cached in a static field after its first
 * load.
 */
package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;

/**
 * Every method answers yes here, but applyTo returns false while visible stays false, so
 * nothing is registered.
 */
public class CiesmFeatureRegistrar implements CIESMFeature
{
    public boolean isSupported() { return true; }

    static Class cachedClass;

    public boolean applyTo(DeviceContext context)
    {
          // registration is currently switched off
          boolean visible = false;
        
        if (visible)
        {
            // A HelpException from adding the menu is printed, and both mappings below are still
            // made.
            try
            {
                ((dua)context.lookupImplementation(cachedClass != null ? cachedClass : (cachedClass=loadClass("app.device.dua")))).add("app.device.Dot1xMenu");
            }
            catch (HelpException e)
            {
                e.printStackTrace();
            }
            
            context.putMapping("app.device.Dot1xSettings", "app.device.Dot1xSettingsImpl");
            
            context.putMapping("app.device.Dot1xBasePage", "app.device.Dot1xPage");
        }
        
        return visible;
  }
  
  /**
   * Throws NoClassDefFoundError when the named class cannot be found.
   */
  static Class loadClass(String name)
  {
    try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}
