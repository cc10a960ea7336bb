/*
 * Maps a port name to a text answer, for DeviceAware implementers.
 */
package app.device;

public interface PortStatusLookup extends DeviceAware {
    String lookup(String portName);
}
