package app.device;

import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The SNMP bean - implements SNMP configuration and monitoring
 * through CLI commands sent to the device.
 */
public class SnmpSettings extends DeviceBase2 implements SnmpService {
    /**
     * Set by setDevice; every method assumes setDevice has already run, otherwise cli is null.
     */
    CliSession cli;

    public void setDevice(DeviceContext ctx) {
        super.setDevice(ctx);
        // The context must be a Device, or this cast throws ClassCastException.
        cli = ((Device)ctx).getCliSession();
    }

    /**
     * Reads communities from the filtered running config. An "Invalid input" response is returned
     * unchanged, so callers get the error text in place of community lines.
     */
    private String[] getCommunitiesFromRunningConfig() {
        String[] output = cli.execute("/exec/show/running-config/|/i/snmp-server/community/CR");
        List communityList = new ArrayList();
        // If the command was rejected, return its output.
        if(output[0].indexOf("Invalid input") != -1) {
            return output;
        }
        LineFilter lf = new LineFilter(output[0], "snmp-server community", true);
        while(lf.hasNext()) {
            if(lf.nextLine().indexOf("snmp-server community") != -1)
                // If line has "snmp-server community", get the community rule.
                communityList.add(lf.nextLine().trim());
        }
        return (String[])(communityList.toArray(new String[communityList.size()]));
    }
    
    /**
     * Get a list of the community access lines.
     *
     * @return A list of strings representing the access lines associated with the community,
     *         i.e. [<community_string> 1 <r|w> <acl> | <CLI Error message>].
     */
    public String[] getCommunities() {
        // The running config is read only when checkVersion returns 1. Any other result uses "show
        // snmp community".
        if(DeviceVersionUtil.forDevice((Device)getDevice()).checkVersion("11.2(8.6)SA6") == 1) {
            return getCommunitiesFromRunningConfig();
        }
        else {
            // Submit the command and parse the response.
            String[] output = cli.execute("/exec/show/snmp/community/CR");
            List communityList = new ArrayList();
            // If response header is invalid input, return result.
            if(output[0].indexOf("Invalid input") != -1) {
                return output;
            }
            // Only lines containing "<option>" are kept, trimmed. Output with no such line yields
            // an empty array, not null.
            LineFilter lf = new LineFilter(output[0], "<option>", true);
            while(lf.hasNext()) {
                if(lf.nextLine().indexOf("<option>") != -1)
                    communityList.add(lf.nextLine().trim());
            }
            return (String[])(communityList.toArray(new String[communityList.size()]));
        }
    }
    
    /**
     * Update SNMP community list.
     *
     * @param community The community name string.
     * @param read_write either "ro" or "rw".
     * @param action "add" to add an entry, "delete" to delete it.
     *
     * @return The CLI error message, or null if no error.
     */
    public String updateCommunity(String community, String read_write, String action) {
        // Construct the CLI command.

        String[] output = null;

        // action is compared case-sensitively. read_write is inserted unencoded, so it must be a
        // single CLI word such as "ro" or "rw".
        if (action.equals("add")) {
            String command = "/configure/snmp-server/community/"
            + CliSession.encode(community) + "/" + read_write + "/CR";
            output = cli.execute(command);
        }
        // Delete community
        else if (action.equals("delete")) {
            String command = "/configure/no/snmp-server/community/"
            + CliSession.encode(community) + "/" + read_write + "/CR";
            output = cli.execute(command);
            // Deleting a community the device does not have counts as success, so null is
            // returned, not the message.
            if (output[0].startsWith("Cannot find community")) {
                output[0] = null;
            }
        }

        // Return the CLI error message... or null!
        return output[0];
    }
    
