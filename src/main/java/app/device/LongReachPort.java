package app.device;

/**
 *  A Long Reach Ethernet port.
 */
public class LongReachPort extends AbstractPort {
   /**
    *  Create a new Ethernet port.
    *  @param switchRef      Which device the port resides on.
    *  @param slotNumber     Index of the slot.
    *  @param portNumber     Index of the port.
    */
   public
   LongReachPort(
      Device switchRef,
      int slotNumber,
      int portNumber
      ) {
      super( switchRef, slotNumber, portNumber );
      // For example, slot 0 and port 5 give "LongReachEthernet0/5".
      description = "LongReachEthernet"
         + slotNumber 
         + "/" + portNumber;
   }


   /**
    *  Create a device component that represents a given interface. 
    */
   public BaseComponent
   findInterface(
      ViewContext clientId
      ) {
      // One indicator per client ID, created on first request and then reused.
      BaseComponent component = (BaseComponent)super.componentCache.get( 
         clientId );

      if ( component == null ) {
         component = new LedIndicator( this, clientId );
         super.componentCache.put( clientId, component );
      }

      return component;
   }
}
