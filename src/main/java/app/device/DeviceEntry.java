package app.device;

/**
 * A device as an entry of a selection list or table; shown by its name, under which the cluster
 * data finds it again (ClusterData.getDevice). Two entries of one device are equal.
 */
public class DeviceEntry {

    public final Device device;
    public final Class deviceClass;

    public DeviceEntry(Device device) {
        this.device = device;
        this.deviceClass = device == null ? null : device.getClass();   // no device chosen yet
    }

    public boolean equals(Object o) {
        return o instanceof DeviceEntry && ((DeviceEntry) o).device == device;
    }

    public int hashCode() {
        return System.identityHashCode(device);
    }

    public String toString() {
        return device == null ? "" : device.getName();
    }
}
