/*
 * Declares a top-level Delete Cluster... entry at weight 300. It has a one-element path, so
 * MenuTree attaches it directly under the root node.
 */
package app.device;

public class ClusterDeleteOnlyMenuItem extends MenuItemBase
{
   static Class menuClass;

   public ClusterDeleteOnlyMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Delete Cluster...", "300")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.DeleteClusterPage")) : menuClass).getName(), menuPath);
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
         // A missing DeleteClusterPage stops construction here instead of giving a null label.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
