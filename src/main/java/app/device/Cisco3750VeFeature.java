/*
 * Enables port security for any of the seven listed context types. It maps app.device.ve to
 * PortSecurityPage, adds item app.device.vc to the collection found for class app.device.dua, and
 * returns whether the context matched.
 */
package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;

public class Cisco3750VeFeature implements C3750Feature {
   /**
    * Class for app.device.dua, cached after its first load.
    */
   static Class featureClass;

   public boolean isSupported() {
      return true;
   }

   public boolean applyTo(DeviceContext ctx) {
      boolean hasFeature = false;

      if ((ctx instanceof Catalyst3750Switch) ||
           (ctx instanceof Catalyst3750Switch3) ||
           (ctx instanceof Catalyst3750Router) ||
           (ctx instanceof Catalyst3750Edge)  ||
           (ctx instanceof Catalyst3750Switch2) ||
           (ctx instanceof Catalyst3750Switch48) ||
           (ctx instanceof Catalyst3750Uplink)) {
          hasFeature = true;
          // Put before the menu lookup, so this mapping stays even if the lookup throws.
          ctx.putMapping("app.device.ve", "app.device.PortSecurityPage");
      }

      if (hasFeature) {
          try {
            final SortedItemCollection menu = (SortedItemCollection)ctx.lookupImplementation
             (featureClass != null ? featureClass : (featureClass = loadClass("app.device.dua")));
            menu.addItem("app.device.vc");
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
