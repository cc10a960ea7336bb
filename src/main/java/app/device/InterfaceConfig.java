package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * The interfaces of a device, physical and virtual (VLAN), each an ItemInfo whose firstPart is the
 * interface name; the config service that reads it sets the selected flags.
 */
public class InterfaceConfig
{
    private static Logger log = Logger.getLogger(2);

    private final List interfaces = new ArrayList();
    private final List virtualInterfaces = new ArrayList();

    public List getInterfaces()
    {
        return interfaces;
    }

    public List getVirtualInterfaces()
    {
        return virtualInterfaces;
    }

    /** Turns debug output on. */
    public void reinitLogger()
    {
        log = Logger.getDebugLogger();
    }

    public void disableDebug()
    {
        log = Logger.getLogger(2);
    }
}
