/*
 * Reads and sets the cluster discovery hop count through the device's CLI session. getName runs a
 * cluster show command and takes one field from its quoted, comma-separated output. resolveName
 * sends the configure command with the given count.
 */
package app.device;

import java.util.Vector;

public class ClusterHopCount extends DeviceAccessor implements ValueSource {
    
    public String getName() {
        String result = getDevice().getSession()
            .execute("/exec/show/cluster/html/CR")[0];
        // The record is the text between the first two double quotes, and the value is field 11 of
        // it; malformed output is returned raw.
        int pos1 = result.indexOf("\"");
        int pos2 = result.indexOf("\"", pos1+1);
        if (pos2 < 0) {
            System.out.println("CommandCLI: Unable to obtain discovery hop count " +
				"because the CLI call returned malformed data.");
            return result;
        }
        Vector values = RecordParser.split(result.substring(pos1+1, pos2), ",");
	
        try {
            result = (String)values.elementAt(11);
        } catch(ArrayIndexOutOfBoundsException aioobe) {
            System.out.println("CommandCLI: Unable to obtain discovery hop count " +
				"because the CLI call returned malformed data.");
        }
        
        return result;
    }
    
    public String resolveName(String hopCount) {
        return getDevice().getSession().execute("/configure/cluster/discovery/hop-count/" +
                hopCount + "/CR")[0];
    }
    
}
