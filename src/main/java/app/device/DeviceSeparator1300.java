/*
 * Adds an unlabelled Sep1300 entry at weight 1300 under Device.
 */
package app.device;

public class DeviceSeparator1300 extends SubmenuBase
{
   public DeviceSeparator1300()
   {
      setLabelAndItems("", new MenuItem[] {new MenuItem("Device","400"), new MenuItem("Sep1300","1300")});
   }
}
