/*
 * Feature for C2900 devices that always reports itself supported and, when applied, registers the
 * ahs-to-ahu mapping in the context.
 */
package app.device;

import com.cisco.cpnm.legacy.c2900.device.C2900Feature;

public class C2900Support implements C2900Feature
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
