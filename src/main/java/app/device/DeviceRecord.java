/*
 * Declares a PortState subclass that adds no members of its own.
 */
package app.device;

public class DeviceRecord extends PortState {
}
