package app.device;

/** Draws an UplinkModuleAlt: its ports in one row, titled with the module name and " Uplink". */
public class UplinkModuleAltView extends UplinkModuleView {
    public UplinkModuleAltView(Module module, ChassisView view) {
        super(module, view, " Uplink");
    }
}
