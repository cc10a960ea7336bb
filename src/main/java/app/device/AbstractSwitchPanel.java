/*
 * Shared base for switch devices: it trims the inherited menu items, hands out CLI and SNMP
 * sessions that are built on first use, and turns CLI LED readings into an LedData. The
 * constructor edits menuItems only after super has filled them, and finishConstruction may drop
 * the Device Manager entry again. getLedStatus calls getCliSession for every read and sizes the
 * result through allocateLedData, which a subclass can override. It fills the result only when the
 * CLI port count matches the module ports. getIcon picks one of three workgroup-switch images from
 * the device's state.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

abstract public class AbstractSwitchPanel
    extends Device
{

    /**
     * This is static, so all instances of all subclasses share one CLI session. It is created with
     * the host, port and file of whichever instance first asks for it.
     */
    private static SwitchCliDevice cliSession = null;

    /**
     * Sets the AppContext and the menu items needed by the
     * popup and main menus.
     */
    public AbstractSwitchPanel( AppContext context ) {
        // The base constructor must run first so menuItems exists before it is edited. The
        // removals below strip inherited menu labels and feature keys, and the adds enable a few
        // others.
        super( context );

        menuItems.remove( ">Administration>MAC Addresses..." );
        menuItems.remove( ">Administration>ARP..." );  
        menuItems.remove( ">Reports>Bandwidth Graphs..." );
        menuItems.remove( ">Port>EtherChannels..." );
        menuItems.remove( ">Port>Flooding Control..." );
        menuItems.remove( ">Administration>IP Addresses..." );
        menuItems.remove( ">Reports>Link Graphs..." );
        menuItems.remove( ">Reports>Link Reports..." );
        menuItems.remove( ">Port>Port Security..." );
        menuItems.remove( ">Reports>Port Statistics..." );
        menuItems.remove( ">Port>Protected Port..." );
        menuItems.remove( ">Administration>Restore Configuration..." );
        menuItems.remove( ">Administration>Save Configuration..." );
        menuItems.remove( ">Port>SPAN..." );
        
        menuItems.remove( ">Device>STP..." );
        menuItems.remove( ">Device>STP Backbone Fast..." );
                
        menuItems.remove( ">VLAN>VLAN..." );
        menuItems.remove( "Dynamic Auto&Desirable" );

        menuItems.remove( ">Popup>VLAN..." );

        menuItems.remove( ">VLAN>VTP..." );
        menuItems.remove( ">Cluster>Standby Command Switches..." );
        menuItems.remove( ">Administration>System Time..." );
        menuItems.remove( ">Reports>System Messages..." );
        menuItems.remove( ">VLAN>VMPS..." );
        menuItems.remove("user_pass_propagation");
        
        menuItems.remove("stp_bpdu_guard");
        menuItems.remove("stp_root_guard");
        menuItems.remove("stp_uplink_fast");
        menuItems.remove("stp_backbone_link_fast");
        // The classic bridge setting is added in the middle of the STP removals, so it stays
        // enabled while the other stp_ keys are dropped.
        menuItems.add("stp_classic_bridge_setting");
        menuItems.remove("stp_802dot1t");
        /* Enable trap manager limit for catalyst switches */
        menuItems.add("maximum of 4 trap managers");
        
        // Device Manager is added here, and finishConstruction takes it away again when the image
        // cache is disabled.
        menuItems.add( ">Device>Device Manager..." );
        // Menus are attached after the item list has been edited; the main menu builder is handed
        // this device.
        addMenu( new DefaultMenuItems() );
        addMenu( new ExtraMenuItems() );
        addMenu( new MainMenuBuilder( this ) ); 
        
    }

    /**
     * Ovveride to set correct cli session
     */
    public SwitchCliDevice getCliSession() {
        // The session is built on the first call that has a usable host. While host is null or
        // empty the method returns null and leaves the static field unset, so a later call made
        // once a host is set can still create it.
        if ( cliSession == null ) {
            if ( host == null || host.equals( "" ) ) {	
                return null;
            }
            cliSession = new SwitchCliDevice( 
                    host, 
                    port, 
                    file, this );		   
        }	
        return cliSession;
    }

    public DeviceCollector getSnmpSession()  {
        // Same lazy pattern as the CLI session, but kept in snmpSession and built without a
        // reference to this device. Nothing is created while host is null or empty.
        if ( snmpSession == null ) {
            if ( host == null || host.equals( "" ) ) {	
                return null;
            }
            snmpSession = new DeviceCollector( 
                    host, 
                    port, 
                    file );
        }
        return snmpSession;
    }

    public BaseComponent createRenderer( ChassisView chassisView ) {
        return null;
    }

    /**
     * Sizes the arrays from the modules. statuses gets one entry per port across all modules and
     * duplexes one more than that. modules gets one entry per module whose slot is not 0. For a
     * slot-0 module with 1 port and two slotted modules of 12 ports each, that gives 25 statuses,
     * 26 duplexes and 2 module entries. speeds and razors stay empty, and rps holds a single
     * entry.
     */
    protected void allocateLedData( LedData pData ) {
        int iPortsOnSlot = 0;
        int iIndex = 0;

        Iterator moduleIter = getModules().iterator();
        while ( moduleIter.hasNext() ) {
            Module pModule = (Module)moduleIter.next();
            List pList = pModule.getPorts();

            iPortsOnSlot += pList.size();

            if ( pModule.getSlot() != 0 )
                iIndex++; // count the modules in real slots
        }

        pData.statuses = new byte[iPortsOnSlot];
        pData.speeds = new byte[0];
        pData.duplexes = new byte[iPortsOnSlot+1];
        pData.razors = new byte[0]; 
        pData.rps = new byte[1];

        pData.modules = new byte[iIndex];
    } 

    public LedData getLedStatus( AppContext pContext ) {
        LedData pReturn = new LedData();
        String aStatuses[];
        String aDuplexes[];

        // An offline device gets the fresh LedData back as it is, without any CLI call.
        if ( !isOnline() ) {
            return pReturn;
        }

        // Statuses are read per port in module order. Duplexes come from a second query and can
        // have fewer entries than ports, as the part-number handling below shows.
        aStatuses = getCliSession().getPortStatuses( 
                "es" + getNumber(), 
                "status", 
                getModelName() );

        aDuplexes = getCliSession().getPortStatuses( 
                "es" + getNumber(), 
                "duplex", 
                getModelName() );

        // could not read this data, return empty 
        if ( ( aStatuses == null ) || ( aDuplexes == null ) ||
                ( aStatuses[0] == null ) || ( aDuplexes[0] == null ) ) {
            logger.info( "Failed to obtain LEDs for device ["
                    + getDescription()
                    + "] because CLI failed." );
            return pReturn;
        }
        // checkAdminShutdown sees the raw status strings before the arrays are sized or counted,
        // so it runs even when a mismatch ends the method below.
        checkAdminShutdown( aStatuses, pContext );

        allocateLedData( pReturn );

        // Only statuses is checked against the CLI. A mismatch returns with the arrays allocated
        // but unfilled and with mismatch set.
        if ( pReturn.statuses.length != aStatuses.length ) {
            pReturn.mismatch = true;
            pReturn.mismatchNote = "Device [" + getDescription()
                    + "] has a port count mismatch. "
                    + "Network: " + pReturn.statuses.length 
                    + " LED: " + aStatuses.length + ".";
            return pReturn;    // Don't bother looking at the port statuses

        }

        Module pModule;
        // iPorts is the first global port index of the current module; iIndex walks aDuplexes and
        // can fall behind iPorts.
        int iPorts = 0; // global
        int iIndex = 0; // cli relative
        int iIndexBugDup = 0;  // for correcting duplex index bug 

        Iterator moduleIter =  getModules().iterator();
        while ( moduleIter.hasNext() ) {
            pModule = (Module)moduleIter.next();
            List pList = pModule.getPorts();

            // On modules with either of these part numbers, all ports share one duplex entry. Take
            // a normal 2-port module followed by a 3-port one of these. Ports 0 and 1 read
            // aDuplexes[0] and [1], ports 2 to 4 all read aDuplexes[2], and iIndex ends at 3.
            boolean bModuleHasDuplexBug =
                pModule.getPartNumber().equals( "WS-X2818" ) 
                || pModule.getPartNumber().equals( "WS-X2824" ); 

            if ( bModuleHasDuplexBug == true ) {
                logger.info( "Series1900Switch: Repeater module ["
                        + pModule.getPartNumber() 
                        + "] - using modified duplex data" );
            }

            for ( int i = iPorts; i < iPorts + pList.size(); i++ ) {

                // The status is read at the global port index and the duplex at the separate
                // duplex index.
                pReturn.statuses[i] = LedData.parseLedColor( aStatuses[i] );
                pReturn.duplexes[i] = 
                    LedData.parseLedColor( aDuplexes[iIndex] );

                if ( bModuleHasDuplexBug == false ) {
                    iIndex++;  // index aDuplexes
                }
            }
            iPorts += pList.size();

            // a repeater module has a single duplex entry for all its ports
            if ( bModuleHasDuplexBug == true ) {
                // The shared duplex entry is passed over only once the whole module is done.
                iIndex++;
                iIndexBugDup = 0;
            }
        }

        // Get module (except console) LEDS 
        for ( int i = 0; i < getModules().size(); i++ ) {
            pModule = (Module)getModules().get( 
                    i );

            // Slot-0 modules get no module LED. A module in slot n is written to modules[n-1], so
            // the slotted modules must sit in slots 1 up to the count allocated above.
            if ( pModule.getSlot() != 0 ) {  // don't want console port
                pReturn.modules[pModule.getSlot() - 1] =
                    LedData.parseLedColor( 
                            getCliSession().getModuleStatus( 
                                    "es" + getNumber(), 
                                    pModule.getSlot() ) );
            }
        }

        // The single rps entry comes from a third, device-wide CLI query.
        pReturn.rps[0] = 
            LedData.parseLedColor( 
                    getCliSession().getLedStatus( 
                            "es" + getNumber() ) );

        // Only this full-success path refreshes and applies the LEDs; every early return above
        // skips both calls.
        refreshLeds();
        applyLeds( pReturn );
        return pReturn;
    }

    /**
     * A device with errors is always green. Otherwise: red when offline, yellow when online with
     * warnings, green when online without. Discovered and undiscovered devices pick the same icons.
     */
    public ImageIcon getIcon() {

        ImageIcon pReturn = null;
	
        //icon logic for stacks
        if ( hasErrors() ) 
            pReturn = (ImageIcon)imageCache.getResources().getIcon( 
            "/images/34x22-WorkgroupSwitchGreen.gif" );
        else if ( isDiscovered() ) {
            if ( isOnline() ) {
                if ( hasWarnings() ) {
                    pReturn = (ImageIcon)imageCache.getResources().getIcon( 
                    "/images/34x22-WorkgroupSwitchYellow.gif" );
                } else {                       	
                    pReturn = (ImageIcon)imageCache.getResources().getIcon( 
                    "/images/34x22-WorkgroupSwitchGreen.gif" );
                }
            } else
                pReturn = (ImageIcon)imageCache.getResources().getIcon( 
                "/images/34x22-WorkgroupSwitchRed.gif" );
        } else {
            if ( isOnline() ) {
                if ( hasWarnings() ) {
                    pReturn = (ImageIcon)imageCache.getResources().getIcon( 
                    "/images/34x22-WorkgroupSwitchYellow.gif" );
                } else {
                    pReturn = (ImageIcon)imageCache.getResources().getIcon( 
                    "/images/34x22-WorkgroupSwitchGreen.gif" );
                }
            } else
                pReturn = (ImageIcon)imageCache.getResources().getIcon( 
                "/images/34x22-WorkgroupSwitchRed.gif" );
        }

        return pReturn;
    }

    public void finishConstruction() {	    
        // The inherited step runs first. Then, when the image cache is disabled, Device Manager is
        // removed, undoing the add in the constructor.
        super.finishConstruction();
        
        if ( !imageCache.isEnabled() ) { 
            menuItems.remove( ">Device>Device Manager..." );
        }    
    }
}
