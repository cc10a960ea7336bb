/*
 * Adds a voice VLAN menu entry and page mapping to a context, but only after passing two gates.
 * The context must be one of ten listed device types, and its reported software version must
 * contain one of seven listed version strings. The result tells the caller whether the context was
 * changed.
 */
package app.device;

import com.cisco.cpnm.legacy.c2950.device.C2950Feature;

public class FrontPanel2950Feature
    implements C2950Feature
{

    public FrontPanel2950Feature()
    {
    }

    public boolean isSupported()
    {
        return true;
    }

    public boolean applyTo(DeviceContext devicecontext)
    {
        boolean flag;
        // First gate: the context must be an instance of one of the ten listed types.
        if ((devicecontext instanceof DeviceModel06) || (devicecontext instanceof Catalyst2950St8Lre) || (devicecontext instanceof DeviceModel08) || (devicecontext instanceof DeviceModel09) || (devicecontext instanceof Catalyst2950C24) || (devicecontext instanceof DeviceModel11) || (devicecontext instanceof Catalyst2950SX24) || (devicecontext instanceof DeviceModel13) || (devicecontext instanceof DeviceModel14) || (devicecontext instanceof DeviceModel15))
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (flag)
        {
            // Second gate: the context is cast to Device, so each listed type must be a Device.
            // Versions match by substring, so a version text containing "12.1(13)EA1" anywhere
            // passes. A null version would throw NullPointerException.
            String s = ((Device)devicecontext).getVersion();
            if (s.indexOf("12.1(9)EA1") != -1 || s.indexOf("12.1(11)EA1") != -1 || s.indexOf("12.1(11)YJ") != -1 || s.indexOf("12.1(12c)EA1") != -1 || s.indexOf("12.1(13)EA1") != -1 || s.indexOf("12.1(14)EA1") != -1 || s.indexOf("12.1(19)EA1") != -1)
                flag = true;
            else
                flag = false;
        }
        if (flag)
        {
            try
            {
                // Here the mapping sits inside the try, after addItem. A HelpException from the
                // lookup therefore skips the mapping as well, yet the method still returns true.
                SortedItemCollection sorteditemcollection = (SortedItemCollection)devicecontext.lookupImplementation(sortedItemCollectionClass != null ? sortedItemCollectionClass : (sortedItemCollectionClass = classForName("app.device.dua")));
                sorteditemcollection.addItem("app.device.VoiceVlanSetting");
                devicecontext.putMapping("app.device.AbstractDialogPanel2", "app.device.VoiceVlanPage");
            }
            catch(HelpException helpexception)
            {
                helpexception.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError with the same message.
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
