package app.device;

import java.awt.Image;

public final class Catalyst1924FSwitch extends AbstractSwitchPanel
{
    /**
     * Each instance keeps its own CLI. It is created the first time an address is
     * available.
     */
    private Catalyst1924FCli cliProvider = null;

    public Catalyst1924FSwitch(AppContext ac)
    {
        super(ac);

        model = "WS-C1924F";
        typeName = "Catalyst WS-C1924F";

        // Create the supervisor card
        Module panel = Module.create("Fixed", 0, this);

        // Ports are numbered starting from port 1.
        int length = 24;
        // Builds ports 1 through 24, then uplinks 26 and 27. There is no port 25.
        for (int i = 0; i < length; i++)
        {
            panel.addPort(new LegacyEthernetPort(this, 0, i + 1));
        }
        AbstractPort p26 = new UplinkPort(this, 0, 26);
        panel.addPort(p26);
        AbstractPort p27 = new UplinkPort(this, 0, 27);
        panel.addPort(p27);
        // Add the panel to the list of panels
        modules.add(0, panel);
    }

  /**
    * Return an instance of a CLI which can be used to talk to this device.
    * @return CLI interface for this device or null if we can't create it.
    */
    public DeviceBase getCli()
    {
        // Returns null, and creates nothing, until an address is set.
        if (cliProvider == null)
        {
            if (address == null) return null;
            if (address.equals("")) return null;
            cliProvider = new Catalyst1924FCli(address, port, file, this);
        }
        return cliProvider;
    }

  /**
    * Return the renderer for the specified view. This implementation
    * creates and caches a PortRowSpaced.
    * @param view The view for which a renderer is returned.
    * @return A renderer for the component.
    */
    public BaseComponent createRenderer(ChassisView view)
    {
        // Keeps one panel per view, so repeated calls return the same component.
        BaseComponent obj = (BaseComponent)viewCache.get(view);
        if (obj == null)
        {
          // Create a viewer for this.
          obj = new PortRowSpaced(this, view);
          viewCache.put(view, obj);
        }
        return obj;
    }

    /**
      * Returns an Image that represents the switch.
      * @return The default Image for this switch.
      */
    public Image getImage()
    {
        return this.imageLoader.getResources().loadImage("c2900.gif");
    }

}
