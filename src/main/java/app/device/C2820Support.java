package app.device;

import com.cisco.cpnm.legacy.c2820.device.C2820Feature;

public class C2820Support implements C2820Feature 
{
        /**
         * Registers "x.ahs" to "x.ahu" in the context, and always reports success.
         */
        public boolean configure(DeviceContext dc) 
        {
                dc.putMapping("x.ahs", "x.ahu");
                return true;
        }
        
        public boolean supportsDiscovery() 
        {
                return false;
        }
}
