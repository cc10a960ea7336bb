package app.device;

/**
 * LED data of a switch with two system LED pairs: the mode LEDs and the status colours.
 */
public class LedState extends LedData {
    public byte[] modes;
    public byte[] colors;
}
