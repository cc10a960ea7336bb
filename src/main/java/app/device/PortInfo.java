package app.device;

/**
 *  A structure used to record ports that have an MTU value.
 */
public class PortInfo {
   /**
    *  The description of the port.
    */
   public String label;


   /**
    *  Count of columns in the table where this port resides.
    */
   public int count;


   /**
    *  Position within its column.
    */
   public int index;

}
