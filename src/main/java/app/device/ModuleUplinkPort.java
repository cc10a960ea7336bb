package app.device;

/**
 * The uplink port of an uplink module.
 */
public class ModuleUplinkPort extends UplinkPort {
    public ModuleUplinkPort(Device device, int slot, int number) {
        super(device, slot, number);
    }
}
