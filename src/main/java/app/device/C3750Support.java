package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;

public class C3750Support implements C3750Feature 
{
        /**
         * Registers "x.ahs" to "x.ahu" and always returns true. Discovery is not supported.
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