    /**
     * Retrieve the SNMP contact and location strings
     *
     * @return An array of two strings, one containing the contact string and the
     * other containing the location string.
     */
    public String[] getSystemInfo() {

        // result[0] is the contact and result[1] the location. Either stays null when its line is
        // absent.
        String[] result = new String[2];
        String[] output = cli.execute("/exec/show/snmp/CR");
        
        LineNumberReader lnr = null;
        String s;
        
        try {
            lnr = new LineNumberReader(new StringReader(output[0]));
            
            while ((s = lnr.readLine()) != null) {
                // 8 and 9 are the lengths of "Contact:" and "Location:", so each label must start
                // its line. Scanning stops at the "SNMP packets input" line.
                if (s.indexOf("Contact:") != -1)
                    result[0] = s.substring(8).trim();
                else if (s.indexOf("Location:") != -1)
                    result[1] = s.substring(9).trim();
                else if (s.indexOf("SNMP packets input") != -1)
                    return result;
            }
        } catch (Exception e) {
            // return what was parsed so far
        }

        return result;
    }

    public boolean isRunning() {
        // Running only when the output equals "checked", ignoring case. Any other text, including
        // an error, means not running.
        return cli.execute("/exec/show/snmp/run/CR")[0].equalsIgnoreCase("checked");
    }

    /**
     * Turn SNMP on or off, set the community bits
     *
     * @param status true for "snmp-server community" to turn SNMP on, false for "no snmp-server"
     *               to turn SNMP off.
     * @param community The community string.
     *
     * @return The CLI error message, or null if no error.
     */
    public String setCommunity(boolean status, String community) {
        // Construct the CLI command. The trailing "/CR" submits the command.
    
        String[] output;

        // With status false, community is ignored and the whole snmp-server configuration is
        // removed.
        if (status) {
            String command = "/configure/snmp-server/community/" + CliSession.encode(community) + "/CR";
            output = cli.execute(command);
        } else {
            output = cli.execute("/configure/no/snmp-server/CR");
        }

        return output[0];
    }

    /**
     * Set the SNMP location string
     *
     * @param location The location string
     *
     * @return The CLI error message, or null
     */
    public String setLocation(String location) {
        String command = "";
        // The value is split on whitespace and each word is encoded and joined by "/", so runs of
        // spaces collapse. "Lab  2" becomes "/configure/snmp-server/location/" + encode("Lab") +
        // "/" + encode("2") + "/CR".
        StringTokenizer st = new StringTokenizer(location);
        String[] output;
        
        while (st.hasMoreTokens())
            command += (CliSession.encode(st.nextToken()) + "/");
        
        // An empty or whitespace-only location clears the setting rather than setting it.
        if (command.equals(""))
            output = cli.execute("/configure/no/snmp-server/location/CR");
        else {
            command = "/configure/snmp-server/location/" + command + "CR";
            
            output = cli.execute(command);
        }
        
        return output[0];
    }
    
    /**
     * Set the SNMP contact string
     *
     * @param contact The contact string
     *
     * @return The CLI error message, or null
     */
    public String setContact(String contact) {
        String command = "";
        StringTokenizer st = new StringTokenizer(contact);
        String[] output;
        
        while (st.hasMoreTokens())
            command += (CliSession.encode(st.nextToken()) + "/");
        
        // As for location, an empty or whitespace-only contact clears the setting.
        if (command.equals(""))
            output = cli.execute("/configure/no/snmp-server/contact/CR");
        else {
            command = "/configure/snmp-server/contact/" + command + "CR";
            
            output = cli.execute(command);
        }
        
        return output[0];
    }
    
    /**
     * Get the names of the traps that can be enabled.
     *
     * @return A vector of trap names.
     */
    public Vector getEnabledTraps() {
        Vector traps = new Vector();
        String output = cli.execute("/configure/snmp-server/enable/traps/?/")[0];
        String trapName;
        int index;
        
        // 35 is the length of "configure/snmp-server/enable/traps/". Each pass cuts the output
        // past the match, so the loop moves to the next help entry. A name runs to the next ">",
        // and the "CR" entry is not a trap.
        while ((index = output.indexOf("configure/snmp-server/enable/traps/")) != -1) {
            index += 35;  // Skip to end
            
            if (index > output.length())
                break;

            output = output.substring(index);
            
            trapName = output.substring(0, output.indexOf(">"));
            
            if (!trapName.equals("CR"))
                traps.add(trapName);
        }

        return traps;
    }
    
