/*
 * Base class for switch devices with Long Reach Ethernet ports. The constructor registers a
 * secondary menu set and a feature-name mapping. getCli lazily builds a command line client that
 * getCliOutput and getLedStatus both call through. getIcon and getSmallIcon choose a status image
 * from the member, stack, up and warning checks. addFeatures fills the menu item list only for a
 * running commander or standalone device. getLedStatus parses the client's port status lines into
 * an LedData and applies it to the display.
 */
package app.device;

import java.util.StringTokenizer;

import javax.swing.ImageIcon;

/**
 *  Base for switch devices with Long Reach Ethernet ports.
 */
public abstract class CommonSwitch3 extends CommonSwitch {
   /**
    *  Create an Ethernet switch device.
    *  @param  appContext  Common application resources.
    */
   public
   CommonSwitch3( 
      AppContext appContext
      ) {
      super( appContext );
      // Added at construction, outside the up and commander checks that gate the menu sets added
      // later in addFeatures.
      addMenuSet( new SecondaryMenuSet( this ) );
      // The LRE links of the Port Settings table (LrePortSettings, PortLookup's CommonSwitch3 branch).
      putMapping( "app.device.AbstractFeatureNames", "app.device.LreFeatureNames" );
   }
   
   
   /**
    *  Get the command line client.
    */
   public ConfigParser
   getCli() {
      // The client is created lazily and cached. With no address, null is returned and nothing is
      // cached, and later address changes do not reach an existing client.
      if ( cliParser == null ) {
         if ( address == null || address.equals( "" ) ) {
            return null;
         }
         // Built with this device as its last argument, together with the address, port and file
         // values current at the first call that has an address.
         cliParser = new CliClient( 
            address, port, file, this );
      }
      return cliParser;
   }


   /**
    * Get the icon for this device.
    */
   public ImageIcon
   getIcon() {
      ImageIcon icon = null;
      // Member devices choose only between yellow and green by the warning flag, without checking
      // isUp. The stack branch and the final branch make the same choice: red when down, otherwise
      // yellow on warning and green when not. For example, a standalone device that is up with a
      // warning gets the yellow image.
      if ( isMember() ) {
         if ( isWarning() ) {
            icon = (ImageIcon)swingResource.getManager().loadIcon( 
               "/images/32x32-KonaMemberSwitch_yellow.gif" );
         }
         else {
            icon = (ImageIcon)swingResource.getManager().loadIcon( 
               "/images/32x32-KonaMemberSwitch_green.gif" );
         }
      }
      else if ( isStack() ) {
         if ( isUp() ) {
            if ( isWarning() ) {
               icon = (ImageIcon)swingResource.getManager().loadIcon( 
                  "/images/32x32-KonaMemberSwitch_yellow.gif" );
            }
            else {
               icon = (ImageIcon)swingResource.getManager().loadIcon( 
                  "/images/32x32-KonaMemberSwitch_green.gif" );
            }
         }
         else {
            icon = (ImageIcon)swingResource.getManager().loadIcon( 
               "/images/32x32-KonaMemberSwitch_red.gif" );
         }
      }
      else { 
         if ( isUp() ) {
            if ( isWarning() ) {
               icon = (ImageIcon)swingResource.getManager().loadIcon( 
                  "/images/32x32-KonaMemberSwitch_yellow.gif" );
            }
            else {
               icon = (ImageIcon)swingResource.getManager().loadIcon( 
                  "/images/32x32-KonaMemberSwitch_green.gif" );
            }
         }
         else {
            icon = (ImageIcon)swingResource.getManager().loadIcon( 
               "/images/32x32-KonaMemberSwitch_red.gif" );
         }
      }

      return icon;
   }


   /**
    * Get a small icon for this device.
    */
   public ImageIcon
   getSmallIcon() {
      ImageIcon icon = null;

      // Same decision tree as getIcon, using the 16x16 images; a member device is never shown red
      // here either.
      if ( isMember() ) {
         if ( isWarning() ) {
            icon = (ImageIcon)swingResource.getManager().loadIcon( 
               "/images/16x16_L2LREMemberYellow.gif" );
         }
         else {
            icon = (ImageIcon)swingResource.getManager().loadIcon( 
               "/images/16x16_L2LREMemberGreen.gif" );
         }
      }
      else if ( isStack() ) {
         if ( isUp() ) {
            if ( isWarning() ) {
               icon = (ImageIcon)swingResource.getManager().loadIcon( 
                  "/images/16x16_L2LREMemberYellow.gif" );
            }
            else {
               icon = (ImageIcon)swingResource.getManager().loadIcon( 
                  "/images/16x16_L2LREMemberGreen.gif" );
            }
         }
         else {
            icon = (ImageIcon)swingResource.getManager().loadIcon( 
               "/images/16x16_L2LREMemberRed.gif" );
         }
      }
      else { 
         if ( isUp() ) {
            if ( isWarning() ) {
               icon = (ImageIcon)swingResource.getManager().loadIcon( 
                  "/images/16x16_L2LREMemberYellow.gif" );
            }
            else {
               icon = (ImageIcon)swingResource.getManager().loadIcon( 
                  "/images/16x16_L2LREMemberGreen.gif" );
            }
         }
         else {
            icon = (ImageIcon)swingResource.getManager().loadIcon( 
               "/images/16x16_L2LREMemberRed.gif" );
         }
      }

      return icon;
   }


