package app.device;

import com.cisco.cpnm.legacy.c2820.device.C2820Feature;

public class C2820Support implements C2820Feature 
{
        /**
         * Registers "app.device.ahs" to "app.device.ahu" in the context, and always reports success.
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
