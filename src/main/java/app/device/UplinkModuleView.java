package app.device;

/**
 * Draws a module's ports in one row from x=110, titled with the module name and " Uplink"; the other
 * module views are the same row under another title suffix.
 */
public class UplinkModuleView extends LabelPanel {
    public UplinkModuleView(Module module, ChassisView view) {
        this(module, view, " Uplink");
    }

    protected UplinkModuleView(Module module, ChassisView view, String suffix) {
        super(module, view);
        title = module.getName() + suffix;
        int x = 110;
        components = new BaseComponent[module.getPortCount()];
        for (int i = 0; i < module.getPortCount(); ++i) {
            BaseComponent port = module.getPort(i).findInterface(view);
            port.setBounds(x, 0, port.width, port.height + 6);
            port.setBackground(backgroundColor);
            x += port.width + 2;
            components[i] = port;
            add(port);
        }
    }
}