    /**
     * Get a vector of CMS trap types.
     *
     * @return A vector of strings containing the type names in lower case.
     */
    public Vector getCmsTrapTypes() {
        Vector traps = new Vector();
        String output = cli.execute("/configure/snmp-server/host/1.1.1.1/traps/cms/?/")[0];
        String trapName;
        int index;
        
        // 45 is the length of the searched prefix, host literal included, so any change to that
        // prefix must change the offset. Names are lower-cased and "CR" is skipped.
        while ((index = output.indexOf("configure/snmp-server/host/1.1.1.1/traps/cms/")) != -1) {
            index += 45;  // Skip to end
            
            if (index > output.length())
                break;

            output = output.substring(index);

            trapName = output.substring(0, output.indexOf(">"));
            
            if (!trapName.equals("CR"))
                traps.add(trapName.toLowerCase());
        }

        return traps;
    }

    /**
     * Trap enable states are not available here.
     *
     * @return always null.
     */
    public boolean[] getTrapStates() {
        return null;
    }

    /**
     * Check whether or not the global trap attribute is enabled.
     *
     * @return true if enabled, false if not.
     *
     * @throws ConfigException3 on a CLI failure
     */
    public boolean isGlobalTrapEnabled() throws ConfigException3 {
        String[] output = cli.execute("/exec/show/snmp/CR");
        
        if ((output == null) || (output[0] == null))
            throw new ConfigException3("CLI failure.");

        // 18 is the length of "SNMP global trap: ". Only a value starting with "enabled" counts as
        // on.
        int index = output[0].indexOf("SNMP global trap: ");

        return output[0].substring(index + 18).startsWith("enabled");
    }

    /**
     * Return a set of defined SNMP trap receivers.
     *
     * @return A Vector of defined strings with potentially useful data,
     * such as host name(s), community, availability etc. Will return an invalid
     * input error if trap receivers aren't supported.
     */
    public Vector getTrapReceivers() {
        // Devices lacking the "snmp_trap_with_manager" capability use the host/community-only
        // parser.
        if(!((Device)getDevice()).hasCapability("snmp_trap_with_manager"))
            return getTrapReceiversBasic();
        Vector v = new Vector();
        String[] output = cli.execute("/exec/sh/snmp/host/CR");

        if (output[0].indexOf("Invalid input") != -1) {
            // If there is an 'invalid input', cli command was not successful.
            // More than likely, this feature is not supported.
            v.add(output[0]);
            
            return v;
        }
        
        // The output is split at "<". A record's first chunk holds an ignored leading word, the
        // host, then keyword/value pairs. The next chunk, when present, gives the version after
        // its first ":". Each record therefore consumes two chunks.
        StringTokenizer st = new StringTokenizer(output[0], "<");
        
        while (st.hasMoreTokens()) {
            String host = "";
            String community = "";
            String udpport = "";
            String version = "";
            String type = "";
            StringTokenizer st1 = new StringTokenizer(st.nextToken(), " :");
            st1.nextToken();
            host = st1.nextToken();
            while( st1.hasMoreTokens()) {
                String token = st1.nextToken();
                // A recognised keyword is followed by its value. The value of an unknown keyword
                // is read as the next keyword and ignored.
                if( token.equals("user")) {
                    community = st1.nextToken();
                } else if( token.equals("udp-port")) {
                    udpport = st1.nextToken();
                } else if( token.equals("type")) {
                    type = st1.nextToken();
                }
            }
            if (st.hasMoreTokens()) {
                StringTokenizer st2 = new StringTokenizer(st.nextToken(), ":\n");
                st2.nextToken();
                if (st2.hasMoreTokens()) {
                    version = st2.nextToken();
                }
            }
            // Only entries of type "trap" are returned; all other types are dropped.
            if( type.equals("trap")) {
                DeviceFilter f = new DeviceFilter(host, community, version);
                // A missing or non-numeric udp-port falls back to 162, the standard SNMP trap
                // port. The port is stored as the filter id.
                Long l1 = new Long(162); // SNMP usual default
                try {
                    l1 = new Long(udpport);
                } catch( Exception nfe) {
                    // we'll just use the default above
                }
                f.setId(l1);
                v.add(f);
            }
            
        }
        
        return v;
    }


