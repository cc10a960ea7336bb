package app.device;

import com.cisco.cpnm.legacy.c2820.device.C2820Feature;

public class Catalyst2820Support implements C2820Feature {
    static Class duaClass;

    public boolean isEnabled() { return true; }

    public boolean apply( DeviceContext context ) {
        // Applies only to the six context types below.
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
                                      (duaClass = loadClass("x.dua")));
            coll.register("x.vl");
        } catch (HelpException ex) {
            // The failure is only printed; both mappings are still added and true returned.
            ex.printStackTrace();
        }

        context.putMapping("x.vo", "x.vq");
        context.putMapping("x.vb", "x.dxk");

        // Always true here, since unsupported contexts returned earlier.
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
