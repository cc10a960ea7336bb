/*
 * Reads and sets an interface's default switchport priority by sending command paths through the
 * device's CLI session. Interface names are converted to CLI form first.
 */
package app.device;

public class PriorityInterfaceProvider extends InterfaceValueProvider {

    /**
     * Sends s1 as the priority value without checking it and returns the first response line.
     */
    public String setInterfaceValue(String interfaceName, String s1)
    {
        CliSession session = ((Device)getDevice()).getCliSession();

        String cliName = CliSession.toCliName(interfaceName);
        return session.execute("/interface/" + cliName + "/switchport/priority/default/" + s1 + "/CR")[0];
    }
    public String[] getShowCommands()
    {
        CliSession session = ((Device)getDevice()).getCliSession();
        // Uses a literal "$port" in the path instead of a specific interface, and returns every
        // response line.
        return session.execute("/exec/show/html/port/l2/command/show/interface/$port/switchport/priority/default/CR");
    }
    public String getShowValue(String interfaceName)
    {
        CliSession session = ((Device)getDevice()).getCliSession();
        String cliName = CliSession.toCliName(interfaceName);
        return session.execute("/exec/show/interface/" + cliName + "/switchport/priority/default/CR")[0];
    }
}
