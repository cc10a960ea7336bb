/*
 * Provides the per-port inline power detail view: getNames, getTypes and getValues read arrays
 * from a PowerInlineDetailParser built by loadPowerInline, while getLabel and formatLabel send one
 * command for one port. The parser is sized by the row count of the interface status list that
 * loadPortStatus keeps in portList. Because getHeaders reloads, calling it refreshes what the
 * other getters return.
 */
package app.device;

import java.util.List;

public class IosPowerInlinePorts extends AbstractReportModel {
    private static Logger logger = Logger.get(2);
    private List portList;
    private PowerInlineDetailParser powerData;
    private boolean portStatusList;


    public String[] getHeaders() {
        try {
            // Unlike the other getters, this reloads on every call. Load failures are rethrown unchecked.
            loadPowerInline();
        } catch (Exception exception1) {
            throw new IllegalStateException(exception1);
        }
        return powerData.modes;
    }

    /**
     * Only the first slash gets "%5c" in front: "Gi1/0/1" is sent as "Gi1%5c/0/1". A name with no
     * slash makes substring(0, -1) throw.
     */
    public String getLabel(String portName) {
        // the slash in the port name is sent as an escaped backslash
        portName = portName.substring(0, portName.indexOf("/")) + "%5c"
                + portName.substring(portName.indexOf("/"));
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] label = session.execute("/exec/show/power/inline/" + portName
                + "/configured/CR");
        return label[0];
    }

    /**
     * powerData is assigned before parse runs, so if parsing throws it stays non-null and these
     * lazy getters return its fields without another load attempt.
     */
    public String[] getNames() {
        if (powerData == null) {
            try {
                loadPowerInline();
            } catch (Exception exception1) {
                throw new IllegalStateException(exception1);
            }
        }
        return powerData.statuses;
    }

    public String[] getTypes() {
        if (powerData == null) {
            try {
                loadPowerInline();
            } catch (Exception exception1) {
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
                throw new IllegalStateException(exception1);
            }
        }
        return powerData.descriptions;
    }

    public String formatLabel(String portName, String priority) {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        // Unlike getLabel, the port name goes through normalizeName and gets no "%5c".
        portName = CliSession.normalizeName(portName);
        priority = CliSession.normalizeName(priority);
        String[] result = session.execute("/interface/" + portName + "/power/inline/"
                + priority + "/CR");
        return result[0];
    }

    public void loadPowerInline() throws CommandFailedException, ConfigParseException {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        String[] powerStatuses = session.execute("/exec/show/power/inline/CR");
        if (powerStatuses == null || powerStatuses[0] == null) {
            throw new CommandFailedException("show power inline");
        }
        powerData = new PowerInlineDetailParser(this);
        powerData.parse(powerStatuses[0], loadPortStatus().size());
    }

    /**
     * Reloads while portStatusList is false or portList is null; a parse failure becomes a
     * CommandFailedException without the parser's message.
     */
    private List loadPortStatus() throws CommandFailedException {
        Device device = (Device) getDevice();
        CliSession session = device.getSession();
        if (!portStatusList || portList == null) {
            String[] intStatuses = session.execute("/exec/show/interfaces/status/CR");
            if (intStatuses == null || intStatuses[0] == null) {
                throw new CommandFailedException("show interfaces status");
            }
            try {
                portList = InterfaceStatus.parse(intStatuses[0]);
            } catch (ConfigException e) {
                throw new CommandFailedException("show interfaces status");
            }
        }
        return portList;
    }

}
