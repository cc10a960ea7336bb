package app.device;

import com.cisco.cpnm.legacy.c2900.device.C2900Feature;

public class C2900Support implements C2900Feature
{
   /**
    * Registers "x.ahs" to "x.ahu" and always returns true.
    */
   public boolean configure(DeviceContext context)
   {
      context.putMapping("x.ahs", "x.ahu");
          return true;
   }

    public boolean supportsDiscovery()
       {
          return false;
       }
	    
}
