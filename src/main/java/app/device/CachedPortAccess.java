/*
 * Reads a switch's port settings by running the interface status command through the device's CLI
 * session, parsing the output into InterfaceStatus entries held in the statuses field, and turning
 * each entry's numeric codes into strings such as "full", "auto" or "UP". Bulk getters return
 * arrays in list order, one slot per parsed entry. A few per-port reads and all the setters send
 * their own CLI command and return the first output string. A ConfigException3 from loading turns
 * into a null result, while an unrecognised numeric code throws an Error that reaches the caller.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
This is a concrete implemenation of the class PortAccess. This implementation
reads port information from the parsed interface status table.
@see PortAccess
*/
public class CachedPortAccess extends PortAccess {

    protected static Logger log = Logger.getLogger(2);

    /** Cached data */
    private List statuses;
    /**
     * Checked together with statuses: either load method re-runs its command whenever this is
     * false or statuses is null.
     */
    private boolean loaded;


    public CachedPortAccess() {
    }




    /**
    Returns information about all interfaces
    @see PortAccess.getPortNames()
    */

    public String[] getPortNames() {
        // If the first entry is an "Invalid input" console message rather than an InterfaceStatus,
        // slot 0 gets that message and the other slots stay null; otherwise every slot gets the
        // expanded name of the matching entry.
        String[] portNames = null;
	try {
	    List list = loadStatuses();
	    portNames = new String[list.size()];
	    Object obj = list.get(0);

	    // Any invalid console response
	    // $ Invalid input detected at '^' marker.
	    if ( (obj instanceof InterfaceStatus) == false &&
		 ((String)obj).indexOf("Invalid input") != -1)
	    {
		portNames[0] = (String)obj;
		return portNames;
	    }
	    else
	    {
		for (int i=0; i<list.size(); i++) {
		    portNames[i] = ((InterfaceStatus)list.get(i)).name;

		    // Expand the port name
		    portNames[i] = expandPortName(portNames[i]);
		}
	    }
	} catch (ConfigException3 e) { return null;}
	return portNames;
    }


    /*
    Expand the port name
    */
    public String expandPortName(String name) {
    	// The first two characters, compared ignoring case, pick the long name and the rest is
    	// kept, so "Fa0/1" becomes "FastEthernet0/1" and "Gi1/2" becomes "GigabitEthernet1/2";
    	// other prefixes come back unchanged. Names shorter than two characters make substring
    	// throw.
    	String tempStr = name.substring(0, 2).toLowerCase();
        if (tempStr.equalsIgnoreCase("fa")) {
            return "FastEthernet" + name.substring(2);
        } else if (tempStr.equalsIgnoreCase("Gi")) {
	    if (name.equals(null))	return null;
            return "GigabitEthernet" + name.substring(2);
        } else if (tempStr.equalsIgnoreCase("Po")) {
            return "Port-channel" + name.substring(2);
        } else if (tempStr.equalsIgnoreCase("Lo")) {           
            return "LongReachEthernet" + name.substring(2);
        } else if ( tempStr.equalsIgnoreCase("AT")) {
            return "ATM" + name.substring(2);
        } else {
            return name;
        }
    }


    /**
     * Runs the full interface status command through getSession(), throws ConfigException3 when
     * there is no first output string, and stores the parsed list in statuses.
     */
    private List loadStatuses() throws ConfigException3 {
	if (!loaded || statuses == null) {
	    String[] str = ((Device)getDevice()).getSession().
	    execute("/exec/show/interfaces/status/CR");
	    String out = (str != null && str[0] != null)? (str[0]): (null);
	    if (out == null) throw new ConfigException3("show interfaces status");
	    statuses = InterfaceStatus.parse(out);
	}
	return statuses;
    }


    /**
    Returns the current Administrative Enabled/Disabled value for port
    <var>value</var>
    @see PortAccess.getEnabled
    */
    public String getEnabled(String value) {
	try {
	    List list = loadStatus(value);
	    String statStr;
	    // Status code 0 maps to "unchecked" and any other code to "checked", so a port that is up
	    // or down still counts as enabled.
	    switch (  ((InterfaceStatus)list.get(0)).status  ) {
	    case 0:
		statStr = "unchecked"; break;
	    default:
		statStr = "checked";
	    }
	    return statStr;
	} catch (ConfigException3 e) { return null; }
    }


    /**
    Returns the current Administrative Enabled/Disabled values for all ports
    @see PortAccess.getPortEnabledStates
    */
    public String[] getPortEnabledStates() {
	try {
	    List list = loadStatuses();
	    // Same mapping as getEnabled, applied to every entry of the full table.
	    String[] statStr = new String[list.size()];
	    for (int i=0; i<list.size(); i++) {
		switch (  ((InterfaceStatus)list.get(i)).status  ) {
		case 0:
		    statStr[i] = "unchecked"; break;
		default:
		    statStr[i] = "checked";
		}
	    }
	    return statStr;
	} catch(ConfigException3 e) {return null;}
    }

