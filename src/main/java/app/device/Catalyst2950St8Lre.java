package app.device;

import java.awt.Image;

/**
 *  A template for creating a Catalyst 2950 ST-8 with LRE ports.
 */
public final class Catalyst2950St8Lre extends CommonSwitch3 {
   /**
    *  Create a new switch device.
    *  @param  appContext  Common application resources.
    */
   public
   Catalyst2950St8Lre( 
      AppContext appContext 
      ) {
      super( appContext );

      /*
       *  Identify this switch.
       */
      modelName = "WS-C2950ST-8-LRE";
      displayName = "Catalyst 2950ST-8-LRE";

      /*
       *  Create Ethernet ports.
       */
      Module module = Module.create( "Fixed", 0, this );

      // This model has 8 LRE ports, and 2 Gigabit uplinks.
      for( int i = 1; i <= 8; ++i ) {
         // The LRE ports occupy list indices 0 to 7.
         module.addPort( new LongReachPort( this, 0, i ) );
      }

      for( int i = 1; i <= 2; ++i ) {
         AbstractPort port = new LreMemberPort( this, 0, i );
         // The uplinks get numbers 8 and 9, equal to their list indices. updateUplinks finds them
         // through getPort( 8 + i - 1 ).
         port.setNumber( 8 + i - 1 );
         module.addPort( port );
      }

      modules.add( 0, module );
      return;
   }


   /**
    *  Create a device component that represents a switch port.
    *  @param  clientId     UI reference ID.
    */
   public BaseComponent
   createRenderer( 
      ChassisView clientId
      ) {
      BaseComponent component = (BaseComponent)viewCache.get( 
         clientId );

      if ( component == null ) {
         component = new RelayPortPanel( this, clientId );
         viewCache.put( clientId, component );
      }
      return component;
   }


   /**
    *  Get the visual surrogate of this switch for use in graphical displays.
    */
   public Image
   getImage() {
      return swingResource.getManager().loadImage( "c2950.gif" );
   }


   /**
    *  Get the menu items that user wants.
    */
   public void
   addFeatures() {
      super.addFeatures();

      // Uplinks and LEDs are refreshed only for devices that are up and are either the commander
      // or have typeCode 8.
      if ( !isUp() ) {
         return;
      }
      if ( !isCommander() && !(deviceRole == STANDALONE) ) {
         return;
      }
      this.updateUplinks();
      this.refreshLeds();

      return;
   }


   /**
    *  Add Gig uplinks to LRE device.
    */
   public void
   updateUplinks() {
      // Module 0 is the fixed module added in the constructor.
      Module module = (Module)modules.get( 0 );

      for( int i = 1; i <= 2; ++i ) {
         // The cast relies on indices 8 and 9 holding the LreMemberPorts created in the
         // constructor.
         LreMemberPort port = (LreMemberPort)module.getPort( 8 + i - 1 );
         // This needs a configured address, because getCli() returns null without one. The
         // transceiver built from each reply replaces whatever module the port held before.
         port.setModule( Transceiver.create( 
            getCli().getInterfaceInfo( getSwitchId(), "GigabitEthernet0/" + i ),
            port
            ) );
      }
   }
}
