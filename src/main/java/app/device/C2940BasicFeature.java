/*
 * Adds protected-port support to a device context. applyTo accepts only Catalyst2940Switch or
 * Catalyst2940 devices; for them it adds the ProtectedPortTab name to the device's dua
 * implementation and maps one name to ProtectedPortPanel.
 */
package app.device;

import com.cisco.cpnm.legacy.c2940.device.C2940Feature;

import app.device.dua;

public class C2940BasicFeature implements C2940Feature {
	
	public boolean isSupported() {
		return true;
	}
	
	/**
	 * Holds the dua Class once classForName has loaded it, so later applyTo calls skip the lookup.
	 */
	static Class sortedItemCollectionClass;
	
		public boolean applyTo(DeviceContext device) {
				boolean result = device instanceof Catalyst2940Switch || device instanceof Catalyst2940;
				if(result) {
			try
			{
			((dua)device.lookupImplementation(sortedItemCollectionClass != null ? sortedItemCollectionClass : (sortedItemCollectionClass = classForName("app.device.dua")))).addItem("app.device.ProtectedPortTab");			
			}
			catch(HelpException he)
			{
			// A failed lookup is only printed; the mapping below is still added and true is
			// returned.
			he.printStackTrace();
			}
			device.putMapping("app.device.wo", "app.device.ProtectedPortPanel");
				}
			return result;
			}
	    
	    static Class classForName(String s)
	    {
	        Class class1 = null;
	        try
	        {
	            class1 = Class.forName(s);
	        } catch(ClassNotFoundException classnotfoundexception)
	        {
	            // Rethrown as an Error so callers need not declare the checked exception.
	            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	        }
	        return class1;
	    } 
}
