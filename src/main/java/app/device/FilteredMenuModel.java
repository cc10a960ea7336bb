/*
 * Narrows the inherited set of menu class names by the cluster's software version. A version
 * without the checked substring leaves the set as returned by the superclass.
 */
package app.device;

import java.util.Set;

public class FilteredMenuModel extends MenuBarBuilder2 {
    public FilteredMenuModel(Device device) {
        super(device);
    }

    public Set getItems() {
        Set set = super.getItems();
        String version = ((dua)this).cluster.getSoftwareVersion();
        // Any version string containing 12.1(4)EA1 loses the HttpPortMenuItem entry.
        int index = version.indexOf("12.1(4)EA1");
        if (index != -1) {
            set.remove("app.device.HttpPortMenuItem");
        }
        return set;
    }
}
