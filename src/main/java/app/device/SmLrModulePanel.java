package app.device;

/** Draws an AltPortModule: its ports in one row, titled with the module name and " SM-LR". */
public class SmLrModulePanel extends UplinkModuleView {
    public SmLrModulePanel(Module module, ChassisView view) {
        super(module, view, " SM-LR");
    }
}
