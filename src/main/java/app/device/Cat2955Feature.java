/*
 * Feature hook for three 2955 switch types. applyTo acts only when the context is one of those
 * types and its version text contains one of two release strings. It then adds the voice VLAN
 * setting to the context's dua implementation and maps AbstractDialogPanel2 to VoiceVlanPage. A
 * HelpException from the lookup skips that mapping, but the method still returns true.
 */
package app.device;

import com.cisco.cpnm.legacy.c2955.device.C2955Feature;

public class Cat2955Feature
    implements C2955Feature {
    /**
     * Holds the dua Class, loaded by name on first use and then reused.
     */
    static Class sortedItemCollectionClass;

    public Cat2955Feature() { }

    public boolean isSupported() {
        return true;
    }

    public boolean applyTo(DeviceContext ctx) {
        boolean applied = false;
        
        boolean isSwitch = ((ctx instanceof Catalyst2955A)
                   || (ctx instanceof Catalyst2955Switch2) 
                   || (ctx instanceof Catalyst2955Switch));
        
        if (isSwitch) {
            String version = ((Device) ctx).getVersion();
            // indexOf matches the release anywhere in the version text, so a longer version string
            // that contains 12.1(19)EA1 also passes.
            if((version.indexOf("12.1(13)EA1") != -1) ||
                    (version.indexOf("12.1(19)EA1") != -1)) {
                applied = true;
            }
        }
        // The lookup and mapping run only for the supported switch releases.
        if (!applied) {
            return false;
        }
        try {
            ((dua)
                    ctx.lookupImplementation(
                      sortedItemCollectionClass == null?sortedItemCollectionClass=loadClass("app.device.dua"):sortedItemCollectionClass)).
                    add("app.device.VoiceVlanSetting");
            ctx.putMapping("app.device.AbstractDialogPanel2", "app.device.VoiceVlanPage");
        } catch (HelpException hex) {
            hex.printStackTrace();
        }
        return true;
    }
    static Class loadClass(String className){
      // A missing class becomes a NoClassDefFoundError, which is unchecked, so callers need no
      // checked handling.
      try{ return Class.forName(className); }
      catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
      }
}
