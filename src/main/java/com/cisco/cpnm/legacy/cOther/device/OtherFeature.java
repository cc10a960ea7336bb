package com.cisco.cpnm.legacy.cOther.device;

import app.device.DeviceFeature;

/** 
 * Default features for other devices.
 */
public interface OtherFeature extends DeviceFeature
{
    // No features yet.
}
