package app.device;

import com.cisco.cpnm.legacy.c2970.device.C2970Feature;

public class ClassicFeature
  implements C2970Feature {
    static Class sortedItemCollectionClass;
	
    public ClassicFeature() { }

    public boolean isEnabled() {
        return true;
    }

    public boolean apply(DeviceContext context) {
        boolean applied = false;
        
        // Only a Catalyst2970Switch gets the mappings; any other context is left untouched and
        // false is returned.
        if(context instanceof Catalyst2970Switch) {
            applied = true;
            context.putMapping("x.dxw", "x.dxx");
            // A HelpException here is printed, and the mapping below still runs.
            try {
                ((dua)
                    context.lookupImplementation(
                      sortedItemCollectionClass == null?sortedItemCollectionClass=loadClass("x.dua"):sortedItemCollectionClass)).
                    add("x.dpo");
            } catch (HelpException hex) {
					hex.printStackTrace();
            }
            context.putMapping("x.dpm", "x.uf");
        }
        return applied;
    }
    /**
     * Turns a missing class into NoClassDefFoundError, an Error, which the HelpException catch in
     * apply does not handle.
     */
    static Class loadClass(String className){
      try{ return Class.forName(className); }
      catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
      }
}
