package com.cisco.cpnm.legacy.c3500.device;

import app.device.DeviceFeature;

/** 
 * Device features specific to the C3500.
 */
public interface C3500Feature extends DeviceFeature
{
}
