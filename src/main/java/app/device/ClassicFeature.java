/*
 * Feature hook for Catalyst2970Switch contexts. It maps AbstractConfigPanel to HostnameDialog,
 * adds DevicePanel to the dua implementation and maps PortStatusLookup to HostnameConfigProbe. It
 * returns true only for that switch type.
 */
package app.device;

import com.cisco.cpnm.legacy.c2970.device.C2970Feature;

public class ClassicFeature
  implements C2970Feature {
    /**
     * Caches the dua Class after its first load by name.
     */
    static Class sortedItemCollectionClass;
	
    public ClassicFeature() { }

    public boolean isSupported() {
        return true;
    }

    public boolean applyTo(DeviceContext context) {
        boolean applied = false;
        
        if(context instanceof Catalyst2970Switch) {
            applied = true;
            context.putMapping("app.device.AbstractConfigPanel", "app.device.HostnameDialog");
            // A failed lookup is printed and skipped; both mappings are still installed and true
            // is returned.
            try {
                ((dua)
                    context.lookupImplementation(
                      sortedItemCollectionClass == null?sortedItemCollectionClass=loadClass("app.device.dua"):sortedItemCollectionClass)).
                    add("app.device.DevicePanel");
            } catch (HelpException hex) {
					hex.printStackTrace();
            }
            context.putMapping("app.device.PortStatusLookup", "app.device.HostnameConfigProbe");
        }
        return applied;
    }
    static Class loadClass(String className){
      try{ return Class.forName(className); }
      catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
      }
}
