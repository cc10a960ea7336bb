package app.device;

/**
 * Sends the hostname configuration command for the given name
 * and returns the first line of the response.
 *
 */
public class HostnameConfigProbe extends DeviceBase2
                                            implements PortStatusLookup {

    /**
     * The id is quoted into the command path. If the response array is empty, resp[0] throws
     * ArrayIndexOutOfBoundsException.
     */
    public String lookup(String deviceId)  {
    	Device device = (Device)getDevice();
    	CliSession session = device.getCliSession();
        StringBuffer cmd = new StringBuffer();
        cmd.append("/configure/hostname/").append(CliSession.quote(deviceId)).append("/CR");
        String resp[] = session.execute(cmd.toString());
        return resp[0];
    }
}
