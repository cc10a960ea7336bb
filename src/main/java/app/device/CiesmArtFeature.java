/*
 * Adds an SNMP menu entry and two implementation mappings to a device context, but only when the
 * context is a CiescmSwitch. applyTo returns true in that case; for any other context it changes
 * nothing and returns false.
 */
package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;

public class CiesmArtFeature implements CIESMFeature {
   /**
    * Class object for "app.device.dua", loaded the first time applyTo needs it and reused after
    * that by every instance.
    */
   static Class featureClass;

   public boolean isSupported() {
      return true;
   }

   public boolean applyTo(DeviceContext ctx) {
      boolean hasFeature = false;

      hasFeature = (ctx instanceof CiescmSwitch);

      if (hasFeature) { 
          try {
             // A HelpException from the lookup is only printed. The two mappings below are still
             // registered, and the method still returns true.
             final SortedItemCollection menu = (SortedItemCollection)ctx.lookupImplementation
               (featureClass != null ? featureClass : (featureClass = loadClass("app.device.dua")));
             menu.addItem("app.device.SnmpMenuEntry");
          } catch (HelpException x) {
             x.printStackTrace();
          }

         ctx.putMapping("app.device.SnmpService", "app.device.SnmpAgentAwareSettings");
         ctx.putMapping("app.device.AbstractFeatureTab", "app.device.SnmpConfigPanel");

      }

      return hasFeature;
   }

   /**
    * Turns a ClassNotFoundException into NoClassDefFoundError, which is an unchecked Error, so
    * applyTo needs no catch for a missing class.
    */
   static Class loadClass(String className) {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException ex) {
           throw new NoClassDefFoundError(ex.getMessage());
       }
   }
}
