/*
 * Gives the same port getters and setters as IosPortAccess, but most bulk getters read one
 * interface status answer parsed into InterfaceStatus objects and turn their numeric codes into
 * text. The parsed list lives in portList, which loadPortStatus fills for all ports and
 * loadSinglePortStatus fills for one port; both reload whenever loaded is false or portList is
 * null, and each replaces what the other stored. Setters and getDescription send per-port commands
 * through CliSession directly. A failed load comes back as null, while an unknown numeric code
 * throws an Error that the ConfigException catches do not stop.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class IosPortStatus extends PortAccess {
    protected static Logger logger = Logger.get(2);
    /**
     * Shared list of parsed status rows; getPortNames allows its first element to be a String
     * instead of an InterfaceStatus.
     */
    private List portList;
    /**
     * Read by both load methods; while it is false they reload on every call.
     */
    private boolean loaded;

    /**
     * Names come from the status rows, each expanded by expandPortName, so "Fa0/1" is returned as
     * "FastEthernet0/1".
     */
    public String[] getPortNames() {
        ConfigException configException = null;
        try {
            portList = loadPortStatus();
            String[] buffer = null;
            buffer = new String[portList.size()];
            // Only the first element picks the branch. An InterfaceStatus, or text without
            // "Invalid input", takes the loop; text holding "Invalid input" is returned as the
            // sole entry of an array sized to the list, other slots left null. An empty list
            // throws IndexOutOfBoundsException here, which the ConfigException catch does not
            // handle.
            Object currentStatus = portList.get(0);
            if ((currentStatus instanceof InterfaceStatus)
                    || ((String)currentStatus).indexOf("Invalid input") == -1) {
                for (int i = 0; i < portList.size(); i++) {
                    currentStatus = portList.get(i);
                    buffer[i] = ((InterfaceStatus) currentStatus).portName;
                    buffer[i] = expandPortName(buffer[i]);
                }
            } else {
                buffer[0] = (String)currentStatus;
            }
            return buffer;
        } catch (ConfigException exception) {
            return null;
        }
    }

    /**
     * The two-letter prefix is matched ignoring case and the rest is kept, so "gi1/0/2" becomes
     * "GigabitEthernet1/0/2"; unknown prefixes pass through unchanged, and names shorter than two
     * characters make substring throw.
     */
    public String expandPortName(String portName) {
        String prefix = (portName.substring(0, 2)).toLowerCase();
        if (prefix.equalsIgnoreCase("fa")) {
            return "FastEthernet" + portName.substring(2);
        } else if (prefix.equalsIgnoreCase("Gi")) {
            if (portName.equals(null)) return null;
            return "GigabitEthernet" + portName.substring(2);
        } else if (prefix.equalsIgnoreCase("Po")) {
            return "Port-channel" + portName.substring(2);
        } else if (prefix.equalsIgnoreCase("Lo")) {
            return "LongReachEthernet" + portName.substring(2);
        } else if (prefix.equalsIgnoreCase("AT")) {
            return "ATM" + portName.substring(2);
        } else {
            return portName;
        }
    }

    /**
     * Runs the status command through ShellSession.executeLines and parses element 0; a missing
     * answer becomes a ConfigException, which every public caller turns into a null result.
     */
    private List loadPortStatus() throws ConfigException {
        if (!loaded || portList == null) {
            Device device = (Device) getDevice();
            ShellSession session = device.getSession();
            String[] intStatuses = session.executeLines("/exec/show/interfaces/status/CR");
            if (intStatuses == null || intStatuses[0] == null) {
                throw new ConfigException("show interfaces status");
            }
            portList = InterfaceStatus.parse(intStatuses[0]);
        }
        return portList;
    }

    /**
     * Reads only the first row from loadSinglePortStatus. Code 0, which getPortStates reports as
     * ADMINDOWN, gives "unchecked"; UP, DOWN and any other code give "checked".
     */
    public String getEnabled(String portName) {
        ConfigException configException = null;
        try {
            int state = ((InterfaceStatus) loadSinglePortStatus(portName).get(0)).state;
            String returnVal = null;
            switch (state) {
            case 0:
                returnVal = "unchecked";
                break;
            default:
                returnVal = "checked";
            }
            return returnVal;
        } catch (ConfigException exception) {
            return null;
        }
    }

    /**
     * Same 0-versus-other mapping as getEnabled, applied to each row in list order, so buffer[i]
     * lines up with getPortNames()[i].
     */
    public String[] getPortEnabledStates() {
        ConfigException configException = null;
        try {
            portList = loadPortStatus();
            String[] buffer = null;
            buffer = new String[portList.size()];
            InterfaceStatus currentStatus = null;
            for (int i = 0; i < portList.size(); i++) {
                currentStatus = (InterfaceStatus) portList.get(i);
                int state = currentStatus.state;
                switch (state) {
                case 0:
                    buffer[i] = "unchecked";
                    break;
                default:
                    buffer[i] = "checked";
                }
            }
            return buffer;
        } catch (ConfigException exception) {
            return null;
        }
    }

    /**
     * Sends the status command directly and leaves portList untouched; null on no answer or on a
     * ConfigException.
     */
    public List getInterfaceStatuses() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] intStatuses = session.execute("/exec/show/interfaces/status/CR");
        if (intStatuses == null || intStatuses[0] == null) {
            return null;
        }
        try {
            return InterfaceStatus.parse(intStatuses[0]);
        } catch (ConfigException e) {
            return null;
        }
    }

    public String setDescription(String portName, String desc) {
        int index = 0;
        int countbuffer = 0;
        String spacebuffer = "";
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = CliSession.normalizeName(portName);
        desc = CliSession.normalizeName(desc);
        // As in IosPortAccess, "lab uplink" is sent as .../description/lab/uplink/CR, and an empty
        // result sends the "no description" form.
        desc = desc.replace(' ', '/');
        String[] result;
        if (desc.equals("")) {
            result = session.execute("/interface/" + portName + "/no/description/CR");
        } else {
            result = session.execute("/interface/" + portName + "/description/" + desc
                    + "/CR");
        }
        return result[0];
    }

    public String setShutdown(String portName, String value) {
        String[] result;
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = CliSession.normalizeName(portName);
        // Case-insensitive "disable" shuts the port down; any other value sends "no shutdown".
        if (value.toLowerCase().equals("disable")) {
            result = session.execute("/interface/" + portName + "/shutdown/CR");
        } else {
            result = session.execute("/interface/" + portName + "/no/shutdown/CR");
        }
        return result[0];
    }

    public String setSpeed(String portName, String restOfCommand) {
        String[] speedstatus;
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = CliSession.normalizeName(portName);
        restOfCommand = CliSession.normalizeName(restOfCommand);
        // The speed text is only passed through normalizeName, and the first answer line is
        // returned.
        speedstatus = session.execute("/interface/" + portName + "/speed/" + restOfCommand + "/CR");
        return speedstatus[0];
    }

    public String setDuplex(String portName, String restOfCommand) {
        String[] duplexstatus;
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = CliSession.normalizeName(portName);
        // Any value containing "flow", in any case, returns "NA" without contacting the device.
        if (restOfCommand.toLowerCase().indexOf("flow") != -1) {
            return "NA";
        }
        restOfCommand = CliSession.normalizeName(restOfCommand);
        duplexstatus = session.execute("/interface/" + portName + "/duplex/" + restOfCommand
                + "/CR");
        return duplexstatus[0];
    }

    /**
     * Reuses getPortNames, so names come from the parsed status rows rather than a separate
     * command.
     */
    public String[] getInterfaceNames() {
        logger.debug("In VegasIOSPort");
        return getPortNames();
    }

    /**
     * Descriptions come from the status rows; any longer than 16 characters is fetched again by
     * getDescription at the cost of one extra command per such port, and that entry becomes null
     * if the command gives no answer.
     */
    public String[] getPortDescriptions() {
        ConfigException configException = null;
        try {
            portList = loadPortStatus();
            String[] buffer = null;
            buffer = new String[portList.size()];
            InterfaceStatus currentStatus = null;
            String descripCheckStr = null;
            for (int i = 0; i < portList.size(); i++) {
                currentStatus = (InterfaceStatus) portList.get(i);
                descripCheckStr = currentStatus.description;
                if (descripCheckStr.length() > 16) {
                    descripCheckStr = getDescription(currentStatus.portName);
                }
                buffer[i] = descripCheckStr;
            }
            return buffer;
        } catch (ConfigException exception) {
            return null;
        }
    }

    /**
     * Appends the |/i/Description segments to the per-interface command and returns the text after
     * the prefix; null when nothing comes back.
     */
    public String getDescription(String portName) {
        String descrip = null;
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = CliSession.normalizeName(portName);
        String[] descripArray = session.execute("/exec/show/interfaces/" + portName
                + "/|/i/Description/CR");
        if (descripArray == null || descripArray[0] == null) {
            return null;
        }
        descrip = descripArray[0];
        descrip = descrip.trim();
        // A blank line means no description is set. Otherwise the first 13 characters, the length
        // of the prefix, are dropped, so "Description: uplink" gives "uplink"; a non-blank line
        // shorter than 13 characters makes substring throw.
        if (descrip.length() == 0) {
            return "";
        }
        // strip the "Description: " prefix
        return descrip.substring(13);
    }

    /**
     * Codes 1, 2 and 3 map to auto, full and half; any other code throws Error, which the
     * ConfigException catch lets through to the caller.
     */
    public String getDuplex(String portName) {
        ConfigException configException = null;
        try {
            int duplexValue = ((InterfaceStatus) loadSinglePortStatus(portName).get(0)).adminDuplex;
            String returnVal = null;
            switch (duplexValue) {
            case 1:
                returnVal = "auto";
                break;
            case 2:
                returnVal = "full";
                break;
            case 3:
                returnVal = "half";
                break;
            default:
                throw new Error("Bad Administrative Duplex Status.");
            }
            return returnVal;
        } catch (ConfigException exception) {
            return null;
        }
    }

    /**
     * Same admin duplex mapping as getDuplex over every row; one unknown code aborts the whole
     * array with an Error.
     */
    public String[] getPortDuplexModes() {
        ConfigException configException = null;
        try {
            portList = loadPortStatus();
            String[] buffer = null;
            buffer = new String[portList.size()];
            InterfaceStatus currentStatus = null;
            for (int i = 0; i < portList.size(); i++) {
                currentStatus = (InterfaceStatus) portList.get(i);
                switch (currentStatus.adminDuplex) {
                case 1:
                    buffer[i] = "auto";
                    break;
                case 2:
                    buffer[i] = "full";
                    break;
                case 3:
                    buffer[i] = "half";
                    break;
                default:
                    throw new Error("Bad Administrative Duplex Status.");
                }
            }
            return buffer;
        } catch (ConfigException exception) {
            return null;
        }
    }

    /**
     * Actual duplex adds code 0 as NA and has no auto entry, so code 1 throws like any other
     * unlisted value.
     */
    public String[] getActualDuplexModes() {
        ConfigException configException = null;
        try {
            portList = loadPortStatus();
            String[] buffer = null;
            buffer = new String[portList.size()];
            InterfaceStatus currentStatus = null;
            for (int i = 0; i < portList.size(); i++) {
                currentStatus = (InterfaceStatus) portList.get(i);
                switch (currentStatus.actualDuplex) {
                case 0:
                    buffer[i] = "NA";
                    break;
                case 2:
                    buffer[i] = "full";
                    break;
                case 3:
                    buffer[i] = "half";
                    break;
                default:
                    throw new Error("Bad Actual Duplex Status.");
                }
            }
            return buffer;
        } catch (ConfigException exception) {
            return null;
        }
    }

    /**
     * Admin speed codes map 1 to auto and 4, 5, 6 to "10", "100", "1000"; codes 0, 2, 3 and any
     * other value throw an Error that names the code.
     */
    public String[] getPortSpeeds() {
        ConfigException configException = null;
        try {
            portList = loadPortStatus();
            String[] buffer = null;
            buffer = new String[portList.size()];
            InterfaceStatus currentStatus = null;
            for (int i = 0; i < portList.size(); i++) {
                currentStatus = (InterfaceStatus) portList.get(i);
                switch (currentStatus.adminSpeed) {
                case 1:
                    buffer[i] = "auto";
                    break;
                case 4:
                    buffer[i] = "10";
                    break;
                case 5:
                    buffer[i] = "100";
                    break;
                case 6:
                    buffer[i] = "1000";
                    break;
                default:
                    throw new Error("Bad Admin Speed Status: "
                            + currentStatus.adminSpeed);
                }
            }
            return buffer;
        } catch (ConfigException exception) {
            return null;
        }
    }

    /**
     * Same mapping as getActualDuplexModes, taken from the first row of loadSinglePortStatus.
     */
    public String getActualDuplex(String portName) {
        ConfigException configException = null;
        try {
            int duplexValue = ((InterfaceStatus) loadSinglePortStatus(portName).get(0)).actualDuplex;
            String returnVal = null;
            switch (duplexValue) {
            case 0:
                returnVal = "NA";
                break;
            case 2:
                returnVal = "full";
                break;
            case 3:
                returnVal = "half";
                break;
            default:
                throw new Error("Bad Administrative Duplex Status.");
            }
            return returnVal;
        } catch (ConfigException exception) {
            return null;
        }
    }

    /**
     * The session is fetched before the reload check. The result is stored in the shared portList,
     * replacing any full-table list loadPortStatus left there, and callers read only element 0.
     */
    private List loadSinglePortStatus(String portName) throws ConfigException {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        if (!loaded || portList == null) {
            String[] intStatuses = session.execute("/exec/show/interfaces/"
                    + CliSession.normalizeName(portName) + "/status/CR");
                    
            if (intStatuses == null || intStatuses[0] == null) {
                throw new ConfigException("show single interfaces status");
            }
            portList = InterfaceStatus.parse(intStatuses[0]);
        }
        return portList;
    }

    /**
     * Returns null when the single-port load fails.
     */
    public String getSpeed(String portName) {
        try {
            // The speed set on the port, as getDuplex gives the set duplex: "a-100" is "auto".
            return InterfaceStatus.formatCode(((InterfaceStatus) loadSinglePortStatus(portName).get(0)).adminSpeed);
        } catch (ConfigException exception) {
            return null;
        }
    }

    /**
     * Actual speed codes match the admin ones except that 0 gives NA and 1 is rejected.
     */
    public String[] getActualSpeeds() {
        ConfigException configException = null;
        try {
            portList = loadPortStatus();
            String[] buffer = null;
            buffer = new String[portList.size()];
            InterfaceStatus currentStatus = null;
            for (int i = 0; i < portList.size(); i++) {
                currentStatus = (InterfaceStatus) portList.get(i);
                switch (currentStatus.actualSpeed) {
                case 0:
                    buffer[i] = "NA";
                    break;
                case 4:
                    buffer[i] = "10";
                    break;
                case 5:
                    buffer[i] = "100";
                    break;
                case 6:
                    buffer[i] = "1000";
                    break;
                default:
                    throw new Error("Bad Actual Speed Status.");
                }
            }
            return buffer;
        } catch (ConfigException exception) {
            return null;
        }
    }

    /**
     * State codes map 0 to ADMINDOWN, 1 to UP and 2 to DOWN; the enabled-state getters treat only
     * 0 as unchecked.
     */
    public String[] getPortStates() {
        ConfigException configException = null;
        try {
            portList = loadPortStatus();
            String[] buffer = null;
            buffer = new String[portList.size()];
            InterfaceStatus currentStatus = null;
            for (int i = 0; i < portList.size(); i++) {
                currentStatus = (InterfaceStatus) portList.get(i);
                switch (currentStatus.state) {
                case 0:
                    buffer[i] = "ADMINDOWN";
                    break;
                case 1:
                    buffer[i] = "UP";
                    break;
                case 2:
                    buffer[i] = "DOWN";
                    break;
                default:
                    throw new Error("Bad port status: ");
                }
            }
            return buffer;
        } catch (ConfigException exception) {
            return null;
        }
    }

    /**
     * Same row filter as IosPortAccess.getCpeInfo: rows of four or more tokens whose first starts
     * with "Lo", second is not NA and third contains CERTIFIED, joined as
     * port,status,certified,revision; null when nothing qualifies.
     */
    public String[] getCpeInfo() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] lreCpeInfo = session.execute("/exec/show/controller/lre/cpe/info/CR");
        String[] returnVal = null;
        if (lreCpeInfo == null || lreCpeInfo[0] == null) {
            return returnVal;
        }
        String infoBuffer = lreCpeInfo[0];
        StringTokenizer tok = new StringTokenizer(infoBuffer, "\n");
        ArrayList retData = new ArrayList();
        while (tok.hasMoreTokens()) {
            String tableRow = tok.nextToken();
            tableRow = tableRow.trim();
            StringTokenizer tokRow = new StringTokenizer(tableRow, " \n");
            // Rows with fewer than four tokens are skipped before the four nextToken calls, so
            // those calls cannot run out.
            if (tokRow.countTokens() < 4) {
                continue;
            }
            String tmpBuffer = "";
            String portName = tokRow.nextToken().trim();
            if (!portName.startsWith("Lo")) {
                continue;
            }
            portName = InterfaceNames.expand(portName);
            tmpBuffer += portName + ",";
            String status = tokRow.nextToken().trim();
            if (status.equalsIgnoreCase("NA")) {
                continue;
            }
            tmpBuffer += status + ",";
            status = tokRow.nextToken().trim();
            // Certified Column
            if (status.indexOf("CERTIFIED") == -1) {
                continue;
            }
            tmpBuffer += status + ",";
            status = tokRow.nextToken().trim();
            // Revision Column
            tmpBuffer += status;
            retData.add(tmpBuffer);
        }
        if (!retData.isEmpty()) {
            returnVal = new String[retData.size()];
            for (int i = 0; i < retData.size(); i++) {
                returnVal[i] = (String) (retData.get(i));
            }
        }
        return returnVal;
    }

    /**
     * Always returns a list: empty when getCpeInfo yields null, otherwise field 0 of each row
     * whose field 3 matches one of the four literals ignoring case.
     */
    public List getLreCpeModels() {
        String[] lreCpeInfo = getCpeInfo();
        ArrayList retData = null;
        retData = new ArrayList();
        if (lreCpeInfo == null || lreCpeInfo[0] == null) {
            return retData;
        }
        for (int i = 0; i < lreCpeInfo.length; i++) {
            TableRow rowInfo = new TableRow(lreCpeInfo[i]);
            String status = rowInfo.get(3);
            if (status.equalsIgnoreCase("CISCO585-LRE")
                    || status.equalsIgnoreCase("SUPPORTED-PHY-MODE")
                    || status.equalsIgnoreCase("UNSUPPORTED-PHY-MODE")
                    || status.equalsIgnoreCase("UNSUPPORTED-MAC-MODE")) {
                retData.add(rowInfo.get(0));
            }
        }
        return retData;
    }
}
