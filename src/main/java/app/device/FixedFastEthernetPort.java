package app.device;

/**
 * A FastEthernet port fixed at 100 Mb/s.
 */
public class FixedFastEthernetPort extends FastEthernetPort {
    public FixedFastEthernetPort(Device device, int slot, int number) {
        super(device, slot, number);
    }
}
