/*
 * Sets up port settings for any of the seven listed context types. It adds PortSettingsTab to the
 * collection found for class app.device.dua, then registers seven implementation mappings for port
 * and inline-power handling. It returns true only for those types; other contexts get no changes.
 */
package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;

public class Cisco3750AlrFeature implements C3750Feature {
   private static Logger logger = Logger.getLogger(2);

   /**
    * Class for app.device.dua, loaded on first use and shared by all instances.
    */
   static Class featureClass;

   public boolean isSupported() {
      return true;
   }

   public boolean applyTo(DeviceContext ctx) {
      boolean hasFeature = false;

      if ((ctx instanceof Catalyst3750Switch) ||
         (ctx instanceof Catalyst3750Switch48) ||
         (ctx instanceof Catalyst3750Switch3)||
         (ctx instanceof Catalyst3750Switch2) ||
         (ctx instanceof Catalyst3750Router)  ||
         (ctx instanceof Catalyst3750Uplink) ||
         (ctx instanceof Catalyst3750Edge) ) {
         // Only a type match sets the flag. Both the menu step and the mappings below depend on
         // it.
         hasFeature = true;
      }


      if (hasFeature) {
          try {
            final SortedItemCollection menu = (SortedItemCollection)ctx.lookupImplementation
             (featureClass != null ? featureClass : (featureClass = loadClass("app.device.dua")));
            menu.addItem("app.device.PortSettingsTab");
          } catch (HelpException x) {
            x.printStackTrace();
          }

          // Each putMapping pairs a key class name with the implementation name to use for it in
          // this context. The seven pairs are independent of one another.
          ctx.putMapping("app.device.avf", "app.device.PortWindow");
          ctx.putMapping("app.device.AbstractReportModel", "app.device.IosPowerInlinePorts");
          ctx.putMapping("app.device.PortAccess", "app.device.CachedPortAccess");
          ctx.putMapping("app.device.PowerDataSource", "app.device.FlowControlAccess");
          ctx.putMapping("app.device.PortfastBase", "app.device.PortfastStatusReader");
          ctx.putMapping("app.device.InterfaceValueProvider", "app.device.PriorityInterfaceProvider");
          ctx.putMapping("app.device.PortInfoBase", "app.device.PowerInlineInfo");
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
