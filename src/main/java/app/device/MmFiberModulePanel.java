package app.device;

/** Draws a ModularStack: its ports in one row, titled with the module name and " MM Fiber". */
public class MmFiberModulePanel extends UplinkModuleView {
    public MmFiberModulePanel(Module module, ChassisView view) {
        super(module, view, " MM Fiber");
    }
}
