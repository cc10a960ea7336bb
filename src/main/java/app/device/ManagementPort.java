package app.device;

/**
 * The 10 Mb/s port kept for management traffic.
 */
public class ManagementPort extends LegacyEthernetPort {
    public ManagementPort(Device device, int slot, int number) {
        super(device, slot, number);
    }
}
