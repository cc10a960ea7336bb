/*
 * Adds a Dot1x menu entry, plus Dot1x settings and page mappings, to contexts of seven listed
 * device types, and returns whether the context qualified. Contexts of other types are not
 * touched.
 */
package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;

public class FrontPanel3750Feature
    implements C3750Feature
{

    public FrontPanel3750Feature()
    {
    }

    public boolean isSupported()
    {
        return true;
    }

    public boolean applyTo(DeviceContext devicecontext)
    {
        // True when the context is an instance of any of the seven listed types. Because
        // instanceof is used, their subclasses also qualify.
        boolean flag = (devicecontext instanceof Catalyst3750Switch) || (devicecontext instanceof Catalyst3750Switch3) || (devicecontext instanceof Catalyst3750Router) || (devicecontext instanceof Catalyst3750Edge) || (devicecontext instanceof Catalyst3750Switch2) || (devicecontext instanceof Catalyst3750Switch4) || (devicecontext instanceof Catalyst3750Uplink);
        if(flag)
        {
            try
            {
                // The collection type is loaded once and cached in the static field. A
                // HelpException from the lookup is only printed, so the two mappings below are
                // still added and true is returned.
                SortedItemCollection sorteditemcollection = (SortedItemCollection)devicecontext.lookupImplementation(sortedItemCollectionClass != null ? sortedItemCollectionClass : (sortedItemCollectionClass = classForName("app.device.dua")));
                sorteditemcollection.addItem("app.device.Dot1xMenu");
            }
            catch(HelpException helpexception)
            {
                helpexception.printStackTrace();
            }
            devicecontext.putMapping("app.device.Dot1xSettings", "app.device.Dot1xSettingsImpl");
            devicecontext.putMapping("app.device.Dot1xBasePage", "app.device.Dot1xPage");
        }
        return flag;
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError so the cached lookup can be
     * written as one expression.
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
