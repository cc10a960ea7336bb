/*
 * Declares a top-level VLAN... entry at weight 200, labelled with the VlanPage class name.
 * ContextMenuFilter removes it unless a device lists VlanMenuItem.
 */
package app.device;

public class drm extends MenuItemBase
{
   static Class menuClass;

   public drm()
   {
      MenuItem[] menuPath = {new MenuItem("VLAN...", "200")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.VlanPage")) : menuClass).getName(), menuPath);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // A missing VlanPage is rethrown as an Error, so the item is skipped.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
