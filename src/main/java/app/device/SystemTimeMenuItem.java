/*
 * Builds a menu entry at Administration > System Time..., labelled with the name of the
 * SystemTimePage class, which is loaded by name on first use and cached for later entries.
 */
package app.device;

class SystemTimeMenuItem extends MenuItemBase
{
   static Class menuClass;

   public SystemTimeMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Administration", "200"),
                      new MenuItem("System Time...", "300")};

      // The class is loaded only while menuClass is still null, so later entries reuse the cached
      // Class.
      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.SystemTimePage")) : menuClass).getName(), menuPath);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // A missing page class surfaces as an unchecked error, so callers need no checked
         // exception handling.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