    /**
     * Return a set of defined SNMP trap receivers on devices that do not include
     * the manager on the show snmp command, just host and community.
     *
     * @return A Vector of defined strings with potentially useful data,
     * such as host name(s), community, availability etc. Will return an invalid
     * input error if trap receivers aren't supported.
     */
    public Vector getTrapReceiversBasic() {
        Vector v = new Vector();
        String[] output = cli.execute("/exec/sh/snmp/host/CR");

        if (output[0].indexOf("Invalid input") != -1) {
            // If there is an 'invalid input', cli command was not successful.
            // More than likely, this feature is not supported.
            v.add(output[0]);
            
            return v;
        }
        
        StringTokenizer st = new StringTokenizer(output[0], "<");
        
        while (st.hasMoreTokens()) {
            String host = "";
            String community = "";
            StringTokenizer st1 = new StringTokenizer(st.nextToken(), " \n");
            // The host is the first token with its first 7 characters dropped. The community is
            // optional and stays "" when absent.
            host = st1.nextToken().substring(7);
            if( st1.hasMoreTokens()) {
                community = st1.nextToken();
            }
            v.add(new DeviceFilter(host, community));
        }
        
        return v;
    }


    /**
     * Enable traps - "no snmp-server enable traps" to disable them.
     *
     * @throws ConfigException3 on a CLI failure
     */
    public void enableTraps() throws ConfigException3 {
        String[] output = cli.execute("/configure/snmp-server/enable/traps/CR");
        
        if ((output == null) || (output[0] == null))
            throw new ConfigException3("CLI failure.");
    }

    /**
     * Disable traps - "no snmp-server enable traps" to disable them.
     *
     * @throws ConfigException3 on a CLI failure
     */
    public void disableTraps() throws ConfigException3 {
        String[] output = cli.execute("/configure/no/snmp-server/enable/traps/CR");
        
        if ((output == null) || (output[0] == null))
            throw new ConfigException3("CLI failure.");
    }

    /**
     * Setting individual trap types is not supported; this does nothing.
     *
     * @param trap_name The trap name.
     * @param enabled true to enabled the type, false to disable it.
     */
    public void setTrapsEnabled(String trap_name, boolean enabled) {
    }

    /**
     * Add/Update a trap receiver.
     * 
     * @param host String literal or IP address to send the traps to.
     * @param community Community string to send traps in.
     * @param traps specific trap types to send.
     * @param filterId UDP port, or null for none
     * @param add true to add, false to delete.
     * 
     * @return The CLI error message, or null if no error.
     */
    public String updateTrapReceiver(String host, String community,
    String[] traps, Long filterId, boolean add) {
        String arg="";
        String command ="";
        String output[] = null;

        // When adding, traps must be non-null. The port goes before the trap names: port 1162 with
        // traps {"a","b"} gives arg "/udp-port/1162/a/b". Trap names are not encoded.
        if( add) {
            // Construct the CLI command.
            for( int i = 0; i < traps.length; i++) {
                arg+= "/"+traps[i];
            }
            if( filterId != null) {
                arg = "/udp-port/" + filterId.toString() + arg;
            }
            command = "/configure/snmp-server/host/"+CliSession.encode(host)+"/"+CliSession.encode(community)+arg+"/CR";
            output = cli.execute(command);
        }
        else {
            // A receiver is deleted by host and community alone; traps and filterId are ignored.
            command = "/configure/no/snmp-server/host/"+CliSession.encode(host)+"/"+CliSession.encode(community)+"/CR";
            output = cli.execute(command);
        }

        // Return the CLI error message... or null!
        return output[0];
    }


