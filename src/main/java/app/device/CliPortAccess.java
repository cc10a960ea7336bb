package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
This is a concrete implemenation of the class PortAccess. This implementation
access the port information through the CLI.
@see PortAccess
*/
public class CliPortAccess extends PortAccess {

    protected static Logger log = Logger.getLogger(2);




    /**
    Returns information about all interfaces
    @see PortAccess.getPortNames()
    */
    public String[] getPortNames() {
	// Returns the session's lines as they come back, with no parsing; getInterfaceNames sends this
	// same command.
	String[] output =
	    ((Device)getDevice()).getCliSession().execute("/exec/show/html/port/l2/names/CR");

        return output;
    }


    /**
    Returns the current Administrative Enabled/Disabled value for port
    <var>value</var>
    @see PortAccess.getEnabled
    */
    public String getEnabled(String value) {
	    CliSession cS = ((Device)getDevice()).getCliSession();
	    // The interface name is passed through formatName before it goes into the command path.
	    // The same holds for every per-port command in this class.
	    value = CliSession.formatName(value);
	    return (cS.execute("/exec/show/interface/"
	    + value
	    + "/enabled/CR"))[0];
    }


    /**
    Returns the current Administrative Enabled/Disabled values for all ports
    @see PortAccess.getPortEnabledStates
    */
    public String[] getPortEnabledStates() {
	    String[] keyword = ((Device)getDevice()).getCliSession().execute(
        "/exec/show/html/port/l2/command/show/interface/$port/enabled/CR");
        return keyword;
    }


    /**
    Returns a list of interface statuses.
    @see PortAccess.getInterfaceStatuses
    */
    public List getInterfaceStatuses() {
	    CliSession s = ((Device)getDevice()).getCliSession();
	    String[] str = s.execute("/exec/show/interfaces/status/CR");
        // Only the first element of the reply is used. A null reply or a null first element gives
        // null.
        String out = (str!=null && str[0]!=null)?
                (str[0]):(null);
        List slist = null;
        if (out != null) {
            // A ConfigException3 from parsing is swallowed, so callers get null both for no output
            // and for unparsable output.
            try { slist = InterfaceStatus.parse(out, false);
        } catch (ConfigException3 e) { slist = null; }
        }
        return slist;
    }


    /**
    Returns the port description for the interface <var>value</var>
    */
    public String getDescription(String value) {
	CliSession s = ((Device)getDevice()).getCliSession();
	value = CliSession.formatName(value);
	String[] out = s.execute("/exec/show/interfaces/"
	+ value
	+ "/|/i/Description"
	+ "/CR");
	// The command is filtered to lines containing Description, so at most the matching line is
	// expected here.
	String stat = (out!=null && out[0]!=null)?
	(out[0]):(null);
	if (stat != null) {
	    stat = stat.trim();
	    if (stat.length() == 0) {
		// handle  description: field absent
		return "";
	    } else {

		    // Drops the first 13 characters, the width of a leading "Description: " label. For
		    // example, "Description: uplink" gives "uplink".
		    return stat.substring(13);
	    }

	} else {

	    return null;
	}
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
	// The command path uses '/' between words, so spaces in the description become '/'. For
	// example, "to core" is sent as ".../description/to/core/CR".
	descr = CliSession.formatName(descr).replace(' ', '/');
	// An empty description sends "no description", which clears the field instead of setting an
	// empty one.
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
	    // The match is case-insensitive and only "disable" shuts the port. "enable", or any other
	    // value, sends "no shutdown".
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
        return ((Device)getDevice()).getCliSession().execute("/exec/show/html/port/l2/names/CR");
    }


    /**
    Returns a list of all port descriptions
    */
    public String[] getPortDescriptions() {
        return ((Device)getDevice()).getCliSession().execute("/exec/show/html/port/l2/command/show/interface/$port/description/CR");
    }


    /**
    Returns the current configured port duplex mode for port <var>value</var>.
    */
    public String getDuplex(String value) {
	CliSession s = ((Device)getDevice()).getCliSession();
	value = CliSession.formatName(value);
	
	String[] out  = s.execute(
		"/exec/show/interface/"
		+ value
		+ "/duplex/CR");

	return out[0];
    }


    /**
    Returns all the current configured port duplex modes.
    */
    public String[] getPortDuplexModes() {
        return ((Device)getDevice()).getCliSession().execute("/exec/show/html/port/l2/command/show/interface/$port/duplex/CR");
    }


    /**
    Returns the actual duplex modes of all ports.
    */
    public String[] getActualDuplexModes() {
        return ((Device)getDevice()).getCliSession().execute("/exec/show/html/port/l2/command/show/interface/$port/duplex/actual/CR");
    }


    /**
    Returns the configured speeds of all ports
    */
    public String[] getPortSpeeds() {
        return ((Device)getDevice()).getCliSession().execute("/exec/show/html/port/l2/command/show/interface/$port/speed/CR");

    }


    /**
    Returns the current duplex mode for port <var>value</var>.
    */
    public String getActualDuplex(String value) {
        CliSession s = ((Device)getDevice()).getCliSession();
        value = CliSession.formatName(value);
        String[] out = s.execute(
            "/exec/show/interface/"
            + value
            + "/duplex/actual/CR");
        return out[0];
    }


    /**
    Returns the configured port speed for port <var>value</value>
    */
    public String getSpeed(String value) {
        CliSession s = ((Device)getDevice()).getCliSession();
        value = CliSession.formatName(value);
        String[] out = s.execute(
            "/exec/show/interface/"
            + value
            + "/speed/CR");
        return out[0];
    }


    /**
    Returns all the current active port speeds
    */
    public String[] getActualSpeeds() {
        return ((Device)getDevice()).getCliSession().execute("/exec/show/html/port/l2/command/show/interface/$port/speed/actual/CR");
    }


    /**
    Returns the current states of all ports
    */
    public String[] getPortStates() {
        return ((Device)getDevice()).getCliSession().execute("/exec/show/html/port/l2/command/show/interface/$port/state/CR");
    }


    /**
     * Returns null, not an empty array, when there is no output or no line passes the filters.
     */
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
            
            // A line needs at least four space-separated fields: name, port, product and phy mode.
            // Shorter lines, such as headers, are skipped, and fields after the fourth are
            // ignored.
            if (intf.countTokens() < 4) continue;
            interfaceName = intf.nextToken().trim();
            // The check is case-sensitive, so only names starting with "Lo" are kept.
            if (!interfaceName.startsWith("Lo")) continue;
            interfaceName = InterfaceNames.expandName(interfaceName);
            
            // skip entries whose port is "NA"
        
            String downPort = intf.nextToken().trim();
            if (downPort.equalsIgnoreCase("NA")) continue;
            // Each kept entry is built as "name,port,product,mode", with the name already
            // expanded.
            interfaceName += "," + downPort;
        
            // skip entries that are not certified
            
            String productID = intf.nextToken().trim();
            // A product field is kept when it contains "CERTIFIED" anywhere, not only when it is
            // an exact match.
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


    /**
     * Never returns null; with no matching CPE entries the list is empty.
     */
    public List getLreCpeModels() {
    String[] results = getCpeInfo();
    List list = new ArrayList();
    // getCpeInfo gives null rather than an empty array, so this guard is what covers the
    // no-entries case.
    if (results!=null && results[0]!=null) {
        for(int index = 0; index < results.length; index ++) {
        TableRow row = new TableRow(results[index]);
        String code = row.get(3);
        // Column 3 is compared case-insensitively against the four accepted codes, and column 0 of
        // each matching row is collected.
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
