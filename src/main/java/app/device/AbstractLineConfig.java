package app.device;

/** A device service whose device is a Device. */
public abstract class AbstractLineConfig extends DeviceBase2 {
    public Device getDevice() {
        return (Device) super.getDevice();
    }
}