    /**
     * Return a list of SNMP v3 users parsed from "show snmp user": user name,
     * access list, authentication protocol and group name.
     */
    public List getSnmpUsers() {
        List users = new ArrayList();

        String[] results = cli.execute("/exec/show/snmp/user/CR");

        // Without output there are no users to report.
        if(results == null || results[0] == null)  {
            return users;
        }
        
        // Each user is a block starting at "User name:" and ending at a blank line, or at the end
        // of the output for the last user.
        int idx1 = results[0].indexOf("User name:");
        int idx2 = -1;
        if(idx1 != -1) {
            idx2 = results[0].indexOf("\n\n", idx1+10);
            if(idx2 == -1) {
                idx2 = results[0].length();
            }
        }
        while(idx1 != -1) {
            // 10, 12 and 24 below are the lengths of "User name:", "access-list:" and
            // "Authentication Protocol:".
            String tmp = results[0].substring(idx1,idx2).trim();
            // Find usernames:
            int i1 = tmp.indexOf("User name:");
            int i2 = tmp.indexOf("\n", i1);
            String username = tmp.substring(i1+10, i2).trim();
            // Find user access list:
            int j1 = tmp.indexOf("access-list:", i2);
            String access = "";
            if(j1 != -1) {
                int j2 = tmp.indexOf("\n", j1);
                access = tmp.substring(j1+12, j2).trim();
            }
            // Find Authentication method:
            int k1 = tmp.indexOf("Authentication Protocol:");
            int k2 = tmp.indexOf("\n", k1);
            String type = tmp.substring(k1+24, k2).trim(); // HMAC MD5 or HMAC SHA or None
            // "None" becomes "", so an empty type means no authentication.
            if(type.startsWith("None")) type = "";
            // Find group name:
            String str1 = "Group-name:";
            // The group name runs to the end of the block, so it must be the block's last field.
            int l1 = tmp.indexOf(str1) + str1.length();
            int l2 = tmp.length();
            String group = tmp.substring(l1, l2).trim();
            users.add(new DeviceCredentials(username, group, "v3", type, access, "", ""));
            // Get next user name:
            idx1 = results[0].indexOf("User name:", idx2);
            if(idx1 != -1) {
                idx2 = results[0].indexOf("\n\n", idx1+10);
                if(idx2 == -1) {
                    idx2 = results[0].length();
                }
            }

        }
        return users;
    }

    /**
     * Add a user. See getSnmpUsers for the meanings of the fields.
     * Some fields are set once, others may be added/removed.
     */
    public String addUser(DeviceCredentials c) {
        // Fields are reused here. readCommunity is sent unencoded after "auth", host is the value
        // after it, port is the des56 priv value and writeCommunity is the access list. Auth is
        // added only when readCommunity and host are both non-empty. Priv is added only together
        // with auth and the "crypto_image" capability.
        String command="/configure/snmp-server/user/" + CliSession.encode(c.getUserName())
        + "/" + CliSession.encode(c.getPassword())
        + "/v3";
        if(c.getReadCommunity() != null && !c.getReadCommunity().equals("") &&
           c.getHost() != null && !c.getHost().equals("")) {
            command += "/auth/" + c.getReadCommunity() 
            + "/" + CliSession.encode(c.getHost());
            if(((Device)getDevice()).hasCapability("crypto_image")) {
                if(c.getPort() != null && !c.getPort().equals("")) {
                    command +=  "/priv/des56/" + CliSession.encode(c.getPort());
                }
            }
        }

        if(c.getWriteCommunity() != null && !c.getWriteCommunity().equals("")) {
            command += "/access/" + CliSession.encode(c.getWriteCommunity());
        }

        command += "/CR";
        String[] results = cli.execute(command);

        // A null response is treated as success.
        if(results == null || results[0] == null)  {
            return null;
        }
        return results[0];
    }

    public String deleteUser(DeviceCredentials c) {
        String command="/configure/no/snmp-server/user/"
           + CliSession.encode(c.getUserName())
            + "/" + CliSession.encode(c.getPassword())
            + "/v3/CR";
        
        String[] results = cli.execute(command);
            
        if(results == null || results[0] == null)  {
            return null;
        }
        return results[0];
    }

