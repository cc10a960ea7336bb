package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;

public class Cisco3750AlrFeature implements C3750Feature {
   private static Logger logger = Logger.getLogger(2);

   static Class featureClass;

   public boolean isSupported() {
      return true;
   }

   /**
    * Covers the seven listed context types. The menu item is added first, and the seven mappings
    * follow in the same block. They still run after a caught HelpException but are skipped if
    * loadClass throws NoClassDefFoundError.
    */
   public boolean applyFeature(DeviceContext ctx) {
      boolean hasFeature = false;

      if ((ctx instanceof Catalyst3750Switch) ||
         (ctx instanceof CommonSwitch3) ||
         (ctx instanceof Catalyst3750Switch3)||
         (ctx instanceof Catalyst3750Switch2) ||
         (ctx instanceof Catalyst3750Router)  ||
         (ctx instanceof Catalyst3750Uplink) ||
         (ctx instanceof Catalyst3750Edge) ) {
         hasFeature = true;
      }


      if (hasFeature) {
          try {
            // featureClass holds the menu class after the first successful load.
            final SortedItemCollection menu = (SortedItemCollection)ctx.lookupImplementation
             (featureClass != null ? featureClass : (featureClass = loadClass("x.dua")));
            menu.addItem("x.alr");
          } catch (HelpException x) {
            x.printStackTrace();
          }

          ctx.putMapping("x.avf", "x.xq");
          ctx.putMapping("x.dpv", "x.dpk");
          ctx.putMapping("x.dph", "x.dpe");
          ctx.putMapping("x.dpb", "x.dpf");
          ctx.putMapping("x.vw", "x.vx");
          ctx.putMapping("x.dww", "x.dwx");
          ctx.putMapping("x.dpl", "x.dpa");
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
