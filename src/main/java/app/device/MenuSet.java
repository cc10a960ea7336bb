/*
 * Registers nine fixed item class names at construction, on top of those from FeatureMenu.
 * getItems only delegates to the superclass.
 */
package app.device;

import java.util.Set;

public class MenuSet extends FeatureMenu
{
   public MenuSet(Device device)
   {
      super(device);

      registerClasses();
   }

   private void registerClasses()
   {
      // MenuTree.addItems later instantiates each of these names by reflection, so each must name
      // a MenuItemBase subclass.
      addItem("app.device.StpMenuItem");
      addItem("x.dtn");
      addItem("app.device.dog");
      addItem("app.device.dot");
      addItem("app.device.dsb");
      addItem("app.device.drk");
      addItem("app.device.ReportsMenuItem");
      addItem("x.dtg");
      addItem("app.device.ManagementVlanMenuItem");
   }

   public Set getItems()
   {
      return super.getItems();
   }
}
