/*
 * Base page built on the AppContext that ObjectRegistry returns for that class, holding a
 * DeviceContext that callers set after construction; the class object is loaded by name once and
 * cached in ownerClass.
 */
package app.device;

public abstract class AbstractDialogPanel extends BasePage implements DeviceAware {

    private DeviceContext device;

    public AbstractDialogPanel() {
        super((AppContext) ObjectRegistry.lookup(ownerClass==null?(ownerClass=loadClass("app.device.AppContext")):ownerClass));
    }

    public DeviceContext getDevice() { return device; }

    public void setDevice(DeviceContext device) {
        this.device = device;
    }
    static Class ownerClass;
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
