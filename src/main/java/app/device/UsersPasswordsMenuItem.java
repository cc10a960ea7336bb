/*
 * A menu item under Administration > Users and Passwords..., tied to the class named
 * app.device.TerminalLinesPage.
 */
package app.device;

class UsersPasswordsMenuItem extends MenuItemBase
{
   static Class menuClass;

   public UsersPasswordsMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Administration", "200"),
                      new MenuItem("Users and Passwords...", "500")};

      // The class is looked up only on the first construction, then reused from menuClass.
      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.TerminalLinesPage")) : menuClass).getName(), menuPath);
   }

   static Class loadClass(String s)
   {
      try
      {
         return Class.forName(s);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
         // Rethrown as an Error so callers need no throws clause.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
