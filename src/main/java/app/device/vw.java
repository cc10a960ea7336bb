package app.device;

/** The portfast states a port table reads; PortfastBase is the device service behind it. */
public interface vw {
    public String[] getPortfastStates();
}
