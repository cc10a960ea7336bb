package app.device;

/**
 * Draws a ModularStack: its ports in one row from x=110, titled with the module name and " MM Fiber".
 */
public class MmFiberModulePanel extends LabelPanel {
    public MmFiberModulePanel(Module module, ChassisView view) {
        super(module, view);
        title = module.getName() + " MM Fiber";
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
