/*
 * Feature for C3750 devices whose applyTo only registers the ahs-to-ahu mapping in the context and
 * whose isSupported always returns true.
 */
package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;

public class C3750Support implements C3750Feature 
{
        /**
         * Registers "app.device.ahs" to "app.device.ahu" and always returns true.
         */
        public boolean applyTo(DeviceContext dc) 
        {
                dc.putMapping("app.device.ahs", "app.device.ahu");
                return true;
        }
        
        public boolean isSupported() 
        {
                return true;
        }
}
