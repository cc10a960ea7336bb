/*
 * Feature hook for the listed 2950-family device classes. It maps app.device.ve to
 * PortSecurityPage and adds app.device.vc to the sorted item collection looked up for
 * app.device.dua. It returns whether it applied; any other device is left unchanged and gets
 * false.
 */
package app.device;

import com.cisco.cpnm.legacy.c2950.device.C2950Feature;

public class Feature2950Handler implements C2950Feature
{
    public boolean isSupported()
    {
        return true;
    }

    public boolean applyTo(DeviceContext device)
    {
        boolean applies = false;
        if (
            (device instanceof DeviceModel06) ||
            (device instanceof Catalyst2950St8Lre) ||
            (device instanceof DeviceModel08) ||
            (device instanceof DeviceModel09) ||
            (device instanceof Catalyst2950C24) ||
            (device instanceof DeviceModel11) ||
            (device instanceof Catalyst2950SX24) ||
            (device instanceof DeviceModel13) ||
            (device instanceof DeviceModel14) ||
            (device instanceof DeviceModel15)
            )
        {
            applies = true;
            // The mapping is put before the collection lookup, so it stays in place even if that
            // lookup throws HelpException.
            device.putMapping("app.device.ve", "app.device.PortSecurityPage");
        }

        if (applies)
        {
            try
            {
                // The looked-up class is cached in classRef after the first load.
                SortedItemCollection items = (SortedItemCollection)device.lookupImplementation(classRef == null ? (classRef = loadClass("app.device.dua")) : classRef);
                items.addItem("app.device.vc");
            }
            catch (HelpException e)
            {
                // The HelpException is only printed, and the method still returns true.
                e.printStackTrace();
            }
        }

        return applies;
    }

    // Class members
    static Class classRef;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
