/*
 * Holds the access details for one device: login user name and password, enable password, SNMP
 * read and write community strings, and host and port. There are no setters, so the values are
 * fixed once built, and the port is kept as text.
 */
package app.device;

public class DeviceCredentials
{

    /**
     * The arguments fill the fields in this order: user name, password, enable password, read
     * community, write community, host, port.
     */
    public DeviceCredentials(String s, String s1, String s2, String s3, String s4, String s5,
            String s6)
    {
        userName = s;
        password = s1;
        enablePassword = s2;
        readCommunity = s3;
        writeCommunity = s4;
        host = s5;
        port = s6;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getPassword()
    {
        return password;
    }

    public String getReadCommunity()
    {
        return readCommunity;
    }

    public String getWriteCommunity()
    {
        return writeCommunity;
    }

    public String getHost()
    {
        return host;
    }

    public String getEnablePassword()
    {
        return enablePassword;
    }

    public String getPort()
    {
        return port;
    }

    private String userName;
    private String password;
    private String enablePassword;
    private String readCommunity;
    private String writeCommunity;
    private String host;
    private String port;
}
