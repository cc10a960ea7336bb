package app.device;

/**
 * Draws a AltPortModule: its ports in one row from x=110, titled with the module name and " SM-LR".
 */
public class SmLrModulePanel extends LabelPanel {
    public SmLrModulePanel(Module module, ChassisView view) {
        super(module, view);
        title = module.getName() + " SM-LR";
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
