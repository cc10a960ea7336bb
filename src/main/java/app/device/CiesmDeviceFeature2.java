/*
 * For a CiescmSwitch context, adds the QosMapsTab item to the collection found for class
 * app.device.dua, maps app.device.rz to QosMapPage, and returns true. Any other context is left
 * untouched and gives false.
 */
package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;

public class CiesmDeviceFeature2 implements CIESMFeature {
   /**
    * Cached class for app.device.dua, resolved once through loadClass.
    */
   static Class featureClass;

   public boolean isSupported() {
      return true;
   }

   public boolean applyTo(DeviceContext ctx) {
      boolean hasFeature = false;

      if ((ctx instanceof CiescmSwitch)) 
      {
          hasFeature = true;
          try {
            final SortedItemCollection menu = (SortedItemCollection)ctx.lookupImplementation
             (featureClass != null ? featureClass : (featureClass = loadClass("app.device.dua")));
            menu.addItem("app.device.QosMapsTab");
          } catch (HelpException x) {
            // A failed lookup is only printed, so the rz mapping below is still put.
            x.printStackTrace();
          }
         ctx.putMapping("app.device.rz", "app.device.QosMapPage");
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
