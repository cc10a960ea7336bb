package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;

public class LegacyClassMapper implements CIESMFeature
{


    /**
     * Loaded on first use by installClassMappings and then reused.
     */
    static Class duaClass;

    public boolean isAvailable ()
    {
        return true;
    }

    public boolean installClassMappings(DeviceContext deviceContext)
    {
        // Returns false only for contexts that are not a CiescmSwitch.
        if (!(deviceContext instanceof CiescmSwitch))
        {
            return false;
        }

        try
        {
            SortedItemCollection sic = (SortedItemCollection) deviceContext.lookupImplementation (duaClass==null ? (duaClass=loadClass ("x.dua")) : duaClass);
            sic.add ("x.alr");
        }
        catch (HelpException he)
        {
            // A HelpException is printed and the mappings below are still registered.
            he.printStackTrace();
        }

        // ClassImplMappings
        deviceContext.putMapping ("x.avf", "x.xq");
        deviceContext.putMapping ("x.dph", "x.dpj");
        deviceContext.putMapping ("x.dpb", "x.dpf");
        deviceContext.putMapping ("x.vw", "x.vx");
        deviceContext.putMapping ("x.dww", "x.dwx");
        deviceContext.putMapping ("x.ddv", "x.ddi");

        return true;
    }

    static Class loadClass (String name)
    {
        try
        {
            return Class.forName (name);
        }
        catch (ClassNotFoundException cnfe)
        {
            // Rethrown as an Error, so it is not caught by the HelpException handler and leaves
            // installClassMappings.
            throw new NoClassDefFoundError (cnfe.getMessage ());
        }
    }

}
