package app.device;

import com.cisco.cpnm.legacy.c2970.device.C2970Feature;

public class C2970Support implements C2970Feature 
{

   /**
    * Registers "app.device.ahs" to "app.device.ahu" and always returns true.
    */
   public boolean applyTo(DeviceContext context)
   {
           context.putMapping("app.device.ahs", "app.device.ahu");
           return true;
   }

   public boolean isSupported()
   {
          return true;
   }

}
