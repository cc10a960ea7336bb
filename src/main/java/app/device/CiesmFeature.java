/*
 * Feature hook for CiescmSwitch contexts. It maps ve to PortSecurityPage and adds the vc tab to
 * the context's dua implementation, then returns true. Other contexts get false and no changes.
 */
package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;

public class CiesmFeature
        implements CIESMFeature {
    /**
     * Holds the dua Class once it has been loaded by name.
     */
    static Class sortedItemCollectionClass;
	
    public CiesmFeature() {
    }

    public boolean isSupported() {
        return true;
    }
    
    public boolean applyTo(DeviceContext context) {
        boolean applied = false;
        if(context instanceof CiescmSwitch) {
            applied = true;
            context.putMapping("app.device.ve", "app.device.PortSecurityPage");
        }
        // The lookup runs only for a matched switch, after the mapping; a HelpException is printed
        // and applied stays true.
        if(applied) {
          try {
            ((dua)
                context.lookupImplementation(
                  sortedItemCollectionClass==null?sortedItemCollectionClass=loadClass("app.device.dua"):sortedItemCollectionClass)).
                add("app.device.vc");
          } catch (HelpException hex) {
            hex.printStackTrace();
            }
        }
        return applied;
    }
    static Class loadClass(String className){
      try{ return Class.forName(className); }
      catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
      }
}
