/*
 * Holds one device's descriptive fields, keyed by name, with setDetails normalising every field
 * except hostName through parseValue. Two entries match when their names are equal, and clone
 * gives a shallow copy.
 */
package app.device;

public class DeviceDetails implements ConfigItem {

	public String name;
	public String ioVersion;
	public String model;
	public String serial;
	public String address;
	public String mask;
	public String location;
	public String hostName;
	
	public final String UNKNOWN_VALUE = "UNKNOWN";
	
	public DeviceDetails(String name){
		this.name = name;
	}
	
	/**
	 * hostName is stored as given. The other six values must be non-null, because parseValue calls
	 * indexOf on them.
	 */
	public void setDetails(String hostName, String ioVersion, String serial, String model, String address, String mask, String location) {
              this.hostName = hostName;
		this.ioVersion = parseValue(ioVersion);
		this.serial = parseValue(serial);
		this.model = parseValue(model);
		this.address = parseValue(address);
		this.mask = parseValue(mask);
		this.location = parseValue(location);
	}

	public void accept(ConfigItem item) {
	}

	public String toString() {
		return name;
	}
        
        public String getName()
        {
           return name;
        }
        public String getHostName()
        {
           return hostName;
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
				 * other must be a DeviceDetails or the cast throws; only the names are compared.
				 */
				public boolean matchesKey(ConfigItem other) {
                DeviceDetails entry = (DeviceDetails)other;
	     return name.equals(entry.getName());
        } 
        
        /**
         * Returns null, after printing the stack trace, if Object.clone throws
         * CloneNotSupportedException.
         */
        public Object clone() {
               Object x =null;
               try{
                 x = super.clone();
               }catch(CloneNotSupportedException cloneEx){
                 cloneEx.printStackTrace();
               }
               return x;
        }
        
	/**
	 * Any value containing "UNKNOWN" becomes "UNKNOWN". Otherwise the text after the last
	 * underscore is kept, and a value without an underscore becomes "N/A". For example, "IOS_12.2"
	 * gives "12.2" and "C2950" gives "N/A".
	 */
	public String parseValue(String value){
		String result = "N/A";
		
		if (value.indexOf(UNKNOWN_VALUE) == -1){
			int index = value.lastIndexOf("_");
			if (index != -1){
				result = value.substring(index+1);
			}			
		}
		else {
			result = UNKNOWN_VALUE;
		}
		return result;
	}
        
}
