/*
 * Builds a feature tab with two menu items, a title and position 3, whose page class is found by
 * name once and cached in the static deviceClass for later panels.
 */
package app.device;

public class DevicePanel extends FeatureTab {
    static Class deviceClass;

    public DevicePanel() {
        MenuItem[] items = { new MenuItem("Device", "400"),
                new MenuItem("Host Name...", "200") };
        setItems(items);
        setTitle("Host Name");
        Class klass;
        if (deviceClass == null) {
            klass = loadClass("app.device.AbstractConfigPanel");
            deviceClass = klass;
        } else {
            klass = deviceClass;
        }
        setPageClass(klass);
        setPosition(3);
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so the constructor needs no
     * try block.
     */
    static Class loadClass(String className) {
        Class result = null;
        try {
            result = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return result;
    }
}