   /**
    *  Get the menu items that user wants.
    */
   public void
   addFeatures() {
      // Nothing is added unless the device is up and is the commander or standalone. In the other
      // cases even super.addFeatures is skipped, so the list keeps only what was there before the
      // call.
      if ( !isUp() ) {
         return;
      }
      if ( !isCommander() && !(deviceRole == STANDALONE) ) {
         return;
      }
      // indexOf returns -1 when the text is absent, so these three items are added only when the
      // software version string contains YJ anywhere.
      if ( getSoftwareVersion().indexOf( "YJ" ) != -1 ) {
         menuItems.add( "hardware_led" );
         menuItems.add( "portsecurity_actions" );
         menuItems.add( "Sticky_Secure_Mac_Address" );
      }

      // The superclass items go in after the version-specific ones and before the removals below.
      // That order lets the removals of 802Dot1p, MAC_Inport_Port and stp_classic_bridge_setting
      // act on entries that super.addFeatures or earlier code may have added.
      super.addFeatures();
      addMenuSet( new QosMenuSet() );
      addMenuSet( new VlanMenuSet() );

      menuItems.add( "is_calhounII_running" );

      menuItems.add( "flooding_control_utilization" );
      menuItems.add( "StormControlInfo" );
      menuItems.remove( "802Dot1p" );


      /*
       *  QOS menus.
       */
      menuItems.add( "Secure_Mac_Address" );
      menuItems.add( "Trust Type" );
      menuItems.add( ">Device>QoS>Trust Settings..." );
      menuItems.add( ">Device>QoS>Maps..." );
      menuItems.add( ">Device>QoS>Classes..." );
      menuItems.add( ">Device>QoS>Policies..." );
      menuItems.add( "Calhoun II Limited Policer Rate Range" );
      menuItems.add( "Calhoun II Limited Policer Burst Range" );
      menuItems.add( ">Device>AVVID Wizards>Video..." );
      menuItems.add( ">Device>AVVID Wizards>Data..." );

      menuItems.add( ">VLAN>VMPS..." );
      menuItems.add( ">Device>ACL..." );

      addMenuSet( new AvvidMenuSet() );
      addMenuSet( new AclMenuSet() );
      addFeature( new AclFeature() );
      addFeature( new QosFeature() );
      addMenuSet( new SecurityMenuSet() );
      menuItems.add( ">Device>Security Wizard..." );
      menuItems.add( ">Reports>Resource Monitor..." ); 
      menuItems.add( "mask_restricted_acl" ); 

      menuItems.add( ">Device>802.1X..." );
      menuItems.add( "ether_channel_status" );
      menuItems.add( "ether_channel_pagp" );
      menuItems.add( "ether-chnl-bal-per-device" );

      menuItems.add( "4K_Vlan" );
      menuItems.add( ">VLAN>Voice VLAN..." );
      menuItems.add( "multi_access" );
      menuItems.add( "CoS Priority" );

      menuItems.add( ">Device>AVVID Wizards>Voice..." );

      menuItems.add( "portfast_trunk" );

      menuItems.add( "STP_bridge_brief_by_default" );
      menuItems.add( "STP_root_brief_by_default" );
      menuItems.add( "STP_detail" );
      menuItems.add( "STP_vla_detail" );
      menuItems.add( "snmp_trap_with_manager" );
      menuItems.add( "Mac_Single_Outport" );
      menuItems.remove( "MAC_Inport_Port" );

      menuItems.add( "Queue 4 As Priority Queue" );
      menuItems.add( "Class Maps Can Match DSCP" );
      menuItems.add( "snmpv3" ); 

      // The crypto item depends on supportsCrypto and not on the version check above.
      if ( supportsCrypto() ) {
         menuItems.add( "crypto_image" ); 
      }

      // Spanning Tree features
      menuItems.add( "stp_bpdu_guard" );
      menuItems.add( "stp_root_guard" );
      menuItems.add( "stp_uplink_fast" );
      menuItems.add( "stp_backbone_link_fast" );
      menuItems.remove( "stp_classic_bridge_setting" );
   
      
      // Admin menu items
      menuItems.add( ">Administration>Users and Passwords..." ); 


      // VDSL features
      menuItems.add( ">Device>LRE Profiles..." );
      menuItems.add( "is_vdsl_switch" );

      menuItems.add( "CISCO585-LRE" );
      menuItems.add( ">Device>LRE Rate Selection..." );
      // Like the feature-name mapping in the constructor, but set only once the up and commander
      // checks have passed.
      putMapping( "app.device.CommandQuery", "app.device.LreSequenceQuery" );
      menuItems.add( ">Administration>LRE Software Upgrade..." );

      addMenuSet( new LreMenuSet() );
      addMenuSet( new SnmpMenuSet() );
      menuItems.add( "global_profile" );

      return;
   }


