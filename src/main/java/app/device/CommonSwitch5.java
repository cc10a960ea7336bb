/*
 * Abstract base for a family of managed switches. The constructor adds feature flags and feature
 * objects that switch menus and capabilities on, removes a few inherited flags and registers two
 * class-name mappings. getCli and getPanel lazily build and cache a CLI console and a collector
 * for the configured host. getLedStatus reads system, port status, duplex and speed lines from the
 * CLI into a LedData, flags a mismatch when data is missing or counts disagree, and returns null
 * when cancelled.
 */
package app.device;

import java.awt.Image;
import java.util.StringTokenizer;

public abstract class CommonSwitch5 extends SwitchBase
{
    public CommonSwitch5(AppContext ctxt)
    {
        super(ctxt);

        features.add("trunking");

        features.add(">Device>IGMP Snooping...");
        features.add(">Reports>Multicast>IGMP Report...");
        // Binds one fully qualified class name to another as plain strings, so renaming either
        // class means updating this line.
        putMapping("app.device.AbstractPortSetting", "app.device.MacMulticastDevice");
        features.add(">VLAN>VTP...");
        features.add(">VLAN>Management VLAN...");
        features.add(">Port>EtherChannels...");
        features.add(">Device>QoS>Queues...");
        features.add("Per-Device Queue Configuration");
        features.add("Per Device COS to QID Mapping");
        features.add("Per Device Bandwidth");
        features.add(">Device>QoS Queues...");
        // These removals run after super(ctxt), so they take away flags the superclass constructor
        // already added.
        features.remove(">Device>CGMP...");
        features.remove("unknown_macs");
        features.remove("802Dot1p");
        features.add(">Tools>Ping and Trace...");
        putMapping("app.device.ReaderSource", "app.device.MacTraceRouteReader");
        features.add("l3trace");
        features.add("storm action cli is action");

        // Feature objects are registered through addFeature, separately from the string flags in
        // features.
        addFeature(new IgmpFeature());
        addFeature(new QosQueueFeature());

        addFeature(new VtpFeature());
        addFeature(new DynamicConfig());
        addFeature(new ClassNameRegistry());
        addFeature(new VlanFeature());
        addFeature(new EtherChannelFeature());
        addFeature(new SpanningTreeFeature());
        addFeature(new StormControlFeature());
        addFeature(new TrunkingFeature());
        addFeature(new MacAddressFeature());
        features.add("hardware_led");
        features.add("is_calhounII_running");
        features.add("flooding_control_utilization");
        features.add("StormControlInfo");
        features.add("Secure_Mac_Address");
        features.add(">Device>802.1X...");
        features.add("ether_channel_status");
        features.add("ether_channel_pagp");
        features.add("ether_channel_lacp");
        features.add("ether-chnl-bal-per-device");
        features.add("Trust Type");
        features.add(">Device>QoS>Trust Settings...");
        features.add("Calhoun II Limited Policer Rate Range");
        features.add("Calhoun II Limited Policer Burst Range");
        features.add(">VLAN>VMPS...");
        features.add(">VLAN>Voice VLAN...");
        features.add("CoS Priority");
        features.add("multi_access");
        features.add("portfast_trunk");
        features.add("STP_bridge_brief_by_default");
        features.add("STP_root_brief_by_default");
        features.add("STP_detail");
        features.add("STP_vla_detail");
        features.add("snmp_trap_with_manager");
        features.add("Mac_Single_Outport");
        features.add("Queue 4 As Priority Queue");
        features.add("Class Maps Can Match DSCP");
        addFeature(new SnmpFeature());
        features.add("snmpv3");

        features.add("Sticky_Secure_Mac_Address");
        features.add("pingl3trace");

        // Three MAC flags are dropped and replaced by dynamic aging and port-security flags.
        features.remove("MAC_Inport_Port");
        features.remove("Mac_One_Time_Config");
        features.remove("MAC_Clear_Non_Dynamic");
        features.add("MAC_Dynamic_Aging");
        features.add("portsecurity_actions");
        features.add("secure_mac_not_supported_on_trunk_port");
        features.add(">Administration>Users and Passwords...");
        features.add(">Administration>Console Baud Rate...");
        features.add("express_setup_mode");

        // MenuSet receives this device and is registered last, after every flag and feature above.
        addFeature(new MenuSet(this));

    }
    
    /**
     * Lazily builds one DeviceCollector from host, port and file and reuses it. An unset or empty
     * host returns null without caching, so a later call can still succeed.
     */
    public DeviceCollector getPanel()
    {
        if (collectorCache == null)
        {
            if (host == null || host.equals(""))
            { return null; }

            collectorCache = new DeviceCollector(host, port, file);
        }

        return collectorCache;
    }

