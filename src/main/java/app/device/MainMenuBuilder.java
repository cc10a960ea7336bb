/*
 * Registers a fixed list of menu classes by fully qualified name during construction, right after
 * the superclass constructor has received the device.
 */
package app.device;

public class MainMenuBuilder extends MenuRegistry {
    public MainMenuBuilder(Device device) {
        super(device);
        this.addMenuClasses();
    }

    /**
     * Names are plain strings, so the compiler does not check that each class exists; one of them
     * lies outside this package.
     */
    private void addMenuClasses() {
        this.addItem("app.device.AdministrationMenu");
        this.addItem("app.device.DeviceManagerMenu");
        this.addItem("app.device.SystemTimeMenuItem");
        this.addItem("app.device.dqj");
        this.addItem("app.device.AdministrationMenuGroup");
        this.addItem("app.device.dqg");
        this.addItem("app.device.RestoreConfigMenuItem");
        this.addItem("app.device.SystemReloadMenu");
        this.addItem("app.device.dqb");
        this.addItem("app.device.EventNotificationMenuItem");
        this.addItem("app.device.LinkGraphsMenuItem");
        this.addItem("app.device.PortSearchMenu");
        this.addItem("app.device.SpanMenuItem");
        this.addItem("app.device.dqi");
        this.addItem("com.cisco.cpnm.frmwrk.gen.menu.ProtectedPortMenuDesc");
        this.addItem("app.device.UsersPasswordsMenuItem");
        this.addItem("app.device.HttpPortMenuItem");
        this.addItem("app.device.VlanMenuItem");
        this.addItem("app.device.ManagementVlanMenuItem");
        this.addItem("app.device.VlanMapsMenuItem");
        this.addItem("app.device.dot");
    }
}
