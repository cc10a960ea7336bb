package app.device;

/**
 * The owner of the statistics pages of one interface of a device. Its context gives each page its
 * statistics source (the device's implementation of the page's statistics type) and the text
 * describing the interface.
 */
public class StatsOwner
{
    final Context context;

    public StatsOwner(Device device, String interfaceName)
    {
        context = new Context(device, interfaceName);
    }

    /** The device and interface the statistics are read for. */
    static class Context
    {
        private final Device device;
        private final String interfaceName;

        Context(Device device, String interfaceName)
        {
            this.device = device;
            this.interfaceName = interfaceName;
        }

        /** The registry of the statistics sources: the context itself. */
        Context getRegistry()
        {
            return this;
        }

        /** The device's implementation of a statistics type, kept for the page that asks. */
        Object register(Class type, Object page) throws HelpException
        {
            return device.lookupImplementation(type, page);
        }

        String describe()
        {
            return device.getName() + " " + interfaceName;
        }
    }
}
