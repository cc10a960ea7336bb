package app.device;

/**
 * LED data with a link state and a colour state per port.
 */
public class PortState extends LedData {
    public byte[] states;
    public byte[] colorStates;
}
