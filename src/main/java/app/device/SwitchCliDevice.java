/*
 * Queries and configures a switch by sending slash-separated command paths ending in /CR through
 * executeCommand. It turns the returned string arrays into colour names, port lists, versions and
 * single reply lines. Most methods store the reply in the shared lastResponse field, so each call
 * overwrites the previous one. Per-port getters build on getPortNames, which drops reply entry 24.
 * Write methods pass names through encodeInterfaceName and then formatInterfaceName before
 * building the path.
 */
package app.device;

import java.util.List;
import java.util.StringTokenizer;

public class SwitchCliDevice extends DeviceBase {
	String[] statusMessages={"internal error","Enabled","Disable-management","Suspended-no-linkbeat","Suspended-jabber","Suspended-violation",
	  "Disabled-violation","Module not installed","Module not recognied","In reset","Suspended-ring-down","Suspended-spanning-tree",
	  "Disabled-self-test","Auto-partitioned","Suspended-ATM-LANE-down","Suspended-no-vlan","Disabled-no-vlan","Suspended-ATM-network-down",
	  "Suspended-DISL"};

	/**
	 * Holds the reply of the latest command. Each method reads it right after assigning it, so a
	 * later call on the same instance replaces it.
	 */
	private String[] lastResponse;

	public SwitchCliDevice (String aDeviceIp, int aTrapPollingInterval, String aCommunityString) {
		super(aDeviceIp, aTrapPollingInterval, aCommunityString);
	}

	public SwitchCliDevice(String aName, int aTrapPollingInterval, String aCommunityString, Device aContainer) {
		super(aName, aTrapPollingInterval, aCommunityString, aContainer);
	}

	/**
	 * The slot number goes into the path as is, so slot 2 sends
	 * /exec/show/slot/2/connector-type/CR.
	 */
	public String[] fetchSlotConnector(String deviceIp,int slot) {
		return executeCommand(deviceIp,"/exec/show/slot/"+slot+"/connector-type/CR");
	}

	/**
	 * Slot 1 queries module a and then reads interface reply entry 1. Every other slot number
	 * queries module b and reads entry 2.
	 */
	public String getModuleStatus(String deviceIp,int slot) {
		String slot1="";
		if (slot == 1)
			slot1="a";
		else
			slot1 = "b";
		lastResponse = executeCommand(deviceIp,"/exec/show/html/module/"+slot1+"/CR");
		// A null first entry, or a first entry of 0, returns BLACK before the interface command is
		// sent.
		if (lastResponse[0] == null)
			return "BLACK";

		// not installed 
		if (lastResponse[0].equals("0"))
			return "BLACK";

		// installed, check the interface state
		lastResponse = executeCommand(deviceIp,"/exec/show/html/interface/CR");
		if (slot == 1) {
			if (lastResponse[1] == null)
				return "BLACK";
			// GREEN only when the entry contains neither BAD nor unknown, so a text such as port
			// BAD gives AMBER.
			if (lastResponse[1].indexOf("BAD") == -1 && lastResponse[1].indexOf("unknown") == -1)
				return "GREEN";
			return "AMBER";
		}else{
			if (lastResponse[2] == null)
				return "BLACK";
			if (lastResponse[2].indexOf("BAD") == -1 && lastResponse[2].indexOf("unknown") == -1)
				return "GREEN";
			return "AMBER"; 	
		}
	}

	/**
	 * Tests for the digits 1, 2 and 3 in that order. A reply of 12 therefore gives BLACK, and a
	 * reply with none of them also gives BLACK.
	 */
	public String getLedStatus(String deviceIp) {
		lastResponse = executeCommand(deviceIp,"/exec/show/html/led/CR");
		if (lastResponse[0] == null)
			return "BLACK";
		if (lastResponse[0].indexOf("1") != -1)
			return "BLACK";
		if (lastResponse[0].indexOf("2") != -1)
			return "GREEN";
		if (lastResponse[0].indexOf("3") != -1)
			return "AMBER";
		return "BLACK";
	}

