/*
 * Keeps the context, device, HSRP entry and create flag for editing one group; all four are fixed
 * at construction.
 */
package com.cisco.cpnm.legacy.routing.unicast;

import app.device.AppContext;
import app.device.Device;
import app.device.HsrpEntry;
import app.device.Logger;

/**
 * Edits one HSRP group of a device; create is true for a new group.
 */
public class RouterRedundancyEdit
{
    private static Logger log = Logger.getLogger(2);

    private final AppContext context;
    private final Device device;
    private final HsrpEntry entry;
    private final boolean create;

    public RouterRedundancyEdit(AppContext context, Device device, HsrpEntry entry, boolean create)
    {
        this.context = context;
        this.device = device;
        this.entry = entry;
        this.create = create;
    }

    /**
     * Assigns the static field, so debug logging turns on for every instance, not only this edit,
     * until some instance calls disableDebug.
     */
    public void enableDebug()
    {
        log = Logger.getDebugLogger();
    }

    public void disableDebug()
    {
        log = Logger.getLogger(2);
    }
}
