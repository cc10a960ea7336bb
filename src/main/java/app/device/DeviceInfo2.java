/*
 * Holds one device's description and that of its peer. The getters turn null strings into empty
 * ones, and the checks classify the pair. The fields are package-private, and only the three flags
 * have setters, so other code in the package fills the rest in directly.
 */
package app.device;

/**
 *  Describes a stack member and its peer.
 */
public class DeviceInfo2 implements Marker{

   String name, model, serial, ipAddress, version, mode, location, peerName;  //peer member name
   String peerModel; //peer model name
   String description =  new String("");
   String peerMode;
   String peerRole;
   String peerVersion;
   Device device = null;
   Device peerDevice = null;      
   private boolean flagA = false, flagB = false, flagC=false;

	public String getModel() {
		if (model == null) {
			return "";
		}
		return model;
	}
	
	public String getSerial() {
		if (serial == null) {
			return "";
		}
		return serial;
	}
	
	public String getVersion() {
		if (version == null) {
			return "";
		}
		return version;
	}
	
	public String getPeerName() {
		if (peerName == null) {
			return "";
		}
		return peerName;
	}
	
	public String getPeerModel() {
		if (peerModel == null) {
			return "";
		}
		return peerModel;
	}
	
	public String getPeerMode() {
		if (peerMode == null) {
			return "";
		}
		return peerMode;
	}
	
	public String getPeerVersion() {
		if (peerVersion == null) {
			return "";
		}
		return peerVersion;
	}
	
	public Device getDevice() {
		return device;
	}
	
	public Device getPeerDevice() {
		return peerDevice;
	}
	
	/**
	 * True only when both devices are set, they are not equal, and a peer name is present.
	 */
	public boolean isPeerStack() {
		if (device==null || peerDevice == null) {
			return false;
		}
		if (device.equals(peerDevice)) {//Self stack or self standalone
			return false;
		}
		if (peerName == null) {
			return false;
		}

		return true;
	}
	
	/**
	 * serial and peerModel must each be non-null and not "NA", "" or "0"; a serial of "0" alone
	 * makes the result false.
	 */
	public boolean isValid() {
		if (serial==null || peerModel==null) {
			return false;
		}
		
		if (serial.compareTo("NA")==0 || serial.compareTo("")==0 || serial.compareTo("0")==0) {
			return false;
		}
		
		if (peerModel.compareTo("NA")==0 || peerModel.compareTo("")==0 || peerModel.compareTo("0")==0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * A null peerVersion counts as false. Any value other than FWD, ignoring case, gives true.
	 */
	public boolean isNotForwarding() {
		if (peerVersion == null) {
			return false;
		} else if (peerVersion.equalsIgnoreCase("FWD")) {
			return false;
		} else {
			return true;
		}
	}
	   
   /**
    * Both mode and peerRole must be CXR, ignoring case; isLre makes the same test with LRE.
    */
   public boolean isCxr() {
   	if (mode == null || peerRole == null) {
   		return false;
   	}
   	if (mode.equalsIgnoreCase("CXR") && peerRole.equalsIgnoreCase("CXR")) {
   		return true;
   	} else {
   		return false;
   	}
   }
   
   public boolean isLre() {
   	if (mode == null || peerRole == null) {
   		return false;
   	}
   	if (mode.equalsIgnoreCase("LRE") && peerRole.equalsIgnoreCase("LRE")) {
   		return true;
   	} else {
   		return false;
   	}
   }

	public boolean isFlagB() {
		return flagB;
	}
	
	public void setFlagC(boolean flagC) {
		this.flagC = flagC;
	}

	public boolean isFlagC() {
		return flagC;
	}
	
	public void setFlagB(boolean flagB) {
		this.flagB = flagB;
	}
	
	public boolean isFlagA() {
		return flagA;
	}
	
	public void setFlagA(boolean flagA) {
		this.flagA = flagA;
	}
	
	/**
	 * Only the device references are guarded. Null string fields print as the text null through
	 * concatenation.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		if (device != null) {
			buf.append("["+device.getHostName()+" / "+model);
		} else {
			buf.append("[(null) / "+model);
		}
		buf.append(", "+serial+", "+mode+"]"+"   ");
		if (peerDevice != null) {
			buf.append("["+peerDevice.getHostName()+"  "+peerName);
		} else {
			buf.append("[(null) "+peerName);
		}
		buf.append(", "+peerModel+", "+peerRole+"] "+peerVersion);
		return buf.toString();
	}
	
}
