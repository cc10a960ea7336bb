package app.device;

/**
 * This provides a base implementation for common DeviceAware components, 
 * holding the associated device.
 */
public abstract class DeviceAwareComponent extends BaseComponent implements DeviceAware {

    /**
     * Stays null until setDevice runs. DeviceContext sets it whenever it creates or reuses the
     * component.
     */
    private DeviceContext device;

    public DeviceAwareComponent() {
        super();
    }

    public DeviceContext getDevice() {
        return device;
    }

    public void setDevice(DeviceContext device) {
        this.device = device;
    }

}
