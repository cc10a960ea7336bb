package app.device;

/**
 * Blocking of unknown unicast and multicast traffic on the switch ports (Flooding Control). The
 * flags are "receive" flags: true where the port does not block that traffic.
 */
public interface agr
{
    String[] getSwitchPortNames();

    Boolean[] getUnicastBlocked();

    Boolean[] getMulticastBlocked();

    /** Sets or clears "switchport block unicast" on a port; the switch's answer, empty on success. */
    String unicastBlockCommand(String ifName, boolean set);

    String multicastBlockCommand(String ifName, boolean set);
}
