/*
 * Reads and changes switch port settings by sending command paths through the device's CliSession
 * and returning its text answers. Bulk getters send one path holding the literal $port token and
 * hand back the whole answer array, while per-port getters and setters first pass the name through
 * CliSession.normalizeName and return only element 0 of the answer. No per-instance state is kept,
 * so every method that sends a command looks up the device and session itself. getCpeInfo turns
 * the CPE table into comma-joined rows, and getLreCpeModels filters those rows further.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class IosPortAccess extends PortAccess {
    protected static Logger logger = Logger.get(2);

    /**
     * Sends the same path as getInterfaceNames, so both answer from the same command.
     */
    public String[] getPortNames() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] portNames = session.execute("/exec/show/html/port/l2/names/CR");
        return portNames;
    }

    /**
     * Like the other bulk getters, it returns the session's array as is, so a null answer reaches
     * the caller as null.
     */
    public String[] getPortEnabledStates() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] portsEnabledState = session.execute(
                "/exec/show/html/port/l2/command/show/interface/$port/enabled/CR");
        return portsEnabledState;
    }

    /**
     * Returns null both when the command gives no text and when parsing fails, so callers cannot
     * tell the two apart; the extra true argument to InterfaceStatus.parse differs from the
     * one-argument call in IosPortStatus.
     */
    public List getInterfaceStatuses() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] intStatuses = session.execute("/exec/show/interfaces/status/CR");
        // The array is tested first so the || stops before intStatuses[0] is read on a null
        // answer.
        if (intStatuses == null || intStatuses[0] == null) {
            return null;
        }
        try {
            return InterfaceStatus.parse(intStatuses[0], true);
        } catch (ConfigException e) {
            return null;
        }
    }

    /**
     * Assumes execute returns at least one element; a null answer throws NullPointerException at
     * descrip[0].
     */
    public String getDescription(String portName) {
        String[] descrip = null;
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = CliSession.normalizeName(portName);
        descrip = session.execute("/exec/show/interface/" + portName + "/description/CR");
        return descrip[0];
    }

    public String setDescription(String portName, String desc) {
        int index = 0;
        int countbuffer = 0;
        String spacebuffer = "";
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = CliSession.normalizeName(portName);
        desc = CliSession.normalizeName(desc);
        // Spaces become '/' so each word of the description is its own path segment: "to core" is
        // sent as .../description/to/core/CR.
        desc = desc.replace(' ', '/');
        String[] result;
        // An empty description after normalizeName sends the "no description" form, which removes
        // it instead of setting an empty one.
        if (desc.equals("")) {
            result = session.execute("/interface/" + portName + "/no/description/CR");
        } else {
            result = session.execute("/interface/" + portName + "/description/" + desc + "/CR");
        }
        return result[0];
    }

    public String setShutdown(String portName, String value) {
        String[] result;
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = CliSession.normalizeName(portName);
        // Only "disable", in any letter case, shuts the port down; every other value, including
        // "enable" or an empty string, sends "no shutdown".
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
        // The speed text is only passed through normalizeName and appended after /speed/, so the
        // caller supplies the keyword itself.
        restOfCommand = CliSession.normalizeName(restOfCommand);
        speedstatus = session.execute("/interface/" + portName + "/speed/" + restOfCommand + "/CR");
        return speedstatus[0];
    }

    public String setDuplex(String portName, String restOfCommand) {
        String[] duplexstatus;
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = CliSession.normalizeName(portName);
        // A value mentioning flow in any case, such as "Flow Control", is answered with "NA"
        // before anything is sent, so the port is left unchanged.
        if (restOfCommand.toLowerCase().indexOf("flow") != -1) {
            return "NA";
        }
        restOfCommand = CliSession.normalizeName(restOfCommand);
        duplexstatus = session.execute("/interface/" + portName + "/duplex/" + restOfCommand + "/CR");
        return duplexstatus[0];
    }

    public String[] getInterfaceNames() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] intNames = session.execute("/exec/show/html/port/l2/names/CR");
        return intNames;
    }

    public String[] getPortDescriptions() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] portDescrip = session.execute(
                "/exec/show/html/port/l2/command/show/interface/$port/description/CR");
        return portDescrip;
    }

    public String[] getPortDuplexModes() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] portDuplex = session.execute(
                "/exec/show/html/port/l2/command/show/interface/$port/duplex/CR");
        return portDuplex;
    }

    public String[] getActualDuplexModes() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] portADuplex = session.execute(
                "/exec/show/html/port/l2/command/show/interface/$port/duplex/actual/CR");
        return portADuplex;
    }

    public String[] getPortSpeeds() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] portSpeed = session.execute(
                "/exec/show/html/port/l2/command/show/interface/$port/speed/CR");
        return portSpeed;
    }

    /**
     * The per-port getters differ only in the trailing path segments, and each returns element 0
     * of the answer.
     */
    public String getDuplex(String portName) {
        String[] duplexstatus;
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = CliSession.normalizeName(portName);
        duplexstatus = session.execute("/exec/show/interface/" + portName + "/duplex/CR");
        return duplexstatus[0];
    }

    public String getActualDuplex(String portName) {
        String[] duplexstatus;
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = CliSession.normalizeName(portName);
        duplexstatus = session.execute("/exec/show/interface/" + portName + "/duplex/actual/CR");
        return duplexstatus[0];
    }

    public String getSpeed(String portname) {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portname = CliSession.normalizeName(portname);
        String[] speedstatus = session.execute("/exec/show/interface/" + portname + "/speed/CR");
        return speedstatus[0];
    }

    public String[] getActualSpeeds() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] portAspeeds = session.execute(
                "/exec/show/html/port/l2/command/show/interface/$port/speed/actual/CR");
        return portAspeeds;
    }

    public String getEnabled(String portName) {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = CliSession.normalizeName(portName);
        String[] portEnabledState = session.execute("/exec/show/interface/" + 
                portName + "/enabled/CR");
        return portEnabledState[0];
    }    
    
    public String[] getPortStates() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] portActualStates = session.execute(
                "/exec/show/html/port/l2/command/show/interface/$port/state/CR");
        return portActualStates;
    }

    /**
     * Parses the CPE info text line by line and keeps only rows that pass four checks in order: at
     * least four whitespace-separated tokens, a first token starting with "Lo", a second token
     * other than NA, and a third containing CERTIFIED. Each kept row becomes
     * "port,status,certified,revision" with the port name expanded by InterfaceNames.expand.
     */
    public String[] getCpeInfo() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] lreCpeInfo = session.execute("/exec/show/controller/lre/cpe/info/CR");
        String[] returnVal = null;
        // Returns null, not an empty array, when the command gives nothing.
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
            // Headers and blank lines are dropped here, which also keeps the four nextToken calls
            // below from running past the end of the row.
            if (tokRow.countTokens() < 4) {
                continue;
            }
            String tmpBuffer = "";
            String portName = tokRow.nextToken().trim();
            // The prefix test is case-sensitive, so a row starting with "lo" is skipped.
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
            // A row "Lo0/1  UP  CERTIFIED  2.1" is stored as the expanded port name followed by
            // ",UP,CERTIFIED,2.1"; tokens past the fourth are ignored.
            retData.add(tmpBuffer);
        }
        // With no kept rows returnVal stays null, so an answer holding only headers also yields
        // null.
        if (!retData.isEmpty()) {
            returnVal = new String[retData.size()];
            for (int i = 0; i < retData.size(); i++) {
                returnVal[i] = (String) (retData.get(i));
            }
        }
        return returnVal;
    }

    /**
     * Always returns a list, empty when getCpeInfo yields null. For each row, field 3 of the
     * TableRow built from it is compared ignoring case with four literal values, and field 0 is
     * collected on a match.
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
