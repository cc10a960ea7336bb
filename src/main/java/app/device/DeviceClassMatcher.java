/*
 * Matches a device when Device.isInstance reports it as the class given at construction.
 */
package app.device;

public class DeviceClassMatcher implements InterfaceMatcher {
    private Class c;

    public DeviceClassMatcher(Class c){
        this.c = c;
        }

    public boolean matches(Device d) {
        return d.isInstance(c);
    }
}
