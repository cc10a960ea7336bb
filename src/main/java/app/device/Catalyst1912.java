package app.device;

import java.awt.Image;

/**
 *  A template for creating a Catalyst 1912.
 */
public final class Catalyst1912 
   extends AbstractSwitchPanel 
{
   private SnmpClient snmpClient = null;


   /**
    *  Create a new switch device.
    *  @param  appContext  Common application resources.
    */
   public
   Catalyst1912( 
      AppContext appContext 
      ) {
      super( appContext );

      /*
       *  Identify this switch.
       */
      modelName = "WS-C1912";
      displayName = "Catalyst WS-C1912";

      /*
       *  Create ports.
       */ 
      Module module = Module.create( "Fixed", 0, this );

      // Access ports are numbered 1 to 12 and sit at list indices 0 to 11.
      for( int i = 0; i < 12; ++i ) {
         module.addPort( new AccessPort( this, 0, i + 1 ) );
      }

      // The uplinks reuse port numbers 1 and 2 on slot 0, so only their type and position (indices
      // 12 and 13) tell them apart from access ports 1 and 2.
      module.addPort( new UplinkPort( this, 0, 1 ) );
      module.addPort( new UplinkPort( this, 0, 2 ) );

      modules.add( 0, module );
      return;
   }


   /**
    *  Get the configuration client for this switch. 
    */
   public ConfigParser
   getCli() {
      // The client is built once and reused. Later changes to address, port or file do not
      // reach an existing client.
      if ( snmpClient == null ) {
         // With no address, null is returned and nothing is cached, so the next call tries again.
         if ( address == null || address.equals( "" ) ) {
            return null;
         }
         snmpClient = new SnmpClient( 
            address, 
            port, 
            file, 
            this 
            );
      }

      return snmpClient;
   }


   /**
    *  Get the display adapter that represents a list of switch ports that 
    *  the network can manage.
    *  @param  clientId  UI reference ID.
    */
   public BaseComponent
   createRenderer( 
      ChassisView clientId 
      ) {
      BaseComponent renderer = (BaseComponent)viewCache.get( clientId );
      if ( renderer == null ) {
         renderer = new PortRenderer( this, clientId );
         viewCache.put( clientId, renderer );
      }
      return renderer;
   }


   /**
    *  Get the visual surrogate of this switch for use in graphical displays.
    */
   public Image
   getImage() {
      return swingResource.getManager().loadImage( "c2900.gif" );
   }
}
