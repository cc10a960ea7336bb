/*
 * Adds three more item class names to those inherited from ClusterFeatureList, once, at
 * construction.
 */
package app.device;

public class SecondaryMenuSet extends ClusterFeatureList
{
   public SecondaryMenuSet(Device device)
   {
      super(device);

      registerClasses();
   }

   private void registerClasses()
   {
      addItem("x.dsv");
      addItem("app.device.LreRateSelectionMenuItem");
      addItem("x.dup");
   }
}