    /**
    Returns a list of interface statuses.
    @see PortAccess.getInterfaceStatuses
    */
    public List getInterfaceStatuses() {
	    // Always runs a fresh command and does not read or write statuses; a parse failure or
	    // missing output gives null.
	    CliSession s = ((Device)getDevice()).getCliSession();
	    String[] str = s.execute("/exec/show/interfaces/status/CR");
        String out = (str!=null && str[0]!=null)? (str[0]): (null);
        List slist = null;
        if (out != null) {
            try {
        slist = InterfaceStatus.parse(out, false);
            } catch( ConfigException3 e) { slist = null; }
        }
        return slist;
    }

    /**
    Sets the description of the interface <var>value</var> to the description
    in <var>descr</var>.
    */
    public String setDescription(String port, String descr) {
	CliSession s = ((Device)getDevice()).getCliSession();
	String[] out = null;
	int k = 0, len = 0;
	String tempLine = "";
	port = CliSession.formatName(port);
	// Spaces become '/' so each word of the description is its own segment of the command path; an
	// empty description sends the "no description" form instead.
	descr = CliSession.formatName(descr).replace(' ', '/');
	if (descr.equals(""))
	    out = s.execute("/interface/" + port + "/no/description/CR");
	else
	    out = s.execute("/interface/"+ port
           + "/description/"+ descr +"/CR");
	return out[0];
    }


    /**
    sets the Administrative Enabled/Disabled value for port <var>value</var>
    to <var>state</var>

    @param value - interface number
    @param state - "disable" to shut the port down, anything else to enable it
    */
    public String setShutdown(String value, String state) {
	    CliSession cS = ((Device)getDevice()).getCliSession();
	    value = CliSession.formatName(value);
	    String[] out  = null;
	    // Only "disable", in any case, shuts the port down; every other value, "enable" included,
	    // sends "no shutdown".
	    if (state.toLowerCase().equals("disable"))
		out = cS.execute("/interface/"
		+ value
		+"/shutdown/CR");
	    else
		out = cS.execute("/interface/"
		+ value
		+"/no/shutdown/CR");
	    return out[0];
    }


    /**
    Sets the speed of the interface <var>value</var> to <br>
    <var>speed</var> which can be one of "10", "100", "1000" or "auto"
    */
    public String setSpeed(String value, String speed) {

	CliSession cS = ((Device)getDevice()).getCliSession();
	value = CliSession.formatName(value);
	String[] out = cS.execute("/interface/"
	+ value
	+ "/speed/" + CliSession.formatName(speed)
	+ "/CR");
	return out[0];
    }

    /**
    Sets the duplex mode of the interface <var>value</var> to duplex
    */
    public String setDuplex(String value, String duplex) {

	CliSession cS = ((Device)getDevice()).getCliSession();
	value = CliSession.formatName(value);

	// flow-control values are not applied through the duplex command
	if (duplex.toLowerCase().indexOf("flow") != -1) return "NA";

	String[] out = cS.execute("/interface/"
	+ value
	+ "/duplex/" + CliSession.formatName(duplex)
	+ "/CR");


	return out[0];
    }


    /**
    Returns a list of all interface names.
    */
    public String[] getInterfaceNames() {
		log.debug("In VegasIOSPort");
        // Delegates to getPortNames, so the names come back in their expanded long form.
        return getPortNames();
    }


    /**
    Returns a list of all port descriptions
    */
    public String[] getPortDescriptions() {
	try {
	    List list = loadStatuses();
	    String[] descrs = new String[list.size()];
	    for (int i=0; i<list.size(); i++) {
		InterfaceStatus is = (InterfaceStatus)list.get(i);
		String str = is.description;
		// A parsed description longer than 16 characters is replaced by a separate per-port query
		// through getDescription, costing one more CLI command for that port; shorter ones are
		// used as parsed.
		if ( str.length() > 16) {
		    str = getDescription(is.name);
		}
		descrs[i] = str;
	    }
        return descrs;
	} catch (ConfigException3 e) { return null; }
    }


    /**
    Returns the port description for the interface <var>value</var>
    */
    public String getDescription(String value) {
	CliSession s = ((Device)getDevice()).getCliSession();
	value = CliSession.formatName(value);
	// Filters the interface output down to lines that contain "Description", ignoring case.
	String[] out = s.execute("/exec/show/interfaces/"
	+ value
	+ "/|/i/Description"
	+ "/CR");
	String stat = (out!=null && out[0]!=null)?
	(out[0]):(null);
	if (stat != null) {
	    stat = stat.trim();
	    if (stat.length() == 0) {
		// handle  description: field absent
		return "";
	    } else {
		// Drops the first 13 characters of the trimmed line, so "Description: uplink" gives
		// "uplink"; an empty filtered result gives "" and a missing output gives null.
		return stat.substring(13);
	    }
	} else {
	    return null;
	}
    }



