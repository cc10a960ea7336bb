/*
 * Keeps the application context and one device for a multicast routing edit; enableDebug and
 * disableDebug replace the logger, which is static, so the change holds for every instance.
 */
package com.cisco.cpnm.legacy.routing.multicast;

import app.device.AppContext;
import app.device.Device;
import app.device.Logger;

/**
 * Edits the multicast routing settings of one device.
 */
public class MulticastConfigEditTask
{
    private static Logger log = Logger.getLogger(2);

    private final AppContext context;
    private final Device device;

    public MulticastConfigEditTask(AppContext context, Device device)
    {
        this.context = context;
        this.device = device;
    }

    public void enableDebug()
    {
        log = Logger.getDebugLogger();
    }

    public void disableDebug()
    {
        log = Logger.getLogger(2);
    }
}
