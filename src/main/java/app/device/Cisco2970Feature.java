/*
 * For a Catalyst2970Switch context, maps AbstractDeviceDialog to MacAddressPanel and adds
 * MacAddressMenu to the collection found for class app.device.dua. It returns whether the context
 * matched.
 */
package app.device;

import com.cisco.cpnm.legacy.c2970.device.C2970Feature;

public class Cisco2970Feature implements C2970Feature {
   /**
    * Class for app.device.dua, cached after the first successful load.
    */
   static Class featureClass;

   public boolean isSupported() {
      return true;
   }

   public boolean applyTo(DeviceContext ctx) {
      boolean hasFeature = false;

      if (ctx instanceof Catalyst2970Switch) 
      {
          hasFeature = true;
          // Registered before the menu lookup, so it stays in place if that lookup fails.
          ctx.putMapping("app.device.AbstractDeviceDialog", "app.device.MacAddressPanel");
      }

      if (hasFeature) {
          try {
            final SortedItemCollection menu = (SortedItemCollection)ctx.lookupImplementation
             (featureClass != null ? featureClass : (featureClass = loadClass("app.device.dua")));
            menu.addItem("app.device.MacAddressMenu");
          } catch (HelpException x) {
            x.printStackTrace();
          }
      }

      return hasFeature;
   }

   static Class loadClass(String className) {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException ex) {
           throw new NoClassDefFoundError(ex.getMessage());
       }
   }
}
