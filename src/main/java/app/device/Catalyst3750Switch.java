/*
 * Represents a 3750 switch unit whose ports exist only when it is a logical stack member. In that
 * case finishConstruction builds one slot-0 module of 48 Fast Ethernet and 4 gigabit ports. When
 * the unit is online and is commander or standalone, it then reads transceiver types and refreshes
 * the LEDs. readPortTypes, createRenderer and getBackgroundImage depend on that module, and for
 * non-members they either return early or throw. getLedStatus hands two named versions to the
 * superclass and otherwise parses one multi-entry CLI reply into a PowerStatus: port, power,
 * stack-cable and rps LEDs.
 */
package app.device;

import java.awt.Image;
import java.util.Iterator;
import java.util.StringTokenizer;

public final class Catalyst3750Switch extends CommonSwitch2
{
    public Catalyst3750Switch( AppContext context ) {
        super( context );

        // The routing menu is added on top of the inherited menus. deviceRole starts as
        // STANDALONE, which is one of the two conditions that let finishConstruction read port
        // types.
        this.addMenu( new RoutingMenu( this ) );

        typeName = "Cisco 3750 48+4 PWR";
        deviceRole = STANDALONE;
    }

    public void finishConstruction() {
        super.finishConstruction();
        menuItems.add( "tel" );	
        menuItems.add( "power_oversubscription" );
        
        logger.info( getClass().getName()
            + " FinishConstruction" );
	
        // The module is built only for logical stack members. Every port gets getPortNumber() as
        // its second argument and 0 as its third; for gigabit ports that makes the description
        // GigabitEthernet<portNumber>/0/<i>.
        if ( isLogicalStackMember() ) {	  
            logger.info( getClass().getName() 
                + ": adding physical ports" );

            Module module = 
                Module.create( 
                "Fixed", 
                0, 
                this );
	  
            // Each pass adds ports i+1 and i+2 at positions i and i+1. Odd-numbered ports get
            // priority 0 and even ones priority 1, so ports 1 to 48 fill positions 0 to 47.
            for ( int i = 0; i < 48; i += 2 ) {
                module.addPort( 
                    new FastEthernetPort(
    				        this, 
                            getPortNumber(), 
                            0, 
                            i + 1 ) );
                module.getPort( i ).setPriority( 0 );
	
                module.addPort( 
                    new FastEthernetPort( 
                        this, 
                        getPortNumber(), 
                        0, 
                        i + 2 ) );
    
                module.getPort( i + 1 ).setPriority( 1 );
            }


    	   // The gigabit ports land at positions 48 to 51, and setNumber gives them 48 to 51 (47+i
    	   // for i = 1..4). readPortTypes depends on these positions.
    	   for ( int i = 1; i < 5; i++ ) {
                AbstractPort pPort =
                    new GigabitPort( this,
                        getPortNumber(),
                        0,
                        i );
                pPort.setNumber( 47 + i );
                module.addPort( pPort );
            }
            
            modules.add( 0, module );
        }

        if ( isOnline() ) {
            // Port types and LEDs are read only when online and either stacked or standalone
            // (role 8).
            if ( isCommander() || ( deviceRole == STANDALONE ) ) {
                // readPortTypes runs before refreshLeds, so transceivers are attached to the
                // gigabit ports before the LEDs are refreshed.
                readPortTypes();
                refreshLeds();
            }
        }
    }

    public void readPortTypes() {

        // Non-members have no module, so nothing is read.
        if ( isLogicalStackMember() == false )
            return;

        Module module =  (Module)modules.get( 0 );
	
        String[] aTypes = 
            getCliSession().fetchPortTypes( 
                getSwitchId(), 
                getPortNumber(), 
                0 );

        // The reply must cover every port of the module, 52 as built in finishConstruction. A
        // shorter reply leaves all transceivers unchanged.
        if ( aTypes.length < module.getPortCount() ) {
            logger.warn( typeName + ": expected " 
                + module.getPortCount() 
                + " port types, received " 
                + aTypes.length
                + " types." );

            return;
        }

        // Only the four gigabit positions are examined. A null type leaves that port's current
        // transceiver in place; otherwise Transceiver.create builds one from the type string.
        for ( int i = 48; i < 52; i++ ) {
            GigabitPort pPort = 
                (GigabitPort)module.getPort( i );

            if ( aTypes[i] != null )
                pPort.setModule( 
                    Transceiver.create( aTypes[i], pPort ) );
        }

    }

