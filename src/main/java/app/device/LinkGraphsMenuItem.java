/*
 * Declares the Reports > Link Graphs... entry, at weights 700 and 600. Its label is the
 * LinkGraphPanel class name.
 */
package app.device;

public class LinkGraphsMenuItem extends MenuItemBase
{
   static Class menuClass;

   public LinkGraphsMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Reports", "700"),
                      new MenuItem("Link Graphs...", "600")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.LinkGraphPanel")) : menuClass).getName(), menuPath);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // Failure becomes NoClassDefFoundError, and MenuTree.addItems then logs the failure and
         // omits the entry.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
