package app.device;

import java.awt.Image;

/**
 * The Catalyst 3524 XL (WS-C3524-XL): 24 Fast Ethernet ports in pairs, one above the other, and
 * two Gigabit uplinks, drawn by C3500Panel.
 */
public final class Catalyst3500Stack2 extends StandaloneDevice {
    public Catalyst3500Stack2(AppContext context) {
        super(context);
        modelName = "WS-C3524-XL";

        Module module = Module.create("Fixed", 0, this);
        for (int i = 0; i < 24; i++) {
            module.addPort(new FastEthernetPort(this, 0, i + 1));
            module.getPort(i).setPriority(i % 2);
        }
        for (int i = 1; i <= 2; i++)
            module.addPort(new GigabitEthernetPort(this, 0, i));
        modules.add(0, module);
    }

    /** Its LED data holds a link state per port (the panel's fourth mode): the port's status LED. */
    protected LedData createLedData() {
        return new DeviceRecord();
    }

    protected void initLedState(LedData data) {
        super.initLedState(data);
        ((DeviceRecord) data).states = data.statuses;
    }

    /** One C3500Panel per view. */
    public BaseComponent createRenderer(ChassisView view) {
        BaseComponent panel = (BaseComponent) viewCache.get(view);
        if (panel == null) {
            panel = new C3500Panel(this, view);
            viewCache.put(view, panel);
        }
        return panel;
    }

    public Image getImage() {
        return images.getImageLoader().loadImage("c3500.gif");
    }
}
