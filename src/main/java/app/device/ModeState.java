package app.device;

/**
 * LED data with a mode LED per port; the switch sizes modes to its port count.
 */
public class ModeState extends LedData {
    public byte[] modes;
}
