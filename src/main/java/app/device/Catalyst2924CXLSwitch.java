package app.device;

import java.awt.Image;

public final class Catalyst2924CXLSwitch extends FastPort
{
    public Catalyst2924CXLSwitch(AppContext ac)
    {
        super(ac);
    
        model = "WS-C2924C-XL";
        typeName = "Catalyst 2924C-XL";

        // Create the supervisor card
        Module panel = Module.create("Fixed", 0, this);

        // Ports are numbered starting from port 1.
        int length = 22;
        // Ports 1 to 22 are FastEthernetPorts with priority 2 at indices 0 to 21.
        for (int i = 0; i < length; i++)
        {
            panel.addPort(new FastEthernetPort(this, 0, i + 1));
            (panel.getPort(i)).setPriority(2);
        }
        // Add ports 23 and 24
        for (int i = 23; i < 25; i++)
        {
            // Ports 23 and 24 are FastEthernetInterfaces, and no priority is set for them.
            panel.addPort(new FastEthernetInterface(this, 0, i));
        }

        // Add the panel to the list of panels
        modules.add(0, panel);
    }

    /**
      * Return the renderer for the specified view. This implementation
      * creates and caches a Catalyst2924CXLPanel.
      * @param view The view for which a renderer is returned.
      * @return A renderer for the component.
      */
    public BaseComponent createRenderer(ChassisView view)
    {
        // Keeps one panel per view, so repeated calls return the same component.
        BaseComponent panel = (BaseComponent)viewCache.get(view);
        if (panel == null)
        {
            panel = new Catalyst2924CXLPanel(this, view);
            viewCache.put(view, panel);
        }
        return panel;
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
