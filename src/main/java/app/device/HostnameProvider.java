/*
 * Gets a value for a port by sending a hostname configure command path, built from the port's CLI
 * name, through the device's CLI session. It returns the first response line.
 */
package app.device;

public class HostnameProvider extends DeviceBase2
    implements PortStatusLookup
{
    public String lookup(String portName)
    {
        CliSession session = ((Device)getDevice()).getCliSession();
        String cliName = CliSession.toCliName(portName);
        return session.execute("/configure/hostname/" + cliName + "/CR")[0];
    }
}
