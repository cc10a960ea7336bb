/*
 * Runs a CLI show command for an interface's switchport settings, parses the output into
 * SwitchportEntry objects and reports the admin mode of the first one.
 */
package app.device;

import java.util.List;

// helper for fetching all switchport configurations 
public class SwitchportReader extends CliSession2 {
    private boolean loaded;
    private boolean invalidated;
    private List switchports;
    private List cache;

    public SwitchportReader(String targetInterface, int auth, String username) {
        super(targetInterface, auth, username);
    }
    
    public SwitchportReader(String targetInterface, int auth, String username, Device device) {
        super(targetInterface, auth, username, device);
    }
    
    public void invalidate() {
        invalidated = true;
        cache = null;
    }
    
    public void reset () {
    	invalidated = false;
        cache = null;
    }
   
    /**
     * Builds a command path with the interface name escaped as one segment; missing output raises
     * ConfigException3, otherwise the text goes to SwitchportEntry.parse and the list is kept in
     * switchports.
     */
    List fetchSwitchports(String deviceName, String interfaceName) throws ConfigException3 {
        if (!loaded || switchports == null) {
            String command = "/exec/show/interfaces/"
                + CommandExecutor.escapePathSegment(interfaceName)
                + "/switchport/CR";
            String[] returnString = executeCommand(deviceName, command);
            if (returnString == null || returnString[0] == null)
               throw new ConfigException3("show interfaces switchport");
            switchports = SwitchportEntry.parse(returnString[0]);
        }
        return switchports;
    }
    
    
    /**
     * Any failure while fetching gives null; an empty parsed list throws IndexOutOfBoundsException
     * at get(0).
     */
    public String getSwitchportMode(String deviceName, String interfaceName) {
    	SwitchportEntry switchportEntry = null;
    	List list = null;
    	
        
        try {
        	list = fetchSwitchports(deviceName, interfaceName);
        } catch(Exception e) {
        	return null;
        }
        
        return ((SwitchportEntry)list.get(0)).adminMode;
    }
}
