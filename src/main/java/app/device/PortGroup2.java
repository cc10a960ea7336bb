package app.device;

/**
 * A port group of a device (for example the fixed ports).
 */
public class PortGroup2 extends Module {
    public PortGroup2(String name, int slot, Device device) {
        super(name, slot, device);
    }

    public static PortGroup2 create(String name, int slot, Device device) {
        return new PortGroup2(name, slot, device);
    }
}
