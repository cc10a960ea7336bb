package com.cisco.cpnm.legacy.c2820.device;

import app.device.DeviceFeature;

/** 
 * Device features specific to the C2820.
 */
public interface C2820Feature extends DeviceFeature
{
}