    /**
     * Uses the same lazy cache for the CliConsole, which also receives this device. getLedStatus
     * calls getCli() directly, so a host must be set before LED queries.
     */
    public DeviceBase getCli()
    {
        if (parserCache == null)
        {
            if (host == null || host.equals(""))
            { return null; }

            parserCache = new CliConsole(host, port, file, this);
        }

        return parserCache;
    }

    public void finishConstruction()
    {
        super.finishConstruction();
    }

    /**
     * Builds a fresh LedData on each call. Entries 0, 2, 4 and 5 of the CLI reply carry system,
     * port status, duplex and speed, each read after its first colon.
     */
    public LedData getLedStatus(AppContext ctxt)
    {
        LedData led = new LedData();
        led.mismatch = false;
        initLedState(led);

        // A down switch gets the initialized record with no mismatch and no CLI call.
        if (!isUp())
        {
            Device.log.info("CommonSwitch: No LED data because switch is down");
            return led;
        }

        // Check if we were stopped
        if (ctxt.isCancelled()) return null;

        String ledData[] = getCli().getPortStatuses(getSwitchId(), "all",
                getModelName());

        // A null or short result, or a null line among those read, is treated as CLI failure.
        if (ledData != null && ledData.length >= 6 && ledData[0] != null
                && ledData[2] != null && ledData[4] != null && ledData[5] != null)
        {
            String system = ledData[0].substring(ledData[0].indexOf(':') + 1)
                    .trim();
            // Only an exact GREEN after trimming gives systemCode 1. Anything else, such as
            // "AMBER" or blank text, gives 2.
            if (system.equals("GREEN"))
            {
                led.systemCode = 1;
            }
            else
            {
                led.systemCode = 2;
            }
            StringTokenizer toker = new StringTokenizer(ledData[2]
                    .substring(ledData[2].indexOf(':') + 1));
            // The port tokens are taken in order, one per port. For example, "Status: GREEN BLACK
            // AMBER" gives three entries.
            String portLeds[] = new String[toker.countTokens()];
            for (int i = 0; i < portLeds.length; i++)
            {
                portLeds[i] = toker.nextToken();
            }
            toker = new StringTokenizer(ledData[4].substring(ledData[4]
                    .indexOf(':') + 1));
            String duplexLeds[] = new String[toker.countTokens()];
            for (int i = 0; i < duplexLeds.length; i++)
            {
                duplexLeds[i] = toker.nextToken();
            }
            toker = new StringTokenizer(ledData[5].substring(ledData[5]
                    .indexOf(':') + 1));
            String speedLeds[] = new String[toker.countTokens()];
            for (int i = 0; i < speedLeds.length; i++)
            {
                speedLeds[i] = toker.nextToken();
            }

            // Check if we were stopped
            if (ctxt.isCancelled()) return null;

            // This runs on the raw port tokens before the count check, so it sees them even when a
            // mismatch follows.
            checkAdminShutdown(portLeds, ctxt);

            // Per-port arrays are filled only when the LED count equals the port count and the
            // speed and duplex lists are at least as long.
            if (led.statuses.length != portLeds.length
                    || speedLeds.length < portLeds.length
                    || duplexLeds.length < portLeds.length)
            {
                // For example, with 24 port slots and 26 LED tokens the note reads "Network: 24
                // LED: 26." and no colors are stored.
                led.mismatch = true;
                led.mismatchNote = "Device ["
                        + getDescription()
                        + "] has a port count mismatch. Network: "
                        + led.statuses.length + " LED: " + portLeds.length
                        + ".";
                return led;
            }

            for (int i = 0; i < portLeds.length; i++)
            {
                led.statuses[i] = LedData.parseLedColor(portLeds[i]);
                led.speeds[i] = LedData.parseLedColor(speedLeds[i]);
                led.duplexes[i] = LedData.parseLedColor(duplexLeds[i]);
            }
        }
        else
        {
            led.mismatch = true;
            led.mismatchNote = "Failed to obtain LEDs for device ["
                    + getDescription() + "] because CLI failed.";
            return led;
        }

        // refreshLeds and applyLeds run only after a full parse. Every failure or cancel path
        // returns before reaching them.
        refreshLeds();
        applyLeds(led);

        return led;
    }

    public Image getImage()
    {
        return images.getLoader().loadImage("c2940.gif");
    }
    
    
   
}