   /**
    *  Get the CLI output for this switch.
    */
   public String[]
   getCliOutput() {
      String args[] = null;
      // Returns the VDSL link lines for this device's identifier, read through the client from
      // getCli.
      return getCli().getVdslLinks( getIdentifier() );
   }


   /**
    *  Get the switch LED data.
    *  @param  log  Context used to check whether the collection was cancelled.
    */
   public LedData
   getLedStatus( 
      AppContext log
      ) {
      LedData ledData = new LedData();
      ledData.mismatch = false;
      // Initialised before any return, so every non-null result has passed through initLedState;
      // mismatch starts false.
      this.initLedState( ledData );

      // A down switch returns the initialised data with mismatch still false, not null.
      if ( !isUp() ) {
         logger.info( "CommonSwitch: No LED data because switch is down" );
         return ledData;
      }

      // Cancellation returns null, which sets it apart from the down case above.
      if ( log.isCancelled() ) {
         return null;
      }

      // The lines are read by position: 0 holds the system LED, 1 the redundant power LED, 2 the
      // port statuses and 5 the port speeds, each as a label, a colon and a value.
      String result[] = getCli().getPortStatuses( getIdentifier(), "all", 
         getModelName() );
      String tempStr;

      // Only the array and its first line are checked here; either being null ends the call with a
      // mismatch note naming the host.
      if( (result == null) || (result[0] == null) ) {
         ledData.mismatch = true;
         ledData.mismatchNote = "Failed to obtain LEDs for device ["
            + getHostName() 
            + "] because CLI failed.";
         return ledData;
      }

      // Takes the text after the first colon, trimmed. A line such as "x: GREEN" gives GREEN and
      // systemCode 1; any other value gives 2. With no colon, indexOf returns -1 and the whole
      // line is used.
      tempStr = result[0].substring( result[0].indexOf( ':' ) + 1 ).trim();
      if( tempStr.equals( "GREEN" ) ) {
         ledData.systemCode = 1;
      }
      else {
         ledData.systemCode = 2;
      }

      // Interpret port states.
      tempStr = result[2].substring( result[2].indexOf( ':' ) + 1 );
      // StringTokenizer splits on whitespace and skips the leading space left after the colon, so
      // a value of " G A G" gives three entries.
      StringTokenizer st = new StringTokenizer( tempStr );
      String portStatus[] = new String[ st.countTokens() ];
      for( int i = 0; i < portStatus.length; ++i ) {
         portStatus[i] = st.nextToken();
      }

      // Interpret port speeds.
      tempStr = result[5].substring( result[5].indexOf( ':' ) + 1 );
      st = new StringTokenizer( tempStr );
      String portSpeed[] = new String[ st.countTokens() ];
      for( int i = 0; i < portSpeed.length; ++i ) {
         portSpeed[i] = st.nextToken();
      }
      // Checked again after parsing and before any LED state is touched.
      if ( log.isCancelled() ) {
         return null;
      }
      // checkAdminShutdown runs before the count check below, so it sees the statuses even when the counts
      // disagree.
      checkAdminShutdown( portStatus, log );

      // The port count held in ledData.statuses must equal the number of status tokens. For
      // example, 10 ports against 9 tokens gives the note "Network: 10 LED: 9." and returns before
      // anything is stored or applied.
      if ( ledData.statuses.length != portStatus.length ) {
         ledData.mismatch = true;
         ledData.mismatchNote = "Device [" + getHostName() 
            + "] has a "
            + "port count mismatch. Network: "
            + ledData.statuses.length
            + " LED: " + portStatus.length
            + ".";
         return ledData;
      }

      // Each status and the speed at the same position are stored at that index, both through
      // parseLedColor.
      for( int i = 0, j = 0; i < portStatus.length; ++i  ) {
         ledData.statuses[i] = LedData.parseLedColor( portStatus[i] );
         ledData.speeds[i] = LedData.parseLedColor( portSpeed[i] );
      }

      tempStr = result[1].substring( result[1].indexOf( ':' ) + 1 ).trim();

      // BLACK, GREEN and AMBER pass through unchanged. The two alternating values become blink
      // colours, so ALT_AMBER_BLACK becomes BLINKAMBER. Any other value falls back to BLACK.
      if( (tempStr.equals( "BLACK" ) ) 
          || (tempStr.equals( "GREEN" ) )
          || (tempStr.equals( "AMBER" ) )
        ) {
      }
      else if( tempStr.equals( "ALT_GREEN_BLACK" ) ) {
         tempStr = "BLINKGREEN";
      }
      else if( tempStr.equals( "ALT_AMBER_BLACK" ) ) {
         tempStr = "BLINKAMBER";
      }
      else {
         tempStr = "BLACK";
      }

      // Only the first entry of rps is set from this line.
      ledData.rps[0] = LedData.parseLedColor( tempStr );
 
      // Animate the display.
      this.refreshLeds();

      // Save the data .
      this.applyLeds( ledData );

      // Within this method, only this path refreshes and applies the LEDs; every earlier return
      // leaves them as they were.
      return ledData;
   }
}
