package app.device;

import java.awt.Image;

public final class Catalyst2924XLSwitch extends FastPort
{

    public Catalyst2924XLSwitch(AppContext ac)
    {
        super(ac);

        model = "WS-C2924-XL";
        typeName = "Catalyst 2924-XL";

        Module panel = Module.create("Fixed", 0, this);


        // Ports are numbered starting from port 1.
        int length = 24;
        // Ports 1 to 24 sit at indices 0 to 23 with priority 2. getPort(i) finds the new port only
        // because the panel starts empty.
        for (int i = 0; i < length; i++)
        {
            panel.addPort(new FastEthernetPort(this, 0, i + 1));
            (panel.getPort(i)).setPriority(2);
        }
        // Add the panel to the list of panels
        modules.add(0, panel);
    }

    /**
      * Return the renderer for the specified view. This implementation
      * creates and caches a Catalyst2924XLPanel.
      * @param view The view for which a renderer is returned.
      * @return A renderer for the component.
      */
    public BaseComponent createRenderer(ChassisView view)
    {
        // Keeps one panel per view, so repeated calls return the same component.
        BaseComponent panel = (BaseComponent)viewCache.get(view);
        if (panel == null)
        {
            panel = new Catalyst2924XLPanel(this, view);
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
