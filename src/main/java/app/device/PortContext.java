package app.device;

import java.util.List;

/** What a PortChannelRow asks of the EtherChannel page that holds it. */
interface PortContext
{
    /** Whether the device can bundle ports into an EtherChannel. */
    boolean isEtherChannelCapable(Device device);

    /** Whether a channel port may move from one channel mode to the other. */
    boolean isProtocolCompatible(String fromMode, String toMode);

    /** The channel modes the device offers. */
    List getSupportedModes(Device device);
}
