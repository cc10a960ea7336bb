/*
 * Holds the same device fields as DeviceDetails, but setDetails stores every value exactly as
 * passed, with no "UNKNOWN" or underscore handling. Matching by key compares names, and clone
 * gives a shallow copy.
 */
package app.device;

public class DeviceInfo implements ConfigItem {

        public String name;
        public String ioVersion;
        public String model;
        public String serial;
        public String address;
        public String mask;
        public String location;
        public String hostName;

        public final String UNKNOWN_VALUE = "UNKNOWN";
        public final String NONE_VALUE = "NONE";

        public DeviceInfo(String name){
                this.name = name;
        }

        /**
         * No value is checked or changed, so nulls are kept as they are.
         */
        public void setDetails(String hostName, String ioVersion, String serial, String model, String address, String mask, String location) {
                this.hostName = hostName;
                this.ioVersion = ioVersion;
                this.serial = serial;
                this.model = model;
                this.address = address;
                this.mask = mask;
                this.location = location;
        }
        public String toString() {
                return name;
        }

        public String getIoVersion()
          {
             return ioVersion;
          }

        public String getSerial()
          {
             return serial;
          }

        public String getModel()
          {
             return model;
          }

        public String getAddress()
          {
             return address;
          }

        /**
         * The cast requires other to be a DeviceDetails, whose name is then compared with this
         * one. A null name here throws NullPointerException.
         */
        public boolean matchesKey(ConfigItem other) {
                DeviceDetails entry = (DeviceDetails)other;
         return name.equals(entry.getName());
        }

        /**
         * A CloneNotSupportedException is printed, and null is returned instead of a copy.
         */
        public Object clone() {
                Object x = null;
                try
                {
                    x = super.clone();
                } catch(CloneNotSupportedException cloneEx) {
                    cloneEx.printStackTrace();
                }
                return x;
        }

        public void accept(ConfigItem item) {
        }
}
