package app.device;

public abstract class PortInfoBase extends DeviceBase2 {

    /**
     * Subclasses supply port names and their states as string arrays.
     */
    public abstract String[] getNames();

    public abstract String[] getStates();

}
