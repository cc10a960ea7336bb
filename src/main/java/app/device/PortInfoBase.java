package app.device;

public abstract class PortInfoBase extends DeviceBase2 {

    /**
     * Subclasses supply the power used and the power remaining, as text.
     */
    public abstract String getNames();

    public abstract String getStates();

}
