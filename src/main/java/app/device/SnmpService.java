/*
 * Declares SNMP configuration operations for a device: communities, contact and location, traps
 * and trap receivers, and SNMP v3 users, groups, views and MIBs. In SnmpSettings, the
 * String-returning mutators return the CLI error text, or null on success.
 */
package app.device;

import java.util.List;
import java.util.Vector;

/**
 * The SnmpService interface.
 */
public interface SnmpService extends DeviceAware {

    String[] getCommunities();
    String updateCommunity(String community, String read_write, String action);
    String[] getSystemInfo();
    boolean isRunning();
    String setCommunity(boolean status, String community);
    String setLocation(String location);
    String setContact(String contact);
    Vector getCmsTrapTypes();
    boolean[] getTrapStates();
    /**
     * The global trap methods report a CLI failure by throwing ConfigException3 instead of
     * returning a message.
     */
    boolean isGlobalTrapEnabled() throws ConfigException3;
    Vector getTrapReceivers();
    void enableTraps() throws ConfigException3;
    void disableTraps() throws ConfigException3;
    void setTrapsEnabled(String trap_name, boolean enabled);
    /**
     * In SnmpSettings, filterId is sent as the UDP port, and traps are appended only when add is
     * true.
     */
    String updateTrapReceiver(String host, String community,
    String[] traps, Long filterId, boolean add);
    List getSnmpUsers();
    String addUser(DeviceCredentials creds);
    String deleteUser(DeviceCredentials creds);
    List getGroups();
    String addGroup(SnmpV3Credentials creds);
    String deleteGroup(SnmpV3Credentials creds);
    List getViews();
    String addView(DeviceGroup group);
    String deleteView(DeviceGroup group);
    List getMibs();
}
