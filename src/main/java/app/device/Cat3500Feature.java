/*
 * Feature hook for five 3500 and 2900 device and stack types. applyTo maps AbstractConfigPanel to
 * HostnameDialog, adds DevicePanel to the context's dua implementation and maps PortStatusLookup
 * to HostnameReader. It returns whether the context matched; unmatched contexts are left
 * unchanged.
 */
package app.device;

import com.cisco.cpnm.legacy.c3500.device.C3500Feature;

public class Cat3500Feature
  implements C3500Feature {
    static Class sortedItemCollectionClass;

    public Cat3500Feature() {
    }

    public boolean isSupported() {
        return true;
    } //end isSupported

    public boolean applyTo(DeviceContext context) {
        boolean applied = false;

        if ((context instanceof WsC3508GxlSwitch)
                        || (context instanceof Catalyst2900Device2)
                        || (context instanceof Catalyst3500Device)
                        || (context instanceof Catalyst3500Stack2)
                        || (context instanceof Catalyst2900Stack)) {
            applied = true;
         // This mapping is installed before the dua lookup, so it stays in place even if that
         // lookup fails.
         context.putMapping(
                "app.device.AbstractConfigPanel",
                "app.device.HostnameDialog"            );
                // A HelpException here is printed and ignored, so the second mapping and the true
                // result still follow.
                try {
                  ((dua)
                  context.lookupImplementation(
                    sortedItemCollectionClass == null?sortedItemCollectionClass=loadClass("app.device.dua"):sortedItemCollectionClass)).
                  add("app.device.DevicePanel");

                } catch (HelpException hex) {
                    hex.printStackTrace();
                }

            context.putMapping(
                "app.device.PortStatusLookup",
                "app.device.HostnameReader"           );
        }
        return applied;
    }
    static Class loadClass(String className){
      try{ return Class.forName(className); }
      catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
      }
}
