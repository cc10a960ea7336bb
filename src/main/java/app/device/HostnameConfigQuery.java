package app.device;

/**
 * Sends the hostname configuration command for the given name
 * and returns the first line of the response.
 *
 */
public class HostnameConfigQuery extends DeviceBase2
                                            implements PortStatusLookup {

    /**
     * Sends the quoted hostname command. An empty response array makes resp[0] throw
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
