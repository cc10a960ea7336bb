package app.device;

import java.awt.Image;

public final class Catalyst1912CSwitch extends AbstractSwitchPanel
{
    /**
     * Each instance keeps its own CLI, created the first time it is asked for once an address
     * is set, and reused afterwards.
     */
    private Catalyst1912CCli cliProvider = null;

    public Catalyst1912CSwitch(AppContext ac)
    {
        super(ac);

        model = "WS-C1912C";
        typeName = "Catalyst WS-C1912C";

        // Create the supervisor card
        Module panel = Module.create("Fixed", 0, this);

        // Ports are numbered starting from port 1.
        int length = 12;
        for (int i = 0; i < length; i++)
        {
            // Builds ports 1 through 12. The next ports are 26 and 27, so 13 to 25 do not exist.
            panel.addPort(new LegacyEthernetPort(this, 0, i + 1));
        }

        panel.addPort(new FastEthernetInterface(this, 0, 26));

        panel.addPort(new Catalyst1912UplinkPort(this, 0, 27));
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
            cliProvider = new Catalyst1912CCli(address, port, file, this);
        }
        return cliProvider;
    }

  /**
    * Return the renderer for the specified view. This implementation
    * creates and caches a TopPortPanel.
    * @param view The view for which a renderer is returned.
    * @return A renderer for the component.
    */
    public BaseComponent createRenderer(ChassisView view)
    {
        // Keeps one renderer per view, so repeated calls return the same component.
        BaseComponent obj = (BaseComponent)viewCache.get(view);
        if (obj == null)
        {
          // Create a viewer for this.
          obj = new TopPortPanel(this, view);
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
