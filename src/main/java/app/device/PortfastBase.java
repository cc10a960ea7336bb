package app.device;

public abstract class PortfastBase extends DeviceBase2 {
    /**
     * Returns the portfast status of each port. May return null on error.
     * @return an array of status items.
     */
    public abstract String[] getPortfastStates();
    
    /**
     * Implementations here return the device's first response line.
     */
    public abstract String applyPortfast(String interfaceName, String mode);
}
