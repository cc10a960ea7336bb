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
        this.registerMenu("x.dok");
        this.registerMenu("x.dtu");
        this.registerMenu("x.dqj");
        this.registerMenu("x.dts");
        this.registerMenu("x.dqg");
        this.registerMenu("x.drd");
        this.registerMenu("x.drw");
        this.registerMenu("x.dqb");
        this.registerMenu("x.dtb");
        this.registerMenu("x.dst");
        this.registerMenu("x.dru");
        this.registerMenu("x.dmt");
        this.registerMenu("x.dqi");
        this.registerMenu("com.cisco.cpnm.frmwrk.gen.menu.ProtectedPortMenuDesc");
        this.registerMenu("x.doc");
        this.registerMenu("x.dsj");
        this.registerMenu("x.dtv");
        this.registerMenu("x.dtt");
        this.registerMenu("x.dtx");
        this.registerMenu("x.dot");
    }
}
