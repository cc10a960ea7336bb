package com.cisco.cpnm.legacy.c2970.device;

import app.device.DeviceFeature;

/** 
 * Device features specific to the C2970.
 */
public interface C2970Feature extends DeviceFeature
{
}
