package app.device;

/**
 *  This class is instantiated when the network detected a GBIC-SX module in 
 *  the switch configuration.
 */
public class GbicSxModule 
   extends Transceiver
{
   /**
    *  Create a new media adapter.
    *  @param  componentRef  The switch port that has the transceiver.
    */
   public
   GbicSxModule( 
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
         component = new FiberPortLamp( port, clientId );
         componentCache.put( clientId, component );
      }
      return component;
   }


   /**
    *  Describe ourself.
    */
   public String
   toString() {
      return "GBIC-SX";
   }
}
