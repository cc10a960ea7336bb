/*
 * Applies the port feature only to contexts that are instances of one of five listed device
 * classes. For a matching context, applyTo maps app.device.ve to the port security page and then
 * adds app.device.vc to the dua implementation found through the context. Any other context is
 * left unchanged and gets false, while isSupported answers true either way. A HelpException from
 * the lookup is printed and does not change the true result.
 */
package app.device;

import com.cisco.cpnm.legacy.c3500.device.C3500Feature;

public class C3500PortFeature implements C3500Feature
{

    public C3500PortFeature()
    {
    }

    /**
     * Method isSupported
     *
     * @return    a  boolean
     *
     */
    public boolean isSupported()
    {
        return true;
    }

    /**
     * Method applyTo
     *
     * @param deviceContext
     *
     * @return    a  boolean
     *
     */
    public boolean applyTo(DeviceContext deviceContext)
    {

        boolean supported = false;

        // Support is decided by instanceof checks alone, so a subclass of any listed class also
        // qualifies.
        if (deviceContext instanceof WsC3508GxlSwitch ||
            deviceContext instanceof Catalyst2900Device2 ||
            deviceContext instanceof Catalyst3500Device ||
            deviceContext instanceof Catalyst3500Stack2 ||
            deviceContext instanceof Catalyst2900Stack
            ) {
            
            supported = true;
            // This mapping is made before the lookup below, so it stays in place even when that
            // lookup throws HelpException.
            deviceContext.putMapping("app.device.ve", "app.device.PortSecurityPage");
        }


        if (supported) {
            // duaClass is loaded on first use and then reused from the static field.
            try {
                dua dMap =
                    (dua)deviceContext.lookupImplementation((duaClass == null ? (duaClass
                                                                                             = loadClass("app.device.dua"))
                                                                                             : duaClass));
                dMap.addClassName("app.device.vc");
            } catch(HelpException e) {

                e.printStackTrace();
            }
        }

        // A matching device gets true even if the dua lookup failed and vc was not added.
        return supported;
    }
        static Class duaClass;

   
    /*
     * Loads a class by name; a missing class is rethrown as NoClassDefFoundError.
     */
    static Class loadClass(String className)
    {
        try { return Class.forName(className); }
        catch(ClassNotFoundException f) { throw new NoClassDefFoundError(f.getMessage()); }
    }

}
