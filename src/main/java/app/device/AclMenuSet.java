package app.device;

/**
 * ACL menu items of a switch, added to its item set.
 */
public class AclMenuSet extends dua {
    public AclMenuSet() {
        addItem("app.device.dor");
    }
}
