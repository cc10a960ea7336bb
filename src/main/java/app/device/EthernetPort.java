package app.device;

/**
 * A 10/100 port of a fixed port group.
 */
public class EthernetPort extends FastEthernetPort {
    public EthernetPort(Device device, int slot, int number) {
        super(device, slot, number);
    }
}