    public BaseComponent createRenderer( ChassisView chassisView ) {
        BaseComponent pReturn = null;

        // Members get one ModePortPanel per chassis view, cached in viewCache. Any other instance
        // throws instead of returning a renderer.
        if ( isLogicalStackMember() ) {
            pReturn = 
                (BaseComponent)viewCache.get( chassisView );

            if ( pReturn == null ) {
                pReturn = new ModePortPanel( this, chassisView );
                viewCache.put( chassisView, pReturn );
            }
        } else {                                            
            throw new IllegalStateException( "Logical stacks cannot paint themselves." );
        }

        return pReturn;
    }

    /**
     * pData must be a PowerStatus; getLedStatus passes one. power holds one entry per port, 52 in all.
     */
    protected void allocateLedData( LedData pData ) {

        // initLedState sets up the inherited arrays; system then gets a single entry.
        super.initLedState( pData );
        ((PowerStatus)pData).power = new byte[52];
        ((PowerStatus)pData).system = new byte[1];
    }

    /**
     * Versions whose string contains either of these two release strings use the inherited LED
     * read. Every other version takes the parsing path below.
     */
    public LedData getLedStatus( AppContext pContext ) {

        // 12.1(4)EA1  ALT_GREEN_BLACK 
        if ( getVersion().indexOf( "12.1(4)EA1" ) != -1 ||
            getVersion().indexOf( "12.1(6)EA1" ) != -1 ) {
            return super.getLedStatus( pContext );
        } else {
            PowerStatus pReturn = new PowerStatus();
            String[] aResults;
            String[] aStatuses, aDuplexes, aSpeeds;
            StringTokenizer pTok;
            int i = 0;
            byte sStatus = 0;
            byte sDuplex = 0;
            byte sSpeed = 0;

            // The arrays are allocated before the online check, so an offline switch gets a
            // PowerStatus with sized but unfilled arrays and mismatch false.
            allocateLedData( pReturn );
            pReturn.mismatch = false;
            if ( isOnline() == false ) {
                logger.info( "CommonSwitch: No LED data" 
                    + " because switch is down" );

                return pReturn;
            }

            // A cancelled request returns null rather than partial data. The same check is
            // repeated after parsing and for each port in the razor loop.
            if ( pContext.isCancelled() )
                return null;		
	                                                                                                                                            
            // The reply is read by position. Entry 1 holds the rps state, 4 the port statuses, 6
            // the duplexes, 7 the speeds and 8 the power values, each as text after a colon.
            // Entries 0, 2, 3 and 5 are not read.
            aResults = getCliSession().getLedStates( 
                getSwitchId(), 
                getPortNumber() );

            // could not read this data
            if ( ( aResults == null ) || ( aResults.length < 9 ) || ( aResults[1] == null ) ||
                ( aResults[4] == null ) || ( aResults[6] == null ) ||
                ( aResults[7] == null ) || ( aResults[8] == null ) ) {
 
                // Here a CLI failure is reported through mismatch and mismatchNote rather than
                // only in the log.
                pReturn.mismatch = true; 
                pReturn.mismatchNote = "Failed to obtain LEDs for device ["
                    + getDescription()
                    + "] because CLI failed." ;

                return pReturn;
            }	

            // Each list is the text after the first ':' split on whitespace, so "Status: GREEN
            // AMBER BLACK" gives three tokens. With no ':', indexOf returns -1, so the whole line
            // is split.
            pTok =
                new StringTokenizer( 
                    aResults[4].substring( 
                        aResults[4].indexOf( ':' ) + 1 ) );

            aStatuses = new String[pTok.countTokens()];
            for ( i = 0; i < aStatuses.length; i++ )
                aStatuses[i] = pTok.nextToken();

            pTok = 
                new StringTokenizer( 
                    aResults[6].substring( 
                        aResults[6].indexOf( ':' ) + 1 ) );

            aDuplexes = new String[pTok.countTokens()];
            for ( i = 0; i < aDuplexes.length; i++ )
                aDuplexes[i] = pTok.nextToken();

            pTok = 
                new StringTokenizer( 
                    aResults[7].substring( 
                        aResults[7].indexOf( ':' ) + 1 ) );

            aSpeeds = new String[pTok.countTokens()];
            for ( i = 0; i < aSpeeds.length; i++ )
                aSpeeds[i] = pTok.nextToken();

            pTok = 
                new StringTokenizer( 
                    aResults[8].substring( 
                        aResults[8].indexOf( ':' ) + 1 ) );

            // Power tokens are written to power in order, one per position starting at 0.
            int last = pTok.countTokens();
            for ( i = 0; i < last; i++ )
                pReturn.power[i] = 
                    LedData.parseLedColor( pTok.nextToken() );

            if ( pContext.isCancelled() )
                return null;

            // Shutdown checking sees the status tokens before the count check, so it also runs
            // when the method then returns a mismatch.
            checkAdminShutdown( aStatuses, pContext );	
                                                                                                                                             
            // Only the status count is compared with the allocated arrays. Speeds and duplexes are
            // read at the same indexes in the loop below.
            if ( pReturn.statuses.length != aStatuses.length ) {
                pReturn.mismatch = true;
                pReturn.mismatchNote = 
                    "Device [" 
                    + getDescription() 
                    + "] has a port count mismatch. " 
                    + "Network: " 
                    + pReturn.statuses.length
                    + " LED: " 
                    + aStatuses.length 
                    + "." ;

                return pReturn;
            }

            for ( i = 0; i < aStatuses.length; i++ ) {
                sStatus =  LedData.parseLedColor( aStatuses[i] );
                pReturn.statuses[i] = sStatus;

                sSpeed = LedData.parseLedColor( aSpeeds[i] );
                pReturn.speeds[i] = sSpeed;

                sDuplex = LedData.parseLedColor( aDuplexes[i] );
                pReturn.duplexes[i] = sDuplex;
            }


            int nStackness = 0;
            int iRazor = 0;
            Iterator iter;
            AbstractPort pPort;
            Transceiver pTran;
            String aKen[];

            // Two razor entries are written for each slot-0 port that is a NamedItem carrying a
            // GbicCxModule transceiver. iRazor advances by 2 each time, so three such ports fill
            // entries 0 to 5.
            iter = getModule( 0 ).getPorts().iterator();
            while ( iter.hasNext() ) {
                if ( pContext.isCancelled() )
                    return null;

                pPort = (AbstractPort)iter.next();

                if ( !( pPort instanceof NamedItem ) )
                    continue;

                pTran = ( (NamedItem)pPort ).getTransceiver();

                if ( pTran == null )
                    continue;

                if ( pTran instanceof GbicCxModule == false )
                    continue;  // only support this type for now

                aKen = getCliSession().getStackLeds( 
                    getSwitchId(), 
                    pPort.getType(), 
                    pPort.getIndex() );

                pReturn.razors[iRazor++] = 
                    LedData.parseLedColor( aKen[0] );

                pReturn.razors[iRazor++] = 
                    LedData.parseLedColor( aKen[1] );
            }

            String sCond;
                                                                                                                                             
            // Entry 1's text after ':' is trimmed and mapped before it fills rps. BLACK, GREEN and
            // AMBER pass through unchanged. The two ALT_ values become blinking colours, and
            // anything else becomes BLACK.
            sCond = 
                aResults[1].substring( aResults[1].indexOf( ':' ) + 1 );
            sCond = sCond.trim();
                                                                                                            
            if ( (sCond.equals("BLACK") == true ) ||
                ( sCond.equals("GREEN") == true ) ||
               ( sCond.equals("AMBER") == true ) ) {
                // no-op
            } else if ( sCond.equals( "ALT_GREEN_BLACK" ) ) {
                sCond = "BLINKGREEN";
            } else if ( sCond.equals( "ALT_AMBER_BLACK" ) ) {
                sCond = "BLINKAMBER";
            } else {
                sCond = "BLACK";  // what else
            }

            pReturn.rps[0] = LedData.parseLedColor( sCond );
            refreshLeds();
            return pReturn;
        }
 
    }

    public Image getBackgroundImage() {

        // Only logical stack members have a background image; other instances throw before the
        // image lookup.
        if ( isLogicalStackMember() == false )                                                                             
            throw new IllegalStateException( "Logical stacks cannot paint themselves." );

        return imageCache.getResources().getImage( "C3750_PWR_BACKGROUND_BLANK.gif" );
    }

    public DeviceCollector getSnmpSession() {
        // Built on first use and cached in snmpSession. While host is null or empty nothing is
        // cached and null is returned.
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
}
