/*
 * Registers one menu class and two class-name mappings on a device context, and reports itself
 * supported on every device. applyTo looks up the dua implementation through the context, adds
 * app.device.CgmpMenu to it, then records two mappings. A HelpException raised by that sequence is
 * printed, and the method still returns true.
 */
package app.device;

import com.cisco.cpnm.legacy.c3500.device.C3500Feature;

public class C3500IgmpFeature implements C3500Feature
{

    public C3500IgmpFeature()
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


    public boolean applyTo(DeviceContext deviceContext)
    {

        
        try {
            // The dua Class object is loaded on the first call and kept in the static duaClass, so
            // later calls skip loadClass.
            dua dMap =
                (dua)deviceContext.lookupImplementation((duaClass == null ? (duaClass
                                                                                         = loadClass("app.device.dua"))
                                                                                         : duaClass));
            dMap.addClassName("app.device.CgmpMenu");

            // Both mappings sit inside the try, so a HelpException from the lookup or from
            // addClassName skips them.
            deviceContext.putMapping("app.device.BaseRowNode",
                               "app.device.CgmpPage");
            deviceContext.putMapping("app.device.CgmpService",
                               "app.device.CgmpQuery");
        } catch(HelpException e) {

            e.printStackTrace();
        }

        return true;
    }
        /**
         * Null until the first applyTo call fills it.
         */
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
