package app.device;

import java.awt.Image;

/**
 *  A template for creating a Catalyst 2950.
 */
public final class Catalyst2950C24 
   extends CommonSwitch 
{
   /**
    *  Create a new switch device.
    *  @param  appContext  Common application resources.
    */
   public
   Catalyst2950C24( 
      AppContext appContext 
      ) {
      super ( appContext);

      /*
       *  Identify this switch.
       */
      modelName = "WS-C2950C-24";
      displayName = "Catalyst 2950C-24";

      /*
       *  Create ports.
       */ 
      Module module = Module.create( "Fixed", 0, this );

      // Create the Ethernet ports.
      for( int i = 1; i <= 24; ++i ) {
         module.addPort( new FastEthernetPort( this, 0, i ) );
         // The module holds only these ports, so index i - 1 is the port just added.
         module.getPort( i - 1 ).setPriority( 2 );
      }

      // Create the uplinks.
      for( int i = 25; i <= 26; ++i ) {
         // The uplinks take numbers 25 and 26, continuing after the 24 Ethernet ports, and sit at
         // indices 24 and 25.
         module.addPort( new UplinkEthernetPort( this, 0, i ) );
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
      // One component is built per client and reused on later calls.
      BaseComponent component = (BaseComponent)viewCache.get( 
         clientId );

      if ( component == null ) {
         component = new FiberPortPanel( this, clientId);
         viewCache.put( clientId, component );
      }
      return component;
   }


   /**
    *  Get the visual surrogate of this switch for use in graphical displays.
    */
   public Image
   getImage() {
      // Uses the same image file as Catalyst2950St8Lre.
      return swingResource.getManager().loadImage( "c2950.gif" );
   }
}