    /**
    Returns the current configured port duplex mode for port <var>value</var>.
    */
    public String getDuplex(String value) {
	try {
	    List list = loadStatus(value);
	    String dupStr;
	    // Admin duplex codes are 1 = auto, 2 = full, 3 = half; any other code throws an Error,
	    // which the ConfigException3 catch does not stop.
	    switch (  ((InterfaceStatus)list.get(0)).adminDuplex  ) {
	    case 1:
		dupStr = "auto"; break;
	    case 2:
		dupStr = "full"; break;
	    case 3:
		dupStr = "half"; break;
	    default:
		throw new Error("Bad Administrative Duplex Status.");
	    }
	    return dupStr;
	} catch (ConfigException3 e) { return null; }
    }



    /**
    Returns all the current configured port duplex modes.
    */
    public String[] getPortDuplexModes() {
	try {
	    List list = loadStatuses();
	    String[] dupStr = new String[list.size()];
	    for (int i=0; i<list.size(); i++) {
		// Same code table as getDuplex, applied to each entry.
		switch (  ((InterfaceStatus)list.get(i)).adminDuplex  ) {
		case 1:
		    dupStr[i] = "auto"; break;
		case 2:
	            dupStr[i] = "full"; break;
		case 3:
		    dupStr[i] = "half"; break;
		default:
		    throw new Error("Bad Administrative Duplex Status.");
		}
	    }
	    return dupStr;
	} catch (ConfigException3 e) { return null; }
    }



    /**
    Returns the actual duplex modes of all ports.
    */
    public String[] getActualDuplexModes() {
	try {
	    List list = loadStatuses();
	    String[] dupStr = new String[list.size()];
	    for (int i=0; i<list.size(); i++) {
		// The actual duplex table differs from the admin one: 0 = "NA" (no link) replaces 1 =
		// auto, and 2 and 3 stay full and half.
		switch (  ((InterfaceStatus)list.get(i)).actualDuplex  ) {
		case 0:
		    dupStr[i] = "NA"; break;
		case 2:
	            dupStr[i] = "full"; break;
		case 3:
		    dupStr[i] = "half"; break;
		default:
		    throw new Error("Bad Actual Duplex Status.");
		}
	    }
	    return dupStr;
	} catch (ConfigException3 e) { return null; }
    }



    /**
    Returns the configured speeds of all ports
    */
    public String[] getPortSpeeds() {
	try {
	    List list = loadStatuses();
	    String[] spdStr = new String[list.size()];
	    for (int i=0; i<list.size(); i++) {
		// Admin speed codes: 1 = auto, 4 = 10, 5 = 100, 6 = 1000; the Error message carries the
		// unexpected code.
		switch (  ((InterfaceStatus)list.get(i)).adminSpeed  ) {
		case 1:
		    spdStr[i] = "auto"; break;
		case 4:
	            spdStr[i] = "10"; break;
		case 5:
		    spdStr[i] = "100"; break;
		case 6:
		    spdStr[i] = "1000"; break;
		default:
		    throw new Error("Bad Admin Speed Status: "
		    + ((InterfaceStatus)list.get(i)).adminSpeed);
		}
	    }
	    return spdStr;
	} catch (ConfigException3 e) { return null; }
    }

    /**
    Returns the current duplex mode for port <var>value</var>.
    */
    public String getActualDuplex(String value) {
	try {
	    List list = loadStatus(value);
	    String dupStr;
	    // Uses the actual duplex table (0, 2, 3) on the first entry that loadStatus returns.
	    switch (  ((InterfaceStatus)list.get(0)).actualDuplex  ) {
	    case 0:
		dupStr = "NA"; break;
	    case 2:
		dupStr = "full"; break;
	    case 3:
		dupStr = "half"; break;
	    default:
		throw new Error("Bad Actual Duplex Status.");
	    }
	    return dupStr;
	} catch (ConfigException3 e) { return null; }
    }

    /**
     * Like loadStatuses, but the command asks for a single interface's status. Its output goes
     * into the same statuses field, so it replaces any full table stored there.
     */
    private List loadStatus(String value) throws ConfigException3 {
	CliSession cS = ((Device)getDevice()).getCliSession();
	if (!loaded || statuses == null) {
	    String[] out = cS.execute("/exec/show/interfaces/"
        + CliSession.formatName(value)
        + "/status/CR");
	    String stat = (out!=null && out[0]!=null)? (out[0]): (null);
	    if (stat == null)
            throw new ConfigException3("show single interfaces status");
	    statuses = InterfaceStatus.parse(stat);
	}
	return statuses;
    }

