package app.device;

/** The 802.1p priority values a port table reads; InterfaceValueProvider is the device service behind it. */
public interface dww {
    public String[] getShowCommands();
}
