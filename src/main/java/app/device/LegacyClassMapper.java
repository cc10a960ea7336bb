/*
 * Registers port-related implementation mappings on a switch device context: applyTo rejects any
 * other context, adds a settings tab name to a sorted item collection found through a class loaded
 * by name, then records six interface-to-implementation name mappings.
 */
package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;

public class LegacyClassMapper implements CIESMFeature
{


    /**
     * Loaded on first use by applyTo and then reused.
     */
    static Class duaClass;

    public boolean isSupported ()
    {
        return true;
    }

    /**
     * Returns false without changes for contexts that are not CiescmSwitch; otherwise returns
     * true.
     */
    public boolean applyTo(DeviceContext deviceContext)
    {
        if (!(deviceContext instanceof CiescmSwitch))
        {
            return false;
        }

        try
        {
            // The loaded class is stored in duaClass on the first call, so later calls skip
            // Class.forName.
            SortedItemCollection sic = (SortedItemCollection) deviceContext.lookupImplementation (duaClass==null ? (duaClass=loadClass ("app.device.dua")) : duaClass);
            sic.addItem ("app.device.PortSettingsTab");
        }
        catch (HelpException he)
        {
            // A HelpException is only printed, so the mappings below are still put.
            he.printStackTrace();
        }

        // ClassImplMappings
        deviceContext.putMapping ("app.device.avf", "app.device.PortWindow");
        deviceContext.putMapping ("app.device.PortAccess", "app.device.IosPortAccess");
        deviceContext.putMapping ("app.device.PowerDataSource", "app.device.FlowControlAccess");
        deviceContext.putMapping ("app.device.PortfastBase", "app.device.PortfastStatusReader");
        deviceContext.putMapping ("app.device.InterfaceValueProvider", "app.device.PriorityInterfaceProvider");
        deviceContext.putMapping ("app.device.AbstractFeatureNames", "app.device.LreFeatureNames");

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
            // applyTo.
            throw new NoClassDefFoundError (cnfe.getMessage ());
        }
    }

}
