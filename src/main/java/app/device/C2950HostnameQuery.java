/*
 * Runs a hostname configure command built from the encoded name on the device's session and
 * returns the first result.
 */
package app.device;

public class C2950HostnameQuery extends DeviceAccessor implements PortStatusLookup
{
	public String lookup(String portName)
	{
		Device device = getDevice();
		return device.getSession().execute("/configure/hostname/" + CliSession.encode(portName) + "/CR")[0];
	}
}
