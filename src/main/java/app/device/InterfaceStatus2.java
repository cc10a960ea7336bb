package app.device;

// Class to hold interface status info fetched from the device.
public class InterfaceStatus2 {
    /**
     * Values are text as reported; nothing is parsed or checked here.
     */
    public String interfaceName;
    public String description;
    public String status;
    public String protocol;
    public String vlan;
    public String speed;

}
