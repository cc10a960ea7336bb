package com.cisco.cpnm.legacy.c2900.device;

import app.device.DeviceFeature;

/** 
 * Device features specific to the C2900.
 */
public interface C2900Feature extends DeviceFeature
{
}
