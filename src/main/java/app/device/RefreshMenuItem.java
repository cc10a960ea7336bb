/*
 * Declares the View > Refresh entry at weights 900 and 100. Its label is the DeviceNodeHandler
 * class name, and it sets a parent item at weight 1100 with reload.gif.
 */
package app.device;

public class RefreshMenuItem extends MenuItemBase
{
   static Class menuClass;

   public RefreshMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("View", "900"),
                      new MenuItem("Refresh", "100")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.DeviceNodeHandler")) : menuClass).getName(), menuPath);
      setParentItem(new MenuItem("", "1100"), "reload.gif");
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // Failing here stops construction, so MenuTree.addItems logs the name and leaves the
         // entry out.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
