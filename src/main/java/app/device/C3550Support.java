/*
 * Feature for C3550 devices that casts the context to Device, prints its host name and IOS
 * version, then registers the ahs-to-ahu mapping and reports success.
 */
package app.device;

import com.cisco.cpnm.legacy.c3550.device.C3550Feature;

public class C3550Support implements C3550Feature {

	   public boolean applyTo(DeviceContext context)
	    {
	       Device device = (Device) context;

		   System.out.println("CH: The HostName is: "+device.hostName);
		   System.out.println("CH: The IOSVersion is: "+device.ioVersion);

	        context.putMapping("app.device.ahs", "app.device.ahu");
	        return true;
	    }

	    public boolean isSupported()
	    {
	    	return true;
	    }

}
