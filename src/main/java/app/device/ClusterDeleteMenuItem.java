/*
 * Declares the Cluster > Delete Cluster... entry at weights 300 and 200, with position 3. Its
 * label is the DeleteClusterPage class name, cached in menuClass.
 */
package app.device;

public class ClusterDeleteMenuItem extends MenuItemBase
{
   static Class menuClass;

   public ClusterDeleteMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Cluster", "300"),
                      new MenuItem("Delete Cluster...", "200")};

      // Shares DeleteClusterPage with ClusterDeleteOnlyMenuItem but sits under Cluster at weight 200.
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
         // The NoClassDefFoundError escapes the constructor, and MenuTree.addItems logs it and
         // leaves the entry out.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
