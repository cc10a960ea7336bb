package app.device;

/**
 *  A template for creating a Catalyst 2940.
 */
public final class Catalyst2940 extends CommonSwitch5 {
   /**
    *  Create a new switch device.
    *  @param  appContext  Common application resources.
    */
   public
   Catalyst2940( 
      AppContext appContext
      ) {
      super( appContext );
      modelName = "WS-C2940-8TT-S";
      displayName = "Catalyst 2940-8TT-S";
      Module module = Module.create( "Fixed", 0, this );

      for( int i = 1; i <= 8; ++i ) {
         module.addPort( new FastEthernetPort( this, 0, i ) );
         // The module starts with only these ports, so index i - 1 is the port just added.
         module.getPort( i - 1 ).setPriority( 2 );
      }

      AbstractPort port = new GigabitPort2( this, 0, 1 );
      // The uplink is at list index 8, after the eight Fast Ethernet ports, and is given number 8.
      port.setNumber( 8 );
      module.addPort( port );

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
         renderer = new CopperPortsPanel( this, clientId );
         viewCache.put( clientId, renderer );
      }
      return renderer;
   }
}
