/*
 * Abstract base for a switch family. The constructor appends capability flags and menu paths to
 * menuItems, removes three entries, and registers two name mappings and a series of feature
 * objects. addFeatures adds more flags for an up device whose version compares at or just above a
 * fixed threshold. getLedStatus reads LED lines through the lazily created panel view, parses them
 * into LedData and only then applies them to the device.
 */
package app.device;

import java.awt.Image;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public abstract class CommonSwitch6 extends Device {
  public CommonSwitch6(AppContext context) {
    super(context);

    // Entries are appended after the superclass constructor has run, so its entries stay unless
    // removed below.
    menuItems.add(">CMS>Interaction Mode");
    menuItems.add("trunking");

    menuItems.add("is_vegas_switch");
    menuItems.add("suppression_level");
    menuItems.add("suppression level storm control cli");

    menuItems.add(">Port>Port Security...");
    menuItems.add("portsecurity_actions");
    menuItems.add("4K_Vlan");
    menuItems.add("multi_access");

    menuItems.add("CoS Priority"); 
    menuItems.add(">VLAN>Voice VLAN...");
    menuItems.add(">Device>AVVID Wizards>Voice...");
    menuItems.add(">Tools>Ping and Trace...");
    putMapping("app.device.ReaderSource", "app.device.MacTraceRouteReader");
    menuItems.add("l3trace");
    menuItems.add(">Reports>Multicast>IGMP Report...");
    putMapping("app.device.AbstractPortSetting", "app.device.MacMulticastDevice");
    menuItems.add(">Device>IGMP Snooping...");
    menuItems.add(">Device>ACL...");
    menuItems.add(">Device>Security Wizard...");
    menuItems.add(">VLAN>VLAN Maps...");
    menuItems.add(">Reports>ACL Reports...");
    menuItems.add(">Device>802.1X...");
    menuItems.add(">Port>EtherChannels...");
    menuItems.add("ether_channel_status");
    menuItems.add("ether_channel_pagp");
    menuItems.add("ether-chnl-bal-per-device");
    //QoS Menu Items
    //View QoS Graphs...
    menuItems.add(">Reports>QoS Graphs...");
    //Device>QoS> items
    menuItems.add(">Device>QoS>Classes...");
    menuItems.add(">Device>QoS>Enable/Disable...");
    menuItems.add(">Device>QoS>Maps...");
    menuItems.add(">Device>QoS>Aggregate Policers...");
    menuItems.add(">Device>QoS>Policies...");
    menuItems.add(">Device>QoS>Queues...");
    menuItems.add(">Device>QoS>Rate Limit...");
    //View QoS Reports
    menuItems.add(">Reports>QoS Reports...");
    //Trust Settings
    menuItems.add(">Device>QoS>Trust Settings...");
    //QoS capabilities
    menuItems.add("Trust Type");
    menuItems.add("Trust Per QoS Class Map");
    menuItems.add("DSCP Values 0-63 Supported");
    menuItems.add("DSCP Mutation Table");
    menuItems.add("Class Maps Can Match DSCP");
    menuItems.add("IP Precedence");
    menuItems.add("Policed Down DSCP Mapping");
    menuItems.add("Per-Interface Queue Configuration");
    menuItems.add("AVVID Data Wizard Source and Destination IP Addresses");
    menuItems.add("Per-Device Queue Configuration");
    menuItems.add("Per-Interface Queue Configuration");
    menuItems.add(" QoS Queue Q-Set");
    menuItems.add(" QoS Ingress Priority Queue");
    menuItems.add("QoS Traffic Shaping");
    menuItems.add("QoS LOTR Style Statistics");
    menuItems.add("DSCP to QueueId (Per Device)");
    menuItems.add("DSCP to Threshold (Per Device)");
    menuItems.add("Per Device COS to QID Mapping");
    menuItems.add("Per Device COS to Threshold Mapping");
    menuItems.add("QoS Maps are specified per Ingress/Egress Direction");
    menuItems.add("Per Interface Bandwidth");
    menuItems.add("Per Device Ingress Queue Threshold");
    menuItems.add("Per Device Ingress Queue Bandwidth");
    menuItems.add("Per Device Ingress Queue Limit");
    //Non-QoS items
    menuItems.add(">Device>AVVID Wizards>Video...");
    menuItems.add(">Device>AVVID Wizards>Data...");
    menuItems.add(">Device>STP Backbone Fast...");
    menuItems.add("portfast_trunk");
    menuItems.add("STP_bridge_brief_by_default");
    menuItems.add("port_uplinkfast");

    menuItems.add(">VLAN>VMPS...");
    menuItems.add("Mac_Preserve_Dynamic");
    menuItems.add("MAC_Dynamic_Aging");
    menuItems.add("Secure_Mac_Address");
    menuItems.add("Mac_Single_Outport");

    // None of these three is added by this constructor, so removal can only affect entries from
    // the superclass constructor.
    menuItems.remove("MAC_Inport_Port");
    menuItems.remove("Mac_One_Time_Config");
    menuItems.remove("MAC_Clear_Non_Dynamic");

    menuItems.add("secure_mac_not_supported_on_trunk_port");
    menuItems.add("Vlan_Based_Aging_Time");

    menuItems.add("snmp_trap_with_manager");

    menuItems.add("hardware_led");
    menuItems.add(">Administration>Users and Passwords...");
    menuItems.add(">Administration>Console Baud Rate...");

    // Feature objects are registered in this order; only DeviceBoundFeature is given the device
    // itself.
    addFeature(new LegacySwitchRegistration());
    addFeature(new BaseSwitchFeature());
    addFeature(new ExtendedSwitchFeature());
    addFeature(new SwitchCapability());
    addFeature(new SwitchExtension());
    addFeature(new SwitchAddOn());
    addFeature(new SwitchPlugin());
    addFeature(new DefaultFactory());
    addFeature(new SwitchService());
    addFeature(new SwitchHandler());
    addFeature(new DynamicConfig());
    addFeature(new ClassNameRegistry());
    addFeature(new SwitchSupport());
    addFeature(new DeviceBoundFeature(this));
    menuItems.add("special_toc_and_index_for_lotr");
  }

  public void addFeatures() {
    super.addFeatures();
    Device.logger.info(getClass().getName() + "FinishConstruction");
    // super.addFeatures and the log line run even for a down device; the version flags need it up.
    if (!isUp()) {
      return;
    }
    // Only compare results 0 and 1 turn the flags on. Any other value, including other positive
    // numbers, leaves them off.
    int versionCompare = DeviceVersionUtil.version(this).compareTo("12.1(14)EA1");
    if(versionCompare == 0 || versionCompare == 1) {
      menuItems.add("express_setup_mode");
      menuItems.add("per_port_acl_only_ingress");
      menuItems.add("snmpv3");
      menuItems.add("pingl3trace");
      // crypto_image additionally needs supportsCrypto().
      if(supportsCrypto()) {
        menuItems.add("crypto_image");
      }
    }
  }

  public DeviceBase getPanelView() {
    if (panelView == null) {
      // Returns null without caching when no address is set, so a later call can still create the
      // view.
      if (address == null || address.equals("")) {
        return null;
      }
      panelView = new CommonSwitchDeviceBase(address, port, file, this);
    }
    return panelView;
  }

  public Image getBackgroundImage() {
    return images.getImageLoader().loadImage("C3700_BACKGROUND_BLANK.gif");
  }

  public ImageIcon getIcon() {
    ImageIcon icon = null;
    // Errors come first and give yellow or green, never red. Discovered and undiscovered devices
    // are then treated alike: up and degraded gives yellow, up gives green, down gives red.
    if(hasErrors()) {
      if(isDegraded())  {
        icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchYellow.gif");
      } else {
        icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchGreen.gif");
      }
    }
    else if(isDiscovered()) {
      if(isUp()) {
        if(isDegraded()) {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchYellow.gif");
        } else {
          icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchGreen.gif");
        }
      } else {
        icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchRed.gif");
      }
    } else if(isUp()) {
      if(isDegraded()) {
        icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchYellow.gif");
      } else {
        icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchGreen.gif");
      }
    } else {
      icon = (ImageIcon) images.getImageLoader().loadIcon("/images/34x22-WorkgroupSwitchRed.gif");
    }
    return icon;
  }

  public ImageIcon getSmallIcon() {
    return super.getSmallIcon();
  }

  public LedData getLedStatus(AppContext context) {
    // Reads the port, system and RPS LED colours from the device CLI.
    LedData ledData = new LedData();
    // mismatch starts false and initLedState prepares the arrays. A down switch gets this
    // untouched object back, while a stopped context gives null, so callers must handle both.
    ledData.mismatch = false;
    initLedState(ledData);

    if(!isUp()) {
      logger.info("CommonSwitch: No LED data because switch is down");
      return ledData;
    }

    // If we are stopping, not ready to hand back data
    if (context.isStopped()) {
      return null;
    }

    String[] rez = getPanelView().getLedStrings(getDeviceId(), 1);

    // The reply needs at least eight entries, with entries 1 to 7 non-null; entry 0 is not
    // checked. Entry 1 is the system LED, 2 the RPS LED, 4 port status, 5 duplex and 6 speed.
    // Entries 3 and 7 are checked but not read here.
    if ( rez == null || rez.length < 8 || rez[1] == null || rez[2] == null
         || rez[3] == null || rez[4] == null || rez[5] == null
         || rez[6] == null || rez[7] == null) {
      ledData.mismatch = true;
      ledData.mismatchNote = 
        "Failed to obtain LEDs for device ["
        + getDisplayName() + "] because the CLI failed - "
        + "Unexpected number of LEDs."
      ;
      return ledData;
    }

    // Each list is the text after the first ':' split on whitespace; without a ':' indexOf gives
    // -1, so the whole string is used. Example: "STATUS: GREEN AMBER BLACK" gives three entries.
    StringTokenizer strtok = new StringTokenizer(rez[4].substring(rez[4].indexOf(':')+1));
    String[] statusList = new String[strtok.countTokens()];
    for (int i = 0; i < statusList.length; i++) {
      statusList[i] = strtok.nextToken();
    }

    strtok = new StringTokenizer(rez[5].substring(rez[5].indexOf(':')+1));
    String[] dupList = new String[strtok.countTokens()];
    for (int i = 0; i < dupList.length; i++) {
      dupList[i] = strtok.nextToken();
    }

    strtok = new StringTokenizer(rez[6].substring(rez[6].indexOf(':')+1));
    String[] speedList = new String[strtok.countTokens()];
    for (int i = 0; i < speedList.length; i++) {
      speedList[i] = strtok.nextToken();
    }

    // If we are stopping, not ready to hand back data
    if (context.isStopped()) {
      // Checked again after parsing, so a stop requested meanwhile returns null before
      // checkAdminShutdown or any apply call runs.
      return null;
    }

    // Admin shutdown is checked on the raw status list before the port count is compared.
    checkAdminShutdown(statusList, context);

    // The parsed status count must equal the length of the status array prepared above. Otherwise
    // a mismatch note is returned and nothing is applied.
    if (ledData.statuses.length != statusList.length) {
      ledData.mismatch = true;
      ledData.mismatchNote = 
        "Device [" + getDisplayName() + "] has a "
        + "port count mismatch. Network: " + ledData.statuses.length + " LED: "
        + statusList.length + ".";
        return ledData;
    }

    // Duplex and speed lists are read with the same index, so each must have at least as many
    // entries as the status list.
    for (int i = 0; i < statusList.length; i++) {
      ledData.statuses[i] = LedData.parseLedColor(statusList[i]);
      ledData.speeds[i] = LedData.parseLedColor(speedList[i]);
      ledData.duplexes[i] = LedData.parseLedColor(dupList[i]);
    }

    // System LED
    ledData.systemCode =
      LedData.parseLedColor(rez[1].substring(rez[1].indexOf(':')+1).trim())
    ;

    // RPS leds show up as "ALT_GREEN_BLACK", "ALT_AMBER_BLACK", etc.
    String rawRpsLed = rez[2].substring(rez[2].indexOf(':')+1).trim();
    String rpsLed = rawRpsLed;

    // Plain BLACK, GREEN and AMBER pass through unchanged. ALT_GREEN_BLACK becomes BLINKGREEN,
    // ALT_AMBER_BLACK becomes BLINKAMBER, and any other value falls back to BLACK.
    if (!rawRpsLed.equals("BLACK") && !rawRpsLed.equals("GREEN") 
        && !rawRpsLed.equals("AMBER")) {

      if (rawRpsLed.equals("ALT_GREEN_BLACK")) {
        rpsLed = "BLINKGREEN";
      } else if (rawRpsLed.equals("ALT_AMBER_BLACK")) {
        rpsLed = "BLINKAMBER";
      } else {
        rpsLed = "BLACK";
      }
    }
    ledData.rps[0] = LedData.parseLedColor(rpsLed);

    // Reached only past every early return, so a failed read or a port count mismatch never
    // reaches applyRpsStatus or applyLeds.
    applyRpsStatus(ledData.rps[0]);
    applyLeds(ledData);

    return ledData;
  }

  public String toString() {
    // A null displayName is appended as the text "null", so the result is never null;
    // getDisplayName below does the same.
    StringBuffer buffer = new StringBuffer();
    buffer.append(displayName);
    return (buffer.toString());
  }

  public String getDisplayName() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(displayName);
    return (buffer.toString());
  }
}
