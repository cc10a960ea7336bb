package app.device;

/**
 * The uplink port of the other uplink module kind.
 */
public class ModuleUplinkPortAlt extends UplinkPort {
    public ModuleUplinkPortAlt(Device device, int slot, int number) {
        super(device, slot, number);
    }
}
