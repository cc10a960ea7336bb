/*
 * Models a fixed 20-port gigabit switch module with its own CLI query class. The constructor
 * builds one slot-0 module of GigabitPort2 ports. finishConstruction reads port types and
 * refreshes the LEDs when the module is online as commander or standalone. getLedStatus defers to
 * the superclass unless the hardware_led item is enabled; if it is, a three-entry CLI status reply
 * is parsed into a PortSpeedInfo. Renderers are cached per chassis view.
 */
package app.device;

import java.awt.Image;
import java.util.Iterator;
import java.util.StringTokenizer;

public final class CiescmSwitch extends CommonSwitch {

    public CiescmSwitch( AppContext context ) {
        super( context );

        modelName = "CIESM_Switch";
        typeName = "Intelligent Gigabit Ethernet Switch Module";

        // One slot-0 module holds all ports. Ports 1 to 16 get priority 3 and ports 17 to 20
        // priority 4, each at list position number minus one, which getPort(i) relies on.
        Module module =  Module.create( "Fixed", 0, this );
	
        // make the ports
        for ( int i = 0; i < 16; i++ ) {
            module.addPort( 
                new GigabitPort2( 
                    this, 
                    0, 
                    i + 1 ) );

            module.getPort( i ).setPriority( 3 );
            
        }

        for ( int i = 16; i < 20; i++ ) {
            module.addPort( 
                new GigabitPort2( 
                    this, 
                    0, 
                    i + 1 ) );

            module.getPort( i ).setPriority( 4 );
        }

        modules.add( 0, module );	
    }

    public DeviceBase getCliSession() {
        // Created on first use and cached in cliConnection. There is no host check here, so a
        // session is built even when host is null or empty.
        if ( cliConnection == null ) {
            cliConnection = new CiescmQuery( host, 
                port, 
                file, this );
        }

        return cliConnection;
    }

    public void readPortTypes() {
        String[] aTypes = getCliSession().fetchSlotConnector( address, 0 );

        // A reply shorter than 20 entries is logged and ignored.
        if ( aTypes.length < 20 ) {
            logger.warn( "CIESM_Switch: expected 20 port types, " 
                + "received " 
                + aTypes.length
                + " types." );

            return;
        }

        Module pModule = (Module)modules.get( 0 );
    }


    public void finishConstruction() {
        super.finishConstruction();
        // Port types and LEDs are read only when online and either stacked or standalone
        // (role 8).
        if ( isOnline() ) {
            // Offline modules, and online ones that are neither commander nor standalone, finish
            // without reading port types or LEDs.
            if ( isCommander() || ( deviceRole == STANDALONE ) ) {
                readPortTypes();
                refreshLeds();
                return;
            }
        }
    }

    public Image getBackgroundImage() {

        return imageCache.getResources().getImage( "ciesm.gif" );
    }

    public BaseComponent createRenderer( ChassisView chassisView ) {     	
        // One ChassisPanel per chassis view, created on the first request and reused from
        // viewCache afterwards.
        BaseComponent pReturn =  
            (BaseComponent)viewCache.get( chassisView );

        if ( pReturn == null ) {
            pReturn = new ChassisPanel( this, chassisView );
            viewCache.put( chassisView, pReturn );
        }

        return pReturn;
    }

