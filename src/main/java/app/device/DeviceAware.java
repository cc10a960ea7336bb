package app.device;

/**
 * Associates an object with the device context for which it is intended.
 */
public interface DeviceAware {

    /**
     * Register this device as the one for which this object operates.
     * @param context the device with which this object works
     */
    public void setDevice(DeviceContext context);
    
    /**
     * Get the device associated previously using setDevice.
     * @return the Device associated by the call to setDevice
     */
    public DeviceContext getDevice();
}
