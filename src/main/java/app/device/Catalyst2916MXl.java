package app.device;

import java.awt.Image;

/**
 *  A template for creating a Catalyst 2916M-XL.
 */
public final class Catalyst2916MXl extends AbstractSwitch {
   /**
    *  Create a new switch device.
    *  @param  appContext  Common application resources.
    */
   public
   Catalyst2916MXl( 
      AppContext appContext
      ) {
      super( appContext );
      modelName = "WS-C2916M-XL";
      displayName = "Catalyst 2916M-XL";
      uplinkCount = 4;
      Module module = Module.create( "Fixed", 0, this );

      for( int i = 0; i < 16; ++i ) {
         module.addPort( new FastEthernetPort( this, 0, i + 1 ) );
         // The module holds only these ports, so getPort( i ) is port i + 1 just added.
         module.getPort( i ).setPriority( 2 );
      }

      modules.add( 0, module );
      return;
   }


   /**
    *  Get the display adapter that represents a list of switch ports that 
    *  the network can manage.
    *  @param  clientId  UI reference ID.
    */
   public BaseComponent
   createRenderer( ChassisView clientId ) {
      // One renderer is built per client and reused on later calls.
      BaseComponent renderer = (BaseComponent)viewCache.get( clientId );
      if ( renderer == null ) {
         renderer = new CardSlotsPanel( this, clientId);
         viewCache.put( clientId, renderer );
      }
      return renderer;
   }


   /**
    *  Get the visual surrogate of this switch for use in graphical displays.
    */
   public Image
   getImage() {
      return swingResource.getManager().loadImage( "c2900m.gif" );
   }
}
