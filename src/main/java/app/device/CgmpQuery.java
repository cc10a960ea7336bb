/*
 * Reads and changes CGMP settings on a device by running slash-separated command paths through the
 * Device's CLI session and reading the first string of the reply. Each method looks up the session
 * and runs one command, so the methods share no state and need no call order. Configure methods
 * return the reply text or an empty string. Clear methods return the reply or null. The two table
 * getters parse tag-delimited reply text into rows.
 */
package app.device;

import java.util.StringTokenizer;

public class CgmpQuery extends DeviceBase2
    implements CgmpService
{
    
    /**
     * Classifies the reply by substring: any mention of "checked" gives Enabled, an "Invalid
     * input" CLI error gives Not Supported, and anything else gives Disabled.
     */
    public String getCgmpState() {
    	CliSession session = ((Device)getDevice()).getCliSession();
    	String[] result = session.execute( "/exec/show/cgmp/state/run/CR" );
    	if( result[0].indexOf( "checked" ) != -1 ) {
    		return( "Enabled" );
    	} else if( result[0].indexOf( "Invalid input" ) != -1 ) {
    		return( "Not Supported" );
            } else {
            	return( "Disabled" );
            }
    }
    
    public boolean isLeaveEnabled() {
    	CliSession session = ((Device)getDevice()).getCliSession();
    	String[] result = session.execute( "/exec/show/cgmp/state/leave/CR" );
        // Needs the reply to be exactly the word checked with its quote marks, unlike the
        // substring test in getCgmpState; a missing reply counts as disabled.
        if (result != null && result[0] != null && result[0].equals("\"checked\"")) {
            return true;
        }
        return false;
    }

    public String getHoldTime() {
    	CliSession session = ((Device)getDevice()).getCliSession();
    	String[] result = session.execute( "/exec/show/cgmp/holdtime/CR" );
        // The hold time comes back as raw reply text, or null when there is no reply.
        if (result != null && result[0] != null) {
            return result[0];
        }
        return null;
    }

    public String configureCgmp(boolean enable) {
    	CliSession session = ((Device)getDevice()).getCliSession();
        String[] result;
        if (enable) {
            result = session.execute("/configure/cgmp/CR");
        }
        else {
            result = session.execute("/configure/no/cgmp/CR");
        }
        // A missing reply gives an empty string rather than null, as in the other configure
        // methods.
        if (result != null && result[0] != null) {
            return result[0];
        }
        return "";

    }

    public String configureLeaveProcessing(boolean enable) {
    	CliSession session = ((Device)getDevice()).getCliSession();
        String[] result;
        if (enable) {
            result = session.execute("/configure/cgmp/leave-processing/CR");
        }
        else {
            result = session.execute("/configure/no/cgmp/leave-processing/CR");
        }
        if (result != null && result[0] != null) {
            return result[0];
        }
        return "";

    }

    public String configureHoldTime(String hold) {
    	CliSession session = ((Device)getDevice()).getCliSession();
    	// The hold value is inserted unchanged as one segment of the command path.
    	String[] result = session.execute("/configure/cgmp/holdtime/" + hold + "/CR");
        if (result != null && result[0] != null) {
            return result[0];
        }
        return "";
    }

    public String clearGroups() {
    	CliSession session = ((Device)getDevice()).getCliSession();
        String[] result = session.execute("/exec/clear/cgmp/group/CR");
        // Only the array is null-checked, so a reply whose first entry is null is also returned as
        // null.
        if (result != null) {
            return result[0];
        }
        return null;

    }

    public String clearRouters() {
    	CliSession session = ((Device)getDevice()).getCliSession();
        String[] result = session.execute("/exec/clear/cgmp/router/CR");
        if (result != null) {
            return result[0];
        }
        return null;
    }

    public String clearVlanRouter(String vlan, String router) {
    	CliSession session = ((Device)getDevice()).getCliSession();
        // Both vlan and router are inserted unchanged as path segments between fixed keywords.
        String[] result = session.execute("/exec/clear/cgmp/vlan/" + vlan + "/router/" + router + "/CR");
        if (result != null) {
            return result[0];
        }
        return null;

    }

    public String clearVlanGroup(String vlan, String group) {
    	CliSession session = ((Device)getDevice()).getCliSession();
        String[] result = session.execute("/exec/clear/cgmp/vlan/" + vlan + "/group/" + group + "/CR");
        if (result != null) {
            return result[0];
        }
        return null;

    }

    public String[][] getGroups() {
    	CliSession session = ((Device)getDevice()).getCliSession();
        String result[];
        
        result = session.execute("/exec/show/cgmp/group/CR");
        
        // Pull all the interesting info out of the arrays
        if (result != null && result[0] != null) {
            // The first pass counts non-empty stretches between '<' characters and uses that count
            // as the number of rows; for example, "<a><b><c>" gives three.
            int count = 0;
            StringTokenizer tokenizer = new StringTokenizer(result[0], "<");
            
            // figure out how many there are
            while (tokenizer.hasMoreTokens()) {
                tokenizer.nextToken();
                count++;
            }
            // Empty reply text gives no segments, so null is returned instead of an empty table.
            if (count == 0)
                return null;
            String[][] toReturn = new String[count][3];
            
            // tokenize based on <, >, and space, newline
            tokenizer = new StringTokenizer(result[0], "<> \n");
            String temp;
            // The first token is read and dropped before any row is filled.
            if (tokenizer.hasMoreTokens())
                temp = tokenizer.nextToken();
            else
                return null;
            // Each row takes tokens up to an "option" token. The first three tokens fill the
            // columns and any later ones are joined onto column 2, so tokens a b c d followed by
            // option give the row a, b, "c, d". Cells the tokens never reach stay null.
            for (int x = 0; (x < count) && (tokenizer.hasMoreTokens()); x++) {
                // put the tokens into the array
                int y = 0;
                while (tokenizer.hasMoreTokens()) {
                    temp = tokenizer.nextToken();
                    if (temp.equals("option"))
                        break;
                    else {
                        // Any further tokens are appended to the last
                        // column of the row.
                        if (y == 3) {
                            // y stays at 3 once the columns are full, so every extra token goes to
                            // the same last cell.
                            toReturn[x][y - 1] += ", ";
                            toReturn[x][y - 1] += temp;
                        } else
                                toReturn[x][y++] = temp;
                    }
                }
            }
            return toReturn;
        } else return null;
    }

    public String[][] getRouters() {
    	CliSession session = ((Device)getDevice()).getCliSession();
        String result[];
        
        result = session.execute("/exec/show/cgmp/router/CR");
        
        // Pull all the interesting info out of the arrays
        if (result != null && result[0] != null) {
            // Rows are counted as in getGroups, but here a zero count gives an empty array instead
            // of null.
            int count = 0;
            StringTokenizer tokenizer = new StringTokenizer(result[0], "<");
            
            // figure out how many there are
            while (tokenizer.hasMoreTokens()) {
                tokenizer.nextToken();
                count++;
            }
            String[][] toReturn = new String[count][4];
            
            // tokenize based on <, >, and space, newline
            tokenizer = new StringTokenizer(result[0], "<> \n");
            String temp = "";
            // put the tokens into the array
            for (int x = 0; (x < count) && (tokenizer.hasMoreTokens()); x++) {
                int y = 0;
                while (y < 6 && tokenizer.hasMoreTokens()) {
                    temp = tokenizer.nextToken();
                    // Keep tokens 1 to 3 and token 5 of each group
                    if ((y != 0) && (y < 4))
                        toReturn[x][y - 1] = temp;
                    else if (y == 5)
                        toReturn[x][3] = temp;
                    y++;
                }
            }
            return toReturn;
        } else return null;
    }

}
