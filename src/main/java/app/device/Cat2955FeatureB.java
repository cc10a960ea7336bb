/*
 * Feature hook for the three 2955 switch types. It adds ProtectedPortTab to the context's dua
 * implementation and maps wo to ProtectedPortPanel, then returns true. Any other context returns
 * false and nothing is changed.
 */
package app.device;

import com.cisco.cpnm.legacy.c2955.device.C2955Feature;

public class Cat2955FeatureB
    implements C2955Feature {
    /**
     * Caches the dua Class after the first applyTo that reaches the lookup.
     */
    static Class sortedItemCollectionClass;
		
    public Cat2955FeatureB() {
    }
        
    public boolean isSupported() {
        return true;
    } //end isSupported
        
    public boolean applyTo(DeviceContext context) {
        boolean applied = 
                ((context instanceof Catalyst2955A)
                        || (context instanceof Catalyst2955Switch2) 
                        || (context instanceof Catalyst2955Switch));
        if(!applied) return false;
        // A HelpException from the lookup is only printed. The mapping below still runs, and true
        // is returned.
        try {
            ((dua)
                context.lookupImplementation(
                    sortedItemCollectionClass == null?sortedItemCollectionClass=loadClass("app.device.dua"):sortedItemCollectionClass)).
                add("app.device.ProtectedPortTab");
        } catch (HelpException hex) {
            hex.printStackTrace();
        }
          
        context.putMapping(
                "app.device.wo",
                "app.device.ProtectedPortPanel"         );
        return true;
    }
    static Class loadClass(String className){
      try{ return Class.forName(className); }
      catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
      }
}
