/*
 * DeviceAware type with one callback, onDiscovery, taking a ClusterData.
 */
package app.device;

public interface ahs extends DeviceAware 
{
    public abstract void onDiscovery(ClusterData cluster);
}