	/**
	 * Returns an array of statuses for each port on the switch.
	 * 
	 * @param deviceIp the switch to look up
	 * @param field status, speed, or duplex 
	 * @param deviceName the model name of the switch
	 * @return an array of statuses for each port, or null if not available
	 */
	public String[] getPortStatuses(String deviceIp,String field,String deviceName) {
		String[] status = null;
		// The speed field returns null, as does any field other than status or duplex (see the
		// final return).
		if (field.equals("speed")) {
			// speed is not reported
			return status;
		} else
		if (field.equals("status")) {
			String lastResponse[] = executeCommand(deviceIp,"/exec/show/html/port-led/CR");
			String[] status1 = null;
			// Model 1924 gets a 26-slot array and 1912 a 14-slot one, both prefilled with BLACK.
			// When the reply has a first entry, the first 26 or 14 reply entries replace the fill.
			// Other models get the raw reply, or null when its first entry is null.
			if (deviceName.indexOf("1924") != -1) {
				status1 = new String[26];
				for(int i=0;i<status1.length;i++)
					status1[i] = "BLACK";
				if (lastResponse[0] == null)
					return status1;	
				for(int i=0;i<26;i++)
				     status1[i] = lastResponse[i];
				return status1;
			} else 
			if(deviceName.indexOf("1912") != -1) {
				status1 = new String[14];
				for(int i=0;i<status1.length;i++)
					status1[i] = "BLACK";
				if (lastResponse[0] == null)
					return status1;	
				for(int i=0;i<14;i++)
					status1[i] = lastResponse[i];	
				return status1;
			} else 
			if (lastResponse[0] == null) {
				return status;
			} else {
				return lastResponse;
			}	
		} else
		if (field.equals("duplex")) {
			String[] lastResponse = executeCommand(deviceIp,"/exec/show/html/duplex-status/CR");
			String[] status1 = null;
			if (lastResponse[0] == null) {
				return status;
			} else {
				// For 2820 and 1924, reply entries 0 to 23 fill slots 0 to 23 and entries 25 and
				// 26 fill slots 24 and 25, so reply entry 24 is not used. An entry starting with
				// Full gives GREEN, anything else BLACK.
				if (deviceName.indexOf("2820") != -1 || deviceName.indexOf("1924") != -1) {
					//change entry 24 to 25
					status1 = new String[26];
					for (int i=0;i< status1.length;i++)
						status1[i] = "BLACK";
					for (int i=0;i<24;i++) {
						if (lastResponse[i].startsWith("Full")) {
							status1[i] = "GREEN";
						} else {
							status1[i] = "BLACK";
						}
					}
					// The loop runs for i equal to 25 and 26. For example, reply[25] = Full-duplex
					// sets status1[24] to GREEN.
					for (int i=25;i<27;i++) {
						if (lastResponse[i].startsWith("Full")) {
							status1[i-1] = "GREEN"; //entry 24 skipped
						} else {
							status1[i-1] = "BLACK"; //entry 24 skipped
						}
					}
					return status1;
				} 
				else
				if (deviceName.indexOf("1912") != -1) {
					// For 1912, reply entries 0 to 11 fill slots 0 to 11 and entries 13 and 14
					// fill slots 12 and 13, so reply entry 12 is not used.
					status1 = new String[14];
					for(int i=0;i<status1.length;i++)
						status1[i] = "BLACK";
					for(int i=0;i<12;i++){
						if (lastResponse[i].startsWith("Full"))
							status1[i] = "GREEN";
						else
							status1[i] = "BLACK";
					}
					for (int i=13;i<15;i++) {
						if (lastResponse[i].startsWith("Full")) {
							status1[i-1] = "GREEN";
						} else {
							status1[i-1] = "BLACK";
						}
					}
					return status1; 
				}else  
					status1 = new String[lastResponse.length];
					for (int i=0;i< status1.length;i++)
						status1[i] = "BLACK";
					for (int i=0;i<lastResponse.length;i++) {
						if (lastResponse[i].startsWith("Full")) {
							status1[i] = "GREEN";
						} else {
							status1[i] = "BLACK";
						}
					}
					return status1;
			}
		}
		return status;
	}

