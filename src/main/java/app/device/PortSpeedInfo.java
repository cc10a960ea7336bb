/*
 * Extends LedData with one speedCode byte that starts at 4.
 */
package app.device;

public class PortSpeedInfo extends LedData {
    public byte speedCode = 4;
}
