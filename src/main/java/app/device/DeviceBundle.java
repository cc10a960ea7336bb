package app.device;

/**
 * Another name of a device's item set (dua).
 */
public interface DeviceBundle {
    void addItem(String className);
}
