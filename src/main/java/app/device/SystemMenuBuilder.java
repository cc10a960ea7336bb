/*
 * Feature menu that adds two more menu class names once the superclass constructor has run with
 * the device.
 */
package app.device;

public class SystemMenuBuilder extends FeatureMenu {
    public SystemMenuBuilder(Device device) {
        super(device);
        addClassName("app.device.AlarmsMenuItem");
        addClassName("app.device.dqp");
    }
}
