package app.device;

import java.util.List;

/** Finds the device an application context works on: the cluster's commander (its first device). */
class ContextLocator
{
    private final AppContext context;

    private ContextLocator(AppContext context)
    {
        this.context = context;
    }

    static ContextLocator forContext(AppContext context)
    {
        return new ContextLocator(context);
    }

    /** The commander's device context, or null while the cluster data can't be read. */
    DeviceContext getDeviceContext()
    {
        try {
            ClusterData data = (ClusterData)context.getClusterService().getAdapter("clusterdata");
            List devices = data == null ? null : data.getDevices();
            return devices == null || devices.isEmpty() ? null : (DeviceContext)devices.get(0);
        } catch (ClusterException e) {
            return null;
        }
    }
}
