/*
 * For any of the seven listed context types, adds ProtectedPortTab to the collection found for
 * class app.device.dua and maps app.device.wo to ProtectedPortPanel. It returns true for those
 * types and false otherwise.
 */
package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;

public class Cisco3750AlsFeature implements C3750Feature {
   /**
    * Class for app.device.dua, resolved lazily through loadClass and cached here.
    */
   static Class featureClass;

   public boolean isSupported() {
      return true;
   }

   public boolean applyTo(DeviceContext ctx) {
      boolean hasFeature = false;

      if ((ctx instanceof Catalyst3750Switch) ||
         (ctx instanceof Catalyst3750Switch2) ||
         (ctx instanceof Catalyst3750Switch48) ||
         (ctx instanceof Catalyst3750Switch3) ||
         (ctx instanceof Catalyst3750Router) ||
         (ctx instanceof Catalyst3750Edge) ||
         (ctx instanceof Catalyst3750Uplink)) 
      {
          hasFeature = true;
      }


      if (hasFeature) { 
          try {
             final SortedItemCollection menu = (SortedItemCollection)ctx.lookupImplementation
               (featureClass != null ? featureClass : (featureClass = loadClass("app.device.dua")));
             // Added before the mapping; a HelpException here is printed and the mapping is still
             // put.
             menu.addItem("app.device.ProtectedPortTab");
          } catch (HelpException x) {
             x.printStackTrace();
          }

          // Runs after the menu step, so a NoClassDefFoundError from loadClass would skip it.
          ctx.putMapping("app.device.wo", "app.device.ProtectedPortPanel");
      } 

      return hasFeature;
   }

   /**
    * Wraps ClassNotFoundException in NoClassDefFoundError so the failure is unchecked.
    */
   static Class loadClass(String className) {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException ex) {
           throw new NoClassDefFoundError(ex.getMessage());
       }
   }
}
