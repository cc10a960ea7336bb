/*
 * For contexts of either of two listed device types, this maps two interface names to
 * implementations and adds one entry to the context's sorted item collection. It returns true only
 * for those contexts. Other contexts are left unchanged and get false.
 */
package app.device;

import com.cisco.cpnm.legacy.c2940.device.C2940Feature;

public class FrontPanel2940Feature
    implements C2940Feature
{

    public FrontPanel2940Feature()
    {
    }

    public boolean isSupported()
    {
        return true;
    }

    public boolean applyTo(DeviceContext devicecontext)
    {
        boolean flag;
        // Because the test uses instanceof, subclasses of the two listed types also qualify.
        if ((devicecontext instanceof Catalyst2940Switch) || (devicecontext instanceof Catalyst2940))
        {
            flag = true;
            devicecontext.putMapping("app.device.AbstractConfigPanel", "app.device.HostnameDialog");
            try
            {
                // The collection type is loaded by name on first use and cached in the static
                // field. A HelpException from the lookup is only printed, so the mapping below is
                // still added and the method still returns true.
                SortedItemCollection sorteditemcollection = (SortedItemCollection)devicecontext.lookupImplementation(sortedItemCollectionClass != null ? sortedItemCollectionClass : (sortedItemCollectionClass = classForName("app.device.dua")));
                sorteditemcollection.addItem("app.device.DevicePanel");
            }
            catch(HelpException helpexception)
            {
                helpexception.printStackTrace();
            }
            devicecontext.putMapping("app.device.PortStatusLookup", "app.device.HostnameProvider");
        } else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Converts a missing class into NoClassDefFoundError, keeping the message, so the lookup
     * expression above needs no checked-exception handling.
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