    public LedData getLedStatus( AppContext pContext ) {

        // Without the hardware_led item, the inherited LED read is used and none of the parsing
        // below runs.
        if ( !isMenuItemEnabled( "hardware_led" ) )
            return super.getLedStatus( pContext );

        PortSpeedInfo pReturn = new PortSpeedInfo();

        pReturn.mismatch = false;
        // initLedState sizes the arrays before the online check, so an offline module still
        // returns sized arrays with mismatch false.
        initLedState( pReturn );

        if ( isOnline() == false ) {
            logger.info( "CommonSwitch: No LED data" 
                + " because switch is down" );

            return pReturn;
        }

        if ( pContext.isCancelled() )
            return null;

        // The reply is read by position. Entry 0 gives the system code, entry 1 both the speed
        // code and the rps state, and entry 2 the per-port statuses.
        String[] aStatuses = 
            getCliSession().getPortStatuses( getSwitchId(), "all", getModelName() );

        // could not read this data
        if ( ( aStatuses == null ) || ( aStatuses[0] == null ) ) {
            pReturn.mismatch = true;
            pReturn.mismatchNote = "Failed to obtain LEDs for device ["
                + getDescription()
                + "] because CLI failed." ; 

            return pReturn;
        }

        int iIndex = aStatuses[0].indexOf( ':' );
        String sColor = aStatuses[0].substring( iIndex + 1 );

        sColor = sColor.trim();
        // The system code is 1 only for exactly GREEN after trimming; any other text gives 4.
        if ( sColor.equals( "GREEN" ) ) {
            pReturn.systemCode = 1;
        } else {
            pReturn.systemCode = 4;
        }

        iIndex = aStatuses[1].indexOf( ':' );
        sColor = aStatuses[1].substring( iIndex + 1 );

        sColor = sColor.trim();
        // The speed code is 2 only for AMBER; anything else gives 4.
        if ( sColor.equals( "AMBER" ) ) {
            pReturn.speedCode = 2;
        } else {
            pReturn.speedCode = 4;
        }
	
        StringTokenizer pTok =
            new StringTokenizer( 
                aStatuses[2].substring( 
                    aStatuses[2].indexOf( ':' ) + 1 ) );

        // Only statuses come from the reply. The duplex and speed tokens are all empty strings, so
        // each port's duplex and speed is whatever parseLedColor returns for empty text.
        String[] as = new String[pTok.countTokens()];
        String[] ad = new String[pTok.countTokens()];
        String[] al = new String[pTok.countTokens()];

        for ( int i=0; i<as.length; i++ ) {
            as[i] = pTok.nextToken();
            ad[i] = "";
            al[i] = "";
        }

        if ( pContext.isCancelled() )
            return null;

        // Shutdown checking sees the status tokens before the count check, so it runs even when a
        // mismatch follows.
        checkAdminShutdown( as, pContext );	
	
        if ( pReturn.statuses.length != as.length ) {
            pReturn.mismatch = true;
            pReturn.mismatchNote = 
                "Device [" 
                + getDescription() 
                + "] has a port count mismatch. " 
                + "Network: " 
                + pReturn.statuses.length
                + " LED: " 
                + as.length 
                + ".";

            return pReturn;
        }

        for ( int i = 0; i < as.length; i++ ) {
            byte sStatus =  LedData.parseLedColor( as[i] );
            pReturn.statuses[i] = sStatus;

            byte sSpeed =  LedData.parseLedColor( al[i] );
            pReturn.speeds[i] = sSpeed;

            byte sDuplex =  LedData.parseLedColor( ad[i] );
            pReturn.duplexes[i] = sDuplex;

        }

        int iRazor = 0;
        Iterator iter;
        AbstractPort pPort;
        Transceiver pTran;

        // The stack-LED pass matches the 3750: two razor entries for each slot-0 port carrying a
        // GbicCxModule, with iRazor advancing by 2.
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

            String[] aKen = getCliSession().getStackLeds( 
                getSwitchId(), 
                pPort.getType(), 
                pPort.getIndex() );

            pReturn.razors[iRazor++] = 
                LedData.parseLedColor( aKen[0] );

            pReturn.razors[iRazor++] = 
                LedData.parseLedColor( aKen[1] );
        }

        String sCond;
	
        // Entry 1 is used again here. The text that set speedCode is mapped once more to fill
        // rps[0]: ALT_ values become blinking colours and unknown text becomes BLACK.
        sCond = 
            aStatuses[1].substring( 
                aStatuses[1].indexOf( ':' ) + 1 );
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
        // The rps colour goes to applyRpsStatus before the LED refresh and the final applyLeds.
        applyRpsStatus( pReturn.rps[0] );
        refreshLeds();
        applyLeds( pReturn );
        return pReturn;
    }
}