	public String[] getVlanIds(String deviceIp) {
		lastResponse = executeCommand(deviceIp,"/exec/show/vlan/vlanids/CR");
		return lastResponse;
	}

	/**
	 * Returns the raw reply of the vlanids command through getVlanIds, which also sets
	 * lastResponse.
	 */
	public String[] getVlans(String deviceIp) {
		return getVlanIds(deviceIp);
	}

	public String getModelName(String deviceIp) {
		lastResponse = fetchInterfaceHtml(deviceIp);
		// Needs exactly three reply entries: a chassis code followed by two slot types. Only the
		// five listed combinations are named. For example, 1900-12, FX-1, TX-1 gives WS-C1912C,
		// while 1900-12, FX-1, FX-1 gives Unknown.
		if (lastResponse.length != 3)
			return "Unknown";
		if (lastResponse[0].equals("1900-27") && lastResponse[1].equals("FX-1") && lastResponse[2].equals("FX-1"))
			return "WS-C1924F";
		if (lastResponse[0].equals("1900-27") && lastResponse[1].equals("TX-1") && lastResponse[2].equals("TX-1"))
			return "WS-C1924";
		if (lastResponse[0].equals("1900-27") && lastResponse[1].equals("FX-1") && lastResponse[2].equals("TX-1"))
			return "WS-C1924C";
		if (lastResponse[0].equals("1900-12") && lastResponse[1].equals("TX-1") && lastResponse[2].equals("TX-1"))
			return "WS-C1912";
		if (lastResponse[0].equals("1900-12") && lastResponse[1].equals("FX-1") && lastResponse[2].equals("TX-1"))
			return "WS-C1912C";
		return "Unknown";
	}

	public String[] fetchInterfaceHtml(String deviceIp) {
		return executeCommand(deviceIp,"/exec/show/html/interface/CR");
	}

	/**
	 * Serial number and MAC address are not queried from the device. Both return N/A without
	 * sending a command.
	 */
	public String getSerialNumber(String deviceIp) {
		return "N/A";
	}

	public String getMacAddress(String deviceIp) {
		return "N/A";
	}

	public String copyFromTftp(String deviceIp,String tftpServer,String configFile) {
		// With server host and file a.cfg this sends
		// /exec/copy/tftp:%5c/%5c/host%5c/a.cfg/opcode/CR and returns the first reply entry.
		lastResponse = executeCommand(deviceIp,"/exec/copy/tftp:%5c/%5c/"+tftpServer+"%5c/"+configFile+"/opcode/CR");
		return lastResponse[0];
	}

	public String getNone(String deviceIp) {
		return "";
	}

	public void restoreConfig(String deviceIp,String tftpServer,String configFile) throws CliException {
	}

	public void writeConfig(String deviceIp,String tftpServer,String configFile) throws CliException {
	}

	/**
	 * Ask the device to reload after the given delay.
	 */
	public String scheduleReload(String deviceIp,int minutes) {
		// Minutes are multiplied by 60 before being sent, so 5 sends /exec/reload/in/300/CR.
		lastResponse = executeCommand(deviceIp,"/exec/reload/in/" + (minutes * 60) + "/CR");
		return lastResponse[0];
	}	

	/**
	 * Get the software version from the device, if available.
	 */
	public String getSoftwareVersion(String deviceIp) {	
		lastResponse = executeCommand(deviceIp,"/exec/show/version/CR");
		// Returns unknown when there is no reply or its first entry is null. Otherwise it returns
		// the text between Version and written in that entry.
		if (lastResponse == null || lastResponse[0] == null) {
			return "unknown";
		}	
		String version = extractBetween(lastResponse[0],"Version ", " written");
		return version;
	}

