/*
 * Describes a fixed switch with one module of eight FastEthernet ports, each given priority 2 so
 * FastEthernetPort draws it as a PortStatusLamp. It renders through a SlotListPanel cached per
 * view.
 */
package app.device;

import java.awt.Image;

public final class Catalyst2908XLSwitch
    extends FastPort
{
    public Catalyst2908XLSwitch(AppContext ctxt)
    {
        super(ctxt);
        model = "WS-C2908-XL";
        typeName = "Catalyst 2908-XL";
        unitCount = 4;

        Module fixed = Module.create("Fixed", 0, this);
        // Ports are numbered 1 to 8, but getPort takes the zero-based index i of the port just
        // added.
        for (int i = 0; i < 8; i++)
        {
            fixed.addPort(new FastEthernetPort(this, 0, i + 1));
            fixed.getPort(i).setPriority(2);
        }

        modules.add(0, fixed);
    }

    public BaseComponent createRenderer(ChassisView view)
    {
        // The first call for a view builds and stores the panel, and later calls with that view
        // return the same component.
        BaseComponent jc = (BaseComponent) viewCache.get(view);
        if (jc == null)
        {
            jc = new SlotListPanel(this, view);
            viewCache.put(view, jc);
        }

        return jc;
    }

    public Image getImage()
    {
        return images.getLoader().loadImage("c2900.gif");
    }
}
