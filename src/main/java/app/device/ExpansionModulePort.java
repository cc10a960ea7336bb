package app.device;

/**
 * The port of an expansion module.
 */
public class ExpansionModulePort extends UplinkPort {
    public ExpansionModulePort(Device device, int slot, int number) {
        super(device, slot, number);
    }
}
