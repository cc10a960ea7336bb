/*
 * Enables an SNMP menu entry and two class mappings on a device context, but only for six listed
 * switch types. applyTo filters by type, registers the entry with the dua implementation looked up
 * through the context, then adds the mappings; loadClass resolves the dua class once and caches it
 * in duaClass.
 */
package app.device;

import com.cisco.cpnm.legacy.c2820.device.C2820Feature;

public class Catalyst2820Support implements C2820Feature {
    static Class duaClass;

    public boolean isSupported() { return true; }

    public boolean applyTo( DeviceContext context ) {
        boolean bool =
            context instanceof Catalyst1912CSwitch ||
            context instanceof Catalyst1912 ||
            context instanceof WsC1924cSwitch ||
            (context instanceof Catalyst1924FSwitch) ||
            (context instanceof Catalyst2820E) ||
            (context instanceof Catalyst2820F);

        if (!bool)
            return false;

        try {
            dua coll =
                (dua)context
                .lookupImplementation(duaClass != null ? duaClass :
                                      (duaClass = loadClass("app.device.dua")));
            // A HelpException here is only printed; the mappings below are still added and true is
            // returned.
            coll.register("app.device.SnmpMenuEntry");
        } catch (HelpException ex) {
            ex.printStackTrace();
        }

        context.putMapping("app.device.SnmpService", "app.device.SnmpSettings2");
        context.putMapping("app.device.AbstractFeatureTab", "app.device.SnmpConfigPanel");

        return bool;
    }

    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch(ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
