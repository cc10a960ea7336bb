/*
 * Reads and changes SNMP settings through the inherited cli session. It turns command replies into
 * communities, trap states and trap receivers, and turns string arguments into slash-separated
 * command paths. isRunning, setCommunity, isGlobalTrapEnabled and the trap type list return fixed
 * values without contacting the device.
 */
package app.device;

import java.util.StringTokenizer;
import java.util.Vector;

public class SnmpSettings2 extends SnmpSettings {
    public SnmpSettings2() {
    }
    
    public String[] getCommunities() {
        String[] responses = this.cli.execute("/exec/show/html/snmp-community/CR");
        
        int numComms = 0;
        // The reply must have at least eight entries: slots 0 to 3 hold read-only and 4 to 7
        // read-write community names, and blank slots are skipped.
        for (int i = 0; i < 8; i++) {
            if (!responses[i].trim().equals(""))
                numComms++;
        }
        
        if (numComms == 0)
            return null;
        
        // E.g. "public" in slot 0 and "private" in slot 4 give ["public RO", "private RW"]; with
        // no names the method returns null rather than an empty array.
        String[] returnValue = new String[numComms];
        
        int counter = 0;
        for (int i = 0; i < 8; i++) {
            if (!responses[i].trim().equals("")) {
                if (i < 4)
                    returnValue[counter++] = 
                        new String(responses[i] + " RO");
                else
                    returnValue[counter++] = 
                        new String(responses[i] + " RW");
            }
        }
        
        return returnValue;
    }
    
    public boolean isRunning() {
        return true;
    }
    
    public String setCommunity(boolean delete, String info) {
        return "Checked";
    }
    
    public String setLocation(String location) {
        // Words become path segments: "Lab 2" is quoted, split on whitespace and joined as
        // "\"Lab/2\"/", giving "/configure/snmp-server/location/\"Lab/2\"/CR".
        location = "\"" + location + "\"";
        String convertedLocation = "";
        StringTokenizer tok = new StringTokenizer(location);
        
        while (tok.hasMoreTokens())
            convertedLocation += tok.nextToken() + "/";
        
        if (convertedLocation.equals(""))
            convertedLocation = "\"\"/";
        
        String[] responses = this.cli.execute("/configure/snmp-server/location/" + convertedLocation + "CR");        
        return responses[0];
    }
    
    public String setContact(String contact) {
        // Built the same way as the location path; only the first reply line is returned.
        contact = "\"" + contact + "\"";
        String convertedContact = "";
        StringTokenizer tok = new StringTokenizer(contact);
        
        while (tok.hasMoreTokens())
            convertedContact += tok.nextToken() + "/";
        
        if (convertedContact.equals(""))
            convertedContact = "\"\"/";
        
        String[] responses = this.cli.execute("/configure/snmp-server/contact/" + convertedContact + "CR");        
        return responses[0];
    }
    
    public Vector getEnabledTraps() {
        Vector enabledTraps = new Vector();
        enabledTraps.add("authentication");
        enabledTraps.add("bsc");
        enabledTraps.add("link-up-down");
        enabledTraps.add("address-violation");
        enabledTraps.add("vtp");
        return enabledTraps;
    }
    
    public Vector getCmsTrapTypes() {
        return getEnabledTraps();
    }
    
    public boolean[] getTrapStates() {
        // Five states, the same count as getEnabledTraps; slots with no matching token stay false.
        boolean[] returnValue = new boolean[5];
        String[] responses = this.cli.execute("/exec/show/snmp/traps/CR");
        
        StringTokenizer tok = new StringTokenizer(responses[0], ":");
        // The reply needs at least one token or nextToken throws; e.g. "Traps: Enabled: Disabled"
        // gives true, then false, then three more false.
        tok.nextToken(); //skip the leading label
        
        int count = 0;
        while (tok.hasMoreTokens() && count < returnValue.length) {
            String val = tok.nextToken().trim();
            
            if (val.startsWith("Enabled"))
                returnValue[count] = true;
            else
                returnValue[count] = false;
            
            count++;
        }
        
        return returnValue;
    }
    
    public boolean isGlobalTrapEnabled() 
        throws ConfigException3 {
        return true;
    }
    
    public Vector getTrapReceivers() {
        String[] responses = this.cli.execute("/exec/sh/html/trap-hosts/CR");
        
        Vector returnValue = new Vector();
        // Entries are read in pairs, starting at indices 0, 2, 4 and 6, each with the next entry.
        // The reply therefore needs eight entries and gives at most four receivers, and an empty
        // first entry skips its pair.
        for (int i = 0; i < 7; i += 2) {
            if(!responses[i].equals(""))
                returnValue.add(new DeviceFilter(responses[i], responses[i + 1]));
        }
        
        return returnValue;
    }
    
    public void setTrapsEnabled(String trapType, boolean enabled) {
        if (enabled)
            this.cli.execute("/configure/snmp/enable/traps/" + trapType + "/CR");
        else {
            this.cli.execute("/configure/no/snmp/enable/traps/" 
                + trapType + "/CR");
        }
    }
    
    public String updateTrapReceiver(String name, String version, 
        String[] trapTypes, Long port, boolean enabled) {
        
        String[] responses;
        if (enabled) {
            responses = this.cli.execute("/configure/snmp/host/"
                + name + "/" + version + "/CR");
        } else {
            responses = this.cli.execute("/configure/no/snmp/host/"
                + name + "/CR");
        }
        
        String result = responses[0];
        
        // A reply containing "hosts exceeded" is replaced by a readable message; any other reply
        // is returned as is.
        if (result.indexOf("hosts exceeded") >= 0)
            result = "Maximum number of trap managers exceeded.";
        
        return result;
    }
}
