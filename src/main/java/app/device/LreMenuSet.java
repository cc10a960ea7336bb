package app.device;

/**
 * LRE menu items of a switch (as SecondaryMenuSet), added to its item set.
 */
public class LreMenuSet extends dua {
    public LreMenuSet() {
        addItem("x.dsv");
        addItem("app.device.LreRateSelectionMenuItem");
        addItem("x.dup");
    }
}
