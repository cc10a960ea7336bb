/*
 * Reports inline power per port: some getters send the HTML port command and return its answer,
 * while getTypes and getValues read arrays from a PowerInlineTableParser. loadPowerInline fills
 * that parser from the power text, sizing the parse by the row count of the status list
 * loadPortStatus keeps in portList. getLabel and formatLabel work on one port, whose name must
 * contain a '/' because "%5c" is inserted before the first slash.
 */
package app.device;

import java.util.List;
import java.util.StringTokenizer;

public class IosPowerInline extends AbstractReportModel {
    private List portList;
    private PowerInlineTableParser powerData;
    private boolean loaded;

    /**
     * Needs the first line after the separator to have at least five tokens and returns its second
     * token, "off" reported as "never"; for "Fa0/1 off off 0.0 n/a" the result is "never". Null
     * when no such line exists.
     */
    public String getLabel(String portName) {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = portName.substring(0, portName.indexOf("/")) + "%5c"
                + portName.substring(portName.indexOf("/"));
        String[] result = session.execute("/exec/show/power/inline/" + portName);
        StringTokenizer st = new StringTokenizer(result[0], "\n");
        // skip everything up to the "---" separator line
        while (st.hasMoreTokens() && st.nextToken().indexOf("---") == -1);
        // The loop's nextToken consumes the separator itself, so the next token read is the first
        // row after it.
        if (!st.hasMoreTokens()) {
            return null;
        }
        StringTokenizer st2 = new StringTokenizer(st.nextToken());
        if (st2.countTokens() < 5) {
            return null;
        }
        st2.nextToken();
        String value = st2.nextToken();
        if (value.equals("off")) {
            return "never";
        }
        return value;
    }

    public String[] getHeaders() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] powerData = session.execute("/exec/show/html/port/l2/command/show"
                + "/power/inline/$port/CR");
        return powerData;
    }

    public String[] getNames() {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] powerValues = session.execute("/exec/show/html/port/l2/command/show"
                + "/power/inline/$port/actual/CR");
        return powerValues;
    }

    /**
     * On failure powerData is reset to null, because loadPowerInline assigns it before parsing, so
     * the next call retries the load instead of reading a failed parser.
     */
    public String[] getTypes() {
        if (powerData == null) {
            try {
                loadPowerInline();
            } catch (Exception exception1) {
                powerData = null;
                throw new IllegalStateException(exception1);
            }
        }
        return powerData.priorities;
    }

    public String[] getValues() {
        if (powerData == null) {
            try {
                loadPowerInline();
            } catch (Exception exception1) {
                powerData = null;
                throw new IllegalStateException(exception1);
            }
        }
        return powerData.descriptions;
    }

    /**
     * Escapes the port name as getLabel does, passes the priority through normalizeName and
     * returns the first answer line.
     */
    public String formatLabel(String portName, String priority) {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        portName = portName.substring(0, portName.indexOf("/"))
                + "%5c" + portName.substring(portName.indexOf("/"));
        priority = CliSession.normalizeName(priority);
        String[] result = session.execute("/interface/" + portName + "/power/inline/"
                + priority + "/CR");
        return result[0];
    }

    /**
     * The power table is fetched before the status list; either command giving no text throws
     * CommandFailedException.
     */
    public void loadPowerInline() throws CommandFailedException, ConfigParseException {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] powerStatuses = session.execute("/exec/show/power/inline/CR");
        if (powerStatuses == null || powerStatuses[0] == null) {
            throw new CommandFailedException("show power inline");
        }
        powerData = new PowerInlineTableParser(this);
        powerData.parse(powerStatuses[0], loadPortStatus().size());
    }

    /**
     * Reloads while loaded is false or portList is null, and wraps a ConfigException in
     * CommandFailedException keeping its message.
     */
    private List loadPortStatus() throws CommandFailedException {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        if (!loaded || portList == null) {
            String[] intStatuses = session.execute("/exec/show/interfaces/status/CR");
            if (intStatuses == null || intStatuses[0] == null) {
                throw new CommandFailedException("show interfaces status");
            }
            try {
                portList = InterfaceStatus.parse(intStatuses[0]);
            } catch (ConfigException e) {
                throw new CommandFailedException("show interfaces status: " + e.getMessage());
            }
        }
        return portList;
    }

}
