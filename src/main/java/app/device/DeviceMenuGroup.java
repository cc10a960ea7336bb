/*
 * Submenu descriptor with an empty label and the items Device and Sep350.
 */
package app.device;

public class DeviceMenuGroup extends SubmenuBase {
    public DeviceMenuGroup() {
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Device", "400"), new MenuItem("Sep350", "350")};
        this.setLabelAndItems("", menuItemArray);
    }
}
