package app.device;

/**
 * The console of a switch: the CLI session with the device operations built on its command
 * paths. Device.getConsole() returns it.
 */
public class DeviceBase extends CliSession implements CliBase {

    public DeviceBase(String host, int port, String file) {
        super(host, port, file);
    }

    public DeviceBase(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }

    /** The first reply entry of an interface configuration command: empty on success. */
    String configureInterface(String esToken, String interfaceName, String words) {
        return executeCommand(esToken, "/interface/" + toInterfaceName(interfaceName) + "/" + words + "/CR")[0];
    }

    /** "disable" (any case) shuts the port; any other value brings it up. */
    public String setStatus(String esToken, String interfaceName, String value) {
        return configureInterface(esToken, interfaceName,
                value.equalsIgnoreCase("disable") ? "shutdown" : "no/shutdown");
    }

    public String setDuplex(String esToken, String interfaceName, String duplex) {
        return configureInterface(esToken, interfaceName, "duplex/" + encode(duplex.toLowerCase()));
    }

    public String setSpeed(String esToken, String interfaceName, String speed) {
        return configureInterface(esToken, interfaceName, "speed/" + encode(speed.toLowerCase()));
    }

    /** "Trunk" sets portfast trunk, "enabled" sets portfast, anything else removes it. */
    public String setPortFast(String esToken, String interfaceName, String mode) {
        if (mode.indexOf("Trunk") != -1) {
            return configureInterface(esToken, interfaceName, "spanning-tree/portfast/trunk");
        }
        return setPortFast(esToken, interfaceName, mode.equalsIgnoreCase("enabled"));
    }

    public String setPortFast(String esToken, String interfaceName, boolean enable) {
        return configureInterface(esToken, interfaceName, (enable ? "" : "no/") + "spanning-tree/portfast");
    }

    /** An empty description removes it; words of the text become path words. */
    public String setDescription(String esToken, String interfaceName, String description) {
        if (description == null || description.trim().equals("")) {
            return configureInterface(esToken, interfaceName, "no/description");
        }
        return configureInterface(esToken, interfaceName, "description/" + formatName(description.trim()).replace(' ', '/'));
    }

    public String setDot1p(String esToken, String interfaceName, String priority) {
        return configureInterface(esToken, interfaceName, "switchport/priority/default/" + encode(priority));
    }

    public String setInlinePower(String esToken, String interfaceName, String mode) {
        return configureInterface(esToken, interfaceName, "power/inline/" + encode(mode.toLowerCase()));
    }

    /** The trimmed text between start and end (or to the end of the text); "" without start. */
    protected String extractBetween(String text, String start, String end) {
        if (text == null) {
            return null;
        }
        int from = text.indexOf(start);
        if (from == -1) {
            return "";
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return (to == -1 ? text.substring(from) : text.substring(from, to)).trim();
    }
}
