/*
 * Adds nothing to FastEthernetPort; its constructor passes the device, slot and number straight
 * through.
 */
package app.device;

/**
 * A FastEthernet uplink port.
 */
public class UplinkEthernetPort extends FastEthernetPort {
    public UplinkEthernetPort(Device device, int slot, int number) {
        super(device, slot, number);
    }
}
