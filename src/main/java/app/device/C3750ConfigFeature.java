/*
 * Enables a configuration feature for contexts that are instances of any of seven listed device
 * classes. For a matching context, applyTo adds app.device.AdminMenu to the dua implementation
 * found through the context, then maps AbstractDeviceTask to ArpTablePanel. A context that matches
 * none of the classes returns false at once and nothing is registered. isSupported answers true
 * regardless of the device.
 */
package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;

public class C3750ConfigFeature implements C3750Feature
{

    public C3750ConfigFeature()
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
     * @param deviceMgr_
     *
     * @return    a  boolean
     *
     */
    public boolean applyTo(DeviceContext deviceMgr_)
    {
        boolean res = false;

        if (deviceMgr_ instanceof Catalyst3750Switch ||
            deviceMgr_ instanceof Catalyst3750Device ||
            deviceMgr_ instanceof Catalyst3750Router ||
            deviceMgr_ instanceof Catalyst3750Edge ||
            deviceMgr_ instanceof Catalyst3750Uplink ||
            deviceMgr_ instanceof Catalyst3750Switch1 ||
            deviceMgr_ instanceof Catalyst3750Switch2) {

            res = true;
        } else {
            // This early return keeps non-matching devices from every registration below,
            // including the mapping after the try.
            return false;
        }

        try {
            dua dMap =
                (dua)deviceMgr_.lookupImplementation((duaClass == null ? (duaClass
                                                                                         = loadClass("app.device.dua"))
                                                                                         : duaClass));
            dMap.addClassName("app.device.AdminMenu");
        } catch(HelpException e) {

            // The HelpException is printed and swallowed, so execution goes on to the mapping and
            // the true result.
            e.printStackTrace();
        }

        // This call sits outside the try, so the mapping is made even when the dua lookup failed.
        deviceMgr_.putMapping("app.device.AbstractDeviceTask",
                           "app.device.ArpTablePanel");

        return res;
    }
        /**
         * Null until the first matching applyTo loads and caches it.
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
