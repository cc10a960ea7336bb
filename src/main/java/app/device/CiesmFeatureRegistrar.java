package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;

/**
 * Every method answers yes here, but configureFeatures returns false while visible stays false, so
 * nothing is registered.
 */
public class CiesmFeatureRegistrar implements CIESMFeature
{
    public boolean isSupported() { return true; }

    /**
     * Loaded on first use and reused afterwards. loadClass turns a missing class into
     * NoClassDefFoundError.
     */
    static Class cachedClass;

    public boolean configureFeatures(DeviceContext context)
    {
          // registration is currently switched off
          boolean visible = false;
        
        if (visible)
        {
            try
            {
                ((dua)context.lookupImplementation(cachedClass != null ? cachedClass : (cachedClass=loadClass("x.dua")))).add("x.dvt");
            }
            catch (HelpException e)
            {
                e.printStackTrace();
            }
            
            context.putMapping("x.dvj", "x.dvk");
            
            context.putMapping("x.dvr", "x.dvq");
        }
        
        return visible;
  }
  
  static Class loadClass(String name)
  {
    try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}
