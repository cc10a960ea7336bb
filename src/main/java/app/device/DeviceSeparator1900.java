/*
 * Adds an unlabelled Sep1900 entry at weight 1900 under Device.
 */
package app.device;

public class DeviceSeparator1900 extends SubmenuBase
{
   public DeviceSeparator1900()
   {
      setLabelAndItems("", new MenuItem[] {new MenuItem("Device","400"), new MenuItem("Sep1900","1900")});
   }

}
