package app.device;

import com.cisco.cpnm.legacy.c2940.device.C2940Feature;

public class FrontPanel2940DisabledFeature
    implements C2940Feature
{
    public FrontPanel2940DisabledFeature()
    {
    }

    public boolean isEnabled()
    {
        return true;
    }

    /**
     * The branch condition is the constant false, so this always returns false and never changes
     * the context, even though isEnabled reports true.
     */
    public boolean applyTo(DeviceContext devicecontext)
    {
        boolean flag;
        if(false)
        {
            flag = true;
            try
            {
                SortedItemCollection sorteditemcollection = (SortedItemCollection)devicecontext.lookupImplementation(sortedItemCollectionClass != null ? sortedItemCollectionClass : (sortedItemCollectionClass = classForName("x.dua")));
                sorteditemcollection.addItem("x.dvt");
            }
            catch(HelpException helpexception)
            {
                helpexception.printStackTrace();
            }
            devicecontext.putMapping("x.dvj", "x.dvk");
            devicecontext.putMapping("x.dvr", "x.dvq");
        } else
        {
            flag = false;
        }
        return flag;
    }

    /**
     * Turns a missing class into an Error instead of a checked exception.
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
