package app.device;

/**
 * The access list services of a switch, added with its ACL menu items (as AclSupport), and the
 * source of the hardware masks its lists take up (Resource Monitor), as QosSupport gives the 3750.
 */
public class AclFeature extends AclSupport {
    public AclFeature() {
        register("app.device.MaskProvider", "app.device.CrMaskSource");
    }
}
