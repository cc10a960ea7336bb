/*
 * Adds an unlabelled Sep800 entry at weight 800 under Device.
 */
package app.device;

public class DeviceSeparator800 extends SubmenuBase
{
   public DeviceSeparator800()
   {
      setLabelAndItems("", new MenuItem[] {new MenuItem("Device","400"), new MenuItem("Sep800","800")});
   }

}
