package app.device;

import java.awt.Image;

/**
 * The Catalyst 2950ST-24-LRE (WS-C2950ST-24-LRE), a switch with Long Reach Ethernet ports: 24
 * LRE ports and 2 Gigabit uplinks, laid out as the 2950ST-8-LRE lays out its 8.
 */
public final class Catalyst2950St24Lre extends CommonSwitch3 implements Catalyst2950Hardware, DeviceModel15 {
    public Catalyst2950St24Lre(AppContext context) {
        super(context);
        modelName = "WS-C2950ST-24-LRE";

        Module module = Module.create("Fixed", 0, this);
        for (int i = 1; i <= 24; ++i)
            module.addPort(new LongReachPort(this, 0, i));
        for (int i = 1; i <= 2; ++i) {
            AbstractPort port = new LreMemberPort(this, 0, i);
            port.setNumber(24 + i - 1);
            module.addPort(port);
        }
        modules.add(0, module);
    }

    /** The panel of its 24 LRE ports and two uplinks, one per view. */
    public BaseComponent createRenderer(ChassisView view) {
        BaseComponent component = (BaseComponent) viewCache.get(view);
        if (component == null) {
            component = new Rj21Panel2(this, view);
            viewCache.put(view, component);
        }
        return component;
    }

    public Image getImage() {
        return swingResource.getManager().loadImage("c2950.gif");
    }
}
