/*
 * Keeps the application context for the cluster's HSRP tool; its static logger is shared by all
 * instances, and enableDebug and disableDebug swap it class-wide.
 */
package com.cisco.cpnm.legacy.routing.unicast;

import app.device.AppContext;
import app.device.Logger;

/**
 * The router redundancy (HSRP) tool of a cluster.
 */
public class RouterRedundancy
{
    private static Logger log = Logger.getLogger(2);

    private final AppContext context;

    public RouterRedundancy(AppContext context)
    {
        this.context = context;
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