    /**
     * Retrieve a list of SNMP groups defined on the device.  Return a list of SnmpV3Credentials
     */
    public List getGroups() {
        List groups = new ArrayList();

        String[] results = cli.execute("/exec/show/snmp/group/CR");
        if(results == null || results[0] == null)  {
            // assume that command succeeded
            return groups;
        }
        // Each group is a block from "groupname:" to the next blank line, or to the end of the
        // output.
        int idx1 = results[0].indexOf("groupname:");
        int idx2 = -1;
        if(idx1 != -1) {
            idx2 = results[0].indexOf("\n\n", idx1);
            if(idx2 == -1) {
                idx2 = results[0].length();
            }
        }
        while(idx1 != -1) {
            String tmp = results[0].substring(idx1, idx2).trim();
            // The next block is found before the v3 check below, so "continue" still advances.
            // Moving this after the check would make the loop never end.
            idx1 = results[0].indexOf("groupname:", idx2);
            if(idx1 != -1) {
                idx2 = results[0].indexOf("\n\n", idx1);
                if(idx2 == -1) {
                    idx2 = results[0].length();
                }
            }

            
            // Some groups are uninteresting, remove them from consideration
            // Example, sec model for SNMPv1 is 1 which is != 3 (v3)
            if(tmp.indexOf("security model:v3") == -1) {
                continue;
            }   
            
            // Find name
            int i1 = tmp.indexOf("groupname:");
            int i2 = tmp.indexOf("security model:");
            String name = tmp.substring(i1+10, i2).trim();
            // Find security level
            int j1 = i2;
            int j2 = tmp.indexOf("readview :", j1);
            String seclev = tmp.substring(j1+15, j2).trim();
            String authpassword = seclev.substring(3);
            String shortleveldesc = seclev.substring(0,2);
            String level;
            // Anything other than noauth or auth is treated as Privacy.
            if(authpassword.equalsIgnoreCase("noauth")) {
                level = "None";
            }
            else if (authpassword.equalsIgnoreCase("auth")) {
                level = "Authenticate";
            }
            else {
                // it's "priv"
                level = "Privacy";
            }
            // Find read view
            int k1 = j2;
            int k2= tmp.indexOf("writeview:", k1);
            // 10 is the length of both "readview :" and "writeview:". 11 is the length of
            // "notifyview:".
            String read = tmp.substring(k1+10, k2).trim();
            if(read.equalsIgnoreCase("<no readview specified>")) {
                read = "";
            }
            // Find write
            int m1 = k2;
            int m2= tmp.indexOf("notifyview:", m1);
            String write = tmp.substring(m1 + 10, m2).trim();
            if(write.equalsIgnoreCase("<no writeview specified>")) {
                write = "";
            }
            // Find notify
            int n1 = m2;
            int n2= tmp.indexOf("row status:", n1);
            String notify = tmp.substring(n1 + 11,n2).trim();
            if(notify.equalsIgnoreCase("<no notifyview specified>")) {
                notify = "";
            }

            // ACL is optional, will not match ":" by itself
            String acl = null;
            // The access list, when present, runs to the end of the block.
            int idx = tmp.indexOf("access-list:", n2); 
            if(idx != -1) {
                acl = tmp.substring(idx+12).trim();
            }
            SnmpV3Credentials cred = new SnmpV3Credentials(name, shortleveldesc, level,
            acl, read,write,notify);
            groups.add(cred);
        }
        return groups;
    }

    /**
     * Add a group.
     * 
     */
    public String addGroup(SnmpV3Credentials cred) {
        // The fields map as follows: authPassword to read view, privProtocol to write view,
        // privPassword to notify view and authProtocol to access list. The first three must be
        // non-null. The security level is sent unencoded.
        String command="/configure/snmp-server/group/"
            + CliSession.encode(cred.getUser()) + "/v3/" + cred.getShortSecurityLevel();
        if(!cred.getAuthPassword().equals("")) {
            command +=  "/read/" + CliSession.encode(cred.getAuthPassword());
        }
        if(!cred.getPrivProtocol().equals("")) {
            command +=  "/write/" + CliSession.encode(cred.getPrivProtocol());
        }
        if(!cred.getPrivPassword().equals("")) {
            command +=  "/notify/" + CliSession.encode(cred.getPrivPassword());
        }
        if(cred.getAuthProtocol() != null && !cred.getAuthProtocol().equals("")) {
            command +=  "/access/" + CliSession.encode(cred.getAuthProtocol());
        }
        command +=  "/CR";
        String[] result = cli.execute(command);
        if(result == null || result[0] == null) {
            // assume CLI call succeeded
            return null;
        }
        return result[0];
    }

