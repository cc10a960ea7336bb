package app.device;

/**
 * Another name of a device's item set (dua).
 */
public interface SortedItemCollection {
    void addItem(String className);
}
