/*
 * Reads one configuration value for a quoted name from the device session and returns the first
 * result line.
 */
package app.device;

public class HostnameReader extends DeviceBase2
  implements PortStatusLookup 
{
  public String lookup(String name) {
    Device d = (Device) getDevice();
    String cmd = "/configure/hostname/" + CliSession.quote(name) + "/CR";
    ConfigTree cs = d.getSession();
    String[] result = cs.readConfig(cmd);
    return result[0];

  }
}
