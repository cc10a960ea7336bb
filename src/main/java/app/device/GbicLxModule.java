package app.device;

/**
 *  This class is instantiated when the network detected a GBIC-LX module in 
 *  the switch configuration.
 */
public class GbicLxModule 
   extends Transceiver
{
   /**
    *  Create a new media adapter.
    *  @param  componentRef  The switch port that has the transceiver.
    */
   public
   GbicLxModule( 
      AbstractPort componentRef 
      ) {
      super();
      // The view is built for this port, so the renderer reflects the port's state.
      port = componentRef;
      return;
   }


   /**
    *  Get the renderer for this module.
    *  @param  clientId  UI reference ID.
    */
   public BaseComponent
   getPortView( 
      ViewContext clientId
      ) {
      // One view per client ID, created on first request and then reused.
      BaseComponent component = (BaseComponent)componentCache.get( 
         clientId );
      if ( component == null ) {
         component = new GigPortView( port, clientId );
         componentCache.put( clientId, component );
      }
      return component;
   }


   /**
    *  Describe ourself.
    */
   public String
   toString() {
      return "GBIC-LX";
   }
}
