package app.device;

/**
 * A FastEthernet port of a port module or of a fixed 100 Mb/s group.
 */
public class FastEthernetInterface extends FastEthernetPort {
    public FastEthernetInterface(Device device, int slot, int number) {
        super(device, slot, number);
    }
}
