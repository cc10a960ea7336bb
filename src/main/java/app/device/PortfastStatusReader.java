/*
 * Reports portfast states straight from the running config, one per interface block in config
 * order, rather than from an interface status list. When no usable config is available, it returns
 * "NA" entries sized by a port count. applyPortfast chooses among the same three interface
 * commands by mode as PortfastStatusCollector.
 */
package app.device;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

public class PortfastStatusReader extends PortfastBase {
	private static Logger ioHelper;
	
	static {
		ioHelper = Logger.forLevel(2);
	}
	
	private String runningConfig;
	private boolean configCached;
	
	
	public String[] getPortfastStates() {
		Vector portfastConfigs = new Vector();
		Device device = (Device)getDevice();
		
        String runConfig = "";
        try {
            // A failed fetch is ignored and leaves runConfig empty, which takes the "NA" path
            // below.
            runConfig = fetchRunningConfig();
        } catch (ConfigParseException e) {
        }
        
        if (runConfig.indexOf("Invalid input") != -1 ||
            runConfig.equals("")) {

        	// The port count is the number of entries this command returns; e.g. 24 entries give
        	// 24 "NA" results.
        	String[] response = device.getCliSession().execute(
        							"/exec/show/html/port/l2/names/CR");
        	int portCount = response.length;
        	
        	//Command not supported: count the ports of the modules instead
        	if (response[0].indexOf("Invalid input") != -1) {
        		// If the command is rejected, the count is the sum of getPortCount over the
        		// device's modules; e.g. two modules of 12 ports give 24.
        		portCount = 0;
        		
        		//Tally up the static number of interfaces
        		List modules = device.getModules();
        		for (int i = 0; i < modules.size(); i++) {
        			Module m = (Module)modules.get(i);
        			portCount += m.getPortCount();
        		}
        	}
        	
        	String[] results = new String[portCount];
        	for (int i = 0; i < results.length; i++) {
        		results[i] = "NA";
        	}
        	return results;
        }

		
        LineNumberReader lnr = new LineNumberReader(new StringReader(runConfig));
        String curLine = "";
        String prevLine = "";
        String confLine = "";

            try {
                while ((curLine = lnr.readLine()) != null) {
                    StringBuffer buf = new StringBuffer();
                    // Only interface lines containing neither "vlan" nor "po", ignoring case,
                    // start a block; each such block adds exactly one state.
                    if ((curLine.startsWith("interface")) && 
                        (curLine.toLowerCase().indexOf("vlan") == -1) &&
                        (curLine.toLowerCase().indexOf("po") == -1)) {
                        //We've found the interface - now read until the next "!"
                        
                        buf.append(curLine);

                        while (!((curLine = lnr.readLine()).startsWith("!"))) {
                            buf.append(curLine);
                        }
                        
                        confLine = buf.toString();
                    } else {
                    	// Lines outside a matched block are skipped without adding a state.
                    	continue;
                    }
	                String portfastType = "unchecked";
	
	                // Trunk and disable are checked before plain portfast because that text is
	                // contained in both; no match leaves "unchecked".
	                if (confLine.indexOf("spanning-tree portfast trunk") != -1) {
	                    portfastType = "checked";
	                }
	                else
	                    if (confLine.indexOf("spanning-tree portfast disable") != -1) {
	                	portfastType = "unchecked";
	            }
	            else if (confLine.indexOf("spanning-tree portfast") != -1) {
	                // Plain portfast yields "static" if the device's "portfast_trunk" menu item is
	                // enabled, else "checked".
	                portfastType = device.isMenuItemEnabled("portfast_trunk") ?
	                                "static" : "checked";
	            }
	            portfastConfigs.addElement(portfastType);
            }
            } catch(IOException e) {
            }
            
            // The Vector is copied into a String array in the same order.
            String[] results = new String[portfastConfigs.size()];
            for (int i = 0; i < portfastConfigs.size(); i++) {
            	results[i] = (String)portfastConfigs.elementAt(i);
            }
            
            return results;
	}
	
    protected String fetchRunningConfig() throws ConfigParseException {
        CliSession cli = ((Device)getDevice()).getCliSession();
        // Refetches whenever configCached is false or no config is stored; a null reply becomes
        // ConfigParseException.
        if (!configCached || runningConfig == null) {
            String[] info = cli.execute("/exec/show/running-config/CR");
            if (info == null || info[0] == null) {
                throw new ConfigParseException("show running-config");
            }
            runningConfig = info[0];
        }
        return runningConfig;
    }
    
    public String applyPortfast(String interfaceName, String mode) {
    	CliSession cli = ((Device)getDevice()).getCliSession();
    	
    	String cliName = CliSession.toCliName(interfaceName);
    	String[] result;
    	
    	if (mode.indexOf("Trunk") != -1)
    		result = cli.execute("/interface/" + cliName + "/spanning-tree/portfast/trunk/CR");
    	else if (mode.equalsIgnoreCase("disabled"))
    		result = cli.execute("/interface/" + cliName + "/no/spanning-tree/portfast/CR");
    	else
    		result = cli.execute("/interface/" + cliName + "/spanning-tree/portfast/CR");
    	
        return result[0];
    }
}
