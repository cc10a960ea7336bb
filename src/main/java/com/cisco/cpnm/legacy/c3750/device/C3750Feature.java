package com.cisco.cpnm.legacy.c3750.device;

import app.device.DeviceFeature;

/** 
 * Device features specific to the C3750.
 */
public interface C3750Feature extends DeviceFeature
{
}
