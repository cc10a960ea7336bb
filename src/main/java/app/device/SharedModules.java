package app.device;

/**
 * Another name of a device's item set (dua).
 */
public interface SharedModules {
    void addItem(String className);
}
