package app.device;

public class ModuleFamilyPanel extends SwitchPanel {

    public ModuleFamilyPanel(Device device, ViewContext view) {
        super(device, view);
    }
}