	/**
	 * Get an array of port names from the device, with entry 24 skipped
	 * and spaces removed.
	 */
	public String[] getPortNames(String deviceIp) {
		lastResponse = executeCommand(deviceIp,"/exec/show/html/port-name/CR");
		if (lastResponse == null || lastResponse[0] == null) return null;
		// The result is one entry shorter than the reply. Entries 0 to 23 are kept, entry 24 is
		// dropped and the rest shift down by one. For example, a 27-entry reply gives 26 names,
		// with reply 25 becoming name 24. The reply needs at least 25 entries for the first loop.
		String[] ports = new String[lastResponse.length-1];
		for (int i =0;i<24;i++)
			ports[i] = lastResponse[i];
		for (int i =25;i<lastResponse.length;i++)
			ports[i-1] = lastResponse[i];		
		String[] shortPorts = new String[ports.length];
		for (int i=0;i<ports.length;i++)
		  shortPorts[i] = removeSpaces(ports[i]);	
		return shortPorts;
	}

	/**
	 * Get the description field for a specific port.
	 */
	public String getInterfaceDescription(String deviceIp,String interfaceName) {
		// Names containing atm or fddi, in any case, are sent unencoded, and the description is
		// read up to --More or Novell respectively. All other names are encoded and read up to
		// Duplex.
		if (interfaceName.toLowerCase().indexOf("atm") != -1	) {
			lastResponse = executeCommand(deviceIp,"/exec/show/interface/"+interfaceName+"/CR");
			return extractBetween(lastResponse[0],"Description: ","--More");
		} else
		if (interfaceName.toLowerCase().indexOf("fddi") != -1 ) {
			lastResponse = executeCommand(deviceIp,"/exec/show/interface/"+interfaceName+"/CR");
			return extractBetween(lastResponse[0],"Description: ","Novell");
		} else {
			lastResponse = executeCommand(deviceIp,"/exec/show/interface/"+encodeInterfaceName(interfaceName)+"/CR");
			return extractBetween(lastResponse[0],"Description: ","Duplex");
		}
	}

	/**
	 * Get an array of port descriptions from the device.
	 */
	public String[] getPortDescriptions(String deviceIp) {
		lastResponse = executeCommand(deviceIp,"/exec/show/html/port-description/CR");
		if (lastResponse == null || lastResponse[0] == null) return null;
		String[] ports = new String[lastResponse.length-1];
		for (int i =0;i<24;i++)
			ports[i] = lastResponse[i];
		for (int i =25;i<lastResponse.length;i++)
			ports[i-1] = lastResponse[i];
		// After entry 24 is dropped, this loop shifts entries from 34 on down one more place and
		// overwrites slot 32 onward. Reply entry 33 is therefore also absent, and the last two
		// slots both hold the last reply entry.
		for (int i =34;i<lastResponse.length;i++)			
			ports[i-2] = lastResponse[i];
		return ports;
	}

	/**
	 * Get an array of port enabled states from the device.
	 */
	public String[] getPortEnabledStates(String deviceIp) {
		// Sends one command per name from getPortNames. For example, Ethernet 0/1 becomes
		// Ethernet0%5c/1 in /exec/show/interface/Ethernet0%5c/1/enabled/CR. getPortStates and
		// getPortSpeeds follow the same per-port pattern.
		String[] interfaceName = getPortNames(deviceIp);
		String[] ifEnabled = new String[interfaceName.length];
		for (int i = 0; i< interfaceName.length; i++) {
			String interfaceName1 = encodeInterfaceName(interfaceName[i]);
			lastResponse = executeCommand(deviceIp,"/exec/show/interface/"+interfaceName1+"/enabled/CR");
			ifEnabled[i] = lastResponse[0];
		}
		return ifEnabled;
	}

	/**
	 * Get an array of port states from the device.
	 */
	public String[] getPortStates(String deviceIp) {
		String[] interfaceName = getPortNames(deviceIp);
		String[] ifState = new String[interfaceName.length];
		for (int i = 0; i< interfaceName.length; i++) {
			String interfaceName1 = encodeInterfaceName(interfaceName[i]);
			lastResponse = executeCommand(deviceIp,"/exec/show/interface/"+interfaceName1+"/state/CR");
			ifState[i] = lastResponse[0];
		}
		return ifState;
	}

