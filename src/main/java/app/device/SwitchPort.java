package app.device;

/**
 * A 10/100 switch port of a fixed port group.
 */
public class SwitchPort extends FastEthernetPort {
    public SwitchPort(Device device, int slot, int number) {
        super(device, slot, number);
    }
}
