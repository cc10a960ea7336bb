package app.device;

import com.cisco.cpnm.legacy.c2970.device.C2970Feature;

public class C2970Support implements C2970Feature 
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
