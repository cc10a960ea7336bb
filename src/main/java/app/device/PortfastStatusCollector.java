/*
 * Reports and changes spanning-tree portfast settings per interface over a CLI session.
 * getPortfastStates gets the parsed "show interfaces status" list; annotatePortfastStates then
 * finds each interface's block in the running config and sets its portFast field to "checked",
 * "unchecked" or "static". The interface list and the running config are held in fields and
 * refetched whenever their flag is false or the field is null. applyPortfast sends one interface
 * command chosen by mode.
 */
package app.device;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

public class PortfastStatusCollector extends PortfastBase {
	private static Logger ioHelper;
	
	static {
		ioHelper = Logger.forLevel(2);
	}
	
	private String runningConfig;
	private boolean configCached;
	private List interfaceStatusCache;
	private boolean statusCached;
	
	
	/**
	 * Results follow the order of the interface list, one entry per interface; a failed or
	 * unparseable status command returns null instead of an array.
	 */
	public String[] getPortfastStates() {
		try {
			List interfaces = getInterfaceList();
			String[] results = new String[interfaces.size()];
			
			for(int i = 0; i < interfaces.size(); i++) {
				InterfaceStatus ipStatus = (InterfaceStatus)interfaces.get(i);
				results[i] = ipStatus.portFast;
			}
			
			return results;
		} catch(ConfigParseException e) {
			return null;
		}
	}
	
    /**
     * Fetch the interface list, and modify modes as needed.
     * @return the list of modified interfaces
     */
    private List getInterfaceList() throws ConfigParseException {
    	List interfaces = fetchInterfaceStatus();
        annotatePortfastStates(interfaces);
        return interfaces;
    }
    
    /**
     * Sets each interface's portfast status from the running config.
     */
    public List annotatePortfastStates(List ips) {
        // If the running config cannot be fetched, replies "Invalid input" or is empty, the list
        // is returned unchanged and portFast keeps its previous value.
        String runConfig = "";
        try {
            runConfig = fetchRunningConfig();
        } catch (ConfigParseException e) {
            return ips;
        }
        if (runConfig.indexOf("Invalid input") != -1 ||
            runConfig.equals(""))
            return ips;

        Iterator it = ips.iterator();
        LineNumberReader lnr = new LineNumberReader(new StringReader(runConfig));
        String curLine = "";
        String prevLine = "";
        String confLine = "";


        while (it.hasNext()) {
            InterfaceStatus curInt = ((InterfaceStatus)it.next()); 
            // The name is expanded, e.g. "Gi0/1" to "GigabitEthernet0/1", and then matched as a
            // substring of a line starting with "interface".
            String fullName = expandInterfaceName(curInt.name);
            // An interface whose block is not found gets no other interface's block.
            confLine = "";
            try {
                // Each search starts at the top of the config, so the list may be in any order.
                lnr = new LineNumberReader(new StringReader(runConfig));

                while ((curLine = lnr.readLine()) != null) {
                    StringBuffer buf = new StringBuffer();
                    if ((curLine.startsWith("interface")) && 
                        (curLine.indexOf(fullName) != -1)) {
                        //We've found the interface - now read until the next "!"
                        buf.append(curLine);

                        // The block's lines are joined without separators, up to but not including
                        // the next line starting with "!".
                        while (!((curLine = lnr.readLine()).startsWith("!"))) {
                            buf.append(curLine);
                        }
                        
                        confLine = buf.toString();
                        break;
                    }
                }
            } catch(IOException e) {
            }
            
            // An interface with no block found ends up "unchecked".
            curInt.portFast = "unchecked";

            // The trunk and disable forms are tested first because the plain "spanning-tree
            // portfast" text is contained in both.
            if (confLine.indexOf("spanning-tree portfast trunk") != -1) {
                curInt.portFast = "checked";
                continue;
            }
            else
                if (confLine.indexOf("spanning-tree portfast disable") != -1) {
                curInt.portFast = "unchecked";
                continue;
            }
            else if (confLine.indexOf("spanning-tree portfast") != -1) {
                // A plain portfast line gives "static" when the device's "portfast_trunk" menu
                // item is enabled, otherwise "checked".
                curInt.portFast = ((Device)getDevice()).isMenuItemEnabled("portfast_trunk") ?
                                "static" : "checked";
            }
        }
        return ips;
    }
    
