package app.device;

/**
 *  A Gigabit Ethernet port.
 */
public class GigabitPort2 extends AbstractPort {
   /**
    *  Create a new Ethernet port.
    *  @param  switchRef    Which device the port resides on.
    *  @param  slotNumber   Index of the slot.
    *  @param  portNumber   Index of the port.
    */
   public
   GigabitPort2(
      Device switchRef,
      int slotNumber,
      int portNumber
      ) {
      super( switchRef, slotNumber, portNumber );
      // For example, slot 0 and port 1 give "GigabitEthernet0/1".
      description = "GigabitEthernet" + slotNumber 
         + "/" + portNumber;
   }


   /**
    *  Create a new Ethernet port.
    *  @param  switchRef    Which device the port resides on.
    *  @param  slotNumber   Index of the slot.
    *  @param  moduleNumber Index of the module/cassette.
    *  @param  portNumber   Index of the port.
    */
   public
   GigabitPort2(
      Device  switchRef,
      int     slotNumber,
      int     moduleNumber,
      int     portNumber
      ) {
      super( switchRef, slotNumber, moduleNumber, portNumber );
      // For example, slot 1, module 2 and port 3 give "GigabitEthernet1/2/3".
      description = "GigabitEthernet" + slotNumber 
         + "/" + moduleNumber + "/" + portNumber;
   }


   /**
    *  Establish a priority indicator for this link.
    *  @param  type  Indicator type code.
    */
   public void
   setPriority(
      int type
      ) {
      // linkType is read only when a client's component is first built. A change after that does
      // not alter views already cached.
      linkType = type;
      return;
   }


   /**
    *  Create a device component that represents a given interface. 
    */
   public BaseComponent
   findInterface(
      ViewContext clientId
      ) {
      BaseComponent component = (BaseComponent)super.componentCache.get( 
         clientId );

      if( component == null ) {
         // Codes 3, 4, 0 and 1 pick specific components. Any other code, including the default -1
         // and 2, gives a PortStatusLamp.
         if( this.linkType == 3 ) {
            component = new RectIndicator( this, clientId );
         }
         else if( this.linkType == 4 ) {
            component = new RightPortLamp( this, clientId );
         }
         else if( this.linkType == 0 ) {
            component = new PortIcon( this, clientId );
         }
         else if( this.linkType == 1 ) {
            component = new FanStatusLamp( this, clientId );
         }
         else {
            component = new PortStatusLamp( this, clientId );
         }
         super.componentCache.put( clientId, component );
      } 

      return component;
   }


   /**
    * Stays -1 until setPriority is called.
    */
   protected int linkType = -1;
}
