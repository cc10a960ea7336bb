/*
 * Declares the View > Automatic Topology Layout entry, at weights 900 and 700. Its label is the
 * AutomaticLayoutHandler class name, which is cached in menuClass after the first instance.
 */
package app.device;

public class AutomaticTopologyLayoutMenuItem extends MenuItemBase
{
   static Class menuClass;

   public AutomaticTopologyLayoutMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("View", "900"),
                      new MenuItem("Automatic Topology Layout", "700")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.AutomaticLayoutHandler")) : menuClass).getName(), menuPath);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // Turning the checked exception into an Error lets the lookup run inside the
         // constructor's field expression.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
