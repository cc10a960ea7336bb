/*
 * For contexts of any of the three listed types, maps AbstractDeviceDialog to MacAddressPanel and
 * adds MacAddressMenu to the collection found for class app.device.dua. It returns whether one of
 * the types matched.
 */
package app.device;

import com.cisco.cpnm.legacy.c2955.device.C2955Feature;

public class Cisco2955Feature implements C2955Feature {
   static Class featureClass;

   public boolean isSupported() {
      return true;
   }

   public boolean applyTo(DeviceContext ctx) {
      boolean hasFeature = false;

      if ((ctx instanceof Catalyst2955A) ||
            (ctx instanceof Catalyst2955Switch) ||
            (ctx instanceof Catalyst2955Switch2)) {
         hasFeature = true;

         // Put before the menu step, so this mapping survives a failed or throwing lookup.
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
