package com.cisco.cpnm.legacy.c2955.device;

import app.device.DeviceFeature;

/** 
 * Device features specific to the C2955.
 */
public interface C2955Feature extends DeviceFeature
{
}