	/**
	 * Enable or shut down a port on the device.
	 */
	public String setPortAdminState(String deviceIp,String interfaceName,String enabled) {
		// An encoded and formatted name such as Ethernet 0/1 becomes Ethernet0%5c/1 and then
		// Ethernet_0%5c/1. Only enable, in any case, sends no/shutdown; any other value shuts the
		// port.
		String interfaceName1 = encodeInterfaceName(interfaceName);
		interfaceName1 = formatInterfaceName(interfaceName1);
		if (enabled.toLowerCase().equals("enable"))
			lastResponse = executeCommand(deviceIp,"/interface/"+interfaceName1+"/no/shutdown/CR");
		else
			lastResponse = executeCommand(deviceIp,"/interface/"+interfaceName1+"/shutdown/CR");
		return lastResponse[0];
	}

	/**
	 * Set the duplex field for a port on the device.
	 */
	public String setPortDuplex(String deviceIp,String interfaceName,String duplex) {
		String interfaceName1 = encodeInterfaceName(interfaceName);
		interfaceName1 = formatInterfaceName(interfaceName1);
		// Full with Flow Control, in any case, becomes full-flow-control. Other values go into the
		// path unchanged.
		if (duplex.equalsIgnoreCase("Full with Flow Control"))
			duplex = "full-flow-control";
		lastResponse = executeCommand(deviceIp,"/interface/"+interfaceName1+"/duplex/"+duplex+"/CR");
		return lastResponse[0];
	}

	/**
	 * Get an array of port speeds from the device.
	 */
	public String[] getPortSpeeds(String deviceIp) {
		String[] interfaceName = getPortNames(deviceIp);
		String[] ifSpeed = new String[interfaceName.length];
		for (int i = 0; i< interfaceName.length; i++) {
			String interfaceName1 = encodeInterfaceName(interfaceName[i]);
			lastResponse = executeCommand(deviceIp,"/exec/show/interface/"+interfaceName1+"/speed/actual/CR");
			ifSpeed[i] = lastResponse[0];
		}
		return ifSpeed;
	}

	public String configurePort(String deviceIp,String port,String config) {
		return null;
	}
	
	/**
	 * Matches the port by exact name against getPortNames and returns the port-fast flag at the
	 * same index. It returns Internal Error when no name matches.
	 */
	public String getPortValue(String deviceIp,String port) {
		String[] config = getPortFastFlags(deviceIp);
		String[] ports = getPortNames(deviceIp);
		for (int i =0;i<ports.length;i++) {
			if (ports[i].equals(port))
				return config[i];
		}
		return "Internal Error";
	}

	public String[] getPortFastFlags(String deviceIp) {
		String[] ports = getPortNames(deviceIp);	
		lastResponse = executeCommand(deviceIp,"/exec/show/html/port-fast/CR");
		// Reply entries 0 to 23, 25 and 26 become checked when equal to 1 and empty otherwise.
		// Entry 24 is skipped, as in getPortNames.
		String[] enabled = new String[lastResponse.length-1]; 
		for (int i =0;i<24;i++) {
			if (lastResponse[i].equals("1"))
				enabled[i] = "checked";
			else
				enabled[i] = "";
		}
		if (lastResponse[25].equals("1"))
			enabled[24] = "checked";
		else
			enabled[24] = "";
		if (lastResponse[26].equals("1"))
			enabled[25] = "checked";
		else
			enabled[25] = "";
		String[] portFastStatus = new String[ports.length];
		for (int i=0;i<24;i++) {
			portFastStatus[i] = enabled[i];
		}
		// Ports from index 24 on take the flag from reply 25 or 26 depending on the last digit in
		// their name, since each digit overwrites the previous choice. For example, Gi 2/1 ends in
		// 1 and takes enabled[24], while Gi 1/2 takes enabled[25].
		for (int i=24;i<ports.length;i++) {
			char[] slot = ports[i].toCharArray();	
			for (int j=0;j<slot.length;j++) {
				if (Character.isDigit(slot[j])) {
					if (Character.digit(slot[j],10) == 1)
						portFastStatus[i] = enabled[24];		
					else	
						portFastStatus[i] = enabled[25];	
				}
			}
		}
		return portFastStatus;
	}

