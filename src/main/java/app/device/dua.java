package app.device;

import java.util.Set;
import java.util.TreeSet;

/**
 * The item set of a device: the class names of the menu items its features add. Looked up on the
 * device under this class and its other names (SortedItemCollection, DeviceBundle, SharedModules).
 */
public class dua implements DeviceAware, MenuItemSet, SortedItemCollection, DeviceBundle, SharedModules {

    protected Device cluster;
    private Set items = new TreeSet();

    public dua() {
    }

    public dua(Device device) {
        cluster = device;
    }

    public void setDevice(DeviceContext context) {
        cluster = (Device) context;
    }

    public DeviceContext getDevice() {
        return cluster;
    }

    public synchronized void addItem(String className) {
        items.add(className);
    }

    public void add(String className) {
        addItem(className);
    }

    public void register(String className) {
        addItem(className);
    }

    public void addClassName(String className) {
        addItem(className);
    }

    /** A copy of the item names, sorted; callers may change it. */
    public synchronized Set getItems() {
        return new TreeSet(items);
    }

    public Set getItemNames() {
        return getItems();
    }
}
