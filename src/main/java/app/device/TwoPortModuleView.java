package app.device;

/** Draws a TwoPortModule: its ports in one row, titled with the module name and " 100BaseTX". */
public class TwoPortModuleView extends UplinkModuleView {
    public TwoPortModuleView(Module module, ChassisView view) {
        super(module, view, " 100BaseTX");
    }
}
