/*
 * Adds MAC address support to CiescmSwitch devices: it maps AbstractDeviceDialog to
 * MacAddressPanel and adds the MacAddressMenu name to the device's dua implementation.
 */
package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;

import app.device.dua;

public class ServiceFeature implements CIESMFeature {

	/**
	 * Caches the dua Class after the first classForName call.
	 */
	static Class sortedItemCollectionClass;
	
	public boolean isSupported() {
		return true;
	}

	public boolean applyTo(DeviceContext device) {
		boolean result = false;
        // Only a CiescmSwitch sets result; any other device gets no mapping and false.
        if(device instanceof CiescmSwitch)
        {
            result = true;
            device.putMapping("app.device.AbstractDeviceDialog", "app.device.MacAddressPanel");
        }
        // The if covers only the try statement; return result runs in both cases.
        if(result)
            try
            {
                ((dua)device.lookupImplementation(sortedItemCollectionClass != null ? sortedItemCollectionClass : (sortedItemCollectionClass = classForName("app.device.dua")))).addItem("app.device.MacAddressMenu");
            }
            catch(HelpException he)
            {
                // Only printed; the mapping is already in place and true is still returned.
                he.printStackTrace();
            }
            return result;
	}
	
    static Class classForName(String s)
    {
        Class class1 = null;
        try
        {
            class1 = Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return class1;
    }


}
