/*
 * Turns on port security for contexts of either of the two listed types. It maps app.device.ve to
 * PortSecurityPage, adds item app.device.vc to the collection found for class app.device.dua, and
 * returns whether the context matched.
 */
package app.device;

import com.cisco.cpnm.legacy.c2940.device.C2940Feature;

public class Cisco2940VeFeature implements C2940Feature {
   static Class featureClass;

   public boolean isSupported() {
      return true;
   }

   public boolean applyTo(DeviceContext ctx) {
      boolean hasFeature = false;

      if ((ctx instanceof Catalyst2940Switch) ||
          (ctx instanceof Catalyst2940)) {
          hasFeature = true;
          // The mapping is put before the menu lookup, so it stays registered even if loading the
          // class throws.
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
