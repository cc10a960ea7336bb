package app.device;

public class MainMenuBuilder extends MenuRegistry {
    public MainMenuBuilder(Device device) {
        super(device);
        this.addMenuClasses();
    }

    /**
     * Menus are registered by class-name string only, so the compiler does not check that each
     * named class exists.
     */
    private void addMenuClasses() {
        this.addItem("app.device.AdministrationMenu");
        this.addItem("x.dtu");
        this.addItem("app.device.dqj");
        this.addItem("app.device.AdministrationMenuGroup");
        this.addItem("app.device.dqg");
        this.addItem("app.device.RestoreConfigMenuItem");
        this.addItem("app.device.SystemReloadMenu");
        this.addItem("app.device.dqb");
        this.addItem("x.dtb");
        this.addItem("app.device.LinkGraphsMenuItem");
        this.addItem("x.dru");
        this.addItem("x.dmt");
        this.addItem("app.device.dqi");
        this.addItem("com.cisco.cpnm.frmwrk.gen.menu.ProtectedPortMenuDesc");
        this.addItem("x.doc");
        this.addItem("x.dsj");
        this.addItem("x.dtv");
        this.addItem("x.dtt");
        this.addItem("x.dtx");
        this.addItem("app.device.dot");
    }
}
