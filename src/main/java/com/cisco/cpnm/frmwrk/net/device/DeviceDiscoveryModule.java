package com.cisco.cpnm.frmwrk.net.device;

import app.device.DeviceContext;
import app.device.HierarchyTask;
import app.device.AppContext;

/** 
 * Interface to allow device discovery.
 */
public interface DeviceDiscoveryModule {
    /**
     * Discovers a device in the context of an application from its
     * address.
     */ 
    DeviceContext discoverDevice(AppContext appContext, String nmsDeviceAddress);

    /**
     * Discovers the device from a hierarchy task.
     */
    DeviceContext discoverDeviceFromInfo(HierarchyTask hierarchyTask);
}
