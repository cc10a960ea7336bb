package app.device;

/**
 * A 10 Mb/s access port.
 */
public class AccessPort extends LegacyEthernetPort {
    public AccessPort(Device device, int slot, int number) {
        super(device, slot, number);
    }
}
