package app.device;

import java.util.List;

/** The interface records a port table reads; PortAccess is the device service behind it. */
public interface dph {
    public List getInterfaceStatuses();

    public List getLreCpeModels();
}
