package app.device;

/**
 * AVVID wizard menu items of a switch, added to its item set.
 */
public class AvvidMenuSet extends dua {
    public AvvidMenuSet() {
        addItem("app.device.dmu");
    }
}
