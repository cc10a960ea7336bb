/*
 * Gives the label as a fixed string, with no class lookup at construction.
 */
package app.device;

class StpMenuItem extends MenuItemBase
{
   public StpMenuItem()
   {
      setLabelAndItems("app.device.StpPanel", new MenuItem[] {new MenuItem("Device", "400"), new MenuItem("STP...", "400") });
   }
}
