/*
 * Declares the Administration > Console Baud Rate... entry, at weights 200 and 600, with position
 * 3. Its label is the BaudRatePanel class name, cached in menuClass.
 */
package app.device;

class ConsoleBaudRateMenuItem extends MenuItemBase
{
   static Class menuClass;

   public ConsoleBaudRateMenuItem()
   {
      MenuItem[] menuPath = {new MenuItem("Administration", "200"),
                      new MenuItem("Console Baud Rate...", "600")};

      setLabelAndItems((menuClass == null ? (menuClass = loadClass("app.device.BaudRatePanel")) : menuClass).getName(), menuPath);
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
         // Thrown as an Error, so MenuTree.addItems reaches its separate NoClassDefFoundError
         // handler rather than the Exception one.
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
}
