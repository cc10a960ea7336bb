package app.device;

/** A device service whose device is a Device. */
public abstract class AbstractLineConfig extends DeviceBase2 {
    public Device getDevice() {
        return (Device) super.getDevice();
    }

    /** Sets the device; subclasses read what they need of it after this super call. */
    public void visit(Device device) {
        super.setDevice(device);
    }

    public void setDevice(DeviceContext device) {
        visit((Device) device);
    }
}
