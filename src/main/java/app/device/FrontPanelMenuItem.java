/*
 * Declares the View > Front Panel... entry at weights 900 and 300. Its label is the
 * FrontPanelController class name, and it also sets a parent item at weight 1200 with a gif name.
 */
package app.device;

public class FrontPanelMenuItem extends MenuItemBase
{
   static Class menuClass;

   public FrontPanelMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("View", "900"),
                      new MenuItem("Front Panel...", "300")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.FrontPanelController")) : menuClass).getName(), menuPath);
      setParentItem(new MenuItem("", "1200"), "Devicegroup_tree16.gif");
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // A missing FrontPanelController aborts construction, and MenuTree.addItems skips the
         // item.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }

}
