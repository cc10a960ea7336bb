package com.cisco.cpnm.legacy.CIESM.device;

import app.device.DeviceFeature;

/** 
 * Device features specific to the CIESM.
 */
public interface CIESMFeature extends DeviceFeature
{
    // No features yet.
}
