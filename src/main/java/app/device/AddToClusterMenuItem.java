/*
 * Declares the Cluster > Add To Cluster... menu entry, at weights 300 and 400, with position 3.
 * Its label is the AddToClusterDialog class name, loaded once and kept in menuClass.
 */
package app.device;

public class AddToClusterMenuItem extends MenuItemBase
{
   static Class menuClass;

   public AddToClusterMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Cluster", "300"),
                      new MenuItem("Add To Cluster...", "400")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.AddToClusterDialog")) : menuClass).getName(), menuPath);
      setPosition(3);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // A missing class is rethrown as an Error, and MenuTree.addItems catches that Error and
         // skips this item.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
