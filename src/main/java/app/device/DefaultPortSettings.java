/*
 * Keeps PortTableModel's behavior unchanged and only passes the device to its constructor.
 */
package app.device;

class DefaultPortSettings extends PortTableModel {
public DefaultPortSettings(Device device) {
	super(device);
}
}
