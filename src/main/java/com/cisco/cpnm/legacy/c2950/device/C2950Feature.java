package com.cisco.cpnm.legacy.c2950.device;

import app.device.DeviceFeature;

/** 
 * Device features specific to the C2950.
 */
public interface C2950Feature extends DeviceFeature
{
}
