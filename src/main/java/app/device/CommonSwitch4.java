/*
 * Models a switch family whose constructor adds alarm menu entries and two features, then, once
 * finishConstruction runs on an up switch that commands or stands alone, adds more features and a
 * long set of menu paths and other keys to menuItems. getCli lazily builds one CommonSwitch4Cli
 * and caches it, and getLedStatus uses it to read port, mode and status lights, parse them into a
 * LedState and apply them to the ports. initLedState must give every state two mode and two status
 * slots before that parsing fills them.
 */
package app.device;

import java.awt.Image;
import java.util.StringTokenizer;

public abstract class CommonSwitch4 extends CommonSwitch
{
    public CommonSwitch4(AppContext ac)
    {
        super(ac);

        // Some Catalyst specific menu items
        menuItems.add(">Reports>Alarm Status...");
        menuItems.add(">Device>Alarms...");

        addFeature(new ViewBinding());
        addFeature(new SystemMenuBuilder(this));
    }

    /**
     * Builds the CLI only once the address is set and non-empty; until then it returns null and
     * tries again on each call, and after that the cached instance is returned.
     */
    public DeviceBase getCli()
    {
        if (cliCache == null)
        {
            if (address == null) return null;
            if (address.equals("")) return null;
            cliCache = new CommonSwitch4Cli(address, port, file, this);
        }
        return cliCache;
    }

    public void finishConstruction()
    {
        // Returns before super.finishConstruction, so a down switch, or a member that is neither
        // commander nor standalone, gets neither the inherited setup nor any of the features and
        // entries below.
        if (!isUp() || (!isCommander() && deviceRole != STANDALONE)) return;

        super.finishConstruction();
        addFeature(new QosFeature());
        addFeature(new AclFeature());
        addFeature(new SecurityWizardFeature());
        addFeature(new ResourceMonitorFeature());
        
        //Calhoun II
        menuItems.add("is_calhounII_running");
        //FloodingControl
        menuItems.add("flooding_control_utilization");
        //StormControlInfo for rate and burst
        menuItems.add("StormControlInfo");
        
        // Removals here withdraw entries that earlier setup may have added, so they must stay
        // after the call to super.finishConstruction.
        menuItems.remove("802Dot1p");
        menuItems.add("Secure_Mac_Address");
        
        menuItems.add("Trust Type");
        menuItems.add(">Device>QoS>Trust Settings...");
        menuItems.add(">Device>QoS>Maps...");
        menuItems.add(">Device>QoS>Classes...");
        menuItems.add(">Device>QoS>Policies...");

        menuItems.add("Calhoun II Limited Policer Rate Range");
        menuItems.add("Calhoun II Limited Policer Burst Range");

        menuItems.add(">Device>AVVID Wizards>Video...");
        menuItems.add(">Device>AVVID Wizards>Data...");
        menuItems.add(">VLAN>VMPS...");
        menuItems.add(">Device>ACL...");
        menuItems.add(">Device>Security Wizard...");
        menuItems.add(">Reports>Resource Monitor...");
        menuItems.add("mask_restricted_acl");
        menuItems.add(">Device>802.1X...");
        menuItems.add("ether_channel_status");
        menuItems.add("ether_channel_pagp");
        menuItems.add("ether-chnl-bal-per-device");
        menuItems.add("4K_Vlan");
        menuItems.add(">VLAN>Voice VLAN...");
        menuItems.add("multi_access");
        menuItems.add("CoS Priority");
        menuItems.add(">Device>AVVID Wizards>Voice...");
        menuItems.add("portfast_trunk");
        menuItems.add("STP_bridge_brief_by_default");
        menuItems.add("STP_root_brief_by_default");
        menuItems.add("STP_detail");
        menuItems.add("STP_vla_detail");
        menuItems.add("snmp_trap_with_manager");
        menuItems.add("Mac_Single_Outport");
        menuItems.remove("MAC_Inport_Port");
        menuItems.add("Queue 4 As Priority Queue");
        menuItems.add("Class Maps Can Match DSCP");
        menuItems.add("snmpv3");
        if (supportsCrypto())
        {
            // Only shown if the device supports crypto
            menuItems.add("crypto_image");
        }
        menuItems.remove("Mac_One_Time_Config");
        menuItems.remove("MAC_Clear_Non_Dynamic");
        menuItems.add("Mac_Preserve_Dynamic");
        menuItems.add("MAC_Dynamic_Aging");
        menuItems.add("portsecurity_actions");
        menuItems.add("secure_mac_not_supported_on_trunk_port");
    }

