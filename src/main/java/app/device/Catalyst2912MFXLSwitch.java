/*
 * Describes a switch with one fixed module of twelve FastEthernet interfaces numbered 1 to 12. It
 * is rendered through an SfpPanel cached per view and shown with the c2900m image.
 */
package app.device;

import java.awt.Image;

public final class Catalyst2912MFXLSwitch
    extends XLSwitchBase
{

    public Catalyst2912MFXLSwitch(AppContext ctxt)
    {
        super(ctxt);
        model = "WS-C2912MF-XL";
        typeName = "Catalyst 2912MF-XL";

        Module mod = Module.create("Fixed", 0, this);
        for (int i = 0; i < 12; i++)
        {
            mod.addPort(new FastEthernetInterface(this, 0, i + 1));
        }
        modules.add(0, mod);
    }

    public BaseComponent createRenderer(ChassisView view)
    {
        // A panel built for a view is stored and reused on later calls with that same view.
        BaseComponent jc = (BaseComponent) viewCache.get(view);
        if (jc == null)
        {
            jc = new SfpPanel(this, view);
            viewCache.put(view, jc);
        }

        return jc;
    }

    public Image getImage()
    {
        return images.getLoader().loadImage("c2900m.gif");
    }
}
