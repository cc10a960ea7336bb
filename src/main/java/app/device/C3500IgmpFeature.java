package app.device;

import com.cisco.cpnm.legacy.c3500.device.C3500Feature;

/**
 * Always enabled, and installs on any device context.
 */
public class C3500IgmpFeature implements C3500Feature
{

    public C3500IgmpFeature()
    {
    }

    /**
     * Method isEnabled
     *
     * @return    a  boolean
     *
     */
    public boolean isEnabled()
    {
        return true;
    }


    public boolean install(DeviceContext deviceContext)
    {

        
        try {
            // The class is loaded once, on first install, and kept in duaClass. If it is missing,
            // a NoClassDefFoundError is thrown instead of a HelpException.
            dua dMap =
                (dua)deviceContext.lookupImplementation((duaClass == null ? (duaClass
                                                                                         = loadClass("x.dua"))
                                                                                         : duaClass));
            dMap.addClassName("x.dmk");

            deviceContext.putMapping("x.dae",
                               "x.dac");
            deviceContext.putMapping("x.dab",
                               "x.daa");
        } catch(HelpException e) {

            // If the lookup fails, both mappings below it are skipped, yet install still returns
            // true.
            e.printStackTrace();
        }

        return true;
    }
        /**
         * Shared by every instance; filled by the first install.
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
