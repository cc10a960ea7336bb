package app.device;

/** Base of the device services: holds the device the service works for. */
public abstract class DeviceBase2 implements DeviceAware {
    private DeviceContext device;

    public void setDevice(DeviceContext context) {
        this.device = context;
    }

    public DeviceContext getDevice() {
        return device;
    }

    /** The device the service works for, as its callers cast it. */
    public Object getSource() {
        return device;
    }
}
