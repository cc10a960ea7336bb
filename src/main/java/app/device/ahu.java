/*
 * Runs hierarchy discovery for its device. It asks the context for the ahx member view, then
 * registers one HierarchyTask per member name with the registry of the shared ahm. Each task gets
 * the given cluster data and this context.
 */
package app.device;

public class ahu implements ahs
{
    private DeviceContext context;

    public ahu()
    {
    }

    public void setDevice(DeviceContext context)
    {
        this.context = context;
    }

    public DeviceContext getDevice()
    {
        return context;
    }

    public void onDiscovery(ClusterData parent)
    {
        System.out.println("In cluster Hierarchy discovery");
        try
        {
            // setDevice must have been called first. A HelpException anywhere in this block is
            // taken to mean the device is a member, so discovery ends with no tasks added.
            ahx view = (ahx)context.lookupImplementation(clusterClass == null ? clusterClass = loadClass("app.device.ahx") : clusterClass);
            String names[] = view.getMemberNames();
            DeviceDiscoveryManager registry = ((ahm)ObjectRegistry.lookup(managerClass == null ? managerClass = loadClass("app.device.ahm") : managerClass)).getRegistry();
            for(int i = 0; i < names.length; i++)
                registry.addListener(new HierarchyTask(names[i], parent, context));

        }
        catch(HelpException e)
        {
            System.out.println("This is a Member. No Hierarchy Discovery Needed.");
            return;
        }
    }

    static Class loadClass(String input)
    {
        try
        {
            return Class.forName(input);
        }
        catch(ClassNotFoundException x)
        {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    static Class clusterClass;
    static Class managerClass;
}
