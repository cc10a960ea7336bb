package app.device;

/**
 * CgmpService is the service interface for communicating with
 * any device supporting CGMP protocol.
 */
public interface CgmpService extends DeviceAware {

    /**
     * CgmpQuery answers "Enabled", "Not Supported" or "Disabled".
     */
    public String getCgmpState();
    public boolean isLeaveEnabled();
    public String getHoldTime();
    public String configureCgmp(boolean enable);
    public String configureLeaveProcessing(boolean enable);
    public String configureHoldTime(String hold);
    public String clearGroups();
    public String clearRouters();
    public String clearVlanRouter(String vlan, String router);
    /**
     * CgmpQuery gives three columns per group row and four per router row, or null when there is
     * no output.
     */
    public String[][] getGroups();
    public String clearVlanGroup(String vlan, String group);
    public String[][] getRouters();

}