    /** 
      * Queries the switch for the state of its status lights.
      * @return LedData holding the LED states, or null if cancelled.
      */
    public LedData getLedStatus(AppContext ac)
    {
        // The default state is built first so that each early return below still hands back a
        // usable LedState; a down switch gets it with mismatch false, while a cancel returns null
        // instead.
        LedState state = new LedState();
        state.mismatch = false;
        initLedState(state);

        // Check if we are supported. if not, then we will just take the default
        // state of all LEDs.
        if (!isUp())
        {
            log.debug("CommonSwitch: No LED data because switch is down");
            return state;
        }

        // Check for a cancel
        if (ac.isCancelled()) return null;

        DeviceBase dev = getCli();

        // A missing CLI and a failed query both leave res null, which the next check reports as a
        // mismatch note rather than an exception.
        String[] res = dev == null ? null : dev.getPortStatuses(getSwitchId(), "all", getModelName());

        // Fill in the state for the currently running config.
        // Go through each of the string and update the stored state.
        if (res == null || res[0] == null)
        {
            state.mismatch = true;
            state.mismatchNote =
                "Failed to obtain LEDs for device [" + getDisplayName() +
                "] because CLI failed.";
            return state;
        }

        // Keeps only the text after the first colon and splits it on whitespace; for "Ports: GREEN
        // OFF AMBER" the tokens are GREEN, OFF and AMBER, one per port. With no colon, indexOf
        // gives -1 and the whole line is used.
        StringTokenizer flds = new StringTokenizer(res[0].substring(res[0].indexOf(':') + 1));

        String tmp[] = new String[flds.countTokens()];
        for (int i = 0; i < tmp.length; i++)
        {
            tmp[i] = flds.nextToken();
        }

        // Check for a cancel
        if (ac.isCancelled()) return null;

        // Apply the LED states to each port
        checkAdminShutdown(tmp, ac);

        // The token count must equal the port count initLedState allocated; a 24-port state with
        // 26 tokens returns a mismatch note without setting any port LED.
        if (state.statuses.length != tmp.length)
        {
            state.mismatch = true;
            state.mismatchNote =
                "Device [" + getDisplayName() + "] has a port count mismatch. " +
                "Network: " + state.statuses.length + " LED: " + tmp.length + ".";
            return state;
        }

        for (int i = 0; i < tmp.length; i++)
        {
            state.statuses[i] = LedData.parseLedColor(tmp[i]);
            // Speed and duplex lights take the same colour as the port status, because the output
            // gives one colour per port.
            state.speeds[i] = state.statuses[i];
            state.duplexes[i] = state.statuses[i];
        }

        // Process the system modes.
        tmp = new String[2];
        // Expects res to hold at least five lines: entries 1 and 2 are the two system mode lights,
        // entries 3 and 4 the two system status lights, each read after its colon.
        tmp[0] = res[1].substring(res[1].indexOf(':') + 1).trim();
        tmp[1] = res[2].substring(res[2].indexOf(':') + 1).trim();
        for (int i = 0; i < tmp.length; i++)
        {
            // Mode values collapse to two colours: OFF becomes BLACK and any other word, such as
            // ON, becomes AMBER.
            if (tmp[i].equalsIgnoreCase("OFF"))
            {
                tmp[i] = "BLACK";
            }
            else
            {
                tmp[i] = "AMBER";
            }
            state.modes[i] = LedData.parseLedColor(tmp[i]);
        }

        // Process the system status.
        tmp = new String[2];
        tmp[0] = res[3].substring(res[3].indexOf(':') + 1).trim();
        tmp[1] = res[4].substring(res[4].indexOf(':') + 1).trim();
        for (int i = 0; i < tmp.length; i++)
        {
            // A RED status is shown as AMBER; any other value goes to parseLedColor unchanged.
            if (tmp[i].equalsIgnoreCase("RED")) tmp[i] = "AMBER";
            state.colors[i] = LedData.parseLedColor(tmp[i]);
        }

        // Pushes the parsed colours onto the ports before the same state is returned.
        applyLeds(state);

        return state;
    }

    public Image getImage()
    {
        return imageLoader.getResources().loadImage("c2955.gif");
    }

  /**
    * Initializes a LedData and allocates the two system mode and
    * two system status LEDs of the LedState.
    * @param state The LedData to initialize.
    */
    protected void initLedState(LedData state)
    {
        // The casts below require the caller to pass a LedState; these arrays hold the two mode
        // and two status colours that getLedStatus fills.
        super.initLedState(state);
        ((LedState)state).modes = new byte[2];
        ((LedState)state).colors = new byte[2];
    }
}
