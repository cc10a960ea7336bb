/*
 * Builds CLI paths for storm control on switch ports, sends them through the device session and
 * returns the first result string. getStormControlTable turns the show output into a table of
 * fields. isSupported always returns true.
 */
package app.device;

import java.util.StringTokenizer;

/* Storm control commands sent to the switch. */

public class StormControlCommands extends SwitchPortSettings {
    
    public boolean isSupported() {
        return true;
    }
    
    public String[][] getStormControlTable(String pktType) {
        String[] result = getDevice().getSession().execute(
            "/exec/show/storm-control/" + pktType + "/CR");
                    
        // Each output line, header lines included, fills one column, and its words fill rows from
        // 0 down, so data is indexed [field][line] with room for nine fields. "Below" or "Above"
        // is joined with the next word into one field. A field that starts with '&' loses its
        // first four characters and its last character.
        StringTokenizer st = new StringTokenizer(result[0], "\n");
        int nCol = st.countTokens();
        String[][] data = new String[9][nCol];
                
        String token;
        for (int col = 0; col < nCol; col++) {
            token = st.nextToken();
            StringTokenizer st2 = new StringTokenizer(token);

            int i = 0;
            while (st2.hasMoreTokens()) {
                token = st2.nextToken();
                if (token.equals("Below") || token.equals("Above")) {
                    token += " " + st2.nextToken();
                }
                if (token.indexOf("&") == 0) {
                    data[i][col] = token.substring(4, token.length() - 1);
                } else {
                    data[i][col] = token;
                }

                // Row 0 is normalised as an interface name, and rows 3 to 5 lose a trailing '%',
                // so "50.00%" becomes "50.00".
                if (i == 0) {
                    data[i][col] = InterfaceNames.normalize(data[i][col]);
                } else if (i>=3 && i<=5 && data[i][col].endsWith("%")) { // level
                    data[i][col] = data[i][col].substring(0,data[i][col].length()-1);
                }
		
                i++;
            }
        }

        return data;
    } // end getStormControlTable

    public String setStormControlAction(String action, boolean enable, String port, String type, String level) {
        // Enable or disable storm control action for interfaces.
        String enableNo = "";
        CliSession session = getDevice().getSession();
                
        // Type "Disabled" sends the negated shutdown action: for short port name p the command is
        // "/interface/p/no/storm-control/action/shutdown/CR".
        if (type.equals("Disabled")) {
            type = "shutdown";
            enableNo = "/no";
        }
        if (action.equals("")) {
            String broadcast = "/broadcast";
        }

        String[] result = session.execute(
            "/interface/" + CliSession.shortInterfaceName(port) + enableNo + 
            "/storm-control/action/" + type + "/CR");
                                
        return result[0];
    } // end setStormControlAction

    public String setStormTrap(String type, String port, boolean enabled) {
	    String enableNo = "";
	
	    CliSession session = getDevice().getSession();
                
        // Disabling puts "/no" before "/storm-control", which gives the negated form of the trap
        // action.
        if (!enabled) {
            enableNo = "/no";
        }

        String[] result = session.execute(
            "/interface/" + CliSession.shortInterfaceName(port) + enableNo + 
            "/storm-control/action/trap/CR");
        return result[0];
    } // end setStormTrap

    public String setStormLevel(String action, String port, String levelProf, String levels) {
        // Set the storm control level for an interface.
        
        // Add condition for if type is blank that the type is broadcast
        CliSession session = getDevice().getSession();
        
        if (action.equals("")) {
            action = "/broadcast";
        }

	    // For short port name p, action "multicast", levelProf "a" and levels "b", the command is
	    // "/interface/p/storm-control/multicast/level/a/b/CR".
	    String[] result = session.execute(
            "/interface/" + CliSession.shortInterfaceName(port) + "/storm-control/" + 
            action + "/level" + "/" + levelProf + "/" + levels +"/CR");

        // Output that contains "Invalid input detected" is replaced by a fixed message; any other
        // output is returned unchanged.
        if (result[0].indexOf("Invalid input detected")>=0) {	// may be under EC
	        return "Cannot configure Storm Control since the port is in an EtherChannel group.";
        }
        return result[0];
    } // end setStormLevel

    public String getStormControlPath(String type, boolean readOnly) {
        // An empty type is only replaced in read-only mode; otherwise the path ends
        // "/storm-control/$port". "$port" stays as literal text in the returned path.
        if (readOnly && type.equals("")) {
            type = "/broadcast";
        }
        
        return "/exec/show/html/port/l2/command/show/storm-control" + type + "/$port";
    }
} // end extended class StormControlCommands
