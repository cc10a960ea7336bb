package app.device;

/**
 *  A Gigabit Ethernet port that may hold a transceiver module.
 */
public class LreMemberPort extends AbstractPort {
   /**
    *  Create a new Ethernet port.
    *  @param  switchRef    Which device the port resides on.
    *  @param  slotNumber   Index of the slot.
    *  @param  portNumber   Index of the port.
    */
   public
   LreMemberPort(
      Device switchRef,
      int slotNumber,
      int portNumber
      ) {
      super( switchRef, slotNumber, portNumber );
      description = "GigabitEthernet"
         + slotNumber 
         + "/" + portNumber;
   }


   /**
    *  Attach the transceiver module plugged into this port.
    *  @param  module  The transceiver, or null for none.
    */
   public void
   setModule(
      Transceiver module
      ) {
      // Passing null removes the transceiver, and findInterface then falls back to the port's own
      // renderer.
      this.module = module;
      return;
   }

   public Transceiver
   getModule() {
      return module;
   }


   /**
    *  Create a device component that represents a given interface. 
    */
   public BaseComponent
   findInterface(
      ViewContext clientId
      ) {
      BaseComponent component = null;

      // With a module, the view comes from the transceiver's own cache. The port's cached renderer
      // is kept and returns once the module is removed.
      if ( module != null ) {
         component = module.getPortView( clientId );
      }
      else {
         component = (BaseComponent)super.componentCache.get( clientId );
         if ( component == null ) {
            component = new LrePortRenderer( this, clientId );
            super.componentCache.put( clientId, component );
         }
      }
      return component;
   }


   /**
    * Null until setModule is called, so a new port draws as a plain LRE port.
    */
   protected Transceiver module = null;
}