    /**
    Returns the configured port speed for port <var>value</value>
    */
    public String getSpeed(String value) {
        CliSession cS = ((Device)getDevice()).getCliSession();
        value = CliSession.formatName(value);
        // Not cached or parsed: returns the raw first output string of the per-interface speed
        // command.
        String[] out = cS.execute("/exec/show/interface/"
        + value
        + "/speed/CR");
        return out[0];
    }


    /**
    Returns all the current active port speeds
    */
    public String[] getActualSpeeds() {
	try {
	    List list = loadStatuses();
	    String[] spdStr = new String[list.size()];
	    for (int i=0; i<list.size(); i++) {
		// Actual speed codes follow the admin table, except that 0 means "NA" in place of 1 =
		// auto.
		switch (  ((InterfaceStatus)list.get(i)).actualSpeed  ) {
		case 0:
		    spdStr[i] = "NA"; break;
		case 4:
	            spdStr[i] = "10"; break;
		case 5:
	            spdStr[i] = "100"; break;
		case 6:
	            spdStr[i] = "1000"; break;
		default:
		    throw new Error("Bad Actual Speed Status.");
		}
	    }
	    return spdStr;
	} catch (ConfigException3 e) { return null; }
    }



    /**
    Returns the current states of all ports
    */
    public String[] getPortStates() {
	try {
	    List list = loadStatuses();
	    String[] statStr = new String[list.size()];
	    for (int i=0; i<list.size(); i++) {
		// Port state codes: 0 = ADMINDOWN, 1 = UP, 2 = DOWN; these are the same status codes that
		// getEnabled folds into "checked" and "unchecked".
		switch (  ((InterfaceStatus)list.get(i)).status  ) {
		case 0:
		    statStr[i] = "ADMINDOWN"; break;
		case 1:
		    statStr[i] = "UP"; break;
		case 2:
		    statStr[i] = "DOWN"; break;
		default:
		    throw new Error("Bad port status: ");
		}
	    }
	    return statStr;
	} catch(ConfigException3 e) { return null; }
    }


    public String[] getCpeInfo() {
	    String[] cpe = ((Device)getDevice()).getCliSession().
	    execute("/exec/show/controller/lre/cpe/info/CR");
            String[] results = null;
            if (cpe!=null && cpe[0]!=null) {
                //parsing
                StringTokenizer out = new StringTokenizer( cpe[0], "\n");
                ArrayList infoArray = new ArrayList();
                while (out.hasMoreTokens()) {
            String temp = out.nextToken().trim();
            StringTokenizer intf = new StringTokenizer(temp, " \n");
            String interfaceName;
            
            if (intf.countTokens() < 4) continue;
            interfaceName = intf.nextToken().trim();
            if (!interfaceName.startsWith("Lo")) continue;
            interfaceName = InterfaceNames.expandName(interfaceName);
            
            // skip entries whose port is "NA"
        
            String downPort = intf.nextToken().trim();
            if (downPort.equalsIgnoreCase("NA")) continue;
            interfaceName += "," + downPort;
        
            // skip entries that are not certified
            
            String productID = intf.nextToken().trim();
            if (productID.indexOf("CERTIFIED") == -1) continue;
            interfaceName += "," + productID;
            
            String phyMode = intf.nextToken().trim();
            interfaceName += "," + phyMode;
                
                    infoArray.add(interfaceName);
                }
                // convert ArrayList to String array
                
                if (!infoArray.isEmpty()) {
                results = new String[infoArray.size()];
                for(int i=0; i < infoArray.size(); i++) {
                results[i] = (String)infoArray.get(i);
                }
                }
            }
            return results;
    }


    public List getLreCpeModels() {
    String[] results = getCpeInfo();
    List list = new ArrayList();
    // A null result from getCpeInfo gives an empty list. Each entry is wrapped in a TableRow, and
    // element 0 of the row is kept when element 3 matches one of the four codes, ignoring case.
    if (results!=null && results[0]!=null) {
        for(int index = 0; index < results.length; index ++) {
        TableRow row = new TableRow(results[index]);
        String code = row.get(3);
        if (code.equalsIgnoreCase("CISCO585-LRE") ||
            code.equalsIgnoreCase("SUPPORTED-PHY-MODE") ||
            code.equalsIgnoreCase("UNSUPPORTED-PHY-MODE") ||
            code.equalsIgnoreCase("UNSUPPORTED-MAC-MODE")) {
            list.add(row.get(0));
        }
        }
    }
    return list;
    }

}
