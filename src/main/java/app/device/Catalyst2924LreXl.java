package app.device;

import java.awt.Image;

/**
 *  The virtual copper switch equivalent.
 */
public final class Catalyst2924LreXl extends AbstractSwitch {
   /**
    *  Create a new switch device.
    *  @param  appContext  Common application resources.
    */
   public
   Catalyst2924LreXl( 
      AppContext appContext 
      ) {
      super( appContext );
      // These two menu items are added at construction, so this model offers LRE profiles whatever
      // state the device is in.
      menuItems.add( ">Device>LRE Profiles..." );
      menuItems.add( "is_vdsl_switch" );

      /*
       *  Identify this switch.
       */
      modelName = "WS-C2924-LRE-XL";
      displayName = "Catalyst 2924-LRE-XL";

      /*
       *  Create ports.
       */ 
      Module module = Module.create( "Fixed", 0, this );

      // Create the normal Ethernet ports.
      for( int i = 1; i <= 4; ++i ) {
         // The module holds only the ports added in this loop, so index i - 1 is the port just
         // added.
         module.addPort( new FastEthernetPort( this, 0, i ) );
         module.getPort( i - 1 ).setPriority( 2 );
      }

      // Create the Long Reach Ethernet ports.
      for( int i = 1; i <= 24; ++i ) {
         AbstractPort port = new LongReachPort( this, 0, i );
         // LRE port 1 gets number 4 and port 24 gets number 27. They sit at list indices 4 to 27,
         // after the four Ethernet ports.
         port.setNumber( i + 3 );
         module.addPort( port );
      }

      modules.add( 0, module );
      return;
   }


   /**
    *  Get the display adapter that represents all the switch ports that 
    *  the network can manage.
    *  @param  clientId  UI reference ID.
    */
   public BaseComponent
   createRenderer( ChassisView clientId ) {
      BaseComponent renderer = (BaseComponent)viewCache.get( clientId );
      if ( renderer == null ) {
         renderer = new Rj21Panel( this, clientId);
         viewCache.put( clientId, renderer );
      }
      return renderer;
   }


   /**
    *  Get the visual surrogate of this switch for use in graphical displays.
    */
   public Image
   getImage() {
      return swingResource.getManager().loadImage( "c3500.gif" );
   }


   protected void
   allocateLedData(
      LedData ledData
      ) {
      super.initLedState( ledData );
      ((ModeState)ledData).modes = new byte[28];
   }


   protected byte[]
   createLedBuffer() {
      // Keep this size equal to the one in allocateLedData and to the port count (4 + 24 = 28).
      return new byte[28];
   }
}
