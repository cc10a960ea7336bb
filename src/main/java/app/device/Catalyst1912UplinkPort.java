package app.device;

/**
 * An uplink port of the 1912C.
 */
public class Catalyst1912UplinkPort extends UplinkPort {
    public Catalyst1912UplinkPort(Device device, int slot, int number) {
        super(device, slot, number);
    }
}
