package com.cisco.cpnm.legacy.c3550.device;

import app.device.DeviceFeature;

/** 
 * Device features specific to the C3550.
 */
public interface C3550Feature extends DeviceFeature
{
}