    protected String fetchRunningConfig() throws ConfigParseException {
        CliSession cli = ((Device)getDevice()).getCliSession();
        // The command runs whenever configCached is false or nothing is stored yet; a null reply
        // or a null first line becomes ConfigParseException.
        if (!configCached || runningConfig == null) {
            String[] info = cli.execute("/exec/show/running-config/CR");
            if (info == null || info[0] == null) {
                throw new ConfigParseException("show running-config");
            }
            runningConfig = info[0];
        }
        return runningConfig;
    }
    
    public String expandInterfaceName(String name) {
        // Names need at least two characters or substring throws. The first two are compared
        // case-insensitively, so "fa0/3" becomes "FastEthernet0/3"; an unknown prefix returns the
        // name unchanged.
        String tagValue = name.substring(0, 2).toLowerCase();
        if (tagValue.equalsIgnoreCase("fa")) {
            return new StringBuffer()
                       .append("FastEthernet")
                       .append(name.substring(2))
                       .toString();
        }
        else if (tagValue.equalsIgnoreCase("Gi")) {
            if (name.equals(null))
                return null;
            else
                return new StringBuffer()
                       .append("GigabitEthernet")
                       .append(name.substring(2))
                       .toString();
        }
        else if (tagValue.equalsIgnoreCase("Po")) {    //Port-Channel
            return new StringBuffer()
                       .append("Port-channel")
                       .append(name.substring(2))
                       .toString();
        }
        else if (tagValue.equalsIgnoreCase("Lo")) {
            return new StringBuffer()
                       .append("LongReachEthernet")
                       .append(name.substring(2))
                       .toString();
        }
        else if (tagValue.equalsIgnoreCase("AT")) {
            return new StringBuffer()
                       .append("ATM")
                       .append(name.substring(2))
                       .toString();
        }
        else {
            return name; //could not find what interface it is
        }       
    }
    
    private List fetchInterfaceStatus() throws ConfigParseException {
        CliSession cli = ((Device)getDevice()).getCliSession();
        if (!statusCached || interfaceStatusCache == null) {
            String[] info = cli.execute("/exec/show/interfaces/status/CR");
            if (info == null || info[0] == null) {
                throw new ConfigParseException("show interfaces status");
            }
            try {
                // Parse failures are rethrown as ConfigParseException with the same message as a
                // missing reply, so callers handle one exception type.
                interfaceStatusCache = InterfaceStatus.parse(info[0]);
            } catch (ConfigException3 e) {
                throw new ConfigParseException("show interfaces status");
            }
        }
        return interfaceStatusCache;
    }
    
    public String applyPortfast(String interfaceName, String mode) {
    	CliSession cli = ((Device)getDevice()).getCliSession();
    	
    	String cliName = CliSession.toCliName(interfaceName);
    	String[] result;
    	
    	// The "Trunk" test is case-sensitive and is checked before "disabled"; any mode matching
    	// neither, such as "enabled", sends plain portfast.
    	if (mode.indexOf("Trunk") != -1)
    		result = cli.execute("/interface/" + cliName + "/spanning-tree/portfast/trunk/CR");
    	else if (mode.equalsIgnoreCase("disabled"))
    		result = cli.execute("/interface/" + cliName + "/no/spanning-tree/portfast/CR");
    	else
    		result = cli.execute("/interface/" + cliName + "/spanning-tree/portfast/CR");
    	
        // Only the first line of the CLI reply is returned.
        return result[0];
    }
}
