package app.device;

/**
 * A device as an entry of a selection list or table; shown by its display name.
 */
public class DeviceEntry {

    public final Device device;
    public final Class deviceClass;

    public DeviceEntry(Device device) {
        this.device = device;
        this.deviceClass = device == null ? null : device.getClass();   // no device chosen yet
    }

    public String toString() {
        return device.getDisplayName();
    }
}
