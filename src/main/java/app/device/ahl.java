package app.device;

/** The device alarm settings as DeviceAlarms reads and writes them. */
public interface ahl
{
    /** The "show alarm settings" sections: power supply, primary and secondary temperature. */
    public String[] listLines() throws ConfigException3;

    /** Turns an alarm setting on: "alarm facility <facility> <setting>". */
    public String getPrivilegeLevel(String facility, String setting) throws ConfigException3;

    /** Turns an alarm setting off: "no alarm facility <facility> <setting>". */
    public String setPassword(String facility, String setting) throws ConfigException3;
}
