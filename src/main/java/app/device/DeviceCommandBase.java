package app.device;

/**
 * A device service whose device is a Device, and the command set TerminalLinesPage sends line
 * commands through. Each member here sends a command path on the device's CLI session and gives
 * back the reply; the subclass builds the paths of its own commands.
 */
public abstract class DeviceCommandBase extends DeviceBase2 implements DeviceCommandSet {
    public Device getDevice() {
        return (Device) super.getDevice();
    }

    /** The visited device becomes the device the commands go to. */
    public void visit(Device d) {
        setDevice(d);
    }

    public String getHostname() {
        return getDevice().getHostName();
    }

    /** The reply to a command path (e.g. "/exec/show/line/0/CR"). */
    public String getNodeInfo(String command) {
        return getDevice().getSession().execute(command)[0];
    }

    public String getNodeStatus(String command) {
        return getNodeInfo(command);
    }

    /** The command path with the name as its last word. */
    public String setNodeInfo(String command, String nodeName) {
        return getNodeInfo(command + "/" + CliSession.encode(nodeName) + "/CR");
    }

    /** The "no" form of a configuration command path. */
    public String removeNode(String commandPath) {
        return getNodeInfo("/configure/no/" + commandPath + "/CR");
    }

    /** The reply to a command path with the instance as its last word. */
    public String getNodeValue(String command, String instance) {
        return setNodeInfo(command, instance);
    }
}
