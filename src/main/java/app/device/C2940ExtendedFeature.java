/*
 * Adds port-settings support to a device context. applyTo accepts only Catalyst2940Switch or
 * Catalyst2940 devices; for them it adds the PortSettingsTab name to the device's dua
 * implementation, then registers five name-to-implementation mappings. The dua Class is looked up
 * once and cached in a static field.
 */
package app.device;

import com.cisco.cpnm.legacy.c2940.device.C2940Feature;

import app.device.dua;

public class C2940ExtendedFeature implements C2940Feature {
		
  	public boolean isSupported() {
  		return true;
  	}
  	
	/**
	 * Stays null until the first applyTo on a matching device calls classForName.
	 */
	static Class sortedItemCollectionClass;
  	
  	public boolean applyTo(DeviceContext device) {
    		boolean result = device instanceof Catalyst2940Switch || device instanceof Catalyst2940;
   	    	if(result){
   	    		try
   	    		{
   	    		((dua)device.lookupImplementation(sortedItemCollectionClass != null ? sortedItemCollectionClass : (sortedItemCollectionClass = classForName("app.device.dua")))).addItem("app.device.PortSettingsTab");
   	    		}
   	    		catch(HelpException he)
   	    		{
   	    		// Only printed: the mappings below are still registered and result stays true.
   	    		he.printStackTrace();
   	    		}
   	    	// Each putMapping pairs the first name with the class name that should stand for it,
   	    	// e.g. PortAccess is served by CliPortAccess.
   	    	device.putMapping("app.device.avf", "app.device.PortWindow");
   	    	device.putMapping("app.device.PortAccess", "app.device.CliPortAccess");
   	    	device.putMapping("app.device.PowerDataSource", "app.device.FlowControlAccess");
   	    	device.putMapping("app.device.PortfastBase", "app.device.PortfastStatusReader");
   	    	device.putMapping("app.device.InterfaceValueProvider", "app.device.PriorityInterfaceProvider");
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
            // Converts the checked exception into an Error so callers declare nothing.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return class1;
    }
    
}
