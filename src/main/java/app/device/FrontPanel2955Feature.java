/*
 * For contexts of three listed device types, this maps one interface name to the port security
 * page and adds one entry to the context's sorted item collection. Other contexts are left
 * unchanged and get false.
 */
package app.device;

import com.cisco.cpnm.legacy.c2955.device.C2955Feature;

public class FrontPanel2955Feature
    implements C2955Feature
{

    public FrontPanel2955Feature()
    {
    }

    public boolean isSupported()
    {
        return true;
    }

    public boolean applyTo(DeviceContext devicecontext)
    {
        boolean flag;
        if ((devicecontext instanceof Catalyst2955A) || (devicecontext instanceof Catalyst2955Switch) || (devicecontext instanceof Catalyst2955Switch2))
        {
            flag = true;
            // The mapping is added before the collection lookup, so it stays in place even if the
            // lookup throws HelpException.
            devicecontext.putMapping("app.device.ve", "app.device.PortSecurityPage");
        }
        else
        {
            flag = false;
        }
        if (flag)
        {
            try
            {
                // The collection type is resolved once and cached in the static field. A
                // HelpException is printed and the method still returns true.
                SortedItemCollection sorteditemcollection = (SortedItemCollection)devicecontext.lookupImplementation(sortedItemCollectionClass != null ? sortedItemCollectionClass : (sortedItemCollectionClass = classForName("app.device.dua")));
                sorteditemcollection.addItem("app.device.vc");
            }
            catch(HelpException helpexception)
            {
                helpexception.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Loads a class by name and rethrows ClassNotFoundException as NoClassDefFoundError carrying
     * the same message.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    // Cached class used for the implementation lookup
    static Class sortedItemCollectionClass;
}