    /**
     * Delete a group (the security level is optional argument
     * that was used when group was created).
     * 
     */
    public String deleteGroup(SnmpV3Credentials cred) {
        // The CLI response is discarded, so this always returns null.
        String command="/configure/no/snmp-server/group/"
            + CliSession.encode(cred.getUser())
                + "/v3/" + cred.getShortSecurityLevel();
        command +=  "/CR";
        
        cli.execute(command);
        return null;
    }

    /**
     * Return a list of DeviceGroup, one per view, holding the included
     * and excluded subtrees of that view.
     */
    public List getViews() {
        List views = new ArrayList();

        String[] results = cli.execute("/exec/show/snmp/view/CR");
        if(results == null || results[0] == null) {
            // assume that CLI call succeeded
            return views;
        }
        
        String oldName=null;
        DeviceGroup group = null;
        List included = new ArrayList();
        List excluded = new ArrayList();
        // A line with at least four tokens is read as name, OID, mask and type. Shorter lines,
        // such as headers, are skipped. Any type other than "included" counts as excluded.
        StringTokenizer st = new StringTokenizer(results[0], "\n");
        while(st.hasMoreTokens()) {
            StringTokenizer st2 = new StringTokenizer(st.nextToken(), " \n");
            if(st2.countTokens() < 4) {
                continue;
            }
            
            String name = st2.nextToken();
            String oid = st2.nextToken();
            String mask = st2.nextToken();
            String type = st2.nextToken();
            
            // Only consecutive rows share a group. A name that reappears after another view starts
            // a second group with the same name.
            if(!name.equals(oldName)) {
                // add older group to list
                if(group != null) {
                    views.add(group);
                }
                // start new group
                included = new ArrayList();
                excluded = new ArrayList();
                group = new DeviceGroup(name, included, excluded);
                oldName = name;
            }
            
            if( type.equalsIgnoreCase("included")) {
                included.add(oid);
            } else {
                excluded.add(oid);
            }
        }
        if(group!=null) {
            views.add(group);
        }
        return views;
    }

    /**
     * Add a view to the agent.
     */
    public String addView(DeviceGroup group) {
        int maxcmdlen = 240; // view commands are joined into one request up to this length
        String prefix = "/snmp-server/view/" + CliSession.encode(group.getName()) + "/";
        String command = "";
        String newcommand ="";
        for (Iterator iter = group.getDevices().iterator(); iter.hasNext();) {
            String name = (String)iter.next();
            newcommand = prefix + CliSession.encode(name) + "/included/CR";
            int len = command.length() + newcommand.length();
            if(command.length() == 0 ) {
                command =  ("/configure" + newcommand);
            } else if(len <= maxcmdlen) {
                command += ("/*"+newcommand);
            }
            if(len > maxcmdlen || !iter.hasNext()) {
                cli.execute(command);
                command = ("/configure"+newcommand);
                if(!iter.hasNext() && len > maxcmdlen) {
                    cli.execute(command);
                }
            }
        }

        return null;
    }

    /**
     * Delete a view from the agent.
     */
    public String deleteView(DeviceGroup group) {

        String command ="/configure"+ "/no/snmp-server/view/"
            + CliSession.encode(group.getName())+"/CR";
        String[] output = cli.execute(command);
        if(output == null || output[0] == null)  {
            // assume CLI call succeeded
            return null;
        }

        // Return the CLI error message... or null!
        return output[0];
    }

    /**
     * Return List of supported mibs of the device.
     */
    public List getMibs() {
        List mibs = new ArrayList();

        String[] results = cli.execute("/exec/show/snmp/mib/CR");
        if(results == null || results[0] == null)  {
            // assume that command succeeded
            return mibs;
        }

        // MIB names are the whitespace-separated tokens of the output.
        StringTokenizer st = new StringTokenizer(results[0]);
        while( st.hasMoreTokens()) {
            mibs.add(st.nextToken());
        }
        return mibs;
    }
}
