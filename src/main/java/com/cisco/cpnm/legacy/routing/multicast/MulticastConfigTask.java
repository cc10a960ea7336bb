/*
 * Keeps the application context for the cluster's multicast tool; enableDebug and disableDebug
 * replace the static logger, which all instances of the class share.
 */
package com.cisco.cpnm.legacy.routing.multicast;

import app.device.AppContext;
import app.device.Logger;

/**
 * The multicast routing configuration tool of a cluster.
 */
public class MulticastConfigTask
{
    private static Logger log = Logger.getLogger(2);

    private final AppContext context;

    public MulticastConfigTask(AppContext context)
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
