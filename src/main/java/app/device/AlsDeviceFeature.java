/*
 * For devices of one switch class only, registers a tab class name with the device's dua
 * implementation and maps wo to a panel class name; any other device is left untouched and gets
 * false.
 */
package app.device;

import com.cisco.cpnm.legacy.c2970.device.C2970Feature;

public class AlsDeviceFeature implements C2970Feature {

    public boolean isSupported() {return true;}

    public boolean applyTo(DeviceContext device) {
        if (!(device instanceof Catalyst2970Switch)) return false;
        
        // A HelpException is printed and skipped; the mapping still follows.
        try {
            ((dua)device.lookupImplementation(duaClass==null?(duaClass=loadClass("app.device.dua")):duaClass))
            .register("app.device.ProtectedPortTab");
        }catch (HelpException he){he.printStackTrace();}
        device.putMapping("app.device.wo","app.device.ProtectedPortPanel");
        return true;
    }
    static Class duaClass;
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
