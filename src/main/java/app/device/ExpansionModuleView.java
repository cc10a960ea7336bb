package app.device;

/** Draws an ExpansionModule: its ports in one row, titled with the module name and " Expansion". */
public class ExpansionModuleView extends UplinkModuleView {
    public ExpansionModuleView(Module module, ChassisView view) {
        super(module, view, " Expansion");
    }
}
