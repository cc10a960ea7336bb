package app.device;

import java.util.Set;

public class WirelessMenuModel extends SwitchMenu {
    public WirelessMenuModel(Device device) {
        super(device);
        this.addClassName("x.dsv");
    }

    public Set getItems() {
        Set set = super.getItems();
        String version = ((dua)this).cluster.getSoftwareVersion();
        // Only versions containing WC change. x.dup and LreRateSelectionMenuItem are added unless
        // WC(1), WC2, WC3 or WC4 also appears, as with WC5.
        int index = version.indexOf("WC");
        if (index == -1) {
            return set;
        }
        if (version.indexOf("WC(1)") == -1 && version.indexOf("WC2") == -1 && version.indexOf("WC3") == -1 && version.indexOf("WC4") == -1) {
            set.add("x.dup");
            set.add("app.device.LreRateSelectionMenuItem");
        }
        return set;
    }
}
