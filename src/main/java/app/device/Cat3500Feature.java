package app.device;

import com.cisco.cpnm.legacy.c3500.device.C3500Feature;

public class Cat3500Feature
  implements C3500Feature {
    static Class sortedItemCollectionClass;

    public Cat3500Feature() {
    }

    public boolean isEnabled() {
        return true;
    } //end isEnabled

    public boolean apply(DeviceContext context) {
        boolean applied = false;

        // Five device types qualify. Any other context gets no mappings, and false is returned.
        if ((context instanceof SwitchDevice)
                        || (context instanceof Catalyst2900Device2)
                        || (context instanceof Catalyst3500Device)
                        || (context instanceof Catalyst3500Stack2)
                        || (context instanceof Catalyst2900Stack)) {
            applied = true;
         context.putMapping(
                "x.dxw",
                "x.dxx"            );
                // The lookup class is loaded once and cached. A HelpException is printed, and the
                // mapping below still runs.
                try {
                  ((dua)
                  context.lookupImplementation(
                    sortedItemCollectionClass == null?sortedItemCollectionClass=loadClass("x.dua"):sortedItemCollectionClass)).
                  add("x.dpo");

                } catch (HelpException hex) {
                    hex.printStackTrace();
                }

            // The key matches ClassicFeature's second mapping, but the target differs.
            context.putMapping(
                "x.dpm",
                "x.dfs"           );
        }
        return applied;
    }
    static Class loadClass(String className){
      try{ return Class.forName(className); }
      catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
      }
}
