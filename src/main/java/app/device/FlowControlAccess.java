package app.device;

/**
This is an interface to access flow control information for L2Devices.
*/
public class FlowControlAccess
extends PowerDataSource {
    protected static Logger log = Logger.getLogger(2);

    public FlowControlAccess() {}


    /**
    Returns the flow control pairs of all interfaces.
    */
    public TrunkModePair[] getRows() {
	    // Only the first element of the reply is parsed, as a table of pairs.
	    CliSession cS = ((Device)getDevice()).getCliSession();
	    String[] out = cS.execute("/exec/show/interface/flow/CR");

        return TrunkModePair.parseTable(out[0]);
    }


    /**
    Returns the input flow control pairs of all interfaces.
    */
    public TrunkModePair[] getNames() {
	CliSession cS = ((Device)getDevice()).getCliSession();
	// The space in "input flow" is sent as %20 so that the filter text stays one path segment.
	String[] out = cS.execute
	    ("/exec/show/interface/|/inc/input%20flow/CR");
        return TrunkModePair.parse(out[0]);
    }


    /**
    Returns all of the keys
    */
    public String[] getKeys() {

	// Each entry is cut at its first comma to keep only the receive part. For example, "receive
	// on, send off" becomes "receive on". The array is changed in place, and null entries are left
	// as they are.
	String[] keyword = ((Device)getDevice()).getCliSession().execute(
		"/exec/show/html/port/l2/command/show/interface/$port/flow-control/CR");
        int posit = -1;
        if (keyword != null)
        for( int i=0; i < keyword.length; i++)
        {
            if (keyword[i] != null)
		{
		//flow-control line = receive %s, send %s
		//strip off the ", send %s"
		posit = keyword[i].indexOf(",");
		if (posit != -1)
		    keyword[i] = keyword[i].substring(0, posit);
		}
        }
        return keyword;
    }


    /**
    Returns the flow control pair for <var>key</var>.
    */
    public TrunkModePair getRow(String key) {
	CliSession cS = ((Device)getDevice()).getCliSession();
	key = CliSession.formatName(key);
	String[] out = cS.execute(
        "/exec/show/interface/" + key + "/|/inc/input%20flow/CR");
        // Only the first pair parsed from the filtered output is returned.
        return TrunkModePair.parse(out[0])[0];
    }



    /**
    Returns the flow control pair for <var>key</var>.
    */
    public TrunkModePair getRowByKey(String key) {
	CliSession cS = ((Device)getDevice()).getCliSession();
	key = CliSession.formatName(key);
	String[] out = cS.execute(
        "/exec/show/interface/" + key + "/flow/CR");
        // Uses the full flow table for the port and its first row, unlike getRow, which parses the
        // filtered "input flow" line.
        return TrunkModePair.parseTable(out[0])[0];
    }


    /**
    Sets the flow-control on the port <var>value</var> according to
    <var>mode</var>, which can be "none", "symmetric", "asymmetric", or "any".
    */
    public String setFlowControl(String value, String mode) {

	CliSession cS = ((Device)getDevice()).getCliSession();
        value = CliSession.formatName(value);
	String[] out = null;

	// The mode is matched case-insensitively. "any" sends a bare flowcontrol command with no
	// keyword.
	if (mode.equalsIgnoreCase("none"))
	    out = cS.execute("/interface/"+ value
	    + "/no/flowcontrol/CR");

	else if (mode.equalsIgnoreCase("symmetric"))
	    out = cS.execute("/interface/" + value
	    + "/flowcontrol/symmetric/CR");

	else if (mode.equalsIgnoreCase("asymmetric"))
	    out = cS.execute("/interface/" + value
	    + "/flowcontrol/asymmetric/CR");

	else if (mode.equalsIgnoreCase("any"))
	    out = cS.execute("/interface/" + value
	    + "/flowcontrol/CR");

	return out[0];
    }


    public String setFlowReceive(String key, String val) {
    CliSession cS = ((Device)getDevice()).getCliSession();
    // key and val both go through formatName. val is placed after "receive" as is, with no mapping
    // of its own.
    String[] out = cS.execute(
            "/interface/" + CliSession.formatName(key) +
            "/flowcontrol/receive/" + CliSession.formatName(val) + "/CR");
        return (out[0]);
    }


    public String setFlowSend(String key, String val) {
    CliSession cS = ((Device)getDevice()).getCliSession();
    String[] out = cS.execute(
            "/interface/" + CliSession.formatName(key) +
            "/flowcontrol/send/" + CliSession.formatName(val) + "/CR");
        return (out[0]);
    }


    public String getFlowControl(String value) {
	    CliSession cS = ((Device)getDevice()).getCliSession();
	    value = CliSession.formatName(value);
	    String[] keyword = cS.execute(
            "/exec/show/interface/"
        + value
        + "/flow-control/CR");
        int posit = -1;
        if (keyword[0] != null)
        {
                //flow-control line = receive %s, send %s
                //strip off the ", send %s"
                posit = keyword[0].indexOf(",");
                if (posit != -1)
                    keyword[0] = keyword[0].substring(0, posit);
        }
        return keyword[0];
    }
}
