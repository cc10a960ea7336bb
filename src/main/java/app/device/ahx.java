/*
 * DeviceAware type that lists member names and returns one member by name.
 */
package app.device;

public interface ahx extends DeviceAware {

        public abstract String [] getMemberNames();

        public abstract String getMember(String name);

}
