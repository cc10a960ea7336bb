package app.device;

import com.cisco.cpnm.legacy.c2940.device.C2940Feature;

import app.device.dua;

public class C2940ExtendedFeature implements C2940Feature {
		
  	public boolean isSupported() {
  		return true;
  	}
  	
	static Class sortedItemCollectionClass;
  	
  	public boolean configure(DeviceContext device) {
    		// Applies only to the two switch classes tested here. Other devices get false with no
    		// changes.
    		boolean result = device instanceof Catalyst2940Switch || device instanceof Catalyst2940;
   	    	// A HelpException while registering the item is printed, and the five mappings are
   	    	// still added.
   	    	if(result){
   	    		try
   	    		{
   	    		((dua)device.lookupImplementation(sortedItemCollectionClass != null ? sortedItemCollectionClass : (sortedItemCollectionClass = classForName("x.dua")))).addItem("x.alr");
   	    		}
   	    		catch(HelpException he)
   	    		{
   	    		he.printStackTrace();
   	    		}
   	    	device.putMapping("x.avf", "x.xq");
   	    	device.putMapping("x.dph", "x.dpi");
   	    	device.putMapping("x.dpb", "x.dpf");
   	    	device.putMapping("x.vw", "x.vx");
   	    	device.putMapping("x.dww", "x.dwx");
   	    	}
  		return result;
  	}

    /**
     * A missing class surfaces as NoClassDefFoundError.
     */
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
