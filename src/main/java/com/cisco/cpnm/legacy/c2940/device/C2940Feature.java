package com.cisco.cpnm.legacy.c2940.device;

import app.device.DeviceFeature;

/** 
 * Device features specific to the C2940.
 */
public interface C2940Feature extends DeviceFeature
{
}