	public String setSpanningTree(String deviceIp,String interfaceName,String enable) {
		String interfaceName1 = encodeInterfaceName(interfaceName);
		interfaceName1 = formatInterfaceName(interfaceName1);
		// Only enabled, in any case, sends spantree/start-forwarding; any other value sends the no
		// form.
		if (enable.toLowerCase().equals("enabled"))
			lastResponse = executeCommand(deviceIp,"/interface/"+interfaceName1+"/spantree/start-forwarding/CR");
		else
			lastResponse = executeCommand(deviceIp,"/interface/"+interfaceName1+"/no/spantree/start-forwarding/CR");
		return lastResponse[0];
	}

	public String setPortDescription(String deviceIp,String interfaceName,String interfaceDescription) {
		String interfaceName1 = encodeInterfaceName(interfaceName);
		interfaceName1 = formatInterfaceName(interfaceName1);
		// An empty description sends no/description. Any other text is placed into the path with
		// each slash preceded by %5c.
		if (interfaceDescription.equals(""))
			lastResponse = executeCommand(deviceIp,"/interface/"+interfaceName1+"/no/description/CR");
		else
			lastResponse = executeCommand(deviceIp,"/interface/"+interfaceName1+"/description/"+interfaceDescription.replace("/", "%5c/")+"/CR");
		return lastResponse[0];
	}

	/**
	 * Insert a %5c escape before the first slash of an interface name
	 * and remove all spaces from it.
	 */
	String encodeInterfaceName(String s) {
		// Only the first slash gets %5c, so 2/0/1 becomes 2%5c/0/1. Spaces are then removed, so a
		// name without a slash only loses its spaces.
		int index = s.indexOf("/");
		String encoded;
		if (index != -1) {
			String p1 = s.substring(0, index);
			String p2 = s.substring(index);
			encoded = p1 + "%5c" + p2;
		} else {
			encoded = s;
		}
		StringTokenizer st = new StringTokenizer(encoded," ");
		String result = "";
		while (st.hasMoreTokens()) {
			result = result + st.nextToken();
		}
		return result;
	}

	/**
	 * Insert an underscore before the first digit of an interface name.
	 */
	public static String formatInterfaceName(String s) {
		// For example, Fa0%5c/1 becomes Fa_0%5c/1. A name with no digit is returned unchanged.
		char[] slot = s.toCharArray();	
		for (int i=0; i< slot.length;i++) {
			if (Character.isDigit(slot[i])) {
				String p1 = s.substring(0,i);
				String p2 = s.substring(i);
				return p1 + "_" + p2;
			}
		}
		return s;
	}

	String removeSpaces(String s) {
		// Splits on the space character only, so tabs stay. A string made only of spaces yields an
		// empty string.
		StringTokenizer st = new StringTokenizer(s," ");
		String result = "";
		while (st.hasMoreTokens()) {
			result = result + st.nextToken();
		}
		return result;
	}
	
	public List getIpAddresses(String deviceIp) throws ConfigException3 {
		String[] response = executeCommand(deviceIp,"/exec/show/ip/CR");
		// A null first entry raises CliException. Otherwise the whole first entry goes to
		// IpAddressParser.parseShowIp, and the addresses it collected are returned.
		if (response[0] == null)
			throw new CliException("Unable to determine ip addresses.");
		IpAddressParser parseAddresses = new IpAddressParser();
		parseAddresses.parseShowIp(response[0]);
		return parseAddresses.getAddresses();
	}
	
	public String[] getSnmpContactLocation(String deviceIp) {
		String[] strings = new String[2];
		// Sends two separate commands. Slot 0 holds the first entry of the contact reply and slot
		// 1 the first entry of the location reply.
		strings[0] = executeCommand(deviceIp,"/exec/show/snmp/contact/CR")[0];
		strings[1] = executeCommand(deviceIp,"/exec/show/snmp/location/CR")[0];
		return strings;
	}
}
