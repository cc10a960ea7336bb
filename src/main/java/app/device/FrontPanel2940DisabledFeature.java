/*
 * A C2940Feature that reports itself supported, yet leaves any device context it is applied to
 * untouched and reports false. It keeps the same helper layout as the other front-panel features:
 * a static class-loading helper and a static cache field for the collection type.
 */
package app.device;

import com.cisco.cpnm.legacy.c2940.device.C2940Feature;

public class FrontPanel2940DisabledFeature
    implements C2940Feature
{
    public FrontPanel2940DisabledFeature()
    {
    }

    /**
     * Returns true without looking at any device. The decision per context is left to applyTo.
     */
    public boolean isSupported()
    {
        return true;
    }

    /**
     * The branch condition is the constant false, so this always returns false and never changes
     * the context, even though isSupported reports true.
     */
    public boolean applyTo(DeviceContext devicecontext)
    {
        boolean flag;
        if(false)
        {
            flag = true;
            try
            {
                SortedItemCollection sorteditemcollection = (SortedItemCollection)devicecontext.lookupImplementation(sortedItemCollectionClass != null ? sortedItemCollectionClass : (sortedItemCollectionClass = classForName("app.device.dua")));
                sorteditemcollection.addItem("app.device.Dot1xMenu");
            }
            catch(HelpException helpexception)
            {
                helpexception.printStackTrace();
            }
            devicecontext.putMapping("app.device.Dot1xSettings", "app.device.Dot1xSettingsImpl");
            devicecontext.putMapping("app.device.Dot1xBasePage", "app.device.Dot1xPage");
        } else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Loads a class by name and rethrows a missing class as NoClassDefFoundError with the same
     * message. Callers therefore need no checked-exception handling.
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
